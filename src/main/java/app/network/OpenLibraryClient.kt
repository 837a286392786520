package app.network

import app.account.FetchResult
import app.logging.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dradedex.bookbuddy.model.Author
import com.dradedex.bookbuddy.model.BookSearchResponse
import com.dradedex.bookbuddy.model.Edition
import com.dradedex.bookbuddy.model.EditionResult
import com.dradedex.bookbuddy.model.Work
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

class OpenLibraryClient {

    private val client = HttpClient {
        install(HttpTimeout) {
            // All three limits are 15 s; a timeout surfaces as an exception and comes back as
            // FetchResult.Error.
            this.requestTimeoutMillis = 15000
            this.connectTimeoutMillis = 15000
            this.socketTimeoutMillis = 15000
        }

        install(ContentNegotiation) {
            json(Json {
                // Lets decoding skip response fields the model classes do not declare instead of
                // failing.
                ignoreUnknownKeys = true
            })
        }
    }

    suspend fun getAuthor(key: String): FetchResult<Author> {
        return try {
            val url = "https://openlibrary.org" + key + ".json"
            FetchResult.Success(httpGet(url).body())
        } catch (e: Exception) {
            Logger.log(e.message.toString(), e)
            FirebaseCrashlytics.getInstance().recordException(e)
            FetchResult.Error(e)
        }
    }

    suspend fun getWork(key: String): FetchResult<Work> {
        return try {
            val url = "https://openlibrary.org" + key + ".json"
            FetchResult.Success(httpGet(url).body())
        } catch (e: Exception) {
            Logger.log(e.message.toString(), e)
            FirebaseCrashlytics.getInstance().recordException(e)
            FetchResult.Error(e)
        }
    }

    suspend fun getEditions(key: String): FetchResult<Edition> {
        return try {
            // Only one edition is requested; an empty entries list makes first() throw, which
            // yields Error.
            val url = "https://openlibrary.org" + key + "/editions.json?limit=1"
            val result = httpGet(url).body<EditionResult>()
            FetchResult.Success(result.entries.first())
        } catch (e: Exception) {
            Logger.log(e.message.toString(), e)
            FirebaseCrashlytics.getInstance().recordException(e)
            FetchResult.Error(e)
        }
    }

    suspend fun searchIsbn(isbn: String): FetchResult<BookSearchResponse> {
        return try {
            val url = "https://openlibrary.org/search.json?isbn=" + isbn
            FetchResult.Success(httpGet(url).body())
        } catch (e: Exception) {
            Logger.log(e.message.toString(), e)
            FirebaseCrashlytics.getInstance().recordException(e)
            FetchResult.Error(e)
        }
    }

    suspend fun search(searchData: String, resultLimit: Int, page: Int): FetchResult<BookSearchResponse> {
        searchData.replace(" ", "+")

        // Build our API path and limit our results.
        try {
            // For example, resultLimit 20 and page 2 produce "&limit=20&page=2".
            val url = "https://openlibrary.org/search.json?q=" + searchData + "&limit=" + resultLimit.toString() + "&page=" + page.toString()
            return FetchResult.Success(httpGet(url).body())
        } catch (e: Exception) {
            Logger.log(e.message.toString(), e)
            FirebaseCrashlytics.getInstance().recordException(e)
            return FetchResult.Error(e)
        }
    }

    private suspend fun httpGet(url: String): HttpResponse {
        return client.request {
            url(url)
            method = HttpMethod.Get
        }
    }
}
