package profile.edit

/** Where the edit-profile form stands. */
enum class SaveState { NONE, UNSAVED_CHANGES, SAVING, SAVED }

/** Why a name or username was refused, or SUCCESS. */
enum class ProfileValidationError { SUCCESS, CONTAINS_PROFANITY, ALREADY_EXISTS }
