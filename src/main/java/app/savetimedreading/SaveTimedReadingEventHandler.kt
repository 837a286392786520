package app.savetimedreading

/** What the save-timed-session dialog takes from its screen. */
interface SaveTimedReadingEventHandler {
    fun setPages(pages: String)
    fun setPercent(percent: String)
    fun setFinished(finished: Boolean)
    fun setRating(rating: Float)
    fun save()
}
