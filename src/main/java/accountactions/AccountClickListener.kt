/*
 * Declares the five account-screen callbacks that AccountClickActions answers with analytics
 * tracking.
 */
package accountactions

interface AccountClickListener {
    fun onRequestPlasticCardClicked()
    fun onOutboundLinkClicked(url: String)
    fun onAllowNotificationsClicked()
    fun onUrlNavigated(url: String)
    fun onMyOrdersClicked()
}
