package remoteconfig

/**
 * The cancelled-orders incident message held in Remote Config as JSON (title and message text),
 * read by config.remote.RemoteConfigReader with Gson.
 */
data class CancelledOrderMessage(
    val title: String,
    val message: String
)
