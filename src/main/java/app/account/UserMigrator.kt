package app.account

import app.repository.UsersRepository
import io.github.aakira.napier.Napier
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.auth.auth
import dev.gitlive.firebase.crashlytics.crashlytics
import dev.gitlive.firebase.functions.functions
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Handles the migration of a user from Firebase to Supabase, ensuring that user data is properly
 * transferred and accessible in the new system.
 *
 * @property usersRepository The repository responsible for interacting with the users' data.
 * @property authRepository The authentication repository used to retrieve user IDs.
 */
class UserMigrator(
  private val usersRepository: UsersRepository,
  private val authRepository: AccountManager
) {
  /** Holds the current migration state of the user. */
  val migrationState = MutableStateFlow(MigrationState.UNKNOWN)

  /**
   * Checks if the user has already been migrated and, if not, migrates them. Updates the migration
   * state according to the outcome.
   */
  suspend fun migrate() {
    // Resetting first means collectors never see the outcome of a previous run during this one.
    migrationState.emit(MigrationState.UNKNOWN)

    val hasMigratedResult = usersRepository.hasUserMigrated(authRepository.getCurrentUserIdOrBlank())
    if (hasMigratedResult !is FetchResult.SuccessResult) {
      migrationState.emit(MigrationState.ERROR)
      return
    }

    // data must be a Boolean; any other type throws ClassCastException out of migrate.
    val hasMigrated = hasMigratedResult.data as Boolean
    if (hasMigrated) {
      migrationState.emit(MigrationState.MIGRATED)
      return
    }

    // User has not migrated, attempt migration
    migrationState.emit(MigrationState.NOT_MIGRATED)
    val migrateUserResult: FetchResult<Unit> =
      migrateToSupabase(authRepository.getCurrentUserIdOrBlank())
    // Only failure changes the state here; on success migrateToSupabase has set MIGRATED.
    migrateUserResult.execute(onError = {
      migrationState.value = MigrationState.ERROR
    })
  }

  /**
   * Migrates the user data to Supabase by calling the migration cloud function, then marks the user
   * as migrated in the repository and updates the migration state.
   *
   * @param supabaseId The Supabase ID of the user to migrate.
   */
  private suspend fun migrateToSupabase(supabaseId: String): FetchResult<Unit> {
    return try {
      val user = Firebase.auth.currentUser
      // With no legacy account there is nothing to move, so the user counts as migrated.
      if (user?.uid == null) {
        migrationState.value = MigrationState.MIGRATED
        return FetchResult.SuccessResult(Unit)
      }

      // If the migration hasn't already started, proceed
      if (migrationState.value == MigrationState.NOT_MIGRATED) {
        // The code below runs only from NOT_MIGRATED; any other state returns Success without
        // calling the function.
        migrationState.value = MigrationState.MIGRATING
        val migrateUserToSupabase =
            Firebase.functions.httpsCallable("migrateUserToSupabase")

        // create params for the migration request object
        val params =
            hashMapOf(
                "firebaseId" to Firebase.auth.currentUser?.uid,
                "supabaseId" to supabaseId
            )

        // Call Firebase function to migrate to Supabase
        migrateUserToSupabase(params)

        // Mark the user as migrated in the repository
        usersRepository.setUserHasMigrated(supabaseId, true)
        // MIGRATED is set only after both the function call and setUserHasMigrated return; an
        // exception leaves MIGRATING until migrate sets ERROR.
        migrationState.value = MigrationState.MIGRATED
      }
      FetchResult.SuccessResult(Unit)
    } catch (e: Exception) {
      // Capture the error for further diagnosis
      Napier.d("${e.message}", e)
      Firebase.crashlytics.recordException(e)
      // The exception is kept so the caller's onError receives it.
      FetchResult.ErrorResult(e)
    }
  }
}
