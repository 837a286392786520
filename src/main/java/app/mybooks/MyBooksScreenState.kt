package app.mybooks

import com.dradedex.bookbuddy.model.UserBook

/**
 * The data that will populate the [MyBooksScreen] composable
 *
 * @property [recentlyAddedBooks] the list of books that has been added to the library by the user
 * @property [wantToReadBooks] the books that the user has marked he/she wants to read
 * @property [finishedBooks] the books that the user has finished reading
 */
data class MyBooksScreenState(
    val recentlyAddedBooks: List<UserBook>,
    val wantToReadBooks: List<UserBook>,
    val finishedBooks: List<UserBook>
)
