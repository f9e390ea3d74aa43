/*
 * Registration screen that hosts an address summary child and a user-details child, shows the
 * chosen country in a dropdown, and enables the submit button from the address view model's
 * details flag. Tapping the dropdown hides the keyboard and opens a country bottom sheet, whose
 * pick comes back through onItemChosen. When details are shown or not yet known, a country the
 * view model rejects brings up a change-country warning, and its Ok action then applies that
 * country. Submitting moves the registration flow to account details.
 */
package app.userdetails.address

import address.summary.AddressSummaryFragment
import addresssummary.AddressSummaryViewModel
import addresssummary.AddressSummaryState as AddressSummaryViewModelContract
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import app.melbelio.SelectionCallback
import app.databinding.UserDetailsAddressBinding
import app.extensions2.setCountryText
import app.onboarding4.FulfilmentCheckViewModel
import disposableextensions.addTo
import app.selectable.items.SelectableItemsBottomSheet
import app.userdetails.UserDetailsFragment
import app.util.KeyboardUtils as KeyboardHelper
import app.view.clicks.clicksThrottle
import changecountry.ChangeCountryAlert
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.registration.activities.RegistrationView
import com.alrato.groceries.features.registration.userdetails.dialogs.ChangeCountryAction
import com.alrato.identity.registration.domain.model.legacy.SelectableCountry
import com.alrato.identity.registration.domain.model.legacy.SelectableItem
import com.alrato.ui.alertbottomsheet.model.AlertAction

class UserDetailsAddressFragment : AddressBaseFragment<UserDetailsAddressBinding>(),SelectionCallback  {

    private val registrationViewModel by activityViewModels<FulfilmentCheckViewModel>()

    override val screenName: FirebaseScreen
        get() = FirebaseScreen.RegistrationUserDetails

    /**
     * The cast throws ClassCastException if the shared activity view model does not implement
     * RegistrationView, so the first submit tap depends on it.
     */
    private val registrationView
        get() = registrationViewModel as RegistrationView

    private val addressViewModel: AddressSummaryViewModelContract by activityViewModels<AddressSummaryViewModel>()

    private fun selectCountry(country: SelectableCountry) {
        addressViewModel.selectCountry(country)
    }
    private fun showCountry(country: SelectableCountry) {
        childAdapter.showChangeCountryWarning(country)
    }


    /**
     * Lazy, so the alert helper is only built on the first warning, and it shows dialogs through
     * this fragment's child fragment manager.
     */
    private val childAdapter by lazy { ChangeCountryAlert(childFragmentManager) }
    /**
     * Both containers are filled in one transaction, and replace rather than add means a repeated
     * setupLayout swaps in fresh children instead of stacking them.
     */
    private fun setupChildFragments() {
        childFragmentManager
            .beginTransaction()
            .replace(binding.contentLayout.id, AddressSummaryFragment())
            .replace(binding.progressContainer.id, UserDetailsFragment())
            .commit()
    }
    private fun showCountrySheet(selectedCountry: String?) {
        // A second tap before the first sheet is gone finds it by tag and returns, so only one
        // sheet is open at a time.
        if (parentFragmentManager.findFragmentByTag(SELECTDLG) != null) {
            return
        }
        val sheet = SelectableItemsBottomSheet(
            getString(R.string.country_list_header),
            addressViewModel.countries,
            selectedCountry,
            FirebaseScreen.SelectCountrySheet
        )
        sheet.show(parentFragmentManager, SELECTDLG)
        // This fragment is the listener, so the pick arrives in onItemChosen.
        sheet.setListener(this)
    }

    override val logTag: String
        get() = "UserDetailsAddressFragment"

    override fun handleDialogAction(action: AlertAction, tag: String?) {
        super.handleDialogAction(action, tag)

        // Only the Ok action of the change-country warning applies its country; every other action
        // gets only the base handling above.
        if(action is ChangeCountryAction.Ok) {
            selectCountry(action.country)
        }
    }

    override fun onItemChosen(item: SelectableItem) {
        val country = item as? SelectableCountry ?: return
        // The test value != false treats both true and null (no value yet) as details shown, so
        // only an explicit false applies the country without the canSelectCountry check.
        if(addressViewModel.observeDisplayUserDetails().value != false) {
            if(!addressViewModel.canSelectCountry(country)) {
                showCountry(country)
            }
        } else {
            selectCountry(country)
        }
    }

    override fun setupUiBindings() {
        addressViewModel.selectedCountry.observe(viewLifecycleOwner) { country ->
            binding.dropdownInput.setCountryText(country)
        }
        addressViewModel.showDetails.observe(viewLifecycleOwner) {
            // A null value leaves the button's state as it is.
            if(it == null) return@observe
            if(it)
                binding.submitButton.enable()
            else
                binding.submitButton.disable()
        }
        binding.submitButton.bindClickListener {
            registrationView.navigateTo("account_details")
        }.addTo(disposables)

        binding.dropdownInput.run {
            clicksThrottle().subscribe {
                //hide keyboard
                KeyboardHelper.hideKeyboard(requireContext(), this)
                //open country select
                val country = addressViewModel.selectedCountry.value
                // Passes the current country's value so the sheet can mark it, or null when no
                // country is chosen yet.
                showCountrySheet(country?.value)
            }.addTo(disposables)
        }
    }

    override fun setupBinding() = UserDetailsAddressBinding.inflate(layoutInflater)

    companion object {
        // The same tag shows the sheet and finds an open one in showCountrySheet.
        private const val SELECTDLG = "SelectableItemsListBottomSheetDialogFragment"
    }

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setupChildFragments()
    }
}
