/*
 * Copies each emitted profile fetch result into the screen state's user field, after converting it
 * with toUiState, through a caller-supplied updater.
 */
package app.profile

import app.account.FetchResult
import com.dradedex.bookbuddy.model.User
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileCollector(
    private val updateState: ((ProfileScreenState) -> ProfileScreenState) -> Unit,
) : FlowCollector<FetchResult<User>> {
    override suspend fun emit(value: FetchResult<User>) = updateProfile(value)

    private fun updateProfile(result: FetchResult<User>) {
        updateState { it.copy(user = result.toUiState()) }
    }
}
