/*
 * Web view events for checkout: URL overrides, errors with network status and a retry callback,
 * init, page start and page loaded.
 */
package checkout.web

sealed interface WebViewEvent {
    data class OnOverrideUrlLoading(val url: String) : WebViewEvent

    data class OnError(val isNetworkAvailable: Boolean, val retryAction: () -> Unit) :
        WebViewEvent

    data object OnInitView : WebViewEvent

    data object OnPageStartedLoading : WebViewEvent

    data object OnPageLoaded : WebViewEvent
}
