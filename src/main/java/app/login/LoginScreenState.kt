/*
 * Immutable login form state; defaults start in sign-up mode with empty fields.
 */
package app.login

data class LoginScreenState(
    val isSignUp: Boolean = true,
    val error: LoginErrorType? = null,
    val authState: AuthState = AuthState.UNKNOWN,
    val email: String = "",
    val password: String = "",
)
