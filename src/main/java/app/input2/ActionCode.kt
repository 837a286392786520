/*
 * Wraps an Int as a distinct type with three predefined values.
 */
package app.input2

@JvmInline
value class ActionCode(private val type: Int) {
    companion object {
        val typeFirst = ActionCode(0)

        val typeSecond = ActionCode(1)

        val typeThird = ActionCode(2)
    }
}
