package app.ui.components

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.dradedex.bookbuddy.R
import com.dradedex.bookbuddy.model.User
import app.extensions.FieldRegistry
import app.extensions.quantityStringResource

/**
 * Displays user information such as name, username and friend count.
 *
 * @param modifier compose modifier object
 * @param user information about the user
 * @param friendCount amount of the friends
 * @param onFriendCountClick called when the friend count is clicked
 */
@Composable
fun ProfileInfo(
    modifier: Modifier = Modifier,
    user: User,
    friendCount: Int,
    onFriendCountClick: () -> Unit,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
    ) {
        // The weight lets the text column take all width left after the profile image, which keeps
        // its own size at the end of the row.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = user.displayName,
                modifier = Modifier.fillMaxWidth(),
                fontSize = 22.sp,
            )

            // The username is limited to 70% of the column width.
            Text(
                text = user.username,
                modifier = Modifier.fillMaxWidth(0.7f),
                fontSize = 14.sp,
                fontStyle = FontStyle.Italic,
            )

            Text(
                text = quantityStringResource(FieldRegistry.friend.resourceId, friendCount, friendCount),
                modifier =
                    Modifier
                        .padding(top = 12.dp)
                        .clickable { onFriendCountClick() },
                fontSize = 14.sp,
                color = MaterialTheme.colorScheme.primary,
            )
        }
        // The overload called depends on the type of user.profileImage.
        ProfileImage(user.profileImage)
    }
}

/**
 * Buttons for editing the user's profile.
 *
 * @param shareProfile not used
 * @param editProfile edits the user's profile
 * @param addFriends adds friends
 */
@Composable
fun ProfileButtons(
    shareProfile: () -> Unit,
    editProfile: () -> Unit,
    addFriends: () -> Unit,
) {
    // Padding is applied after the fixed height, so the 12dp top gap comes out of the 56dp,
    // leaving 44dp for the buttons.
    Row(
        modifier =
            Modifier
                .height(56.dp)
                .padding(top = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only this button has a weight, so it takes all the width the edit button leaves free.
        LunaButton(
            onClick = addFriends,
            modifier = Modifier.weight(1f).fillMaxHeight(),
            text = stringResource(FieldRegistry.label_add_friends.resourceId),
            icon = Icons.Filled.PersonAdd,
        )
        LunaButton(
            onClick = { editProfile() },
            modifier = Modifier.fillMaxHeight(),
            text = stringResource(FieldRegistry.label_edit.resourceId),
            style = ButtonStyle.SECONDARY,
            icon = Icons.Filled.Edit,
        )
    }
}

/**
 * Displays user's profile picture from the given [Bitmap] or a placeholder icon.
 *
 * @param image The user's profile image as a [Bitmap], or `null` to show a placeholder icon.
 * @param size size of the profile picture (dp)
 */
@Composable
fun ProfileImage(
    image: Bitmap?,
    size: Dp = 60.dp,
) {
    // The animation is keyed on whether the image is null, not on the bitmap itself. Only a switch
    // between placeholder icon and picture animates; replacing one bitmap with another does not.
    AnimatedContent(
        targetState = image == null,
        label = "profile image",
    ) { isEmpty ->
        if (isEmpty) {
            Icon(
                imageVector = Icons.Filled.AccountCircle,
                contentDescription = null,
                modifier = Modifier.size(size),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        } else {
            // Placeholder and error use the same drawable, so a loading picture and a failed one
            // look the same.
            Image(
                painter =
                    rememberAsyncImagePainter(
                        ImageRequest
                            .Builder(LocalContext.current)
                            .data(image)
                            .crossfade(true)
                            .placeholder(R.drawable.ic_luna_placeholder)
                            .error(R.drawable.ic_luna_placeholder)
                            .build(),
                    ),
                contentDescription = null,
                modifier =
                    Modifier
                        .clip(CircleShape)
                        .size(size),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * Displays a profile picture from a URL or shows a placeholder icon if none exists.
 *
 * @param url The URL of the image to display. If null or empty, a placeholder is shown.
 * @param size size of the profile picture (dp)
 */
@Composable
fun ProfileImage(
    url: String?,
    size: Dp = 60.dp,
) {
    // An empty string counts as no picture and shows the icon, so no request is made for it.
    if (!url.isNullOrEmpty()) {
        Image(
            painter =
                rememberAsyncImagePainter(
                    ImageRequest
                        .Builder(LocalContext.current)
                        .data(url)
                        .crossfade(true)
                        .placeholder(R.drawable.ic_luna_placeholder)
                        .error(R.drawable.ic_luna_placeholder)
                        .build(),
                ),
            contentDescription = null,
            modifier =
                Modifier
                    .clip(CircleShape)
                    .size(size),
            contentScale = ContentScale.Crop,
        )
    } else {
        Icon(
            imageVector = Icons.Filled.AccountCircle,
            contentDescription = null,
            modifier = Modifier.size(size),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
