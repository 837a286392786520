package app.input

import R.f1_2

class SourceState(sourceDefault: InputSource, private val onSourceRequest: (InputSource) -> Boolean) : SaveState {
    /**
     * Holds the current source, starting at sourceDefault; setValue replaces it.
     */
    private val sourceState = f1_2.j(sourceDefault)

    override fun getValue(): InputSource {
        return sourceState.value
    }

    fun setValue(value: InputSource) {
        sourceState.value = value
    }
}
