/*
 * Opens the address form screen for a result. It packs the address, display flags and optional
 * user details into intent extras. Callers either build the class directly or use the factory
 * methods, which supply a United Kingdom address when none is given and turn on the user-details
 * section. start() then chooses how to launch. The result returns through the launcher when one is
 * supplied; otherwise it arrives through the fragment's or activity's onActivityResult under
 * addressRequestCode.
 */
package app.navigation3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alrato.groceries.features.registration.address.activities.AddressFormActivity
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address
import com.alrato.identity.registration.domain.model.legacy.SelectableCountry
import androidx.activity.result.ActivityResultLauncher

class AddressFormNavigator(
    private val activity: Activity? = null,
    private val fragment: Fragment? = null,
    private val launcher: ActivityResultLauncher<Intent>? = null,
    private val addressRequestCode: Int = -1,
    private val address: Address,
    private val displayCountry: Boolean = true,
    private val displayAddressDetailsTitle: Boolean = false,
    private val displayUKAndChannelIslandsOnly: Boolean = false,
    private val displayUserDetails: Boolean = false,
    private val userDetails: UserDetails? = null,
    private val isEditAddress: Boolean = false,
    private val preselectUkAddress: Boolean = false,
    private val shouldSaveAddress: Boolean = false,
    private val forContactAddress: Boolean = false,
) {
    @Suppress("KotlinConstantConditions")
    fun start() {
        // The fragment's context is preferred and the activity is the fallback, so a detached
        // fragment still works when an activity is also given. If neither yields a context,
        // requireNotNull throws IllegalArgumentException before anything is launched.
        val context: Context = requireNotNull(fragment?.context ?: activity)
        val intent = Intent(
            context,
            AddressFormActivity::class.java
        )

        // All extras go into one Bundle, which putExtras then copies onto the intent. These key
        // strings must match the ones the form activity reads, so renaming a key here alone loses
        // that value on the other side.
        val bundle = Bundle().apply {
            putParcelable("ADDRESS_EXTRA", address)
            putBoolean("DISPLAY_COUNTRY_EXTRA", displayCountry)
            putBoolean(
                "DISPLAY_ADDRESS_DETAILS_TITLE_EXTRA",
                displayAddressDetailsTitle
            )
            putBoolean(
                "DISPLAY_UK_AND_CHANNEL_ISLANDS_ONLY_EXTRA",
                displayUKAndChannelIslandsOnly
            )
            putBoolean(
                "DISPLAY_USER_DETAILS_EXTRA",
                displayUserDetails
            )
            putParcelable("USER_DETAILS_EXTRA", userDetails)
            putBoolean("IS_EDIT_ADDRESS_EXTRA", isEditAddress)
            putBoolean("PRESELECT_UL_ADDRESS_EXTRA", preselectUkAddress)
            putBoolean("SHOULD_SAVE_ADDRESS_EXTRA", shouldSaveAddress)
            putBoolean("FOR_CONTACT_ADDRESS_EXTRA", forContactAddress)
        }
        intent.putExtras(bundle)
        // A registered launcher wins, and addressRequestCode is then unused. Otherwise the
        // fragment starts the form for result, and failing that the activity does. The activity!!
        // cannot meet a null here, because with both fragment and activity null the context lookup
        // above has already thrown.
        when {
            launcher != null -> launcher.launch(intent)
            fragment != null -> fragment.startActivityForResult(intent, addressRequestCode)
            else -> activity!!.startActivityForResult(intent, addressRequestCode)
        }
    }

    companion object Factory {
        /**
         * Builds an editing navigator for a fragment with a launcher. A null address becomes a
         * fresh Address whose country is the United Kingdom. The user-details section is always
         * shown and isEditAddress is always true.
         */
        fun create(
            fragment: Fragment,
            launcher: ActivityResultLauncher<Intent>,
            address: Address?,
            userDetails: UserDetails?,
            shouldSaveAddress: Boolean = false,
            forContactAddress: Boolean = false
        ) = AddressFormNavigator(
            fragment = fragment,
            launcher = launcher,
            address = address ?: Address(
                selectableCountry = SelectableCountry.createUnitedKingdom()
            ),
            displayUserDetails = true,
            userDetails = userDetails,
            isEditAddress = true,
            shouldSaveAddress = shouldSaveAddress,
            forContactAddress = forContactAddress,
        )

        /**
         * Always starts from an empty United Kingdom address. It shows the user-details section
         * but passes no user details, and leaves isEditAddress false.
         */
        fun createForContact(
            fragment: Fragment,
            launcher: ActivityResultLauncher<Intent>,
            forContactAddress: Boolean = false,
            displayAddressDetailsTitle: Boolean = false
        ) = AddressFormNavigator(
            fragment = fragment,
            launcher = launcher,
            address = Address(selectableCountry = SelectableCountry.createUnitedKingdom()),
            displayUserDetails = true,
            forContactAddress = forContactAddress,
            displayAddressDetailsTitle = displayAddressDetailsTitle
        )
    }
}
