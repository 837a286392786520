package app.ui.destinations

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import app.feed.FeedViewModel
import com.dradedex.bookbuddy.model.BookType
import org.koin.androidx.compose.koinViewModel
import ui.screens.friends.FeedScreen

fun NavGraphBuilder.addFriendsDestination(
    navController: NavHostController,
    padding: PaddingValues
) {
    composable(
        route = "friends",
        deepLinks = listOf(
            navDeepLink {
                // The pattern has no placeholders, so the link carries no arguments and always
                // opens the plain feed.
                uriPattern = "luna://feed"
            }
        ),
        enterTransition = { fadeIn(animationSpec = tween(durationMillis = 400)) },
        exitTransition = { fadeOut(animationSpec = tween(durationMillis = 400)) }
    ) { backStackEntry ->
        val viewModel = koinViewModel<FeedViewModel>()
        // The caller's padding is applied through the modifier so the feed stays inside the area
        // it is given.
        FeedScreen(
            state = viewModel.state.collectAsState().value,
            onReaction = { post, reaction -> viewModel.addReaction(post.id, reaction, post.userId) },
            removeReaction = viewModel::removeReaction,
            navigateToBookDetails = { bookId ->
                navController.navigateToBookDetail(
                    identifier = bookId,
                    bookType = BookType.OtherUsersBookType(id = bookId),
                )
            },
            navigateToUser = { uid -> navController.navigateToUser(uid) },
            onAddFriendsClick = { navController.navigate("user_search") },
            modifier = Modifier.padding(padding),
        )
    }
}
