package app.account

/** Where moving a legacy account's data stands; home shows its content once MIGRATED. */
enum class MigrationState { UNKNOWN, NOT_MIGRATED, MIGRATING, MIGRATED, ERROR }
