package app.ui.destinations

import androidx.navigation.NavController

/** The friend list of one user. */
object UserListScreenDestination {
    fun navigateToUserList(navController: NavController, userId: String) = navController.navigate("user_list?id=$userId")
}
