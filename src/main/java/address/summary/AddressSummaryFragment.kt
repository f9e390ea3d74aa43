/*
 * Shows the address step of registration: an add-address prompt, a summary card for a loaded
 * address, and an information banner saying whether that address can be served. Address data comes
 * from the activity-scoped address view model. The registration view model receives filled
 * addresses, country selections and navigation requests, and reports back a SupportState that
 * picks which banner is built. setupUiBindings wires every observer and the retry span; the error
 * banner reads that span, and clearUiBindings releases it again.
 */
package address.summary

import android.content.Context
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.View
import addresssummary.AddressSummaryState
import addresssummary.AddressSummaryViewModel
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.address.action.AddressViewAction
import app.address5.AddressActions
import app.banner2.BannerFactory
import app.util.safeLet
import app.databinding.AddressSummaryBinding
import com.alrato.core.fragments.getViewLifecycleScope
import app.onboarding4.FulfilmentCheckViewModel
import app.view.setGone
import app.view.setVisible
import com.alrato.groceries.R
import com.alrato.groceries.features.registration.activities.RegistrationScreen
import com.alrato.groceries.features.registration.activities.RegistrationView
import app.address6.AddressViewState
import com.alrato.ui.utils.StringContent
import kotlinx.coroutines.launch

class AddressSummaryFragment : BaseBindingFragment<AddressSummaryBinding>(), AddressActions {

    /**
     * Both view models are scoped to the host activity, so their state outlives this fragment's
     * view and is shared with other fragments of that activity.
     */
    private val addressViewModel: AddressSummaryState
        by activityViewModels<AddressSummaryViewModel>()

    private val registrationViewModel: RegistrationView
        by activityViewModels<FulfilmentCheckViewModel>()

    private var activityView: RegistrationScreen? = null
    private val stateBuilder by lazy {
        BannerFactory()
    }

    /**
     * Only EditAddressAction is acted on; every other action is ignored whatever the address id.
     */
    override fun dispatchAddressAction(action: AddressViewAction, addressId: String) {
        when(action) {
            AddressViewAction.EditAddressAction -> openAddressFormFromAction()
            else -> {}
        }
    }

    override val logTag: String
        get() = "AddressSummaryFragment"

    // -------------------------------------------------------------------------
    // Lifecycle and setup
    // -------------------------------------------------------------------------

    override fun onFragAttach(context: Context) {
        // Attaching to a context that is not a RegistrationScreen fails at once with an exception,
        // and onFragDetach clears the reference again.
        activityView = context as? RegistrationScreen ?: throw RuntimeException(
            "$context must implement RegistrationActivityContract.ActivityView"
        )
    }

    override fun onFragDetach() {
        activityView = null
    }

    override fun setupBinding() = AddressSummaryBinding.inflate(layoutInflater)

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        bindViews()
    }

    override fun setupUiBindings() {
        // The span is created before the observers are registered, so an ERROR state delivered
        // right away already has a span to attach.
        clickableSpan = createRetrySpan()
        // Each emission pairs an address with its validity. A valid address is filled into
        // registration. An invalid one only selects its country, and with no country the observer
        // returns with the banner left hidden.
        addressViewModel.observeAddressValidity().observe(viewLifecycleOwner, {
            val address = it.first
            val isValid = it.second
            binding.informationView.setGone()
            if (isValid) {
                registrationViewModel.fillAddress(address)
            } else {
                val selectableCountry = address.selectableCountry ?: return@observe
                registrationViewModel.selectCountry(selectableCountry)
            }
        })

        registrationViewModel.observeUiState().observe(viewLifecycleOwner, { supportState ->
            showSupportState(supportState)
        })

        // Collection runs only while the view is RESUMED; it stops on pause and restarts from the
        // current state on each resume.
        getViewLifecycleScope().launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                addressViewModel.summaryState.collect { addressState ->
                    onNewAddressState(addressState)
                }
            }
        }
        binding.addressContainer.root.setOnClickListener(this::onRootClick)
    }

    private fun bindViews() {
        binding.addressSummaryView.setListener(this)
        binding.addressContainer.addressTitle.setText(R.string.underlined_add_address_label)
    }

    private fun openAddressForm() {
        registrationViewModel.navigateTo("address_form")
    }
    private fun openAddressFormFromAction() {
        registrationViewModel.navigateTo("address_form")
    }

    private fun onNewAddressState(addressState: AddressViewState) {
        // Loaded shows the summary card and Idle shows the add-address container; any other state
        // hides both.
        val showAddress = addressState is AddressViewState.Loaded
        binding.addressSummaryView.visibility = if (showAddress) View.VISIBLE else View.GONE
        binding.addressContainer.root.visibility = if (addressState is AddressViewState.Idle) View.VISIBLE else View.GONE
        if (showAddress) {
            binding.addressSummaryView.setupState(addressState)
        }
    }

    /**
     * For every state, including LOADING which reaches the empty branch, the banner is made
     * visible after the switch.
     */
    private fun showSupportState(it: SupportState) {
        when (it) {
            SupportState.DELIVERY -> {
                showDeliveryState()
            }
            SupportState.COLLECTION -> {
                showCollectionState()
            }
            SupportState.NONE -> {
                showNoSupportState()
            }
            SupportState.ERROR -> {
                showErrorState()
            }
            SupportState.UNSUPPORTED_COUNTRY -> {
                showUnsupportedCountryState()
            }
            else -> {}
        }
        binding.informationView.setVisible()
    }

    private fun showCollectionState() {
        // Shown only when both the branch name and its distance are available
        safeLet(
            registrationViewModel.observeErrorMessage().value,
            registrationViewModel.observeProgress().value
        ) { branchName: String, distance: Float ->
            val distanceString = getString(R.string.address_collection_support_header_distance, distance)
            val headerString = getString(R.string.address_collection_support_header, branchName)
            // For example, a header "Branch" and a distance string "2.5 mi" give the title "Branch
            // 2.5 mi", joined by a single space.
            val state = stateBuilder.information(
                title = StringContent.Text("$headerString $distanceString"),
                message = StringContent.Resources(R.string.address_collection_support_message)
            )
            binding.informationView.setState(state)
        }
    }

    private fun showDeliveryState() {
        val state = stateBuilder.information(
            message = StringContent.Resources(R.string.address_delivery_collection_support_header)
        )
        binding.informationView.setState(state)
    }

    private fun showErrorState() {
        // The retry text appears both inside the message and as the call to action, and the span
        // makes that text clickable.
        val state = stateBuilder.error(
            title = StringContent.Resources(R.string.address_support_error_header),
            message = StringContent.Resources(
                R.string.address_support_error_body_with_param,
                listOf(getString(R.string.address_support_error_retry))
            ),
            cta = StringContent.Resources(R.string.address_support_error_retry),
            ctaSpan = clickableSpan,
        )
        binding.informationView.setState(state)
    }

    private fun onRootClick(view: View) {
        openAddressForm()
    }

    private var clickableSpan: ClickableSpan? = null

    /**
     * Tapping retry hides the banner and fills the current address into registration again; with
     * no address, only the hide happens.
     */
    private fun createRetrySpan(): ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            binding.informationView.setGone()
            addressViewModel.address.value?.let {
                registrationViewModel.fillAddress(it)
            }
        }
    }

    override fun clearUiBindings() {
        // The span is dropped before the base teardown, and setupUiBindings builds a new one for
        // the next view.
        clickableSpan = null
        super.clearUiBindings()
    }

    private fun showUnsupportedCountryState() {
        // Returning early sets no new state, so the banner keeps its previous content, which
        // showSupportState still makes visible.
        val address = addressViewModel.address.value ?: return
        val country = address.selectableCountry ?: return
        val state = stateBuilder.error(
            message = StringContent.Resources(
                R.string.address_unsupported_country_header,
                listOf(country.label)
            )
        )
        binding.informationView.setState(state)
    }

    private fun showNoSupportState() {
        val address = addressViewModel.address.value
        // A missing address or first line puts an empty string into the message.
        val addressLine1 = address?.addressLineOne ?: ""
        val state = stateBuilder.error(
            message = StringContent.Resources(
                R.string.address_no_support_header,
                listOf(addressLine1)
            )
        )
        binding.informationView.setState(state)
    }

    companion object
}
