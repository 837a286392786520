package koin

import ec.c_2
import gc.a_2

/**
 * Pairs a Koin module with a factory.
 */
data class KoinDefinition(
    val module: a_2,
    val factory: c_2,
)
