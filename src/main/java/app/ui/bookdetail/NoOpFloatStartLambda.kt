/*
 * A singleton Float callback that discards its value; UserRatingBar passes it as onValueChange.
 */
package app.ui.bookdetail

@Suppress("ktlint:standard:class-naming")
internal object NoOpFloatStartLambda : Function1<Float, Unit> {
    override fun invoke(p1: Float) {}
}
