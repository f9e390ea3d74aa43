/*
 * Hosts the Compose screen for editing contact details: it renders the view model's state and
 * sends taps and address actions back to the view model. One-shot events from the view model are
 * handled here by starting one of two address-form activities, showing an address selection sheet,
 * showing a snackbar, or showing an alert. Each form result is unpacked from its intent extras and
 * returned to the view model. A contact-address result goes to submitAddressAndPersist and an edit
 * result goes to submitAddress, while an address picked in the sheet goes to saveAddress. Events
 * are collected only while the view lifecycle is at least STARTED.
 */
package com.alrato.groceries.features.account.editdetails.fragments.editcontactdetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.address7.AddressSelectionSheet
import app.customer.addressmapping.AddressSelectionListener
import app.customer.addressmapping.toAddress
import app.customer.addressmapping.toUserDetails
import app.databinding.common.ComposeFragmentBinding
import app.extensions2.getParcelableCompat
import app.extensions2.showNoInternetSnackbar
import app.extensions2.showRequestFailedSnackbar
import app.extensions2.viewLifecycleScope
import app.navigation3.AddressFormNavigator
import app.snackbar.display.show
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed
import app.snackbar.helpers.showAlertOnce
import app.snackbar.messages.SnackbarContent
import app.snackbar.messages.AppSnackbar as AlratoSnackbar
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.database.feature.customer.model.CachedAddress
import com.alrato.database.feature.customer.model.SelectableAddress
import com.alrato.groceries.R
import com.alrato.groceries.features.account.addresses.analytics.model.AddressFillMethod
import contact.addresses.ContactAddressDestination as EditContactDetailsEffect
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import app.address.action.AddressViewAction
import com.alrato.identity.registration.domain.model.Address
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent
import editcontactdetails.BaseFragment2
import editcontactdetails.EditContactDetailsViewModel
import editcontactdetails.AddressFormPresenter as EditContactDetailsViewModelContract
import editcontactdetails.EditContactDetailsScreen
import kotlinx.coroutines.launch

class EditContactDetailsFragment : BaseFragment2<ComposeFragmentBinding>(), AddressSelectionListener {

    /**
     * Declared as the contract type but created as EditContactDetailsViewModel. It is scoped to
     * this fragment, so it survives configuration changes together with the fragment.
     */
    private val viewModel: EditContactDetailsViewModelContract by viewModels<EditContactDetailsViewModel>()

    /**
     * Registered as a property initializer so registration happens while the fragment is being
     * constructed, before it is started. The two launchers share a contract but have separate
     * callbacks, which is how a result is told apart as a contact-address result or an edit
     * result.
     */
    private val contactAddressLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onContactAddressResult(
                result.resultCode,
                result.data,
            )
        }

    private val editAddressLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onEditAddressResult(
                result.resultCode,
                result.data,
            )
        }

    /**
     * The addressId is used only by EditAddressAction. ChangeAddressAction ignores it, and any
     * other action does nothing.
     */
    private fun onAddressAction(action: AddressViewAction, addressId: String) {
        when (action) {
            AddressViewAction.ChangeAddressAction -> { onChangeContactAddress() }
            AddressViewAction.EditAddressAction -> { selectAddress(addressId) }
            else -> Unit
        }
    }

    /**
     * Only RESULT_OK is handled, so cancelled or other results are ignored. Each requireNotNull
     * throws IllegalArgumentException if the intent is null or an extra is missing. An OK result
     * must therefore carry all three extras.
     */
    private fun onContactAddressResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            val address = requireNotNull(
                data?.getParcelableCompat(
                    "ADDRESS_EXTRA",
                    Address::class.java,
                ),
            )
            val userDetails = requireNotNull(
                data?.getParcelableCompat(
                    "USER_DETAILS_EXTRA",
                    UserDetails::class.java,
                ),
            )
            val addressFillMethod = requireNotNull(
                data?.getParcelableCompat(
                    "ADDRESS_FILL_METHOD_EXTRA",
                    AddressFillMethod::class.java,
                ),
            )
            // Unlike the edit flow, this passes the fill method's value together with true to the
            // persisting submit.
            viewModel.submitAddressAndPersist(address, userDetails, addressFillMethod.value, true)
        }
    }

    private fun onEditAddressResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            val address = requireNotNull(
                data?.getParcelableCompat(
                    "ADDRESS_EXTRA",
                    Address::class.java,
                ),
            )
            val userDetails = requireNotNull(
                data?.getParcelableCompat(
                    "USER_DETAILS_EXTRA",
                    UserDetails::class.java,
                ),
            )
            val addressFillMethod = requireNotNull(
                data?.getParcelableCompat(
                    "ADDRESS_FILL_METHOD_EXTRA",
                    AddressFillMethod::class.java,
                ),
            )

            // The edit flow reads the same three extras but calls the non-persisting submitAddress
            // without the extra flag.
            viewModel.submitAddress(address, userDetails, addressFillMethod.value)
        }
    }

    /**
     * Only Back and GoToEditAddress open a form. Back starts the contact form on
     * contactAddressLauncher, and GoToEditAddress prefills the form with the destination's address
     * and user details on editAddressLauncher. Any other destination is ignored.
     */
    private fun openAddressForm(destination: EditContactDetailsEffect) {
        when (destination) {
            is EditContactDetailsEffect.Back -> {
                AddressFormNavigator.createForContact(
                    this,
                    contactAddressLauncher,
                    true,
                ).start()
            }
            is EditContactDetailsEffect.GoToEditAddress -> {
                AddressFormNavigator.create(
                    this,
                    editAddressLauncher,
                    destination.address,
                    destination.userDetails,
                    shouldSaveAddress = true,
                ).start()
            }
            else -> Unit
        }
    }

    /**
     * Delegates to the hosting activity's back handling. requireActivity throws if the fragment is
     * not attached.
     */
    private fun onBackPressed() { requireActivity().onBackPressed() }

    /**
     * The view model decides what follows a change request, typically by emitting one of the
     * events handled in onViewEffect.
     */
    private fun onChangeContactAddress() { viewModel.dismiss() }

    private fun selectAddress(addressId: String) {
        viewModel.selectAddress(addressId)
    }

    @Suppress("LongMethod")
    private fun onViewEffect(effect: EditContactDetailsEffect) {
        // Each event is mapped to one UI reaction. Several event names differ from what they show,
        // for example Refresh shows the updated snackbar and Close shows the no-internet snackbar,
        // so follow the branches rather than the names.
        when (effect) {
            is EditContactDetailsEffect.Back, is EditContactDetailsEffect.GoToEditAddress -> {
                openAddressForm(effect)
            }
            is EditContactDetailsEffect.GoToAddressesBottomSheet -> {
                // The addresses are copied into a new ArrayList before being handed to the sheet.
                // The footer is hidden, and the current selection is passed through from the
                // event.
                val sheet = AddressSelectionSheet.newInstance(
                    currentAddress = effect.selectedAddress,
                    titleResId = R.string.select_different_address_bottom_sheet_label,
                    bottomActionLabelResId = R.string.pick_address_sheet_add_new_address,
                    displayFooter = false,
                    addresses = ArrayList<SelectableAddress>(effect.addresses),
                )
                // The sheet reports the chosen address back to this fragment
                sheet.setTargetFragment(this, 11)
                // The sheet is shown on the parent fragment manager under a fixed tag. Its
                // selection comes back through onAddressSelected or onSelectionCleared.
                sheet.show(
                    parentFragmentManager,
                    "SELECT_ADDRESS_FRAGMENT_TAG",
                )
            }
            is EditContactDetailsEffect.Confirm -> showNotAllowedDialog()
            is EditContactDetailsEffect.Refresh -> showUpdatedSnackbar()
            is EditContactDetailsEffect.Retry -> showConfirmedSnackbar()
            is EditContactDetailsEffect.Done -> showConfirmFailedSnackbar()
            is EditContactDetailsEffect.Skip -> showRequestFailedSnackbar(binding.root)
            is EditContactDetailsEffect.Close -> showNoInternetSnackbar(binding.root)
        }
    }

    /**
     * This failure message uses the default snackbar content, whereas the confirmed and updated
     * messages use success content.
     */
    private fun showConfirmFailedSnackbar() {
        StringContent.Resources(R.string.edit_contact_details_confirm_contact_address_failed)
            .let { message ->
                SnackbarContent.SnackbarContentDefault(parentView = binding.root, title = message)
            }.show()
    }

    private fun showConfirmedSnackbar() {
        StringContent.Resources(R.string.contact_address_confirmed)
            .let { message ->
                SnackbarContent.SnackbarContentSuccess(
                    parentView = binding.root,
                    title = message,
                )
            }.show()
    }

    /**
     * This success snackbar is built with AlratoSnackbar.create before being shown, unlike the
     * other snackbars here.
     */
    private fun showUpdatedSnackbar() {
        StringContent.Resources(R.string.contact_address_updated)
            .let { message ->
                SnackbarContent.SnackbarContentSuccess(
                    parentView = binding.root,
                    title = message,
                )
            }.let { content ->
                AlratoSnackbar.create(content)
            }.show()
    }

    /**
     * The alert is shown on the child fragment manager, keyed by
     * MANAGE_ADDRESS_NOT_ALLOWED_TO_EDIT_TAG. Its only action is the default Ok.
     */
    private fun showNotAllowedDialog() {
        AlertConfig(
            title = StringContent.Resources(R.string.manage_addresses_not_allowed_to_edit_dialog_title),
            message = StringContent.Resources(R.string.manage_addresses_not_allowed_to_edit_dialog_message),
            actions = listOf(AlertAction.Defaults.Ok),
        ).let { config ->
            childFragmentManager.showAlertOnce(
                config,
                tag = MANAGE_ADDRESS_NOT_ALLOWED_TO_EDIT_TAG,
            )
        }
    }

    override val logTag: String get() = "EditContactDetailsFragment"

    override val screenName: FirebaseScreen.EditContactDetails get() = FirebaseScreen.EditContactDetails

    /**
     * The base setup runs first, and the compose view is then configured.
     */
    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        binding.composeView.run {
            // The disposal strategy is set before setContent, so the composition created below
            // follows this lifecycle rule.
            setDisposeOnLifecycleDestroyed()

            setContent {
                // State is collected only while the lifecycle is at least STARTED. Each new state
                // recomposes EditContactDetailsScreen, which receives this fragment's handlers as
                // function references.
                val state by viewModel.states.collectAsStateWithLifecycle()
                EditContactDetailsScreen(
                    state,
                    ::onBackPressed,
                    ::onChangeContactAddress,
                    ::onAddressAction,
                )
            }
        }
    }

    override fun setupUiBindings() {
        super.setupUiBindings()
        // repeatOnLifecycle starts collecting each time the view reaches STARTED and cancels the
        // collection when it drops below STARTED. This keeps events from being handled while the
        // view is stopped.
        viewLifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    onViewEffect(event)
                }
            }
        }
    }

    /**
     * Inflated without a parent container, using the fragment's layoutInflater.
     */
    override fun setupBinding() = ComposeFragmentBinding.inflate(layoutInflater)

    /**
     * Only a CachedAddress is accepted, and any other SelectableAddress throws
     * IllegalArgumentException. The cached entry is mapped into both an Address and UserDetails,
     * which are then saved with false.
     */
    override fun onAddressSelected(address: SelectableAddress) {
        require(address is CachedAddress) { "address parameter should be an AddressEntity" }
        val selectedAddress = address.toAddress()
        val userDetails = address.toUserDetails()
        viewModel.saveAddress(selectedAddress, userDetails, false)
    }

    override fun onSelectionCleared() {
        // Clearing the selection in the sheet makes the view model show progress.
        viewModel.showProgress()
    }

    companion object {
        /**
         * The tag used by showNotAllowedDialog to identify the not-allowed alert in the child
         * fragment manager.
         */
        private const val MANAGE_ADDRESS_NOT_ALLOWED_TO_EDIT_TAG = "EDIT_ADDRESS_ERROR"
    }
}
