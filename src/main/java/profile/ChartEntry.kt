package profile

/** One labelled column of a bar graph: its place, its height and the label under it. */
data class ChartEntry(
    override val x: Float,
    val value: Float,
    val label: String,
) : com.patrykandpatrick.vico.core.entry.ChartEntry {
    override val y: Float get() = value

    override fun withY(y: Float) = copy(value = y)
}
