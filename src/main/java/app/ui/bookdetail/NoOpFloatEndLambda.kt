/*
 * A singleton Float callback that discards its value; UserRatingBar passes it as
 * onValueChangeFinished.
 */
package app.ui.bookdetail

@Suppress("ktlint:standard:class-naming")
internal object NoOpFloatEndLambda : Function1<Float, Unit> {
    override fun invoke(p1: Float) {}
}
