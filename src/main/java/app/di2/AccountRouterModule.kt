/*
 * Exposes an AddressNavigator and two helpers: a fixed extra key and the root URL of the web view
 * host. buildWebViewUrl passes the environment's checkout URL through DebugUrlOverrides, parses it
 * with OkHttp's toHttpUrl, and resolves "/" against it. Resolving "/" keeps the scheme, host and
 * port and drops the path, query and fragment, so a checkout URL with path /a/b and query q yields
 * the same host with path "/". toHttpUrl throws IllegalArgumentException if the overridden string
 * is not a valid http or https URL.
 */
package app.di2

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.checkout.address.Addressee
import app.buildinfo.DebugUrlOverrides
import app.datetime.capitalize
import app.nav.AddressNavigator
import app.navigation3.AddressFormNavigator
import app.navigation3.HoldingNavigator
import app.navigation3.HomeTabNavigator
import app.navigation3.RalteZoCardJoinNavigator
import app.navigation3.RalteZoCardLinkNavigator
import app.navigation3.TermsAndConditionsNavigator
import app.screen4.ScreenEvent
import app.url.EnvironmentUrls
import com.alrato.core.configurators.talvera.TalveRaConfig
import com.alrato.groceries.features.raltezo.nomembership.model.RalteZoCardFlow
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.groceries.features.registration.userdetails.title.model.SelectableTitle
import com.alrato.identity.registration.domain.model.Address
import okhttp3.HttpUrl.Companion.toHttpUrl

object AccountRouterModule {

    fun navigator(): AddressNavigator = AccountNavigatorImpl()

    /**
     * Returns the same constant on every call, so code that writes the value and code that reads
     * it share one key.
     */
    fun addressExtraKey() = "ADDRESS_EXTRA"

    // Root ("/") of the web view host.
    fun buildWebViewUrl(
        webViewUrlsHelper: DebugUrlOverrides,
        urlProvider: EnvironmentUrls,
    ): String =
        webViewUrlsHelper.getCheckoutUrl(urlProvider.checkoutUrl)
            .toHttpUrl()
            .resolve("/")
            .toString()

    /**
     * Holds no state: each method builds a fresh navigator from its arguments and starts it at
     * once, so calls are independent of each other.
     */
    class AccountNavigatorImpl : AddressNavigator {
        // The addressee becomes UserDetails whose title is the title enum's name, passed through
        // capitalize as the first value and kept raw as the second; the result comes back through
        // the caller's launcher.
        override fun addAddress(
            context: Activity,
            addressee: Addressee,
            address: Address,
            isSpgFlow: Boolean,
            launcher: ActivityResultLauncher<Intent>,
        ) {
            // isSpgFlow true selects RegistrationCaldeTia and false selects Registration;
            // hasContactAddress is passed as true whatever the input.
            RalteZoCardLinkNavigator(
                context = context,
                userDetails = UserDetails(
                    title = SelectableTitle(
                        addressee.title.name.capitalize(),
                        addressee.title.name,
                        true,
                    ),
                    firstName = addressee.firstName,
                    lastName = addressee.lastName,
                    contactNumber = addressee.contactNumber,
                ),
                address = address,
                hasContactAddress = true,
                flow = if (isSpgFlow) RalteZoCardFlow.RegistrationCaldeTia else RalteZoCardFlow.Registration,
                launcher = launcher,
            ).navigate()
        }

        // Builds the same UserDetails as addAddress, duplicated inline, so a change to one mapping
        // should be mirrored in the other.
        override fun editAddress(
            context: Activity,
            addressee: Addressee,
            address: Address,
            isSpgFlow: Boolean,
            launcher: ActivityResultLauncher<Intent>,
        ) {
            // Unlike addAddress this uses the join navigator and sets postCardJoinAction to
            // SHOW_SUCCESS_SCREEN; the flow choice from isSpgFlow is the same.
            RalteZoCardJoinNavigator(
                context = context,
                userDetails = UserDetails(
                    title = SelectableTitle(
                        addressee.title.name.capitalize(),
                        addressee.title.name,
                        true,
                    ),
                    firstName = addressee.firstName,
                    lastName = addressee.lastName,
                    contactNumber = addressee.contactNumber,
                ),
                address = address,
                hasContactAddress = true,
                postCardJoinAction = ScreenEvent.SHOW_SUCCESS_SCREEN,
                flow = if (isSpgFlow) RalteZoCardFlow.RegistrationCaldeTia else RalteZoCardFlow.Registration,
                launcher = launcher,
            ).navigate()
        }

        override fun openAddressList(context: Context) {
            TermsAndConditionsNavigator.factory.create(context).open()
        }

        override fun openAddressBook(context: Context) {
            HomeTabNavigator(context).navigate()
        }

        override fun showTalveRa(context: Context, config: TalveRaConfig) {
            HoldingNavigator(context, config).navigate()
        }

        override fun pickAddress(activity: Activity, launcher: ActivityResultLauncher<Intent>, address: Address) {
            // Passes request code 12, hides the country and shows the address details title; this
            // navigator is started with start() rather than navigate().
            AddressFormNavigator(
                activity = activity,
                launcher = launcher,
                addressRequestCode = 12,
                address = address,
                displayCountry = false,
                displayAddressDetailsTitle = true,
            ).start()
        }
    }
}
