/*
 * Drives the edit-profile form. The setters trim input, clear that field's validation error and
 * recompute whether anything differs from initialState. save() runs two profanity checks and a
 * username check through the repository, and writes the profile only if all of them pass. All
 * state lives in one MutableStateFlow, and every change replaces it with a copy. saveState moves
 * to SAVING, then back to UNSAVED_CHANGES with a field error, or on to SAVED once updateProfile
 * returns.
 */
package profile.edit

import android.graphics.Bitmap
import app.repository.ProfileRepository
import app.account.ResultCombiner
import com.rickclephas.kmp.observableviewmodel.ViewModel
import com.rickclephas.kmp.observableviewmodel.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class EditProfileViewModel(private val profileRepository: ProfileRepository, val initialState: EditProfileState) :
    ViewModel() {
    private val _state = MutableStateFlow(initialState)

    /**
     * Starts from initialState and follows _state only while something is collecting it.
     */
    val state: StateFlow<EditProfileState> =
        _state.stateIn(viewModelScope.coroutineScope, SharingStarted.WhileSubscribed(), initialState)

    /**
     * Compares against initialState, not the previous value, so typing a change and then undoing
     * it returns saveState to NONE. Any non-null new bitmap counts as a change.
     */
    private fun updateSaveState() {
        if (
            _state.value.username == initialState.username
            && _state.value.displayName == initialState.displayName
            && _state.value.newProfileImageBitmap == null
        ) {
            _state.update { it.copy(saveState = SaveState.NONE) }
        } else {
            _state.update { it.copy(saveState = SaveState.UNSAVED_CHANGES) }
        }
    }

    fun setDisplayName(displayName: String) {
        // Input beyond 32 characters is dropped, so a 40-character name keeps its first 32. A
        // previous profanity error is cleared because the text has changed.
        _state.update {
            it.copy(
                displayName = displayName.take(32),
                displayNameState = ProfileValidationError.SUCCESS
            )
        }
        updateSaveState()
    }

    fun setProfileImage(bitmap: Bitmap?) {
        _state.update { it.copy(newProfileImageBitmap = bitmap) }
        updateSaveState()
    }

    fun setUsername(username: String) {
        // Same pattern with a 16-character limit; this also clears an earlier ALREADY_EXISTS
        // result.
        _state.update {
            it.copy(
                username = username.take(16),
                usernameState = ProfileValidationError.SUCCESS
            )
        }
        updateSaveState()
    }

    fun save() {
        // Set synchronously, before the coroutine starts, so observers see SAVING before any check
        // runs.
        _state.update { it.copy(saveState = SaveState.SAVING) }

        viewModelScope.coroutineScope.launch {
            val displayNameProfanityResult = profileRepository.checkProfanity(_state.value.displayName)
            val usernameProfanityResult = profileRepository.checkProfanity(_state.value.username)
            val usernameTakenResult = profileRepository.isUsernameTaken(_state.value.username)

            // The block runs only once all three checks have produced a value
            ResultCombiner.combine(
                displayNameProfanityResult,
                usernameProfanityResult,
                usernameTakenResult,
                onError = { _state.update { it.copy(saveState = SaveState.UNSAVED_CHANGES) } }
            ) { displayNameContainsProfanity, usernameContainsProfanity, usernameIsTaken ->
                val isUsernameTaken =
                    _state.value.username != initialState.username
                            && usernameIsTaken

                // Only the first failing check is reported. If both names contain profanity, only
                // displayNameState is set and usernameState keeps its earlier value.
                when {
                    displayNameContainsProfanity -> _state.update {
                        it.copy(
                            saveState = SaveState.UNSAVED_CHANGES,
                            displayNameState = ProfileValidationError.CONTAINS_PROFANITY
                        )
                    }

                    usernameContainsProfanity -> _state.update {
                        it.copy(
                            saveState = SaveState.UNSAVED_CHANGES,
                            usernameState = ProfileValidationError.CONTAINS_PROFANITY
                        )
                    }


                    // isUsernameTaken is false whenever the username equals initialState.username,
                    // so keeping one's current username never gives ALREADY_EXISTS.
                    isUsernameTaken -> _state.update {
                        it.copy(
                            saveState = SaveState.UNSAVED_CHANGES,
                            usernameState = ProfileValidationError.ALREADY_EXISTS
                        )
                    }

                    else -> {
                        // SAVED is set only after updateProfile returns. imagePath passes the
                        // original image path, and image passes the new bitmap, which is null when
                        // unchanged.
                        launch {
                            profileRepository.updateProfile(
                                displayName = _state.value.displayName,
                                username = _state.value.username,
                                image = _state.value.newProfileImageBitmap,
                                imagePath = initialState.image,
                            )

                            _state.update { it.copy(saveState = SaveState.SAVED) }
                        }

                    }
                }
            }
        }
    }
}
