package com.alrato.groceries.features.bookslot.addaddress.fragment

import addaddress.AddAddressViewModel
import addresssearch.createSearchArgs
import addresssearch.getSelectedAddress
import addresssummary.AddressSummaryViewModel
import addresssummary.AddressSummaryViewModelContract
import addresssummary.AddressSummaryViewModelProviderFactory
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import app.selectable.items.SelectableItemsBottomSheet
import clicks.bindThrottledTouch
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.bookslot.addaddress.model.ViewEffect
import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.groceries.features.registration.userdetails.title.model.SelectableTitle
import com.alrato.groceries.shared.views.BaseFormInputView
import com.alrato.groceries.shared.views.textChanges
import com.alrato.identity.registration.domain.model.Address
import com.alrato.identity.registration.domain.model.legacy.SelectableCountry
import com.alrato.identity.registration.domain.model.legacy.SelectableItem
import app.utils.Optional
import connectivity.ConnectivityHandler
import app.databinding.AddAddressBinding
import app.forms.validation.BaseFormValidator
import app.forms.validation.DebouncedFormValidator
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.content.AcknowledgmentsLoader
import address.summary.SupportState
import ixradex.cacheUniqueRequest
import ixradex.filterOrElse
import app.melbelio.SelectionCallback
import app.snackbar.messages.SnackbarUtils
import utils.fragmentScope
import utils.navigateWithSelectedTab
import utils.toUnderlinedText
import app.validation.ValidationError
import app.validation.Validator
import viewutils.applyStatusBarPadding
import viewutils.getDrawableCompat
import viewutils.hideKeyboard
import viewutils.setGone
import viewutils.setVisible
import viewutils.showKeyboard

class AddAddressFragment : BaseFragment(),
    DebouncedFormValidator.FormValidationListener,
    SelectionCallback {

    /**
     * The factory lambda runs only on first access to viewModel, so requireContext() and
     * getString() need the fragment to be attached by then.
     */
    private val viewModel: AddressSummaryViewModelContract by viewModels<AddressSummaryViewModel> {
        AddressSummaryViewModelProviderFactory(
            viewModelAssistedFactory,
            shouldFetchDefaultDeliveryAddress = true,
            countryList = AcknowledgmentsLoader(requireContext(), getString(R.string.uk_and_channel_islands_country_list_file_path)),
        )
    }
    private val accountViewModel by viewModels<AddAddressViewModel>()

    /**
     * A missing bundle or a missing key both mean "not the first address". The value is read once
     * and kept for the fragment's lifetime.
     */
    private val isFirstAddress by lazy { arguments?.getBoolean(IS_FIRST_ADDRESS) ?: false }
    private var viewBinding: AddAddressBinding? = null

    private var validator: BaseFormValidator? = null

    /**
     * This is valid only between bindView and clearUiBindings, and throws NullPointerException
     * outside that window.
     */
    private val requireBinding get() = viewBinding!!

    /**
     * This throws if userDetails has no value yet. Callers rely on it being populated before any
     * click reaches them.
     */
    private val requireUserDetails: UserDetails get() = viewModel.userDetails.value!!


    @Inject lateinit var connectivityHandler: ConnectivityHandler

    @Inject lateinit var viewModelAssistedFactory: AddressSummaryViewModel.AddressSummaryViewModelFactory

    /**
     * This starts with an empty Optional, so retryPostcodeLookup always has a value to read.
     * onFieldValid pushes the current address each time the postcode passes validation.
     */
    private val postcodeSubject = IA.a_2.u0(Optional.empty<Address>())

    private fun dismissKeyboard() {
        binding.root.hideKeyboard()
    }

    override fun setupUiBindings() {
        dismissKeyboard()
        resetSubmitButton()
        setupSearchAction()
        setupValidation()

        val titleContainer = requireBinding.userDetailsLayout.titleContainer
        val addressCountry = requireBinding.addressLayout.addressCountry

        GA.a_2.a(
            titleContainer.bindThrottledTouch().d0 {
                dismissKeyboard()
                showTitlePicker(requireUserDetails.title?.value)
            },
            disposables,
        )
        // Shows the keyboard on the first name field once the title input reports this change
        GA.a_2.a(
            kc.a_2.d(titleContainer.inputView)
                .C { it.a() == 0 && it.b() > 0 }
                .d0 {
                    // The request is posted so it runs after the current layout pass. The attached
                    // check drops it if the view has been detached in the meantime.
                    binding.root.post {
                        if (binding.root.isAttachedToWindow) {
                            requireBinding.userDetailsLayout.firstNameEditText.inputView.showKeyboard()
                        }
                    }
                },
            disposables,
        )
        GA.a_2.a(
            requireBinding.continueButton.bind {
                dismissKeyboard()
                requireBinding.continueButton.showProgress()
                // The button stays in progress until an AddedAddress or ErrorResult effect
                // arrives, and showSubmitError re-enables it.
                accountViewModel.saveAddress(requireAddress(), requireUserDetails)
            },
            disposables,
        )
        // handleState takes a non-null SupportState, so a null state would throw here.
        accountViewModel.state.observe(viewLifecycleOwner) { state -> handleState(state!!) }
        GA.a_2.a(
            requireBinding.addressLayout.addressPostcode.textChanges()
                .s0()
                .d0 {
                    accountViewModel.onPostcodeTextChanged()
                },
            disposables,
        )

        GA.a_2.a(
            addressCountry.bindThrottledTouch().d0 {
                addressCountry.hideKeyboard()
                showCountryPicker(requireAddress().country?.value)
            },
            disposables,
        )
        fragmentScope.launch {
            // Effects are collected only while the view is RESUMED, so navigation from
            // AddedAddress never runs against a paused or destroyed view. Collection restarts on
            // each resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                accountViewModel.effects.collect(::onViewEffect)
            }
        }
    }

    private fun setupInsets() {
        binding.root.applyStatusBarPadding()
    }

    private fun setupToolbar() {
        val toolbarTitle = getString(R.string.postcode_toolbar_title_new_address)

        with(requireBinding.toolbarContainer) {
            with(toolbar) {
                navigationIcon = context.getDrawableCompat(
                    if (isFirstAddress) R.drawable.ic_arrow_back else R.drawable.ic_close,
                )
                setNavigationOnClickListener { handleBack() }
                contentDescription = toolbarTitle
                setNavigationContentDescription(
                    if (isFirstAddress) R.string.close else R.string.acc_navigate_up,
                )
            }
            titleView.text = toolbarTitle
        }
    }

    private fun handleBack() {
        dismissKeyboard()
        onBackPressedDispatcher.onBackPressed()
    }

    private fun setupDetailsHeading() {
        with(requireBinding) {
            userDetailsLayout.detailsHeadingTextView.text = getString(R.string.user_details_your_details)
        }
    }

    private fun setupValidation() {
        validator = with(requireBinding) {
            DebouncedFormValidator()
                .register(userDetailsLayout.titleContainer, Validator.NotEmptyValidator())
                .register(userDetailsLayout.firstNameEditText, Validator.NotEmptyValidator())
                .register(userDetailsLayout.lastNameEditText, Validator.NotEmptyValidator())
                .register(
                    userDetailsLayout.contactNumberEditText,
                    Validator.NotEmptyValidator(),
                    Validator.PhoneValidator(),
                )
                .register(
                    addressLayout.addressLine1,
                    Validator.NotEmptyValidator(),
                    Validator.MaxLengthValidator(addressLayout.addressLine1.maxLength),
                )
                .register(
                    addressLayout.addressLine2,
                    Validator.MaxLengthValidator(addressLayout.addressLine2.maxLength),
                )
                .register(
                    addressLayout.addressLine3,
                    Validator.MaxLengthValidator(addressLayout.addressLine3.maxLength),
                )
                .also { (it as DebouncedFormValidator).setListener(this@AddAddressFragment) }
        }
        // This must follow the assignment above, because bindPostcodeValidation registers on
        // validator and registers nothing while it is null.
        bindPostcodeValidation()
    }

    /**
     * An address chosen on the search screen comes back through this entry's saved state. Without
     * one, the manual label is underlined and becomes the way to show the manual fields.
     */
    private fun prefillFromNavigation() {
        findNavController().currentBackStackEntry
            ?.savedStateHandle
            ?.getSelectedAddress()
            ?.let(block = ::prefillAddress)
            ?: requireBinding.addressLayout.apply {
                addAddressManuallyLabel.text = addAddressManuallyLabel.text.toString().toUnderlinedText()
                addAddressManuallyLabel.setOnClickListener {
                    revealManualAddressFields()
                }
            }
    }

    private fun prefillAddress(address: Address) {
        // An address with an empty first line is ignored, which leaves the manual fields hidden
        // and the view model unchanged.
        if (address.addressLine1.isNotEmpty()) {
            revealManualAddressFields()
            viewModel.setAddress(address)
        }
    }

    private fun revealManualAddressFields() {
        // Crossfade layouts
        with(requireBinding.addressLayout) {
            // The label fades out first, and only when that finishes is it removed and the fields
            // container made visible and faded to full alpha. AnimatorSet's duration applies to
            // each child, so the whole reveal takes twice the medium timing.
            val crossFade = ObjectAnimator.ofFloat(addAddressManuallyLabel, View.ALPHA, 0f)
                .apply {
                    addListener(
                        object : Animator.AnimatorListener {
                            override fun onAnimationStart(animator: Animator) {
                            }

                            override fun onAnimationRepeat(animator: Animator) {
                            }

                            override fun onAnimationEnd(animator: Animator) {
                                addAddressManuallyLabel.setGone()
                                manualAddressFieldsContainer.setVisible()
                            }

                            override fun onAnimationCancel(animator: Animator) {
                            }
                        },
                    )
                }
            val fadeIn = ObjectAnimator.ofFloat(manualAddressFieldsContainer, View.ALPHA, 1f)
            AnimatorSet()
                .apply {
                    playSequentially(crossFade, fadeIn)
                    duration = resources.getInteger(R.integer.medium_animation_timing).toLong()
                }
                .start()
        }
    }

    private fun bindPostcodeValidation() {
        val validations = listOfNotNull(
            Validator.NotEmptyValidator(),
            Validator.PostcodeValidator(),
        ).toTypedArray()
        validator?.register(requireBinding.addressLayout.addressPostcode, *validations)
        // A postcode already present, such as one from a prefilled address, is validated at once
        // so the lookup runs without the user editing the field.
        if (requireBinding.addressLayout.addressPostcode.text.isNotEmpty()) {
            validator?.validateField(requireBinding.addressLayout.addressPostcode.id)
        }

        // filterOrElse sends offline lookups to showNetworkError instead of validatePostcode.
        GA.a_2.a(
            postcodeSubject
                .cacheUniqueRequest()
                .C { it.isPresent }
                // Waits two seconds after the last valid postcode before looking it up
                .s(2L, TimeUnit.SECONDS, jA.a_2.a())
                .filterOrElse({ connectivityHandler.isConnected() }, { showNetworkError() })
                .y { requireBinding.continueButton.showProgress() }
                .d0 { addressOptional -> accountViewModel.validatePostcode(addressOptional.value) },
            disposables,
        )
    }

    private fun setupSearchAction() {
        with(requireBinding.addressLayout) {
            addressSearch.clearIcon()
            addressSearch.setIconResource(R.drawable.ic_search_toolbar, R.dimen.big_item_spacing, R.color.wSquidInk)
            addressSearch.setOnClickListener {
                findNavController().navigate(
                    R.id.navigate_to_search_user_address,
                    createSearchArgs(R.id.add_address_fragment),
                )
            }
        }
    }

    private fun updateContinueLabel() {
        val labelId = when {
            isFirstAddress -> R.string.continue_button

            else -> R.string.postcode_continue_add_address
        }
        with(requireBinding) {
            continueButton.setText(labelId)
        }
    }

    private fun resetSubmitButton() {
        with(requireBinding) {
            continueButton.disable()
        }
    }

    /**
     * This throws if the view model has no address yet.
     */
    private fun requireAddress(): Address = viewModel.address.value!!

    private fun navigateToPickSlot(address: AddressSummary) {
        val navController = findNavController()
        // For the first address, the summary is put into this fragment's own arguments and passed
        // forward to pick slot. Otherwise it is written to the existing pick-slot entry's saved
        // state and the stack pops back to it. getBackStackEntry throws IllegalArgumentException
        // when that destination is not on the back stack.
        if (isFirstAddress) {
            val args = arguments.also {
                it?.putParcelable(ADDRESS_SUMMARY, address)
            }
            navController.navigateWithSelectedTab(
                R.id.add_address_fragment,
                R.id.navigate_to_delivery_pick_slot,
                args,
            )
        } else {
            navController
                .getBackStackEntry(R.id.delivery_pick_slot_fragment)
                .savedStateHandle[ADDRESS_SUMMARY] = address
            navController.popBackStack(R.id.delivery_pick_slot_fragment, false)
        }
    }

    private fun showSubmitError(isNetworkError: Boolean) {
        requireBinding.continueButton.enable()
        when (isNetworkError) {
            true -> showNoNetworkErrorDialog()

            else -> showRequestFailedDialog()
        }
    }

    private fun onViewEffect(effect: ViewEffect) {
        if (effect is ViewEffect.AddedAddress) {
            navigateToPickSlot(effect.address)
            return
        }
        if (effect is ViewEffect.ErrorResult) {
            showSubmitError(isNetworkError = effect.networkError)
        }
    }

    private fun handleState(state: SupportState) {
        when (state) {
            // NONE and COLLECTION both block Continue with a postcode error. Only DELIVERY hands
            // the decision back to the form validity.
            SupportState.NONE, SupportState.COLLECTION -> {
                showPostcodeError()
            }

            SupportState.LOADING -> {
                clearPostcodeError()
            }

            SupportState.DELIVERY -> {
                refreshFormState()
            }
            SupportState.ERROR -> {
                showPostcodeRetryError()
            }

            else -> {
            }
        }
    }

    private fun clearPostcodeError() {
        // An empty error list clears the error while the lookup is in flight.
        requireBinding.addressLayout.addressPostcode.enableErrorState(listOf())
        requireBinding.continueButton.showProgress()
    }

    private fun showPostcodeRetryError() {
        requireBinding.addressLayout.addressPostcode.enableErrorState(getString(R.string.postcode_error_retype))
        requireBinding.continueButton.disable()

        SnackbarUtils.createSnackbar(
            binding.root,
            getString(R.string.snackbar_the_request_failed),
            getString(R.string.snackbar_retry),
        ) {
            retryPostcodeLookup()
        }
    }

    private fun showPostcodeError() {
        requireBinding.addressLayout.addressPostcode.enableErrorState(getString(R.string.postcode_error_short, requireAddress().postcode))
        requireBinding.continueButton.disable()
    }

    private fun refreshFormState() {
        requireBinding.addressLayout.addressPostcode.apply {
            setFieldState(BaseFormInputView.FieldState.FIELD)
            toggleBottomBarStatus(hasFocus())
        }

        requireBinding.continueButton.apply {
            // Continue needs both a DELIVERY state and a fully valid form. A null validator counts
            // as not valid.
            if (validator?.isAllValid() == true) enable() else disable()
        }
    }

    override fun onFieldValid(view: BaseFormInputView) {
        view.run {
            setFieldState(BaseFormInputView.FieldState.FIELD)
            toggleBottomBarStatus(hasFocus())
        }

        // Only a valid postcode feeds the lookup stream. Other fields just return to their normal
        // state.
        if (view.id == requireBinding.addressLayout.addressPostcode.id) {
            postcodeSubject.d(Optional.of(requireAddress()))
        }
    }

    override fun onFieldInvalid(
        view: BaseFormInputView,
        fieldErrors: List<ValidationError>,
    ) {
        // Only the first error is shown, and an empty list leaves the view unchanged.
        fieldErrors.firstOrNull()
            ?.let { view.enableErrorState(it.toStringContent()) }
    }

    override fun onFormValid() {
        // A valid form alone does not enable Continue until the postcode lookup has reported
        // DELIVERY. refreshFormState checks the same pair from the state side.
        if (accountViewModel.state.value == SupportState.DELIVERY) {
            requireBinding.continueButton.enable()
        }
    }

    override fun onFormInvalid() {
        requireBinding.continueButton.disable()
    }

    private fun showCountryPicker(countryCode: String?) {
        // An existing sheet under the shared tag stops a second one, so the title and country
        // pickers never stack.
        parentFragmentManager.findFragmentByTag(SELECTABLE_ITEMS_TAG) ?: SelectableItemsBottomSheet(
            title = getString(R.string.country_list_header),
            options = viewModel.countries,
            preselectedId = countryCode,
            screenView = FirebaseScreen.SelectCountrySheet,
        ).apply {
            listener = this@AddAddressFragment
        }.show(parentFragmentManager, SELECTABLE_ITEMS_TAG)
    }

    private fun showTitlePicker(titleCode: String?) {
        parentFragmentManager.findFragmentByTag(SELECTABLE_ITEMS_TAG) ?: SelectableItemsBottomSheet(
            title = getString(R.string.title_list_header),
            options = viewModel.titles,
            preselectedId = titleCode,
            screenView = FirebaseScreen.SelectTitleSheet,
        ).apply {
            listener = this@AddAddressFragment
        }.show(parentFragmentManager, SELECTABLE_ITEMS_TAG)
    }

    override fun onItemChosen(item: SelectableItem) {
        when (item) {
            is SelectableTitle -> {
                dismissKeyboard()
                viewModel.selectTitle(item)
            }

            is SelectableCountry -> {
                bindPostcodeValidation()
                viewModel.selectCountry(item)
            }
        }
    }

    private fun showNetworkError() {
        requireBinding.continueButton.disable()
        showNoNetworkErrorDialog()
    }

    private fun retryPostcodeLookup() {
        requireBinding.continueButton.showProgress()
        // This retries with the last address pushed for lookup, or with an empty Address if none
        // was ever present.
        accountViewModel.validatePostcode(postcodeSubject.v0()?.value ?: Address())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ADJUST_RESIZE shrinks the window for the keyboard so lower fields and Continue stay
        // reachable. It changes the whole activity window and is not restored here.
        requireActivity().window.setSoftInputMode(
            WindowManager
                .LayoutParams
                .SOFT_INPUT_ADJUST_RESIZE,
        )
    }

    /**
     * Both references are nulled so requireBinding fails fast if it is reached after the view is
     * gone.
     */
    override fun clearUiBindings() {
        validator?.reset()
        validator = null
        viewBinding = null

        super.clearUiBindings()
    }
    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        requireBinding.viewModel = viewModel

        setupInsets()
        setupToolbar()
        setupDetailsHeading()

        prefillFromNavigation()
        updateContinueLabel()

        setupObservers()
    }

    override fun bindView(root: View) {
        viewBinding = AddAddressBinding.bind(root).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }

    override val layoutId: Int
        get() = R.layout.add_address_fragment

    override fun getLogTag(): String = "AddAddressFragment"

    override fun getScreenName(): FirebaseScreen.AddAddress = FirebaseScreen.AddAddress

    companion object {
        private const val IS_FIRST_ADDRESS = "is_first_address"
        private const val ADDRESS_SUMMARY = "address_summary"
        private const val SELECTABLE_ITEMS_TAG = "SelectableItemsListBottomSheetDialogFragment"
    }

}
