/*
 * Holds PoolingContainerListener instances in insertion order; duplicates are kept, and remove
 * drops only the first match.
 */
package app.ui.listeners

import androidx.customview.poolingcontainer.PoolingContainerListener

internal class ListenerList {
    private val listeners = mutableListOf<PoolingContainerListener>()

    fun add(listener: PoolingContainerListener) {
        listeners.add(listener)
    }

    fun remove(listener: PoolingContainerListener) {
        listeners.remove(listener)
    }
}
