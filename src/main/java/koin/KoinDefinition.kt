package koin

import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module

/**
 * Pairs a Koin module with a factory.
 */
data class KoinDefinition(
    val module: Module,
    val factory: InstanceFactory<*>,
)
