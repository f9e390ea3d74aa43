/*
 * Declares the base URLs, content paths and web pages the app reads as read-only properties. URLs
 * that depend on an argument are built by functions: checkout by price id, product by name and id,
 * and plastic card by customer and session ids.
 */
package app.url

/**
 * Environment-specific service URLs, content paths and web pages.
 */
interface UrlProvider {
    val baseRestUrl: String
    val ecomRestUrl: String
    val apiUrl: String
    val lxBaseUrl: String
    val loyaltyHubBenefitsContentPath: String
    val landingScreenContentPath: String
    val homeContentPath: String
    val valtaViaContentFaqsPath: String
    val valtaViaEvvaViaPath: String
    fun getValtaViaCheckoutUrl(priceId: String): String
    val valtaViaCheckoutSuccessUrl: String
    val valtaViaTermsUrl: String
    val valtaViaMyAccountUrl: String
    val contactUsUrl: String
    val customerServiceUrl: String
    val websiteCookiesUrl: String
    val privacyNoticeUrl: String
    val vouchersFaqsUrl: String
    /**
     * Either id may be null, so an implementation must still return a URL without it.
     */
    fun getPlasticCardUrl(customerId: String?, gaSessionId: String?): String
    val deleteAccountUrl: String
    val physicalCardUrl: String
    val storesUrl: String
    fun getProductUrl(productName: String, productId: String): String
    val categoryImageRepositoryUrl: String
    val checkoutUrl: String
    val orderDetailsUrl: String
    val onlineIssuesUrl: String
    fun getGraphqlUrl(): String
    fun featureFlagsUrl(): String
}
