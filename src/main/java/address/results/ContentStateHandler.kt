package address.results

/**
 * Receives the callback that each ContentState maps to.
 */
interface ContentStateHandler {
    fun onUnavailable()
    fun onOffline()
    fun onOfflineWithContent()
    fun onOfflineWithoutContent()
    fun onLoaded()
    fun onLoadedEmpty()
    fun onEmpty()
}
