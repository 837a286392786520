/*
 * Shows a single-line text field for entering up to six ASCII digits, using a number keyboard
 * whose Done action hides the soft keyboard. The caller holds the text: each edit is filtered here
 * and passed to valueChanged, and the caller must feed the result back in as value. When isError
 * is true, errorText is shown below the field in the theme's error colour.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun NumericTextField(
    value: String,
    isError: Boolean,
    enabled: Boolean,
    errorText: String,
    labelText: String,
    valueChanged: (value: String) -> Unit
) {
    val focusRequester = FocusRequester()
    // The controller can be null, so the Done action uses a safe call and does nothing in that
    // case.
    val controller = LocalSoftwareKeyboardController.current
    LunaOutlinedTextField(
        value = value,
        onValueChange = {
            // Keep only ASCII digits and accept at most six of them
            val filtered = it.filter { char -> char in '0'..'9' }
            if (filtered.length <= 6) {
                // An edit is passed on with non-digits stripped, so typing "12a3" sends "123".
                // Pasting "12-34567" filters to seven digits and is dropped, so the field keeps
                // its previous value.
                valueChanged(filtered)
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester),
        enabled = enabled,
        textStyle = TextStyle(fontSize = 18.sp),
        label = { Text(labelText) },
        isError = isError,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = { controller?.hide() }
        ),
        singleLine = true
    )
    // errorText is ignored while isError is false.
    if (isError) Text(
        errorText,
        modifier = Modifier.padding(bottom = 12.dp),
        color = MaterialTheme.colorScheme.error
    )
}
