/*
 * Immutable snapshot of the edit-profile form. Each validity flag is recomputed on every read from
 * the stored validation results and saveState, so a new flag value only appears when a new copy is
 * made.
 */
package profile.edit

import android.graphics.Bitmap

data class EditProfileState(
    val saveState: SaveState = SaveState.NONE,
    val newProfileImageBitmap: Bitmap? = null,
    val image: String? = null,
    val displayName: String = "",
    val username: String = "",
    val usernameState: ProfileValidationError = ProfileValidationError.SUCCESS,
    val displayNameState: ProfileValidationError = ProfileValidationError.SUCCESS,
) {
    val hasInvalidField
        get() = isDisplayNameInvalid || isUsernameInvalid

    /**
     * An empty name counts as invalid only under UNSAVED_CHANGES, so an untouched form whose
     * fields start blank shows no error.
     */
    val isDisplayNameInvalid
        get() = displayNameState == ProfileValidationError.CONTAINS_PROFANITY
                || (displayName.isEmpty() && saveState == SaveState.UNSAVED_CHANGES)

    val isUsernameInvalid
        get() = usernameState == ProfileValidationError.CONTAINS_PROFANITY
                || usernameState == ProfileValidationError.ALREADY_EXISTS
                || (username.isEmpty() && saveState == SaveState.UNSAVED_CHANGES)
}
