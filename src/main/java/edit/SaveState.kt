package edit

/** Where saving the edit form stands. */
enum class SaveState { EDITING, SAVING, SAVED, ERROR }
