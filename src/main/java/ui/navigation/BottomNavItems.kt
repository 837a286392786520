package ui.navigation

import app.ui.components.NavItem

/** The routes that show the bottom bar: the tabs'. */
object BottomNavItems {
    fun items() = listOf(NavItem.HomeTab, NavItem.SearchTab, NavItem.FriendsTab, NavItem.MyBooksTab, NavItem.ProfileTab).map { it.route }
}
