/*
 * Defines the fixed set of bottom-bar tabs as a sealed class whose singleton objects each carry a
 * route, a string-resource id for the label and an outlined/filled icon pair. BottomNav compares
 * route with the current destination to choose the selection and icon variant, navigates to that
 * route on tap, and passes index to stringResource for the label.
 */
package app.ui.components

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Book
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.Book
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.People
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Search
import androidx.compose.ui.graphics.vector.ImageVector
import app.extensions.FieldRegistry

sealed class NavItem(
    val route: String,
    @StringRes val index: Int,
    val outlinedIcon: ImageVector,
    val filledIcon: ImageVector
) {
    /**
     * "home" is also the popUpTo target hard-coded in BottomNav, so changing this route means
     * changing that call too.
     */
    object HomeTab : NavItem(
        route = "home",
        index = FieldRegistry.homeTab.resourceId,
        outlinedIcon = Icons.Outlined.Home,
        filledIcon = Icons.Filled.Home
    )

    object SearchTab : NavItem(
        route = "search",
        index = FieldRegistry.searchTab.resourceId,
        outlinedIcon = Icons.Outlined.Search,
        filledIcon = Icons.Filled.Search
    )

    object FriendsTab : NavItem(
        route = "friends",
        index = FieldRegistry.friendsTab.resourceId,
        outlinedIcon = Icons.Outlined.People,
        filledIcon = Icons.Filled.People
    )

    object MyBooksTab : NavItem(
        route = "my_books",
        index = FieldRegistry.myBooksTab.resourceId,
        outlinedIcon = Icons.Outlined.Book,
        filledIcon = Icons.Filled.Book
    )

    object ProfileTab : NavItem(
        route = "profile",
        index = FieldRegistry.profileTab.resourceId,
        outlinedIcon = Icons.Outlined.Person,
        filledIcon = Icons.Filled.Person
    )
}
