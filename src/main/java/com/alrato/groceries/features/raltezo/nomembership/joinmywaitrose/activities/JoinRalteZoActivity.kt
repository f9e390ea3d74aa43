/*
 * Runs the card-joining screen. On creation it shows the join fragment, sets up the toolbar and
 * sends the link-card view model the starting address and user details taken from the launching
 * intent. Address results for request codes 14 and 17 are unpacked and passed to that view model
 * as commands. Results for request code 799 go to a helper together with the success fragment.
 * When joining completes, the activity either swaps in the success fragment or finishes with a
 * result that carries the UK/CI flag.
 */
package com.alrato.groceries.features.raltezo.nomembership.joinmywaitrose.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import bz.JoinRalteZoHelper
import com.alrato.groceries.R
import com.alrato.groceries.features.account.addresses.analytics.model.AddressFillMethod
import com.alrato.groceries.features.raltezo.nomembership.model.RalteZoCardFlow
import com.alrato.groceries.features.raltezo.nomembership.model.RalteZoCardOperationType
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address
import com.alrato.sdk.services.customer.model.entities.AddressEntity
import ct.toAddress
import ct.toUserDetails
import dagger.hilt.android.AndroidEntryPoint
import hz.LinkCardActions
import hz.LinkCardAssistedFactory
import hz.LinkCardViewModel
import javax.inject.Inject
import jo.ResultDialog
import kz.JoinRalteZoViewModelImpl
import lz.JoinRalteZoFragment
import oz.LinkCardCommand
import pz.SuccessScreenFragment
import pz.SuccessScreenType
import tr.ActivityBarcodeBinding
import tr.ActivityBaseBinding
import wu0.DrawableHelper

@AndroidEntryPoint
class JoinRalteZoActivity : BaseJoinActivity(), JoinRalteZoView {

    @Inject
    lateinit var assistedFactory: LinkCardViewModel.LinkCardViewModelFactory
    /**
     * Bound in setupLayoutBinding; both fragment transactions read its container id, so it must be
     * bound before they run or the lateinit access throws.
     */
    private lateinit var stub: ActivityBarcodeBinding

    private val viewModel: JoinRalteZoViewModel by viewModels<JoinRalteZoViewModelImpl>()

    private val helper by lazy { JoinRalteZoHelper(logger) }

    /**
     * Read once, on first use, from the "flow" extra. API 33+ uses the typed getter and older
     * versions cast. The !! throws if the intent or extra is missing or has another type.
     */
    private val cardFlow: RalteZoCardFlow by lazy {
        intent?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra("flow", RalteZoCardFlow::class.java)
            } else {
                @Suppress("DEPRECATION") getParcelableExtra<Parcelable>("flow") as? RalteZoCardFlow
            }
        }!!
    }

    /**
     * The factory fixes the operation type to joining and passes cardFlow, so creating this view
     * model also resolves cardFlow and needs assistedFactory injected by then.
     */
    private val joinFlowViewModel: LinkCardActions by viewModels<LinkCardViewModel> {
        LinkCardAssistedFactory(
            assistedFactory = assistedFactory,
            operationType = RalteZoCardOperationType.JoinRalteZoCard,
            cardFlow = cardFlow,
        )
    }

    companion object

    /**
     * All three extras are required; any missing or mistyped one makes its !! throw. Callers reach
     * this only on RESULT_OK for request codes 14 and 17.
     */
    private fun readAddressResult(data: Intent?): Triple<Address, UserDetails, AddressFillMethod> {
        val checkedData = data!!

        val address = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                checkedData.getParcelableExtra("ADDRESS_EXTRA", Address::class.java)
            } else {
                @Suppress("DEPRECATION") checkedData.getParcelableExtra<Parcelable>("ADDRESS_EXTRA") as? Address
            }
        )!!

        val userDetails = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                checkedData.getParcelableExtra("USER_DETAILS_EXTRA", UserDetails::class.java)
            } else {
                @Suppress("DEPRECATION") checkedData.getParcelableExtra<Parcelable>("USER_DETAILS_EXTRA") as? UserDetails
            }
        )!!

        val addressFillMethod = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                checkedData.getParcelableExtra("ADDRESS_FILL_METHOD_EXTRA", AddressFillMethod::class.java)
            } else {
                @Suppress("DEPRECATION") checkedData.getParcelableExtra<Parcelable>("ADDRESS_FILL_METHOD_EXTRA") as? AddressFillMethod
            }
        )!!

        return Triple(address, userDetails, addressFillMethod)
    }

    /**
     * The fragment looked up by tag may be null when the success screen was never shown; the
     * helper receives it as is.
     */
    private fun dispatchResult(resultCode: Int, data: Intent?) {
        helper.dispatchResult(supportFragmentManager.findFragmentByTag("SuccessScreenFragment"), resultCode, data)
    }

    /**
     * Sets RESULT_OK with an empty intent only when the success fragment exists and is visible;
     * otherwise any result set earlier is left alone.
     */
    private fun setResultIfSuccessVisible() {
        val isSuccessVisible = supportFragmentManager.findFragmentByTag("SuccessScreenFragment")?.isVisible == true
        if (isSuccessVisible) {
            setResult(RESULT_OK, Intent())
        }
    }

    /**
     * The entity under "primary_address" wins for both values. The separate "address" and
     * "user_details" extras are used only when the entity is absent or its conversion returns
     * null. Either value can still be null and is sent anyway.
     */
    private fun sendInitialDetails() {
        val primaryAddressEntity = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("primary_address", AddressEntity::class.java)
        } else {
            @Suppress("DEPRECATION") intent?.getParcelableExtra<Parcelable>("primary_address") as? AddressEntity
        }

        val primaryAddress = primaryAddressEntity?.toAddress() ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("address", Address::class.java)
        } else {
            @Suppress("DEPRECATION") intent?.getParcelableExtra<Parcelable>("address") as? Address
        }

        val userDetails = primaryAddressEntity?.toUserDetails() ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("user_details", UserDetails::class.java)
        } else {
            @Suppress("DEPRECATION") intent?.getParcelableExtra<Parcelable>("user_details") as? UserDetails
        }

        joinFlowViewModel.onCommand(LinkCardCommand.InitialDetails(primaryAddress, userDetails))
    }

    override fun getLayoutResId(): Int = R.layout.simple_replace_layout

    /**
     * With a null root this backs out without binding stub, so nothing may touch stub afterwards.
     */
    override fun setupLayoutBinding(root: View?) {
        if (root != null) {
            stub = ActivityBarcodeBinding.bind(root)
        } else {
            onBackPressed()
        }
    }

    /**
     * Reuses a fragment already registered under the tag, as after recreation. It replaces only
     * when that fragment is not added, which keeps a second copy from being committed. The
     * contact-address flag defaults to false.
     */
    private fun setupJoinRalteZoFragment() {
        val hasContactAddress = intent.getBooleanExtra("has_contact_address", false)
        val existingFragment = supportFragmentManager.findFragmentByTag("JoinRalteZoFragment")
        val joinRalteZoFragment = existingFragment
            ?: JoinRalteZoFragment(cardFlow, hasContactAddress)

        logger.log("JoinRalteZoActivity", message = "setupJoinRalteZoFragment found fragment? ${existingFragment != null} is added? ${joinRalteZoFragment.isAdded}")
        if (!joinRalteZoFragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out,
                    android.R.anim.fade_in,
                    android.R.anim.fade_out,
                ).replace(stub.container.id, joinRalteZoFragment, "JoinRalteZoFragment")
                .commit()
        }
    }

    /**
     * The icon changes only when the drawable resolves. The cast assumes the base binding is an
     * ActivityBaseBinding.
     */
    override fun setNavigationIconFromRes(resId: Int) {
        DrawableHelper.getDrawable(this, resId)?.let {
            (binding as ActivityBaseBinding).toolbarContainer.toolbar.navigationIcon = it
        }
    }

    /**
     * A fragment found by tag keeps the arguments it was built with, so isUkOrCi is applied only
     * when a new fragment is created.
     */
    private fun showSuccessScreenFragment(isUkOrCi: Boolean) {
        val existingFragment = supportFragmentManager.findFragmentByTag("SuccessScreenFragment")
        val successScreenFragment =
            existingFragment ?: SuccessScreenFragment(
                SuccessScreenType.CARD_JOINED,
                cardFlow,
                isUkOrCi,
            )

        logger.log("JoinRalteZoActivity", message = "showSuccessScreenFragment found fragment? ${existingFragment != null} is added? ${successScreenFragment.isAdded}")
        if (!successScreenFragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out,
                    android.R.anim.fade_in,
                    android.R.anim.fade_out,
                ).replace(stub.container.id, successScreenFragment, "SuccessScreenFragment")
                .commit()
        }
    }

    override fun getLogTag(): String = "JoinRalteZoActivity"

    /**
     * The join fragment is committed before the initial details reach the view model, and all of
     * this follows super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupJoinRalteZoFragment()
        setupToolbar()
        sendInitialDetails()
    }

    /**
     * Codes 14 and 17 both carry a picked address; 14 becomes an AddressSelected command and 17 an
     * AddressAdded command. A non-OK result for either falls through to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 14 && resultCode == RESULT_OK) {
            val (address, userDetails, addressFillMethod) = readAddressResult(data)
            joinFlowViewModel.onCommand(LinkCardCommand.AddressSelected(address, userDetails, addressFillMethod.analyticsValue()))
        } else if (requestCode == 17 && resultCode == RESULT_OK) {
            val (address, userDetails, addressFillMethod) = readAddressResult(data)
            joinFlowViewModel.onCommand(LinkCardCommand.AddressAdded(address, userDetails, addressFillMethod.analyticsValue()))
        } else if (requestCode == 799) {
            dispatchResult(resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Marks success before the default back handling so that leaving from the success screen
     * reports RESULT_OK.
     */
    override fun onBackPressed() {
        setResultIfSuccessVisible()
        super.onBackPressed()
    }

    /**
     * Records the join on the screen view model first, then branches on the "show_success_screen"
     * extra, which defaults to false. Example: with the extra absent and usedUkOrCiAddress true,
     * the activity finishes with RESULT_OK and "joined_with_uk_ci" = true.
     */
    override fun onJoinCompleted(usedUkOrCiAddress: Boolean) {
        viewModel.onCardJoined(cardFlow.journeyName, cardFlow.journeySource)
        if (intent?.getBooleanExtra("show_success_screen", false) == true) {
            showSuccessScreenFragment(usedUkOrCiAddress)
        } else {
            val resultIntent = Intent().putExtra("joined_with_uk_ci", usedUkOrCiAddress)
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * Same success check as back navigation, so either exit path reports RESULT_OK while the
     * success fragment is visible.
     */
    override fun finishActivity() {
        setResultIfSuccessVisible()
        super.finishActivity()
    }

    /**
     * Only the "success_screen" event is handled. It sets result code 16 with an empty intent and
     * shows the result dialog without finishing the activity; any other event is ignored.
     */
    override fun observeNavigationEvents() {
        viewModel.navigationEvents.observe(
            this,
        ) { navEvent ->
            when (navEvent) {
                "success_screen" -> {
                    val data = Intent()
                    setResult(16, data)
                    ResultDialog(this).show()
                }
            }
        }
    }
}
