/*
 * Implements UrlSource by handing almost every URL straight to the UrlProvider. The environment
 * short name is the exception: it is read by position from a string resource list. The category
 * image URL is also different, because it is built by filling in a format template.
 */
package endpoints

import android.content.Context
import app.resources.resourceList
import app.resources2.UrlResources
import app.url.UrlProvider

class EnvironmentUrls(
    private val context: Context,
    private val environmentId: Int,
    private val urlProvider: UrlProvider
) : UrlSource {

    /**
     * environmentId is a zero-based index into the resource array; a value outside its bounds
     * throws instead of giving a default.
     */
    override fun getEnvironmentShortName() =
        context.resourceList(UrlResources.environment_short_name)[environmentId]

    override fun getBaseUrl() =
        urlProvider.baseRestUrl

    /**
     * The provider's template must take categoryId, width and height in that order, so a template
     * "%s/%dx%d" with "42", 100, 80 gives "42/100x80".
     */
    override fun getCategoryImageUrl(categoryId: String, width: Int, height: Int) =
        String.format(urlProvider.categoryImageRepositoryUrl, categoryId, width, height)

    override fun getRootUrl() =
        urlProvider.baseRestUrl

    override fun getTermsUrl() =
        urlProvider.checkoutUrl

    override fun getPrivacyUrl() =
        urlProvider.privacyNoticeUrl

    override fun getSupportUrl() =
        urlProvider.customerServiceUrl

    override fun getProductUrl(productName: String, productId: String) =
        urlProvider.getProductUrl(productName, productId)

    override fun getCheckoutUrl() =
        urlProvider.checkoutUrl

    override fun getAccountUrl() =
        urlProvider.orderDetailsUrl

    override fun getHelpUrl() =
        urlProvider.ecomRestUrl
}
