/*
 * Wraps a no-argument action; invoking the wrapper simply calls it.
 */
package app.ui.bookdetail

@Suppress("ktlint:standard:class-naming")
private class ForwardingAction(private val action: Function0<Unit>) :
    Function0<Unit> {
        override fun invoke() {
            action()
        }
    }
