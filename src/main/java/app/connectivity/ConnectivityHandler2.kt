package app.connectivity

/**
 * Answers whether the device has a usable network connection right now.
 */
interface ConnectivityHandler2 {
    fun isConnected(): Boolean
}
