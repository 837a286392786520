package app.account

import app.network.OpenLibraryClient

/** Delegates Open Library requests to [OpenLibraryClient]. */
class OpenLibraryFacade(private val openLibraryAPI: OpenLibraryClient) {
  /**
   * Each call forwards the query unchanged and adds no caching or error handling.
   */
  suspend fun fetchAuthor(query: String) = openLibraryAPI.getAuthor(query)

  suspend fun fetchWork(query: String) = openLibraryAPI.getWork(query)

  suspend fun fetchEditions(query: String) = openLibraryAPI.getEditions(query)

  suspend fun searchByIsbn(query: String) = openLibraryAPI.searchIsbn(query)

  /**
   * resultLimit and page pass through unchecked, so the client decides any range rules.
   */
  suspend fun searchBooks(query: String, resultLimit: Int, page: Int) =
    openLibraryAPI.search(query, resultLimit, page)
}
