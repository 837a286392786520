package app.repository

import app.account.AccountManager
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.realtime.RealtimeChannel
import io.github.jan.supabase.realtime.channel

/**
 * Channel names get a "realtime:" prefix, so "feed" is opened as "realtime:feed".
 */
abstract class BaseRepository(
    private val supabaseClient: SupabaseClient,
    private val authRepository: AccountManager
) {

    /**
     * Creates a Realtime channel with the given name.
     * Uses the client's realtime connection.
     */
    fun createChannel(name: String) = supabaseClient.channel(name)

    /**
     * Leaves the channel; the view models call it when they are cleared.
     */
    suspend fun unsubscribe(channel: RealtimeChannel) {
        channel.unsubscribe()
    }

}
