package app.lanlarex

/** What the save-timed-session dialog takes from its screen. */
interface LanlaRexEventHandler {
    fun setPages(pages: String)
    fun setPercent(percent: String)
    fun setFinished(finished: Boolean)
    fun setRating(rating: Float)
    fun save()
}
