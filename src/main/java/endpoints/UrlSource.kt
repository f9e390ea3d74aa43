/*
 * Declares the URLs and environment label that callers depend on without knowing how they are
 * built; the extension properties at the end only forward to two of its getters.
 */
package endpoints

interface UrlSource {
    fun getEnvironmentShortName(): String
    fun getBaseUrl(): String
    fun getCategoryImageUrl(categoryId: String, width: Int, height: Int): String
    fun getRootUrl(): String
    fun getTermsUrl(): String
    fun getPrivacyUrl(): String
    fun getSupportUrl(): String
    fun getProductUrl(productName: String, productId: String): String
    fun getCheckoutUrl(): String
    fun getAccountUrl(): String
    fun getHelpUrl(): String
}

/**
 * Property forms of getHelpUrl() and getEnvironmentShortName(), for callers that read them as
 * properties.
 */
val UrlSource.helpUrl: String
    get() = getHelpUrl()

val UrlSource.environmentShortName: String
    get() = getEnvironmentShortName()
