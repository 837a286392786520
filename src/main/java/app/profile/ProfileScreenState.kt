package app.profile

import app.core.UiState

/**
 * Defaults: both UiState fields are Loading and both counts are zero.
 */
data class ProfileScreenState(
    val profileStats: UiState              = UiState.Loading,
    val user: UiState                      = UiState.Loading,
    val friendCount: Int                = 0,
    val friendRequestCount: Int         = 0,

)
