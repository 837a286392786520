package app.profile

import app.account.FetchResult
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileCollector(
    private val updateState: ((ProfileScreenState) -> ProfileScreenState) -> Unit,
) : FlowCollector<FetchResult<Profile>> {
    override suspend fun emit(value: FetchResult<Profile>) = updateProfile(value)

    private fun updateProfile(result: FetchResult<Profile>) {
        // Every result, failures included, replaces the user field through toUiState.
        updateState { it.copy(user = result.toUiState()) }
    }
}
