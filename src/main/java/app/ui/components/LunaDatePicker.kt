/*
 * Shows a Material 3 date picker dialog whose selectable days are filtered by a caller predicate,
 * with confirm and dismiss buttons labelled from FieldRegistry string resources. Confirm reports
 * the chosen date and then closes the dialog, while every other exit only closes it.
 */
package app.ui.components

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.extensions.FieldRegistry

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LunaDatePicker(
    initialSelectedDateMillis: Long,
    isValidDate: (Long) -> Boolean,
    onDateSelected: (Long?) -> Unit,
    onDismissRequest: () -> Unit
) {
    val dialogState = rememberDatePickerState(
        initialSelectedDateMillis = initialSelectedDateMillis,
        selectableDates = object : SelectableDates {
            // Days for which isValidDate returns false are shown but cannot be picked.
            override fun isSelectableDate(timestamp: Long): Boolean = isValidDate(timestamp)
        }
    )

    DatePickerDialog(
        onDismissRequest = { onDismissRequest() },
        confirmButton = {
            LunaButton(
                onClick = {
                    onDateSelected(dialogState.selectedDateMillis)
                    onDismissRequest()
                },
                text = stringResource(FieldRegistry.confirm.resourceId),
                style = ButtonStyle.PRIMARY
            )
        },
        dismissButton = {
            LunaButton(
                onClick = { onDismissRequest() },
                text = stringResource(FieldRegistry.dismiss.resourceId),
                style = ButtonStyle.SECONDARY
            )
        },
        content = {
            DatePicker(
                state = dialogState,
                showModeToggle = false
            )
        }
    )
}
