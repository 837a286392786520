/*
 * Invokes the held callback with a null argument each time it runs.
 */
package app.ui.editbook

import kotlin.jvm.internal.Lambda

internal class NullArgActionB(private val callback: (Any?) -> Unit) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() = callback(null)
}
