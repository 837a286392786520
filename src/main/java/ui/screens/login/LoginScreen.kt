/*
 * Draws a scrollable sign-in or sign-up form whose content all comes from LoginScreenState, and
 * passes every user action back through the callback parameters. The fields, error line and button
 * labels are chosen from state.error and state.isSignUp. Google sign-in takes two steps: the
 * Google button builds a client and starts its sign-in intent through the launcher, and the
 * launcher's callback later pulls out the ID token and hands it to onFirebaseGoogleSignInResult.
 * The launcher is registered during composition so that it already exists when a click uses it.
 */
package ui.screens.login

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.extensions.FieldRegistry
import app.login.LoginErrorType
import app.login.LoginScreenState
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import kotlinx.coroutines.launch
import app.ui.components.LoginErrorText
import app.ui.components.LunaButton
import app.ui.components.SignInTextField
import app.ui.components.SignInWithGoogleButton
import logging.Logger

/**
 * Holds no state of its own, so typed text, errors and mode changes appear only once the caller
 * updates the state passed back in.
 */
@Composable
fun LoginScreen(
    state: LoginScreenState,
    toggleIsSignUp: () -> Unit,
    onEmailChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onClickSignIn: () -> Unit,
    onFirebaseGoogleSignInResult: (String) -> Unit,
) {

    // Read during composition because the click handler below is not composable and cannot read
    // LocalContext itself; it needs this context for the client ID string and the sign-in client.
    val context = LocalContext.current
    // Coroutines launched here are tied to this composable and are cancelled when the screen
    // leaves composition.
    val composableScope = rememberCoroutineScope()

    // The generic contract returns the raw ActivityResult, whose data Intent is what GoogleSignIn
    // parses below.
    val contract = ActivityResultContracts.StartActivityForResult()
    // Forwards the ID token of the signed-in Google account, if any
    val activityResultLauncher = rememberLauncherForActivityResult(contract) { activityResult ->
        val signedInTask = GoogleSignIn
            .getSignedInAccountFromIntent(activityResult.data)
        // getResult throws ApiException when sign-in failed or was cancelled, which skips the
        // forwarding step.
        try {
            val idToken = signedInTask
                .getResult(ApiException::class.java)
                .idToken
            // A null idToken is dropped without notice, so the callback only receives non-null
            // strings.
            idToken?.let(onFirebaseGoogleSignInResult)
        } catch (apiException: ApiException) {
            // A failure is only logged and state is left unchanged, so the screen shows no error
            // for it.
            Logger.error(apiException)
        }
    }
    // Each flag is true only for its own error type, so at most one field is marked at a time and
    // any other error marks neither field.
    val emailError = state.error == LoginErrorType.EMAIL_INVALID
    val passwordError = state.error == LoginErrorType.PASSWORD_INVALID

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 32.dp, end = 32.dp, top = 48.dp)
            .verticalScroll(rememberScrollState()),
    ) {
        // Fixed at 100dp and centered, with 32dp below it before the first field.
        Image(
            painter = painterResource(id = 2131558400),
            contentDescription = stringResource(id = FieldRegistry.logoDescription.resourceId),
            modifier = Modifier
                .padding(bottom = 32.dp)
                .size(100.dp)
                .align(Alignment.CenterHorizontally),
        )
        // Capitalization and autocorrect are off so the address is kept exactly as typed;
        // ImeAction.Default gives the keyboard action no submit or focus-move behavior.
        SignInTextField(
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(id = FieldRegistry.emailLabel.resourceId),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                autoCorrect = false,
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Default,
            ),
            value = state.email,
            onValueChange = onEmailChanged,
            isError = emailError,
            errorMessageId = FieldRegistry.emailInvalid.resourceId,
        )
        // The text is masked, but state.password still holds the plain value.
        SignInTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            label = stringResource(id = FieldRegistry.passwordLabel.resourceId),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                autoCorrect = false,
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Default,
            ),
            visualTransformation = PasswordVisualTransformation(),
            value = state.password,
            onValueChange = onPasswordChanged,
            isError = passwordError,
            errorMessageId = FieldRegistry.passwordInvalid.resourceId,
        )

        // A null error shows nothing; every other type except PASSWORD_INVALID gets a text line
        // here, because the password field shows its own message.
        state.error?.let {
            if (it != LoginErrorType.PASSWORD_INVALID) {
                LoginErrorText(it)
            }
        }

        // The label follows isSignUp, but both modes call the same onClickSignIn, so the caller
        // decides what the click does in each mode.
        LunaButton(
            onClick = onClickSignIn,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth()
                .padding(top = 24.dp)
                .height(56.dp),
            text = stringResource(id = if (state.isSignUp) FieldRegistry.signUp.resourceId else FieldRegistry.signIn.resourceId),
        )
        // Weights 2:1:2 give the "or" text one fifth of the row, for example 60dp of a 300dp row,
        // with a divider line on each side.
        Row(
            modifier = Modifier.padding(top = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            HorizontalDivider(
                modifier = Modifier.weight(2f),
                color = MaterialTheme.colorScheme.outlineVariant,
            )
            Text(
                text = stringResource(id = FieldRegistry.orDivider.resourceId),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
            )
            HorizontalDivider(
                modifier = Modifier.weight(2f),
                color = MaterialTheme.colorScheme.outlineVariant,
            )
        }
        // The options are rebuilt on each click; requestIdToken with the web client ID is what
        // gives the result the idToken read in the launcher callback.
        SignInWithGoogleButton(
            onClick = {
                val gsoOptions = GoogleSignInOptions
                    .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(context.getString(FieldRegistry.webClientId.resourceId))
                    .requestEmail()
                    .build()

                val googleSignInClient: GoogleSignInClient = GoogleSignIn.getClient(context, gsoOptions)
                composableScope.launch {
                    // This only starts the sign-in activity; its result arrives later in the
                    // launcher callback above.
                    activityResultLauncher.launch(googleSignInClient.signInIntent)
                }
            },
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth()
                .padding(top = 24.dp)
                .wrapContentWidth()
                .defaultMinSize(minHeight = 56.dp),
            textRes = if (state.isSignUp) FieldRegistry.signUpWithGoogle.resourceId else FieldRegistry.signInWithGoogle.resourceId,
        )
        // The prompt matches the current mode, and the link below it offers the other mode.
        Text(
            text = stringResource(id = if (state.isSignUp) FieldRegistry.signUpPrompt.resourceId else FieldRegistry.signInPrompt.resourceId),
            modifier = Modifier
                .padding(top = 24.dp)
                .align(Alignment.CenterHorizontally),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
        // In sign-in mode this reads as the sign-up label and the reverse in sign-up mode; tapping
        // it calls toggleIsSignUp, which flips every mode-dependent label once state changes.
        Text(
            text = stringResource(id = if (state.isSignUp) FieldRegistry.signIn.resourceId else FieldRegistry.signUp.resourceId),
            modifier = Modifier
                .padding(top = 12.dp)
                .align(Alignment.CenterHorizontally)
                .clickable { toggleIsSignUp() },
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
        )
        // The vertical padding leaves 24dp of space at the end of the scrolled content.
        Text(
            text = stringResource(id = FieldRegistry.footerNote.resourceId),
            modifier = Modifier
                .padding(vertical = 24.dp)
                .align(Alignment.CenterHorizontally),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
