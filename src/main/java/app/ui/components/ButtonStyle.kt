package app.ui.components

/** Which theme role a LunaButton takes its colours from. */
enum class ButtonStyle { PRIMARY, PRIMARY_CONTAINER, SECONDARY, SECONDARY_CONTAINER, TERTIARY, TERTIARY_CONTAINER, DESTRUCTIVE }
