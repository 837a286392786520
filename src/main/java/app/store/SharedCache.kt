package app.store

import x0.l_2

/**
 * The initializer yields null, so readers must handle a missing SaveState.
 */
val cache: l_2<SaveState?> = x0.a { null }
