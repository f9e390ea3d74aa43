/*
 * Builds environment-specific service endpoints and web-page URLs from Android resources.
 * Per-environment bases come from resource arrays indexed by environmentId. Most page URLs are
 * string resources used as format templates: they are filled with the REST base, or with the OAuth
 * base for OAuth URLs. Every property is a getter, so each access re-reads resources and nothing
 * is cached. environmentId must be a valid index into every array that is read.
 */
package app.url

import android.content.Context
import app.extensions.toUrlSlug
import app.resources.resourceList
import app.resources2.R

class EnvironmentUrls(
    private val context: Context,
    private val environmentId: Int,
) : UrlProvider {

    /**
     * Private, because it serves only as the substitution value for the four OAuth templates
     * below.
     */
    private val oauthBaseUrl get() = context.resourceList(R.array.oauth_base_url)[environmentId]

    val oauthTokenUrl get() = context.getString(R.string.oauth_token_url, oauthBaseUrl)

    val oauthLogoutUrl get() = context.getString(R.string.oauth_logout_url, oauthBaseUrl)

    val oauthRegistrationUrl get() = context.getString(R.string.oauth_registration_url, oauthBaseUrl)

    val oauthAuthorizationUrl get() = context.getString(R.string.oauth_authorization_url, oauthBaseUrl)

    override val baseRestUrl get() = context.resourceList(R.array.base_rest_url)[environmentId]

    override val ecomRestUrl get() = context.resourceList(R.array.ecom_rest_url)[environmentId]

    /**
     * Plain concatenation with no separator, so baseRestUrl must already end in a slash for "api/"
     * to form a proper path segment.
     */
    override val apiUrl get() = "${baseRestUrl}api/"

    val baseGraphqlUrl get() = context.resourceList(R.array.base_graphql_url)[environmentId]

    override val lxBaseUrl get() = context.resourceList(R.array.lx_base_url)[environmentId]

    /**
     * Unlike homeContentPath, these content paths are single strings shared by every environment.
     */
    override val loyaltyHubBenefitsContentPath get() = context.getString(R.string.loyalty_hub_benefits_content_path)

    override val landingScreenContentPath get() = context.getString(R.string.landing_screen_content_path)

    /**
     * Indexed by environment, so the home content path can differ between environments.
     */
    override val homeContentPath get() = context.resourceList(R.array.home_content_path)[environmentId]

    override val valtaViaContentFaqsPath get() = context.getString(R.string.delivery_pass_content_faqs_path)

    override val valtaViaEvvaViaPath get() = context.getString(R.string.delivery_pass_content_pre_contract_path)

    /**
     * The template receives baseRestUrl, then priceId, as positional arguments, so the resource's
     * format specifiers must follow that order.
     */
    override fun getValtaViaCheckoutUrl(priceId: String): String {
        return context.getString(R.string.delivery_pass_checkout_url, baseRestUrl, priceId)
    }

    override val valtaViaCheckoutSuccessUrl get() = context.getString(R.string.delivery_pass_checkout_success_url, baseRestUrl)

    val valtaViaFaqsUrl get() = context.getString(R.string.delivery_pass_faqs_url, baseRestUrl)

    override val valtaViaTermsUrl get() = context.getString(R.string.delivery_pass_terms_url, baseRestUrl)

    override val valtaViaMyAccountUrl get() = context.getString(R.string.delivery_pass_my_account_url, baseRestUrl)

    val valtaViaMarketingPageUrl get() = context.getString(R.string.delivery_pass_marketing_page_url, baseRestUrl)

    override val contactUsUrl get() = context.getString(R.string.contact_us_url, baseRestUrl)

    override val customerServiceUrl get() = context.getString(R.string.customer_service_url, baseRestUrl)

    override val websiteCookiesUrl get() = context.getString(R.string.website_cookies_url, baseRestUrl)

    override val privacyNoticeUrl get() = context.getString(R.string.privacy_notice_url, baseRestUrl)

    override val vouchersFaqsUrl get() = context.getString(R.string.vouchers_faqs_url, baseRestUrl)

    /**
     * A null customerId or gaSessionId becomes an empty string, so the URL gets a blank segment
     * rather than the text null.
     */
    override fun getPlasticCardUrl(customerId: String?, gaSessionId: String?) =
        context.getString(
            R.string.plastic_ralteZo_card_url,
            baseRestUrl,
            customerId.orEmpty(),
            gaSessionId.orEmpty(),
        )

    override val deleteAccountUrl get() = context.getString(R.string.delete_account_url, baseRestUrl)

    override val physicalCardUrl get() = context.getString(R.string.raltezo_physical_card_url, baseRestUrl)

    val digitalAnalyticsUrl get() = context.getString(R.string.alrato_digital_analytics_url)

    override val storesUrl get() = context.getString(R.string.stores_url, baseRestUrl)

    /**
     * The product name is converted with toUrlSlug before insertion; productId is inserted
     * unchanged.
     */
    override fun getProductUrl(productName: String, productId: String) = context
        .getString(R.string.product_url, baseRestUrl, productName.toUrlSlug(), productId)

    /**
     * A substring test against the naked_host resource, not a parsed host comparison, so any URL
     * containing that text anywhere matches.
     */
    fun isNakedHostUrl(url: String) = url.contains(context.getString(R.string.naked_host))

    val ssprUrl get() = context.getString(R.string.sspr_url, baseRestUrl)

    override val categoryImageRepositoryUrl get() = context.getString(R.string.category_image_repository_url)

    /**
     * Unlike getPlasticCardUrl, customerId is non-null here; only gaSessionId falls back to an
     * empty string.
     */
    fun getCompetitionsUrl(customerId: String, gaSessionId: String?) =
        context.getString(
            R.string.raltezo_competitions_url,
            baseRestUrl,
            customerId,
            gaSessionId.orEmpty(),
        )

    override val checkoutUrl get() = context.getString(R.string.checkout_url, baseRestUrl)

    override val orderDetailsUrl get() = context.getString(R.string.order_details_url, baseRestUrl)

    override val onlineIssuesUrl get() = context.getString(R.string.online_issues_url, baseRestUrl)

    /**
     * Exposes baseGraphqlUrl as a function, using the same per-environment array lookup.
     */
    override fun getGraphqlUrl() = baseGraphqlUrl

    /**
     * Read directly from its array on every call, indexed by environmentId like the other
     * per-environment bases.
     */
    override fun featureFlagsUrl() = context.resourceList(R.array.feature_flags_url)[environmentId]
}
