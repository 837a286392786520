/*
 * Declares the readingStatus route argument as a string; the list screen converts it back with
 * ReadingStatus.valueOf.
 */
package app.ui.destinations

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object ReadingStatusArgument {
    fun configureReadingStatusArgument(navArgumentBuilder: NavArgumentBuilder) {
        navArgumentBuilder.type = NavType.StringType
    }
}
