package app.ui.view_logs

/** Which sides of a log's timeline dot join a neighbouring day's log. */
enum class StreakType { NONE, TOP, BOTTOM, BOTH }
