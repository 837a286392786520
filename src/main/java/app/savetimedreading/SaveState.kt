package app.savetimedreading

/** Where saving a reading session stands: editing, saving, asking for a rating, done. */
enum class SaveState { USER_EDITING, SAVING, RATING, FINISHED }
