package app.repository

import app.account.AccountManager
import k8.t_2
import k8.u_2
import k8.w_2
import k8.z_2

/**
 * Channel names get a "realtime:" prefix, so "feed" is opened as "realtime:feed".
 */
abstract class BaseRepository(
    private val supabaseClient: S7.a_2,
    private val authRepository: AccountManager
) {

    /**
     * Creates a Realtime channel with the given name.
     * Uses the client's realtime connection.
     */
    fun createChannel(name: String) = u_2("realtime:$name", z_2.a(supabaseClient) as w_2).a()

    /**
     * Subscribes to the channel.
     */
    suspend fun subscribe(channel: t_2) {
        channel.a()
    }

}
