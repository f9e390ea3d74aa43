/*
 * Builds the ordered rows of the account screen from the caller's session flags and from feature
 * toggles that are read again on every createMenu call. createMenu reads the privacy, onboarding
 * and in-store switches, then hands everything to either the signed-in or the signed-out builder.
 * Each builder joins the section builders in a fixed order, so the order of those calls is the
 * order on screen. Section builders tied to a flag return an empty collection when the flag is
 * off, so callers can append them without checking. Every external link comes from UrlProvider.
 */
package account

import account.MyAccountFragmentViewModel.ValtaViaNavigationInfo
import app.account.AccountListItem
import app.account.navigation.AccountAction
import app.account.navigation.NavigationTarget
import app.account4.CustomerIdProvider
import app.featuretoggle.FeatureToggleHelper
import app.persistent.PersistentList
import app.persistent.PersistentVector
import app.persistent.addAllElements
import app.persistent.emptyPersistentSet
import app.persistent.persistentSetOf
import app.persistent.toPersistentVector
import app.url.UrlProvider
import com.alrato.groceries.R
import registration.GetGetStartedOnboardingVariant

/**
 * Keeps no mutable state of its own, so each menu is rebuilt from the injected providers and the
 * arguments of createMenu.
 */
class AccountMenuFactory(
    private val getCustomerId: CustomerIdProvider,
    private val urlProvider: UrlProvider,
    private val featureToggleHelper: FeatureToggleHelper,
    private val getGetStartedOnboardingVariant: GetGetStartedOnboardingVariant
) {
    /**
     * The customer service section is shared by both menus. Only the plastic-card link uses
     * customerId and gaSessionId, and it is the only link here that carries DefaultAccountAction.
     * The signed-out menu passes null for customerId, so getPlasticCardUrl receives null in that
     * case.
     */
    private fun customerServiceItems(
        customerId: String?,
        gaSessionId: String?
    ): PersistentVector<AccountListItem> {
        return persistentSetOf(
            AccountListItem.Header(title = R.string.myaccount_customer_service_header),
            AccountListItem.Option(
                text = R.string.myaccount_get_help_information,
                action = NavigationTarget.ExternalLink(urlProvider.customerServiceUrl)
            ),
            AccountListItem.Option(
                text = R.string.myaccount_report_issue,
                action = NavigationTarget.ExternalLink(urlProvider.onlineIssuesUrl)
            ),
            AccountListItem.Option(
                text = R.string.myaccount_request_plastic_ralteZo_card,
                action = NavigationTarget.ExternalLink(
                    urlProvider.getPlasticCardUrl(customerId, gaSessionId),
                    AccountAction.DefaultAccountAction
                )
            ),
            AccountListItem.Option(
                text = R.string.myaccount_contact_us,
                action = NavigationTarget.ExternalLink(urlProvider.contactUsUrl)
            ),
            AccountListItem.Option(
                text = R.string.myaccount_shop_finder,
                action = NavigationTarget.ExternalLink(urlProvider.storesUrl)
            )
        )
    }

    /**
     * Yields a single Privacy settings option when the toggle is on and an empty collection
     * otherwise, so supportItems can append the result either way.
     */
    private fun privacySettingsItems(isPrivacySettingsFeatureEnabled: Boolean): PersistentList<AccountListItem.Option> {
        return if (isPrivacySettingsFeatureEnabled) {
            persistentSetOf(
                AccountListItem.Option(
                    text = R.string.myaccount_privacy_settings,
                    action = NavigationTarget.InternalDestination.PrivacySettings
                )
            )
        } else {
            emptyPersistentSet()
        }
    }

    private fun valtaViaItems(
        valtaViaNavigationInfo: ValtaViaNavigationInfo?
    ): PersistentList<AccountListItem> {
        // Returns no section at all, not even the header, when the info is missing or its
        // showValtaViaOption is false.
        return if (
            valtaViaNavigationInfo == null ||
            valtaViaNavigationInfo.showValtaViaOption.not()
        ) {
            emptyPersistentSet()
        } else {
            // In-app navigation with DP active goes to the details screen, and in-app navigation
            // without it goes to the subscription screen. Anything not in-app falls back to the
            // external URL, even when isDpActive is true. For example, isInAppNavigation=false
            // with isDpActive=true gives the ExternalLink.
            val destination = if (
                valtaViaNavigationInfo.isInAppNavigation &&
                valtaViaNavigationInfo.isDpActive
            ) {
                NavigationTarget.InternalDestination.ValtaViaDetails
            } else if (valtaViaNavigationInfo.isInAppNavigation) {
                NavigationTarget.InternalDestination.ValtaViaSubscription
            } else {
                NavigationTarget.ExternalLink(urlProvider.valtaViaMyAccountUrl)
            }
            // A shown section always adds exactly two rows: the header and one option that points
            // to the chosen destination.
            persistentSetOf(
                AccountListItem.Header(title = R.string.delivery_pass_header),
                AccountListItem.Option(R.string.delivery_pass_description, destination)
            )
        }
    }

    /**
     * Has the same three rows in both menus. Rating hands off to the Play Store, while written
     * feedback opens an in-app screen.
     */
    private fun feedbackItems(): PersistentVector<AccountListItem> {
        return persistentSetOf(
            AccountListItem.Header(title = R.string.myaccount_feedback_header),
            AccountListItem.Option(
                text = R.string.myaccount_rate_app,
                action = NavigationTarget.PlayStoreFeedback
            ),
            AccountListItem.Option(
                text = R.string.myaccount_tell_us_what_you_think,
                action = NavigationTarget.InternalDestination.LeaveFeedback
            )
        )
    }

    /**
     * The flag comes from createMenu, which treats any non-null onboarding status as enabled.
     */
    private fun getStartedItems(isGetStartedEnabled: Boolean): PersistentList<AccountListItem.Option> = if (isGetStartedEnabled) {
        persistentSetOf(
            AccountListItem.Option(
                text = R.string.myaccount_help_me_get_started,
                action = NavigationTarget.InternalDestination.HelpMeGetStarted
            )
        )
    } else {
        emptyPersistentSet()
    }

    /**
     * The check is inverted compared with the other toggle helpers, but the result matches them:
     * empty when off and one option when on.
     */
    private fun inStoreItems(isInStoreModeEnabled: Boolean): PersistentList<AccountListItem.Option> {
        return if (isInStoreModeEnabled.not()) {
            emptyPersistentSet()
        } else {
            persistentSetOf(
                AccountListItem.Option(
                    text = R.string.in_store_header_title,
                    action = NavigationTarget.InternalDestination.InStoreMode
                )
            )
        }
    }

    private fun supportItems(
        isPrivacySettingsFeatureEnabled: Boolean,
        isGetStartedOnboardingEnabled: Boolean,
        isInStoreModeEnabled: Boolean
    ): PersistentVector<AccountListItem> {
        // Rows always follow this order: Divider, then In-store (if on), Get started (if on),
        // About, and Privacy settings (if on). With every toggle off the section is just Divider
        // and About (2 rows). With every toggle on it has 5 rows.
        return persistentSetOf(AccountListItem.Divider)
            .addAllElements(inStoreItems(isInStoreModeEnabled))
            .addAllElements(getStartedItems(isGetStartedOnboardingEnabled))
            .addAllElements(
                persistentSetOf(
                    AccountListItem.Option(
                        text = R.string.myaccount_about,
                        action = NavigationTarget.InternalDestination.About
                    )
                )
            )
            .addAllElements(privacySettingsItems(isPrivacySettingsFeatureEnabled))
    }

    /**
     * Used only for the signed-in menu. customerId is non-null here, so the plastic-card link
     * always gets an id.
     */
    private fun loggedInItems(
        customerId: String,
        gaSessionId: String?,
        showIncompleteAccountBanner: Boolean,
        showContactAddressWarning: Boolean,
        showMyOrdersWarning: Boolean,
        valtaViaNavigationInfo: ValtaViaNavigationInfo?,
        isPrivacySettingsFeatureEnabled: Boolean,
        isGetStartedOnboardingEnabled: Boolean,
        isInStoreModeEnabled: Boolean
    ): PersistentVector<AccountListItem> {
        // A plain mutable list is used because the first row is optional; it is turned into a
        // persistent vector only once every row has been added.
        return mutableListOf<AccountListItem>().apply {
            if (showIncompleteAccountBanner) {
                // The Loading row sits at the very top, and only when showIncompleteAccountBanner
                // is true.
                add(AccountListItem.Loading)
            }
            // The Footer is added every time, right after the optional Loading row and before the
            // orders section.
            add(AccountListItem.Footer)
            addAll(myOrdersItems(showMyOrdersWarning))
            addAll(valtaViaItems(valtaViaNavigationInfo))
            addAll(myDetailsItems(showContactAddressWarning))
            addAll(customerServiceItems(customerId, gaSessionId))
            addAll(feedbackItems())
            addAll(
                supportItems(
                    isPrivacySettingsFeatureEnabled,
                    isGetStartedOnboardingEnabled,
                    isInStoreModeEnabled
                )
            )
            // Sign out is always the last row, and only the signed-in menu has it.
            add(signOutItem())
        }.toPersistentVector()
    }

    /**
     * The signed-out menu is a Spacer followed by customer service, feedback and support. It has
     * no orders, details, ValtaVia or sign-out rows, and customerServiceItems receives null
     * instead of a customer id.
     */
    private fun loggedOutItems(
        gaSessionId: String?,
        isPrivacySettingsFeatureEnabled: Boolean,
        isGetStartedOnboardingEnabled: Boolean,
        isInStoreModeEnabled: Boolean
    ): PersistentList<AccountListItem> {
        return persistentSetOf(AccountListItem.Spacer)
            .addAllElements(customerServiceItems(null, gaSessionId))
            .addAllElements(feedbackItems())
            .addAllElements(
                supportItems(
                    isPrivacySettingsFeatureEnabled,
                    isGetStartedOnboardingEnabled,
                    isInStoreModeEnabled
                )
            )
    }

    /**
     * contactAddressRequiresValidation can put a warning only on the edit contact details row; the
     * other six options never show one.
     */
    private fun myDetailsItems(
        contactAddressRequiresValidation: Boolean
    ): PersistentVector<AccountListItem> {
        return persistentSetOf(
            AccountListItem.Header(title = R.string.myaccount_my_details_header),
            AccountListItem.Option(
                text = R.string.myaccount_signed_in_edit_contact_details,
                action = NavigationTarget.InternalDestination.EditContactDetails,
                hasWarning = contactAddressRequiresValidation
            ),
            AccountListItem.Option(
                text = R.string.myaccount_signed_in_change_email_or_password,
                action = NavigationTarget.InternalDestination.ChangeEmailOrPassword
            ),
            AccountListItem.Option(
                text = R.string.myaccount_signed_in_manage_addresses,
                action = NavigationTarget.InternalDestination.DalraRa
            ),
            AccountListItem.Option(
                text = R.string.myaccount_signed_in_manage_payment_card,
                action = NavigationTarget.InternalDestination.ManagePaymentCard
            ),
            AccountListItem.Option(
                text = R.string.myaccount_signed_in_marketing_preferences,
                action = NavigationTarget.InternalDestination.ManageQuaneTix
            ),
            AccountListItem.Option(
                text = R.string.myaccount_signed_in_allow_notifications,
                action = NavigationTarget.InternalDestination.AllowNotifications
            ),
            AccountListItem.Option(
                text = R.string.myaccount_signed_in_delete_account,
                action = NavigationTarget.ExternalLink(urlProvider.deleteAccountUrl)
            )
        )
    }

    /**
     * showMyOrdersWarning sets the warning on the single online orders option under the header.
     */
    private fun myOrdersItems(
        showMyOrdersWarning: Boolean
    ): PersistentVector<AccountListItem> {
        return persistentSetOf(
            AccountListItem.Header(title = R.string.myaccount_my_orders_header),
            AccountListItem.Option(
                text = R.string.my_account_online_orders,
                action = NavigationTarget.InternalDestination.MyOrders,
                hasWarning = showMyOrdersWarning
            )
        )
    }

    /**
     * Built as a Button rather than an Option, so the screen can render sign out differently from
     * the navigation rows.
     */
    private fun signOutItem(): AccountListItem.Button {
        return AccountListItem.Button(
            text = R.string.myaccount_sign_out,
            action = NavigationTarget.InternalDestination.SignOut
        )
    }

    /**
     * Toggles are read fresh on each call, so a changed flag shows up on the next rebuild. The
     * customer id is fetched only when isLoggedIn is true. For example, a signed-out call with all
     * toggles off yields Spacer, six customer service rows, three feedback rows, Divider and
     * About.
     */
    fun createMenu(
        isLoggedIn: Boolean,
        gaSessionId: String?,
        showIncompleteAccountBanner: Boolean,
        showContactAddressWarning: Boolean,
        showMyOrdersWarning: Boolean,
        valtaViaNavigationInfo: ValtaViaNavigationInfo?
    ): PersistentList<AccountListItem> {
        val isPrivacySettingsEnabled = featureToggleHelper.isPrivacySettings
        // Any non-null status from findStatus counts as enabled, whatever the returned variant is.
        val isGetStartedEnabled = getGetStartedOnboardingVariant.findStatus() != null
        val isInStoreModeEnabled = featureToggleHelper.isInStoreModeHeader
        return if (isLoggedIn) {
            loggedInItems(
                getCustomerId.customerId.toString(),
                gaSessionId,
                showIncompleteAccountBanner,
                showContactAddressWarning,
                showMyOrdersWarning,
                valtaViaNavigationInfo,
                isPrivacySettingsEnabled,
                isGetStartedEnabled,
                isInStoreModeEnabled
            )
        } else {
            loggedOutItems(
                gaSessionId,
                isPrivacySettingsEnabled,
                isGetStartedEnabled,
                isInStoreModeEnabled
            )
        }
    }
}
