package app.ui.listeners

/**
 * Duplicates are kept; remove drops only the first equal entry.
 */
internal class ListenerList {
    private val listeners = mutableListOf<SaveState>()

    fun add(listener: SaveState) {
        listeners.add(listener)
    }

    fun remove(listener: SaveState) {
        listeners.remove(listener)
    }
}
