package endpoints

import android.content.Context
import app.resources2.UrlResources
import app.url.UrlProvider
import wc.ColorResolver

class EnvironmentUrls(
    private val context: Context,
    private val environmentId: Int,
    private val urlProvider: UrlProvider
) : UrlSource {

    /**
     * environmentId indexes the short-name array directly, so a value outside the array throws.
     */
    override fun getEnvironmentShortName() =
        ColorResolver.getStringArray(context, UrlResources.environment_short_name)[environmentId]

    override fun getBaseUrl() =
        urlProvider.getBaseUrl()

    /**
     * The format's placeholders must take categoryId, width and height in that order, e.g.
     * "img/%s_%dx%d" with "7", 200, 100 gives "img/7_200x100".
     */
    override fun getCategoryImageUrl(categoryId: String, width: Int, height: Int) =
        String.format(urlProvider.getCategoryImageUrlFormat(), categoryId, width, height)

    override fun getRootUrl() =
        urlProvider.getRootUrl()

    override fun getTermsUrl() =
        urlProvider.getTermsUrl()

    override fun getPrivacyUrl() =
        urlProvider.getPrivacyUrl()

    override fun getSupportUrl() =
        urlProvider.getSupportUrl()

    override fun getProductUrl(productName: String, productId: String) =
        urlProvider.getProductUrl(productName, productId)

    override fun getCheckoutUrl() =
        urlProvider.getCheckoutUrl()

    override fun getAccountUrl() =
        urlProvider.getAccountUrl()

    override fun getHelpUrl() =
        urlProvider.getHelpUrl()
}
