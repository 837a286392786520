/*
 * Reads the required "id" string argument from a back stack entry each time it is invoked.
 */
package app.core

import androidx.navigation.NavBackStackEntry

class IdArgumentProvider(
    private val navBackStackEntry: NavBackStackEntry,
) : () -> String {
    override fun invoke(): String {
        return navBackStackEntry.getStringArgument("id")
    }
}
