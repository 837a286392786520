/*
 * A singleton Float callback that ignores its argument and does nothing.
 */
package app.ui.bookdetail

internal object EmptyFloatLambda : (Float) -> Unit {
    override fun invoke(v: Float) {}
}
