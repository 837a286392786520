/*
 * Exposes the current input source as Compose State backed by mutableStateOf, so composables
 * reading value recompose after setValue changes it.
 */
package app.input

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

class SourceState(sourceDefault: InputSource, private val onSourceRequest: (InputSource) -> Boolean) : State<InputSource> {
    private val sourceState = mutableStateOf(sourceDefault)

    override val value: InputSource get() {
        return sourceState.value
    }

    fun setValue(value: InputSource) {
        sourceState.value = value
    }
}
