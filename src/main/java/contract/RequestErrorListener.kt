package contract

import address.results.ContentStateHandler

/**
 * The addresses screen's answer to each ContentState: the list, the empty banner, the loading
 * view, or the error a failed load leaves (a dialog over addresses already shown, a full error
 * view when there are none).
 */
interface RequestErrorListener : ContentStateHandler {
    fun showLoadingState()
    fun showContent()
    fun showEmptyState()
    fun showNoNetworkError()
    fun showRequestFailedError()
    fun onNoNetwork()
    fun onRequestFailed()

    override fun onUnavailable() = showContent()
    override fun onOffline() = showLoadingState()
    override fun onOfflineWithContent() = onNoNetwork()
    override fun onOfflineWithoutContent() = showNoNetworkError()
    override fun onLoaded() = onRequestFailed()
    override fun onLoadedEmpty() = showRequestFailedError()
    override fun onEmpty() = showEmptyState()
}
