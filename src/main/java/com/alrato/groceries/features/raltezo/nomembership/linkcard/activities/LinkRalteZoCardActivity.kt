/*
 * Hosts a card-linking screen: it reads a flow and optional address and user details from the
 * launching intent, shows a LinkCardFragment, and sends commands to LinkCardViewModel. Results
 * from screens started with request codes 15 or 13 come back through onActivityResult, where they
 * are decoded and sent on as NewCard or ExistingCard commands. When the fragment reports
 * confirmation through LinkCardConfirmListener, the activity tells ActivityViewModel the flow's
 * entry point and journey, then finishes with RESULT_OK. The flow extra is read again on every
 * use, so it must stay on the intent for the activity's whole lifetime.
 */
package com.alrato.groceries.features.raltezo.nomembership.linkcard.activities

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.alrato.groceries.R
import com.alrato.groceries.features.account.addresses.analytics.model.AddressFillMethod
import com.alrato.groceries.features.raltezo.nomembership.model.RalteZoCardFlow
import com.alrato.groceries.features.raltezo.nomembership.model.RalteZoCardOperationType
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address
import com.alrato.sdk.services.customer.model.entities.AddressEntity
import addressmapping.AddressEntityMapper
import cardactivity.ActivityViewModel
import databinding.ActivityBarcodeBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import linkcardcommand.LinkCardCommand
import linkcardui.LinkCardConfirmListener
import linkcardui.LinkCardFragment
import linkcardviewmodel.LinkCardActions
import linkcardviewmodel.LinkCardAssistedFactory
import linkcardviewmodel.LinkCardViewModel

@AndroidEntryPoint
class LinkRalteZoCardActivity : SimpleReplaceActivity(), LinkCardConfirmListener {

    companion object

    @Inject
    lateinit var assistedFactory: LinkCardViewModel.LinkCardViewModelFactory

    private lateinit var stub: ActivityBarcodeBinding

    @get:LayoutRes
    override val layoutId = R.layout.simple_replace_layout

    override val tag = "LinkRalteZoCardActivity"

    private val activityViewModel by viewModels<ActivityViewModel>()
    /**
     * Created lazily on first access, which is the Start command in onCreate. The factory receives
     * the fixed LinkRalteZoCard operation type and the flow from the intent.
     */
    private val linkCardViewModel by viewModels<LinkCardViewModel> {
        LinkCardAssistedFactory(assistedFactory, RalteZoCardOperationType.LinkRalteZoCard, readFlowFromIntent)
    }

    /**
     * Reads the extra again on each access. requireNotNull throws IllegalArgumentException when
     * FLOW_EXTRA is missing, so the view model, the fragment and the confirm step all need it.
     */
    private val readFlowFromIntent
        get() = requireNotNull(intent?.getParcelableExtra<RalteZoCardFlow>("FLOW_EXTRA"))

    private val linkCardViewModelInterface
        get() = linkCardViewModel as LinkCardActions

    private val activityViewModelInterface
        get() = activityViewModel as LinkCardActivityViewModel

    override fun setupLayoutBinding(root: View?) {
        // With a null root the binding stays unset and the screen backs out. setupLinkCardFragment
        // must not run after that, because it reads stub.
        root?.let {
            stub = ActivityBarcodeBinding.bind(it)
        } ?: onBackPressed()
    }

    private fun setupLinkCardFragment() {
        // Defaults to false when the launcher did not set the extra.
        val hasContactAddress = intent.getBooleanExtra("HAS_CONTACT_ADDRESS_EXTRA", false)

        // The tag lookup reuses a fragment that the fragment manager already holds, such as one
        // restored after recreation, instead of making a duplicate.
        val existingFragment: Fragment? =
            supportFragmentManager.findFragmentByTag("LinkCardFragment")

        val fragment = existingFragment ?: LinkCardFragment(readFlowFromIntent, hasContactAddress)

        // Only a reused fragment can already be added. A freshly constructed one is never added,
        // so it always goes through the transaction below.
        val isActivityStateSaved = fragment.isAdded // added to the supportFragmentManager
        logger.info(
            tag = "LinkRalteZoCardActivity",
            message = "setupLinkCardFragment found fragment? ${existingFragment != null}" +
                " is added? $isActivityStateSaved"
        )
        if (isActivityStateSaved) return

        with(supportFragmentManager.beginTransaction()) {
            setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
            t(stub.fragmentContainer.id, fragment, "LinkCardFragment")

            k()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 15 maps to NewCard and code 13 maps to ExistingCard. Any other code, or a result
        // other than RESULT_OK, goes to the superclass.
        if (resultCode == RESULT_OK && (requestCode == 15 || requestCode == 13)) {
            // On API 33 and above the typed overload is used. Older versions use the deprecated
            // untyped call with a safe cast, so a missing extra or one of the wrong type becomes
            // null and falls back to an empty UserDetails.
            val userDetails: UserDetails = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                data?.getParcelableExtra("USER_DETAILS_EXTRA", UserDetails::class.java)
            } else {
                @Suppress("DEPRECATION")
                data?.getParcelableExtra<Parcelable>("USER_DETAILS_EXTRA") as? UserDetails
            } ?: UserDetails()
            // Follows the same pattern as above, falling back to a default Address when the extra
            // is absent.
            val address: Address = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                data?.getParcelableExtra("ADDRESS_EXTRA", Address::class.java)
            } else {
                @Suppress("DEPRECATION")
                data?.getParcelableExtra<Parcelable>("ADDRESS_EXTRA") as? Address
            } ?: Address()
            val addressFillMethod: AddressFillMethod? = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                data?.getParcelableExtra("ADDRESS_FILL_METHOD_EXTRA", AddressFillMethod::class.java)
            } else {
                @Suppress("DEPRECATION")
                data?.getParcelableExtra<Parcelable>("ADDRESS_FILL_METHOD_EXTRA") as? AddressFillMethod
            }

            val fillMethodValue = addressFillMethod?.analyticsValue()!!

            if (requestCode == 15) {
                linkCardViewModelInterface.onCommand(LinkCardCommand.NewCard(address, userDetails, fillMethodValue))
            } else {
                linkCardViewModelInterface.onCommand(LinkCardCommand.ExistingCard(address, userDetails, fillMethodValue))
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupLinkCardFragment()
        setupToolbar()

        // A primary address entity takes precedence. When it is present, both the address and the
        // user details are mapped from it, and the separate extras are ignored.
        val addressEntity: AddressEntity? = intent?.getParcelableExtra("PRIMARY_ADDRESS_EXTRA")
        val address = addressEntity?.let { AddressEntityMapper.toAddress(it) }
            ?: intent?.getParcelableExtra("ADDRESS_EXTRA")
        val userDetails = addressEntity?.let { AddressEntityMapper.toUserDetails(it) }
            ?: intent?.getParcelableExtra("USER_DETAILS_EXTRA")

        linkCardViewModelInterface.onCommand(LinkCardCommand.Start(address, userDetails))

        // -1 marks an absent extra. For example, with no TITLE_RES_ID_EXTRA, getIntExtra returns
        // -1, takeIf turns it into null, and the default link_card_activity_title is used.
        val titleRes = intent?.getIntExtra("TITLE_RES_ID_EXTRA", -1)
            .takeIf { it != -1 } ?: R.string.link_card_activity_title
        setToolbarTitle(getString(titleRes))
    }

    /**
     * Reports where the flow started and its journey before closing. The caller receives RESULT_OK
     * with an empty Intent.
     */
    override fun onLinkCardConfirmed() {
        activityViewModelInterface.onCardLinked(
            readFlowFromIntent.entryPoint(),
            readFlowFromIntent.journey()
        )

        setResult(RESULT_OK, Intent())
        finish()
    }
}
