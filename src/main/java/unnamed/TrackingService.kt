package unnamed

/**
 * Sends the app's tags to an analytics service.
 */
interface TrackingService {
    fun trackTag(tagKey: String, vararg customArguments: Pair<String, String>)

    fun getVisitorId(): String?

    fun getTealiumQuery(): String
}
