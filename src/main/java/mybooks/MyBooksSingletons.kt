/*
 * Holds composable lambdas, each created once with the object, that render fixed screens with
 * canned data and callbacks that do nothing. Three of them drive MyBooksScreen through a different
 * state: success with sample books, success with every list empty, and loading. They share no
 * mutable state, so they can be invoked in any order.
 */
package mybooks

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.core.UiState
import app.mybooks.MyBooksScreenState
import samples.SampleUserBooks

object MyBooksSingletons {
    /**
     * Filling the width lets the centered alignment place the label in the middle horizontally.
     */
    val viewAllLambda: @Composable () -> Unit = { Box(modifier = Modifier.fillMaxWidth()) {
        androidx.compose.material3.Text("View All", modifier = androidx.compose.ui.Modifier.align(androidx.compose.ui.Alignment.Center))
    } }

    /**
     * Entries come from one sample book; clearing userRating on the second shows both rated and
     * unrated rows.
     */
    val booksLambda: @Composable () -> Unit = {
        val sampleBooks = listOf(
            SampleUserBooks.INSTANCE.getCurrentlyReadingBook().asUserBook(),
            SampleUserBooks.INSTANCE.getCurrentlyReadingBook().copy(userRating = null).asUserBook(),
            SampleUserBooks.INSTANCE.getCurrentlyReadingBook().asUserBook()
        )
        val mockMyBooksScreenState = MyBooksScreenState(
            recentlyAddedBooks = sampleBooks,
            wantToReadBooks = emptyList(),
            finishedBooks = emptyList()
        )
        MyBooksScreen(
            viewState = UiState.Success(mockMyBooksScreenState),
            onBookClicked = {},
            onMyBooksMenuItemClicked = {},
            onReloadBooksClicked = {}
        )
    }

    /**
     * Success wrapping three empty lists, distinct from the loading case below.
     */
    val emptyBooksLambda: @Composable () -> Unit = {
        val mockMyBooksScreenState = MyBooksScreenState(
            recentlyAddedBooks = emptyList(),
            wantToReadBooks = emptyList(),
            finishedBooks = emptyList()
        )
        MyBooksScreen(
            viewState = UiState.Success(mockMyBooksScreenState),
            onBookClicked = {},
            onMyBooksMenuItemClicked = {},
            onReloadBooksClicked = {}
        )
    }

    /**
     * Passes Loading, so no book lists are supplied at all.
     */
    val emptyListLambda: @Composable () -> Unit = {
        MyBooksScreen(
            viewState = UiState.Loading,
            onBookClicked = {},
            onMyBooksMenuItemClicked = {},
            onReloadBooksClicked = {}
        )
    }
}
