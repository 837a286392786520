/*
 * Fetches book, author, work, edition and search data from Open Library and wraps each outcome in
 * a FetchResult. Each public suspend method builds a URL from Endpoints.openLibraryUrl, sends a
 * GET through the private httpGet on one shared Ktor client, and decodes the JSON body into a
 * model type. Any exception from the request, a timeout or decoding is logged, recorded to
 * Crashlytics and returned as ErrorResult instead of being thrown.
 */
package app.network

import app.account.FetchResult
import app.core.Endpoints
import logging.Logger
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

    /**
     * One client per OpenLibraryClient instance, reused for every request the instance makes.
     */
    private val client = HttpClient {
        install(HttpTimeout) {
            // All three limits are 15 s; a timeout surfaces as an exception and comes back as
            // FetchResult.ErrorResult.
            this.requestTimeoutMillis = 15000
            this.connectTimeoutMillis = 15000
            this.socketTimeoutMillis = 15000
        }

        install(ContentNegotiation) {
            json(Json {
                // Fields in a response that the model types do not declare are skipped instead of
                // failing decoding; missing required fields still throw.
                ignoreUnknownKeys = true
            })
        }
    }

    suspend fun getAuthor(key: String): FetchResult<Author> {
        return try {
            // The key is appended as given, so it must carry its own leading path, e.g. a key
            // "/authors/OL1A" gives the base URL plus "/authors/OL1A.json".
            val url = Endpoints.openLibraryUrl + key + ".json"
            FetchResult.SuccessResult(httpGet(url).body())
        } catch (e: Exception) {
            // When e.message is null, toString() logs the text "null".
            Logger.log(e.message.toString(), e)
            FirebaseCrashlytics.getInstance().recordException(e)
            FetchResult.ErrorResult(e)
        }
    }

    suspend fun getWork(key: String): FetchResult<Work> {
        return try {
            val url = Endpoints.openLibraryUrl + key + ".json"
            FetchResult.SuccessResult(httpGet(url).body())
        } catch (e: Exception) {
            Logger.log(e.message.toString(), e)
            FirebaseCrashlytics.getInstance().recordException(e)
            FetchResult.ErrorResult(e)
        }
    }

    suspend fun getEditions(key: String): FetchResult<Edition> {
        return try {
            // Only one edition is requested; an empty entries list makes first() throw, which
            // yields ErrorResult.
            val url = Endpoints.openLibraryUrl + key + "/editions.json?limit=1"
            val result = httpGet(url).body<EditionResult>()
            FetchResult.SuccessResult(result.entries.first())
        } catch (e: Exception) {
            Logger.log(e.message.toString(), e)
            FirebaseCrashlytics.getInstance().recordException(e)
            FetchResult.ErrorResult(e)
        }
    }

    suspend fun searchIsbn(isbn: String): FetchResult<BookSearchResponse> {
        return try {
            val url = Endpoints.openLibraryUrl + "/search.json?isbn=" + isbn
            FetchResult.SuccessResult(httpGet(url).body())
        } catch (e: Exception) {
            Logger.log(e.message.toString(), e)
            FirebaseCrashlytics.getInstance().recordException(e)
            FetchResult.ErrorResult(e)
        }
    }

    suspend fun search(searchData: String, resultLimit: Int, page: Int): FetchResult<BookSearchResponse> {
        // URLEncoder applies form encoding, so spaces become plus signs, e.g. "dune messiah" is
        // sent as "dune+messiah".
        val query = java.net.URLEncoder.encode(searchData, "UTF-8")

        // Build our API path and limit our results.
        try {
            // With resultLimit 20 and page 2, the query ends in "&limit=20&page=2".
            val url = Endpoints.openLibraryUrl + "/search.json?q=" + query + "&limit=" + resultLimit.toString() + "&page=" + page.toString()
            return FetchResult.SuccessResult(httpGet(url).body())
        } catch (e: Exception) {
            Logger.log(e.message.toString(), e)
            FirebaseCrashlytics.getInstance().recordException(e)
            return FetchResult.ErrorResult(e)
        }
    }

    /**
     * Returns the raw response; each caller's body() call does the JSON decoding, so decoding
     * errors land in that caller's catch block.
     */
    private suspend fun httpGet(url: String): HttpResponse {
        return client.request {
            url(url)
            method = HttpMethod.Get
        }
    }
}
