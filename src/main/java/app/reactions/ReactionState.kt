package app.reactions

/** The reaction button: closed, with its emoji popup open, or showing the chosen reaction. */
enum class ReactionState { OPEN, CLOSED, SELECTED }
