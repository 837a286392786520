/*
 * Inline value class over an Int; the private constructor leaves Touch and Keyboard as the only
 * instances.
 */
package app.input

@JvmInline
value class InputSource private constructor(private val value: Int) {
    override fun toString(): String = when (this) {
        Touch -> "Touch"
        Keyboard -> "Keyboard"
        else -> "Error"
    }

    companion object {
        val Touch = InputSource(1)
        val Keyboard = InputSource(2)
    }
}
