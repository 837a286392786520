/*
 * A file-private singleton Float callback whose invoke discards its argument.
 */
package app.ui.bookdetail

private object EmptyFloatLambdaSecond : (Float) -> Unit {
    override fun invoke(v: Float) {}
}
