package ui.stopwatch

/** Where the reading stopwatch stands, as StopwatchService reports it. */
enum class TimerState { READY, RUNNING, PAUSED, STOPPED }
