/*
 * Draws a bottom navigation bar of five tabs and highlights the tab whose route equals the current
 * back-stack destination's route. The controller's back stack is read as Compose state, so each
 * navigation triggers recomposition and moves the highlight. Tapping a tab navigates to its route
 * after popping back to "home", and does nothing when that tab is already showing.
 */
package app.ui.components

import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState

@Composable
fun BottomNav(
    navController: NavHostController,
    modifier: Modifier = Modifier
) {
    // Observing the entry as state is what refreshes the selected tab after every navigate or back
    // press; a plain read would leave the highlight stale.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = navBackStackEntry?.destination

    val bottomNavItems = listOf(
        NavItem.HomeTab,
        NavItem.SearchTab,
        NavItem.FriendsTab,
        NavItem.MyBooksTab,
        NavItem.ProfileTab
    )

    NavigationBar(
        modifier = modifier,
        containerColor = MaterialTheme.colorScheme.surface,
    ) {
        bottomNavItems.forEach { item ->
            val selected = currentDestination?.route == item.route

            NavigationBarItem(
                selected = selected,
                onClick = {
                    if (item.route != navController.currentBackStackEntry?.destination?.route) {
                        navController.navigate(item.route) {
                            // Pops everything above "home", keeping home itself because popUpTo is
                            // not inclusive by default, so the stack stays at most home plus one
                            // tab however often tabs are switched.
                            popUpTo("home")
                        }
                    }
                },
                icon = {
                    Icon(
                        imageVector = if (selected) {
                            // The filled icon marks the selected tab and the outlined icon the
                            // rest; both use onSurface, so shape alone shows selection.
                            item.filledIcon
                        } else {
                            item.outlinedIcon
                        },
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onSurface
                    )
                },
                label = { Text(text = stringResource(item.index)) },
            )
        }
    }
}
