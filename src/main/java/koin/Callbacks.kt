package koin

import q9.l_2

/** Holds an optional close callback. */
data class Callbacks(
    /** Callback invoked on close, if any. */
    val onClose: l_2<*, *>? = null,
)
