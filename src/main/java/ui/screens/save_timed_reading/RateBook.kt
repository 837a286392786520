package ui.screens.save_timed_reading

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extensions.FieldRegistry
import com.gowtham.ratingbar.RatingBar

/** Asks for the finished book's rating; [onRated] gets it once the stars are let go. */
@Composable
fun rateBook(bookTitle: String, onRated: (Float) -> Unit) {
    var rating by remember { mutableFloatStateOf(0f) }
    Column(modifier = Modifier.padding(24.dp)) {
        Text(bookTitle, fontSize = 24.sp)
        Text(stringResource(FieldRegistry.yourRatingLabel.resourceId), modifier = Modifier.padding(vertical = 12.dp))
        RatingBar(value = rating, onValueChange = { rating = it }, onValueChangeFinished = onRated)
    }
}
