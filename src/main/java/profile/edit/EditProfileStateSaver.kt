package profile.edit

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

// The form's fields by position; a picked image is not kept (it is picked again).
val EditProfileStateSaver: Saver<EditProfileState, Any> = listSaver(
    save = { listOf(it.saveState.name, it.image, it.displayName, it.username, it.usernameState.name, it.displayNameState.name) },
    restore = {
        EditProfileState(
            saveState = SaveState.valueOf(it[0] as String),
            image = it[1] as String?,
            displayName = it[2] as String,
            username = it[3] as String,
            usernameState = ProfileValidationError.valueOf(it[4] as String),
            displayNameState = ProfileValidationError.valueOf(it[5] as String),
        )
    }
)
