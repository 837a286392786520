/*
 * Edits the yearly book goal: the field starts from the existing goal, confirm hands the parsed
 * number to saveYearlyGoal and dismiss only calls back, leaving the caller to close the sheet.
 */
package app.yearlygoal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.extensions.FieldRegistry
import app.ui.components.ButtonStyle
import app.ui.components.LunaButton
import app.ui.components.NumericTextField

/** The goal editor of the yearly-goal sheet: a number of books, saved or dismissed. */
@Composable
fun SaveGoalAndDismiss(existingGoal: Int, saveYearlyGoal: (Int) -> Unit, dismiss: () -> Unit) {
    // A goal of 0 or less starts as an empty field; remember has no key, so a later existingGoal
    // does not replace typed text.
    var goalText by remember { mutableStateOf(if (existingGoal > 0) existingGoal.toString() else "") }
    Column(Modifier.padding(24.dp)) {
        NumericTextField(
            value = goalText,
            isError = false,
            enabled = true,
            errorText = "",
            labelText = stringResource(FieldRegistry.goalLabel.resourceId),
            valueChanged = { goalText = it },
        )
        Row(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            LunaButton(onClick = dismiss, text = stringResource(FieldRegistry.dismissLabel.resourceId), style = ButtonStyle.SECONDARY)
            // Enabled only while the text parses as an Int, so empty or too large input such as
            // 99999999999 disables confirm; onClick parses again, so saveYearlyGoal never gets
            // null.
            LunaButton(onClick = { goalText.toIntOrNull()?.let(saveYearlyGoal) }, text = stringResource(FieldRegistry.confirmLabel.resourceId), enabled = goalText.toIntOrNull() != null)
        }
    }
}
