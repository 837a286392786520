/*
 * Makes the elapsed_time navigation argument string-typed; the timed reading dialog route passes
 * this object to navArgument.
 */
package app.ui.destinations

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object ElapsedTimeArgumentBuilder : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
