/*
 * Builds the fixed list of rows shown on the about screen: options that open an in-app destination
 * or an external link, followed by the app version. Link URLs come from the UrlSource and the
 * version from BuildTypeHelper, and both are read again on every call.
 */
package features.about

import app.account.AccountListItem
import app.account.navigation.NavigationTarget.ExternalLink
import app.account.navigation.NavigationTarget.InternalDestination
import endpoints.UrlSource
import buildtype.BuildTypeHelper
import com.alrato.groceries.R

class AboutRowsProvider(
    private val buildTypeHelper: BuildTypeHelper,
    private val environmentProvider: UrlSource,
) {
    fun buildAboutRows(): List<AccountListItem> {
        // The order here is the display order; the AppVersion entry is always last and carries the
        // version name instead of a navigation target.
        return listOf(
            AccountListItem.Option(
                R.string.about_terms_and_conditions,
                InternalDestination.TermsAndConditions,
            ),
            AccountListItem.Option(
                R.string.about_website_cookies,
                ExternalLink(environmentProvider.getSupportUrl()),
            ),
            AccountListItem.Option(
                R.string.about_privacy_notice,
                ExternalLink(environmentProvider.getRootUrl()),
            ),
            AccountListItem.Option(
                R.string.about_company_info,
                InternalDestination.CompanyInfo,
            ),
            AccountListItem.Option(
                R.string.about_software_acknowledgements,
                InternalDestination.SoftwareAcknowledgments,
            ),
            AccountListItem.AppVersion(buildTypeHelper.versionName()),
        )
    }
}
