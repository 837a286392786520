package app.ui.listeners

import com.dradedex.bookbuddy.R

/** The view-tag keys under which a view keeps its listeners and its flag. */
internal object ViewTags {
    val listenerHolderTag = R.id.listener_holder_tag
    val flagTag = R.id.flag_tag
}
