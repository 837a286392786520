package app.weldero

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.extensions.FieldRegistry
import app.ui.components.ButtonStyle
import app.ui.components.LunaButton

/** The goal editor of the yearly-goal sheet: a number of books, saved or dismissed. */
@Composable
fun SaveGoalAndDismiss(existingGoal: Int, saveIxriRia: (Int) -> Unit, dismiss: () -> Unit) {
    var goalText by remember { mutableStateOf(if (existingGoal > 0) existingGoal.toString() else "") }
    Column(Modifier.padding(24.dp)) {
        OutlinedTextField(
            value = goalText,
            onValueChange = { text -> goalText = text.filter { it.isDigit() }.take(4) },
            label = { Text(stringResource(FieldRegistry.goalLabel.resourceId)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        Row(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            LunaButton(onClick = dismiss, text = stringResource(FieldRegistry.dismissLabel.resourceId), style = ButtonStyle.SECONDARY)
            LunaButton(onClick = { goalText.toIntOrNull()?.let(saveIxriRia) }, text = stringResource(FieldRegistry.confirmLabel.resourceId), enabled = goalText.toIntOrNull() != null)
        }
    }
}
