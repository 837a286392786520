/*
 * Provides the sign-in form's text field, which shows its own error under itself, and
 * LoginErrorText, which maps a LoginErrorType to a message in the theme's error colour.
 */
package app.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.VisualTransformation
import app.extensions.FieldRegistry
import app.login.LoginErrorType

/** An outlined field of the sign-in form; while isError, errorMessageId shows under it. */
@Composable
fun SignInTextField(
    modifier: Modifier = Modifier,
    label: String,
    keyboardOptions: KeyboardOptions,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    value: String,
    onValueChange: (String) -> Unit,
    isError: Boolean,
    @StringRes errorMessageId: Int,
) {
    // The field is always single-line. visualTransformation defaults to None, so a password field
    // has to pass its own. errorMessageId is resolved only while isError is true, because the
    // supporting lambda is built only then.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = { Text(label) },
        isError = isError,
        supportingText = if (isError) ({ Text(stringResource(errorMessageId)) }) else null,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        singleLine = true,
    )
}

/** The message for a sign-in error that no field shows. */
@Composable
fun LoginErrorText(type: LoginErrorType) {
    // This when is an expression with no else branch, so each LoginErrorType needs its own branch
    // and a new type will not compile until it is mapped.
    val text = when (type) {
        LoginErrorType.EMAIL_INVALID -> FieldRegistry.emailInvalid.resourceId
        LoginErrorType.PASSWORD_INVALID -> FieldRegistry.passwordInvalid.resourceId
        LoginErrorType.WRONG_PASSWORD -> FieldRegistry.wrongPassword.resourceId
        LoginErrorType.USER_EXISTS -> FieldRegistry.userExists.resourceId
    }
    // The colour comes from MaterialTheme's error role, not LunaTheme.
    Text(text = stringResource(text), color = androidx.compose.material3.MaterialTheme.colorScheme.error)
}
