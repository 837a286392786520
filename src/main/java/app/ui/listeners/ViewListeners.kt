package app.ui.listeners

import androidx.customview.poolingcontainer.PoolingContainerListener

import android.view.View
import androidx.core.view.ancestors

private val listenerTagKey = ViewTags.listenerHolderTag
private val flagTagKey = ViewTags.flagTag

/**
 * Add a listener to this view.
 */
fun View.addListener(listener: PoolingContainerListener) {
    getOrCreateListenerList().add(listener)
}

/**
 * Remove a listener from this view.
 */
fun View.removeListener(listener: PoolingContainerListener) {
    getOrCreateListenerList().remove(listener)
}

/**
 * Creates and stores the list on first use, so even removeListener on a view with no listeners
 * allocates one.
 */
private fun View.getOrCreateListenerList(): ListenerList {
    val existing = getTag(listenerTagKey) as ListenerList?
    if (existing != null) return existing

    val listeners = ListenerList()
    setTag(listenerTagKey, listeners)
    return listeners
}

/**
 * Check if this view itself is flagged.
 */
fun View.isFlagged(): Boolean = (getTag(flagTagKey) as? Boolean) ?: false

/**
 * Check if any parent view is flagged.
 */
fun View.hasFlaggedParent(): Boolean {
    // ancestors yields ViewParent values; non-View parents are skipped rather than cast.
    return ancestors.any { it is View && it.isFlagged() }
}
