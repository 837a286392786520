/*
 * Extension helpers that read required navigation arguments and throw IllegalStateException naming
 * the key when one is missing.
 */
package app.core

import androidx.navigation.NavBackStackEntry

fun NavBackStackEntry.getBooleanArgument(argument: String): Boolean {
    // Only a missing Bundle throws here; an absent boolean key reads as false.
    return checkNotNull(arguments) {
        "Missing required argument: $argument"
    }.getBoolean(argument)
}

fun NavBackStackEntry.getStringArgument(argument: String): String {
    return checkNotNull(arguments?.getString(argument)) {
        "Missing required argument: $argument"
    }
}
