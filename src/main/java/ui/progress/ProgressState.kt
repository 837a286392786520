/*
 * Two data-free states: Active or Inactive.
 */
package ui.progress

sealed class ProgressState {
    object Active : ProgressState()

    object Inactive : ProgressState()
}
