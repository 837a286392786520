/*
 * Builds Koin parameters when invoked: the BookType parsed from the navigation string first, then
 * the book id, so consumers must read them in that order.
 */
package app.core

import com.dradedex.bookbuddy.model.BookType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class BookTypeProvider(
    private val navString: String,
    private val bookId: String,
) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(BookType.fromNavString(navString), bookId)
    }
}
