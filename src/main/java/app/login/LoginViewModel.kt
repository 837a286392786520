/*
 * Drives a login screen by keeping one LoginScreenState in a StateFlow that the UI reads and that
 * user actions and session changes rewrite. At construction it starts collecting the repository's
 * session status and maps each status to an AuthState. Sign-in and sign-up each launch a coroutine
 * that validates input first. On a validation failure or an ErrorResult they store a
 * LoginErrorType with AuthState.ERROR, and they never set SIGNED_IN themselves. Field edits and
 * the mode toggle update the state synchronously.
 */
package app.login

import android.util.Patterns
import app.account.AccountManager
import app.account.FetchResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rickclephas.kmp.observableviewmodel.ViewModel
import com.rickclephas.kmp.observableviewmodel.coroutineScope
import io.github.jan.supabase.auth.status.SessionStatus
import logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoginViewModel(
    private val authRepository: AccountManager,
) : ViewModel() {
    init {
        // Reads the scope before the state is created.
        viewModelScope
    }

    private val _state = MutableStateFlow(LoginScreenState())
    val state = _state.asStateFlow()

    /**
     * Runs after _state is declared, since Kotlin initializes properties and init blocks in source
     * order.
     */
    init {
        observeSession()
    }

    private fun observeSession() {
        viewModelScope.coroutineScope.launch {
            authRepository.getSessionStatus().collect { sessionStatus ->
                Logger.log("New session status: $sessionStatus")
                when (sessionStatus) {
                    is SessionStatus.Authenticated -> {
                        val user = sessionStatus.session.user
                        // An Authenticated status without a user leaves authState as it was.
                        if (user != null) {
                            // Tags later crash reports with this user's id.
                            FirebaseCrashlytics.getInstance().setCustomKey("userId", user.id)
                            _state.update { it.copy(authState = AuthState.SIGNED_IN) }
                        }
                    }
                    is SessionStatus.NotAuthenticated -> {
                        _state.update { it.copy(authState = AuthState.SIGNED_OUT) }
                    }
                    is SessionStatus.RefreshFailure -> {
                        _state.update { it.copy(authState = AuthState.ERROR) }
                    }
                    is SessionStatus.Initializing -> {
                        _state.update { it.copy(authState = AuthState.UNKNOWN) }
                    }
                }
            }
        }
    }

    fun signInWithIdToken(idToken: String, googleAuthNonce: String? = null) {
        viewModelScope.coroutineScope.launch {
            // The returned value is not read, so this method records no error.
            authRepository.linkIdentity(idToken, googleAuthNonce)
        }
    }

    fun signIn() {
        viewModelScope.coroutineScope.launch {
            if (!isEmailValid()) return@launch
            // Bounds are inclusive: 8 and 32 characters pass, while 7 or 33 set PASSWORD_INVALID
            // and stop before any repository call.
            if(!(8..32).contains(state.value.password.length)) {
                _state.update {
                    it.copy(
                        error = LoginErrorType.PASSWORD_INVALID,
                        authState = AuthState.ERROR
                    )
                }
                return@launch
            }
           val result = authRepository.signInWithEmail(
                state.value.email,
                state.value.password,
            )
            // Every error result is reported as WRONG_PASSWORD, whatever its cause.
            if(result is FetchResult.ErrorResult) {
                _state.update {
                    it.copy(
                        error = LoginErrorType.WRONG_PASSWORD,
                        authState = AuthState.ERROR
                    )
                }
            }
        }
    }

    fun signUp() {
        viewModelScope.coroutineScope.launch {
            if (!isEmailValid()) return@launch
           // Unlike signIn, no password length check runs before this call.
           val result = authRepository.signUpWithEmail(
                state.value.email,
                state.value.password
            )
            // Any error result is reported as USER_EXISTS.
            if (result is FetchResult.ErrorResult) {
                _state.update {
                    it.copy(
                        error = LoginErrorType.USER_EXISTS,
                        authState = AuthState.ERROR
                    )
                }
            }
        }
    }

    /** An address that can't be one is flagged on its field before any repository call. */
    private fun isEmailValid(): Boolean {
        // matches() requires the whole string to fit the pattern, so an empty address or one with
        // a trailing space fails.
        if (Patterns.EMAIL_ADDRESS.matcher(state.value.email).matches()) return true
        _state.update { it.copy(error = LoginErrorType.EMAIL_INVALID, authState = AuthState.ERROR) }
        return false
    }

    fun toggleSignUp() {
        // Switching mode leaves any earlier error in place.
        _state.update { it.copy(isSignUp = !it.isSignUp) }
    }

    fun updateEmail(email: String) {
        _state.update { it.copy(email = email) }
    }

    fun updatePassword(password: String) {
        _state.update { it.copy(password = password) }
    }
}
