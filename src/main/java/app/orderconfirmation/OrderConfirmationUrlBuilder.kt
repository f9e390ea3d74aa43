/*
 * Builds an order URL by joining the possibly overridden SSPR base and the order id with a slash,
 * for example "base" and "42" give "base/42".
 */
package app.orderconfirmation

import app.buildinfo.DebugUrlOverrides
import app.url.EnvironmentUrls

class OrderConfirmationUrlBuilder(
    private val webViewUrlsHelper: DebugUrlOverrides,
    private val urlProvider: EnvironmentUrls,
) {

    fun buildOrderUrl(orderId: String): String {
        val ssprUrl = webViewUrlsHelper.getSsprUrl(urlProvider.ssprUrl)
        return "%1s/%2s".format(ssprUrl, orderId)
    }

    companion object
}
