/*
 * Holds profile screen data; the stats and the user each start as Loading, and both counts start
 * at zero.
 */
package app.profile

import app.core.UiState
import com.dradedex.bookbuddy.model.User

data class ProfileScreenState(
    val profileStats: UiState<ProfileStats> = UiState.Loading,
    val user: UiState<User>                = UiState.Loading,
    val friendCount: Int                = 0,
    val friendRequestCount: Int         = 0,

)
