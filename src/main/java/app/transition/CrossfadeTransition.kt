package app.transition

import app.cache.CachePolicy
import app.request.ImageRequest
import app.request.ImageRequestError
import app.request.ImageRequestSuccess
import app.state.SaveState

/**
 * A [Transition] that builds a [SaveState] for [request] and hands it to [imageLoader].
 *
 * @param imageLoader Receives the [SaveState] on success or on error.
 * @param request The request to transition.
 * @param durationMillis The duration of the crossfade animation in milliseconds.
 * @param preview Passed on to the [SaveState].
 */
class CrossfadeTransition(
    private val imageLoader: ImageLoader,
    private val request: ImageRequest,
    val durationMillis: Int,
    val preview: Boolean,
) : Transition {

    /**
     * A zero or negative duration fails here with IllegalArgumentException, before any transition
     * can run.
     */
    init {
        // Validate the parameters.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // Only a success result flagged as coming from the memory cache skips the animation; error
        // results always animate.
        val skipCrossfade = request is ImageRequestSuccess && request.isFromMemoryCache
        val saveState =
            SaveState(
                context = imageLoader.context,
                target = request.target,
                lowResolution = request.options.toBitmapConfig(),
                durationMillis = durationMillis,
                animate = !skipCrossfade,
                preview = preview,
            )

        // This when has no else branch, so a request that is neither a success nor an error builds
        // a SaveState but calls neither callback.
        when (request) {
            is ImageRequestSuccess -> imageLoader.onSuccess(saveState)
            is ImageRequestError -> imageLoader.onError(saveState)
        }
    }

    class Factory(
        val durationMillis: Int = 100,
        val preview: Boolean = false,
    ) : TransitionFactory {

        init {
            // Validate the parameters.
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(imageLoader: ImageLoader, request: ImageRequest): Transition {
            when {
                // Only successful requests that don't use the memory-cache policy get a crossfade;
                // everything else goes to the default factory.
                request !is ImageRequestSuccess -> {
                    return TransitionFactory.Default.create(imageLoader, request)
                }
                request.cachePolicy == CachePolicy.MEMORY_CACHE -> {
                    // Don't animate when loading from the memory cache.
                    return TransitionFactory.Default.create(imageLoader, request)
                }
                else -> {
                    return CrossfadeTransition(imageLoader, request, durationMillis, preview)
                }
            }
        }

        /**
         * Equality uses the same two fields as hashCode, so factories with the same settings
         * compare and hash equal.
         */
        override fun equals(other: Any?): Boolean {
            return this === other ||
                other is Factory &&
                durationMillis == other.durationMillis &&
                preview == other.preview
        }

        override fun hashCode(): Int {
            // Example: durationMillis 100 and preview true give 100 * 31 + 1231 = 4331.
            return durationMillis * 31 + preview.hashCode()
        }
    }
}
