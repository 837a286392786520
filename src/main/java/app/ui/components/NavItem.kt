package app.ui.components

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector
import app.extensions.FieldRegistry

/**
 * Each route must equal a destination route in the nav graph, because BottomNav selects a tab by
 * comparing route strings.
 */
sealed class NavItem(
    val route: String,
    @StringRes val index: Int,
    val outlinedIcon: ImageVector,
    val filledIcon: ImageVector
) {
    /**
     * Its "home" route is also the popUpTo target in BottomNav, so renaming it means changing
     * both.
     */
    object HomeTab : NavItem(
        route = "home",
        index = FieldRegistry.homeTab().id,
        outlinedIcon = L.i_2.a(Icons.b_2),
        filledIcon = M.r_2.a(Icons.c_3)
    )

    object SearchTab : NavItem(
        route = "search",
        index = FieldRegistry.searchTab().id,
        outlinedIcon = L.k_2.a(Icons.b_2),
        filledIcon = M.A_2.a(Icons.c_3)
    )

    object FriendsTab : NavItem(
        route = "friends",
        index = FieldRegistry.friendsTab().id,
        outlinedIcon = L.j_2.a(Icons.b_2),
        filledIcon = M.u_2.a(Icons.c_3)
    )

    object MyBooksTab : NavItem(
        route = "my_books",
        index = FieldRegistry.myBooksTab().id,
        outlinedIcon = L.d_2.a(Icons.b_2),
        filledIcon = M.g_2.a(Icons.c_3)
    )

    object ProfileTab : NavItem(
        route = "profile",
        index = FieldRegistry.profileTab().id,
        outlinedIcon = L.a_2.a(Icons.b_2),
        filledIcon = M.a_2.a(Icons.c_3)
    )
}
