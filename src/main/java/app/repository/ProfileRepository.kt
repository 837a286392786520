/*
 * Loads and updates a user's profile data from Supabase and wraps each outcome in a FetchResult.
 * Private helpers each run one query: stat RPCs, the last seven days of reading logs, and this
 * year's finished-book count. The two load methods run those helpers one after another, check
 * every result, and assemble a screen model. Every step catches all exceptions, logs them through
 * Napier and Crashlytics, and returns ErrorResult instead of throwing. One MutableStateFlow holds
 * the signed-in user. loadProfileScreen and updateProfile write to it, and observers read it
 * through getState.
 */
package app.repository

import android.graphics.Bitmap
import app.account.AccountManager
import app.account.FetchResult
import app.core.Endpoints
import app.core.UiState
import app.core.currentYearStart
import app.core.now
import app.friendstatus.UserScreenData
import app.profile.ProfileScreenState
import app.profile.ProfileStats
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.dradedex.bookbuddy.model.ProfanityResponse
import com.dradedex.bookbuddy.model.ReadingLog
import com.dradedex.bookbuddy.model.User
import com.dradedex.bookbuddy.model.UserStats
import com.dradedex.bookbuddy.model.UserStatsRecords
import com.dradedex.bookbuddy.model.UserStatsResponse
import com.dradedex.bookbuddy.model.getCompressedBytes
import io.github.aakira.napier.Napier
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.functions.functions
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Count
import io.github.jan.supabase.postgrest.rpc
import io.github.jan.supabase.storage.storage
import io.ktor.client.call.body
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The auth manager supplies the signed-in user id for the own-profile screen. The two repositories
 * supply the user row, the friendship count and the friend request count.
 */
class ProfileRepository(
    private val supabaseClient: SupabaseClient,
    private val authRepository: AccountManager,
    private val usersRepository: UsersRepository,
    private val friendRequestsRepository: FriendshipRepository
) : BaseRepository(supabaseClient, authRepository) {

    /**
     * Starts as LoadingResult. Only loadProfileScreen writes to it, with the fetched user, and
     * updateProfile writes to it, with the updated row or the error. loadUserProfile never touches
     * it, so viewing another profile does not replace the signed-in user.
     */
    private val state = MutableStateFlow<FetchResult<User>>(FetchResult.LoadingResult)

    /**
     * The RPC returns rows of stat name and value. Each record is taken from the first row with a
     * matching name. A missing row becomes 0, so a user with no logs gets records of 0 rather than
     * an error.
     */
    @Suppress("TooGenericExceptionCaught")
    private suspend fun fetchUserRecords(userId: String): FetchResult<UserStatsRecords> {
        return try {
            val response = supabaseClient.postgrest.rpc(
                "get_user_records",
                mapOf("userid" to userId)
            ).decodeList<UserStatsResponse>()

            val records = UserStatsRecords(
                maxMinutesRead = response.find { it.statName == "MAX_MINUTES" }?.statValue ?: 0,
                maxPagesRead = response.find { it.statName == "MAX_PAGES" }?.statValue ?: 0
            )

            FetchResult.SuccessResult(records)

        } catch (e: Exception) {
            Napier.e(e.message.toString(), e)
            Firebase.crashlytics.recordException(e)
            return FetchResult.ErrorResult(e)
        }
    }

    /**
     * Same lookup as fetchUserRecords, over four stat names. For example, rows with only
     * BOOKS_FINISHED=3 give UserStats(3, 0, 0, 0).
     */
    @Suppress("TooGenericExceptionCaught")
    private suspend fun fetchUserStats(userId: String): FetchResult<UserStats> {
        return try {
            val response = supabaseClient.postgrest.rpc(
                "get_user_stats",
                mapOf("userid" to userId)
            ).decodeList<UserStatsResponse>()

            val result = UserStats(
                booksFinished = response.find { it.statName == "BOOKS_FINISHED" }?.statValue ?: 0,
                readingSessions = response.find { it.statName == "READING_SESSIONS" }?.statValue ?: 0,
                pagesRead = response.find { it.statName == "TOTAL_PAGES" }?.statValue ?: 0,
                minutesRead = response.find { it.statName == "TOTAL_MINUTES" }?.statValue ?: 0
            )
            FetchResult.SuccessResult(result)
        } catch (e: Exception) {
            Napier.e(e.message.toString(), e)
            Firebase.crashlytics.recordException(e)
            return FetchResult.ErrorResult(e)
        }
    }

    /**
     * Both bounds are dates turned into instants at midnight in the device's current time zone.
     * The window therefore follows the user's local days, not UTC days. Callers pass today minus 6
     * to today, so with endDate on the 10th the rows come from the 4th through the 10th.
     */
    @Suppress("TooGenericExceptionCaught")
    private suspend fun fetchReadingLogs(
        startDate: LocalDate,
        endDate: LocalDate,
        userId: String
    ): FetchResult<List<ReadingLog>> {
        return try {
            val result = supabaseClient.from("reading_logs")
                .select(Columns.ALL) {
                    filter {
                        and {
                            // The upper bound is the start of the day after endDate, excluded, so
                            // all of endDate is included and nothing of the next day.
                            gte("date", startDate.atStartOfDayIn(TimeZone.currentSystemDefault()))
                            lt(
                                "date",
                                endDate.plus(DatePeriod(days = 1)).atStartOfDayIn(TimeZone.currentSystemDefault())
                            )
                            eq("user_id", userId)
                        }
                    }
                }.decodeList<ReadingLog>()

            FetchResult.SuccessResult(result)

        } catch (e: Exception) {
            Napier.e(e.message.toString(), e)
            Firebase.crashlytics.recordException(e)
            return FetchResult.ErrorResult(e)
        }
    }

    /**
     * Asks Postgrest for an exact row count. Only that count is used, not the returned rows. The
     * finish_date bound comes from currentYearStart(). A null count, which countOrNull allows, is
     * reported as 0 rather than as an error.
     */
    @Suppress("TooGenericExceptionCaught")
    private suspend fun countFinishedBooks(userId: String): FetchResult<Int> {
        return try {
            val response = supabaseClient.postgrest.from("user_books")
                .select(Columns.ALL) {
                    filter {
                        eq("user_id", userId)
                        eq("reading_status", "FINISHED")
                        gte("finish_date", currentYearStart())
                    }
                    count(Count.EXACT)
                }.countOrNull()

            FetchResult.SuccessResult(response?.toInt() ?: 0)
        } catch (e: Exception) {
            Napier.e(e.message.toString(), e)
            Firebase.crashlytics.recordException(e)
            return FetchResult.ErrorResult(e)
        }
    }

    /**
     * Calls the checkForProfanity edge function with a JSON body holding the text under the key
     * "text". It returns the function's containsProfanity flag. A failed call yields ErrorResult,
     * not false, so callers must treat an error separately from clean text.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun checkProfanity(input: String): FetchResult<Boolean> {
        return try {
            val result = supabaseClient.functions.invoke(
                function = "checkForProfanity",
                body = buildJsonObject {
                    put("text", input)
                },
                headers = Headers.build {
                    append(HttpHeaders.ContentType, "application/json")
                }
            ).body<ProfanityResponse>()
            FetchResult.SuccessResult(result.containsProfanity)
        } catch (e: Exception) {
            Napier.e(e.message.toString(), e)
            Firebase.crashlytics.recordException(e)
            return FetchResult.ErrorResult(e)
        }
    }

    /**
     * The username counts as taken when at least one users row matches it with eq. The decoded
     * rows themselves are discarded.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun isUsernameTaken(username: String): FetchResult<Boolean> {
        return try {
            val response = supabaseClient.postgrest.from("users")
                .select(Columns.ALL) {
                    filter {
                        eq("username", username)
                    }
                }
                .decodeList<User>()

            FetchResult.SuccessResult(response.getOrNull(0) != null)
        } catch (e: Exception) {
            Napier.e(e.message.toString(), e)
            Firebase.crashlytics.recordException(e)
            return FetchResult.ErrorResult(e)
        }
    }

    /**
     * Exposes the flow as read-only, so only this repository can emit into it.
     */
    fun getState(): StateFlow<FetchResult<User>> {
        return state
    }

    /**
     * Builds the signed-in user's own screen. Unlike loadUserProfile, it adds the friend and
     * friend request counts and publishes the user fetch to the shared state.
     */
    @Suppress("TooGenericExceptionCaught", "UNCHECKED_CAST")
    suspend fun loadProfileScreen(): FetchResult<ProfileScreenState> {
        return try {
            //The current logged in user
            val userId = authRepository.getCurrentUserIdOrBlank()
            val currentUser = usersRepository.getUser(userId)
            // The user result is emitted before the remaining fetches. Observers of getState
            // therefore see the user, or its error, even when a later step fails.
            state.emit(currentUser)
            val userStats = fetchUserStats(userId)
            val friendCount = usersRepository.countFriendships(userId)
            val requestCount = friendRequestsRepository.getRequestCount(userId)

            // Seven calendar days ending today: today minus 6 through today.
            val readingLogs = fetchReadingLogs(
                LocalDateTime.now().date.minus(DatePeriod(days = 6)),
                LocalDateTime.now().date,
                userId
            )

            // Fetch books finished count
            val booksThisYearResult = countFinishedBooks(userId)

            val userRecordsResult = fetchUserRecords(userId)

            // friendCount is absent from this list. An error there is caught only by the check
            // below, which throws IllegalStateException. The catch block then turns that exception
            // into ErrorResult.
            if (currentUser.isError() ||
                userStats.isError() ||
                requestCount.isError() ||
                readingLogs.isError() ||
                booksThisYearResult.isError() ||
                userRecordsResult.isError()
            ) {
                return FetchResult.ErrorResult(Exception("Failed to get profile screen data"))
            }

            // Once this passes, every result is smart-cast to SuccessResult, which is what makes
            // the .data accesses below compile.
            check(
                readingLogs is FetchResult.SuccessResult &&
                    userStats is FetchResult.SuccessResult &&
                    currentUser is FetchResult.SuccessResult &&
                    requestCount is FetchResult.SuccessResult &&
                    booksThisYearResult is FetchResult.SuccessResult &&
                    userRecordsResult is FetchResult.SuccessResult &&
                    friendCount is FetchResult.SuccessResult
            ) { "Failed to get profile screen data" }

            // Because the window is exactly seven days, each DayOfWeek key stands for one calendar
            // date. Days without logs have no key at all rather than an empty list. Grouping uses
            // the same system time zone as the query bounds.
            val readingLogsByDayOfWeek =
                readingLogs.data.groupBy { log ->
                    log.date.toLocalDateTime(TimeZone.currentSystemDefault()).dayOfWeek
                }

            FetchResult.SuccessResult(
                ProfileScreenState(
                    profileStats = UiState.Success(
                        ProfileStats(
                            readingLogsByDay = readingLogsByDayOfWeek,
                            userStats = userStats.data,
                            booksThisYear = booksThisYearResult.data,
                            userStatsRecords = userRecordsResult.data
                        )
                    ),
                    user = (currentUser).toUiState(),
                    friendCount = friendCount.data,
                    friendRequestCount = requestCount.data
                )
            )

        } catch (e: Exception) {
            Napier.e(e.message.toString(), e)
            Firebase.crashlytics.recordException(e)
            return FetchResult.ErrorResult(e)
        }
    }

    /**
     * Loads the same statistics for any user id, for viewing someone else's profile. It leaves the
     * shared state untouched and skips friendship and request counts.
     */
    @Suppress("TooGenericExceptionCaught", "UNCHECKED_CAST")
    suspend fun loadUserProfile(userId: String): FetchResult<UserScreenData> {
        return try {
            val currentUser = usersRepository.getUser(userId)
            val userStats = fetchUserStats(userId)

            val readingLogs = fetchReadingLogs(
                LocalDateTime.now().date.minus(DatePeriod(days = 6)),
                LocalDateTime.now().date,
                userId
            )

            val booksThisYearResult = countFinishedBooks(userId)
            val userRecordsResult = fetchUserRecords(userId)

            // Any failed fetch ends the load with one generic error, and the individual causes are
            // not passed on.
            if (currentUser.isError() || userStats.isError() || readingLogs.isError() || booksThisYearResult.isError() || userRecordsResult.isError()) {
                return FetchResult.ErrorResult(Exception("Failed to get profile screen data"))
            }

            check(
                readingLogs is FetchResult.SuccessResult &&
                    userStats is FetchResult.SuccessResult &&
                    currentUser is FetchResult.SuccessResult &&
                    booksThisYearResult is FetchResult.SuccessResult &&
                    userRecordsResult is FetchResult.SuccessResult
            ) { "Failed to get profile screen data" }

            // Same weekday grouping as loadProfileScreen, so both screens show the same seven-day
            // shape.
            val readingLogsByDayOfWeek =
                readingLogs.data.groupBy { log ->
                    log.date.toLocalDateTime(TimeZone.currentSystemDefault()).dayOfWeek
                }

            FetchResult.SuccessResult(
                UserScreenData(
                    user = currentUser.data,
                    readingLogsByDay = readingLogsByDayOfWeek,
                    userStats = userStats.data,
                    booksThisYear = booksThisYearResult.data,
                    userStatsRecords = userRecordsResult.data
                )
            )

        } catch (e: Exception) {
            Napier.e(e.message.toString(), e)
            Firebase.crashlytics.recordException(e)
            return FetchResult.ErrorResult(e)
        }
    }

    /**
     * Returns nothing. The outcome, either the updated User or an ErrorResult, reaches callers
     * only through the state flow. Without a new bitmap, only the two name fields change and the
     * stored profile_image is kept.
     */
    @Suppress("TooGenericExceptionCaught", "LongParameterList")
    suspend fun updateProfile(
        displayName: String,
        username: String,
        image: Bitmap?,
        imagePath: String?,
    ) {
        val result = try {
            if (image == null) {
                val updatedUser = supabaseClient.postgrest.from("users").update({
                    set("display_name", displayName)
                    set("username", username)
                }) {
                    filter {
                        // If no user is signed in, the !! throws a NullPointerException. The catch
                        // block turns it into an ErrorResult in state, and no row is updated.
                        eq("id", supabaseClient.auth.currentUserOrNull()!!.id)
                    }
                    // select() makes the update return the changed row, and decodeSingle expects
                    // exactly that one user.
                    select()
                }.decodeSingle<User>()

                FetchResult.SuccessResult(updatedUser)
            } else {
                //Upload image and get public url
                val bucket = supabaseClient.storage["profile-images"]
                // Each upload gets a fresh object name from the user id and the current epoch
                // milliseconds, such as "abc-1700000000000.jpg". A new image never overwrites the
                // previous object, and the old one has to be deleted explicitly.
                val userImageName =
                    "${supabaseClient.auth.currentUserOrNull()!!.id}-${Clock.System.now().toEpochMilliseconds()}.jpg"
                val imgBytes = image.getCompressedBytes(20)

                val imageKey = bucket.upload(userImageName, imgBytes).key
                // The stored URL is the public object path built from the key that upload returns.
                // The delete below strips this base followed by profile-images/ to get back a path
                // inside the bucket.
                val imageUrl = "${Endpoints.supabaseUrl}/storage/v1/object/public/$imageKey"

                val updatedUser = supabaseClient.postgrest.from("users").update({
                    set("display_name", displayName)
                    set("username", username)
                    set("profile_image", imageUrl)
                }) {
                    filter {
                        eq("id", supabaseClient.auth.currentUserOrNull()!!.id)
                    }
                    select()
                }.decodeSingle<User>()

                // The old object is deleted only once the row points at the new image, so a failed
                // upload or update keeps it. Its storage path is found by stripping the public URL
                // prefix; if the delete throws, the new image stays in use and an
                // ErrorResult is emitted.
                if (imagePath != null) {
                    bucket.delete(
                        imagePath.removePrefix(
                            "${Endpoints.supabaseUrl}/storage/v1/object/public/profile-images/"
                        )
                    )
                }

                FetchResult.SuccessResult(updatedUser)
            }
        } catch (e: Exception) {
            Napier.e(e.message.toString(), e)
            Firebase.crashlytics.recordException(e)
            FetchResult.ErrorResult(e)
        }
        // This runs after both branches and after the catch, so the flow always receives exactly
        // one new value per call, whether it succeeded or failed.
        state.emit(result)
    }

}
