package app.login

/** Where the session stands, as the splash and sign-in screens read it. */
enum class AuthState { UNKNOWN, SIGNED_IN, SIGNED_OUT, ERROR }

/** Which message the sign-in screen shows. */
enum class LoginErrorType { EMAIL_INVALID, PASSWORD_INVALID, WRONG_PASSWORD, USER_EXISTS }
