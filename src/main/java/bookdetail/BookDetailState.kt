package bookdetail

import app.core.UiState
import com.dradedex.bookbuddy.model.BookType
import com.dradedex.bookbuddy.model.GlobalBook
import com.dradedex.bookbuddy.model.UserBookWithStats

/** What the book detail shows: the book (or its loading or error), its ratings, and its kind. */
data class BookDetailState(
    val uiState: UiState<UserBookWithStats> = UiState.Loading,
    val globalBook: GlobalBook? = null,
    val bookType: BookType = BookType.UserBookType,
)
