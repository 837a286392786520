/*
 * Holds one fixed book-detail state: the sample currently-reading book wrapped as a success, the
 * sample global book and the user-book type.
 */
package samples;

import app.core.UiState;

import bookdetail.BookDetailState;

import com.dradedex.bookbuddy.model.BookType;

public final class SampleBookSource {

	public static final SampleBookSource INSTANCE = new SampleBookSource();

	private static final BookDetailState SAMPLE_BOOK_LIST = new BookDetailState(
		new UiState.Success(SampleUserBooks.INSTANCE.getCurrentlyReadingBook()),
		SampleGlobalBook.getGlobalBook(),
		BookType.UserBookType.INSTANCE
	);

	private SampleBookSource() {}

	/**
	 * Returns the same instance on every call.
	 */
	public final BookDetailState getSampleBookList() { return SAMPLE_BOOK_LIST; }
}
