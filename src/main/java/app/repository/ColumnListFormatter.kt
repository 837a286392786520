package app.repository

/**
 * Callable directly as a function value.
 */
object ColumnListFormatter : (Pair<String, Iterable<String>>) -> CharSequence {

    /**
     * Example: ("b", ["title", "(x)"]) gives "b.title,b(x)"; an empty list gives an empty string.
     */
    fun formatColumns(prefixedList: Pair<String, Iterable<String>>): CharSequence {
        return prefixedList.second.joinToString(",") { filter ->
            // A filter wrapped in parentheses is appended to the prefix without a dot
            val isParenthesised = filter.startsWith("(") && filter.endsWith(")")
            prefixedList.first + (if (isParenthesised) "" else ".") + filter
        }
    }

    override fun invoke(prefixedList: Pair<String, Iterable<String>>): CharSequence {
        return formatColumns(prefixedList)
    }
}
