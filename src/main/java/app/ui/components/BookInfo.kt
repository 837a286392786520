package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.dradedex.bookbuddy.R
import app.extensions.FieldRegistry

/**
 * A reusable row-like component to display book-related metadata including the title, authors,
 * and an accompanying book cover image.
 *
 * This composable shows the provided `title` and `authors` alongside a clipped rounded image
 * using Coil's `rememberAsyncImagePainter`. The image is displayed with a fixed size and a
 * placeholder.
 *
 * @param title The title of the book.
 * @param authors A formatted string of the book's author(s).
 * @param image The URI or URL string of the book cover image.
 * @param modifier Optional [Modifier] for external customization or layout positioning.
 */
@Composable
fun BookInfo(
    title: String,
    authors: String,
    image: String,
    modifier: Modifier = Modifier
) {
    // Both children override the row's Top alignment and are centered vertically, so short text
    // sits level with the middle of the cover.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The painter is remembered across recompositions. The placeholder cover shows while the
        // image loads, and the result fades in when it arrives.
        val painter = rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(image)
                .crossfade(true)
                .placeholder(R.drawable.default_book_cover)
                .build()
        )
        // The localized description is formatted with the title so screen readers name the book.
        // Crop fills the fixed 100dp square whatever the cover's aspect ratio, and the clip rounds
        // that square's corners.
        Image(
            painter = painter,
            contentDescription = stringResource(FieldRegistry.coverDescription.resourceId, title),
            modifier = Modifier
                .size(100.dp)
                .clip(RoundedCornerShape(12.dp))
                .align(Alignment.CenterVertically),
            contentScale = ContentScale.Crop,
        )
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,

            ) {
            // The title is capped at two lines and the authors at one, with an ellipsis, so long
            // metadata cannot push the row much taller than the cover.
            Text(
                text = title,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Default,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Text(
                text = authors,
                modifier = Modifier
                    .padding(top = 4.dp),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily.Default,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
