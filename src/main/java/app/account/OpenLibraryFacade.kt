package app.account

import app.network.OpenLibraryClient

/** Delegates Open Library requests to [OpenLibraryClient]. */
class OpenLibraryFacade(private val openLibraryAPI: OpenLibraryClient) {
  /**
   * Each call forwards the query unchanged and adds no caching or error handling.
   */
  suspend fun search(query: String) = openLibraryAPI.getAuthor(query)

  suspend fun getBook(query: String) = openLibraryAPI.getWork(query)

  suspend fun getAuthor(query: String) = openLibraryAPI.getEditions(query)

  suspend fun getSubjects(query: String) = openLibraryAPI.searchIsbn(query)

  /**
   * page and size pass through unchecked, so the client decides any range rules.
   */
  suspend fun getCovers(query: String, page: Int, size: Int) =
    openLibraryAPI.search(query, page, size)
}
