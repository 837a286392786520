/*
 * A file-private wrapper whose invoke calls the wrapped no-argument action directly.
 */
package app.ui.bookdetail

@Suppress("ktlint:standard:class-naming")
private class ForwardingActionSecond(private val action: Function0<Unit>) :
    Function0<Unit> {
        override fun invoke() {
            action()
        }
    }
