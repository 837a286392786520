package app.core

import com.dradedex.bookbuddy.model.BookType

class BookTypeProvider(
    private val navString: String,
    private val bookId: String,
) : () -> ic.a_2 {
    /**
     * Builds a new value on each call from navString and bookId.
     */
    override fun invoke(): ic.a_2 {
        return ic.b_2.b(BookType.fromNavString(navString), bookId)
    }
}
