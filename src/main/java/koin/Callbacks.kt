package koin

/** Holds an optional close callback. */
data class Callbacks(
    /** Callback invoked on close, if any. */
    val onClose: Function1<*, *>? = null,
)
