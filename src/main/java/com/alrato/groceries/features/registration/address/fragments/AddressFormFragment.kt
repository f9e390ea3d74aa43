/*
 * A fragment that shows an address form, with an optional contact details section, where the user
 * either picks an address on a search screen or types it in by hand, then saves it and returns it
 * to the host activity as a result. The activity-scoped AddressEditViewModel supplies the display
 * flags and the starting address and performs the save. A fragment-scoped summary view model,
 * seeded from those values, holds the form state bound into the layout. A debounced validator
 * reports field and form validity back through the listener callbacks, which push it into the
 * summary state. Save outcomes come back as RegistrationState events, and on success the activity
 * finishes with RESULT_OK.
 */
package com.alrato.groceries.features.registration.address.fragments

import app.addressedit.AddressEditViewModel
import registration.result.RegistrationState
import app.address.selection.createReturnDestinationBundle
import app.address.selection.getSelectedAddress
import addresssummary.AddressSummaryState
import addresssummary.AddressSummaryViewModel
import addresssummary.AddressSummaryViewModelFactory
import app.formatting.SlotAddressFormatter
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.content.AcknowledgmentsLoader
import base.BaseBindingFragment
import colors.ColorResolver
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.core.fragments.viewLifecycleScope
import com.alrato.groceries.R
import com.alrato.groceries.features.account.addresses.analytics.model.AddressFillMethod
import com.alrato.groceries.features.registration.address.activities.AddressFormContract
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.groceries.features.registration.userdetails.title.model.SelectableTitle
import com.alrato.groceries.shared.views.BaseFormInputView
import com.alrato.identity.registration.domain.model.Address
import com.alrato.identity.registration.domain.model.legacy.SelectableCountry
import com.alrato.identity.registration.domain.model.legacy.SelectableItem
import app.databinding.AddressFormFragmentBinding
import app.view.setGone
import app.view.setVisible
import app.bindingadapters.TypefaceProvider
import app.forms.validation.BaseFormValidator
import app.forms.validation.DebouncedFormValidator
import disposableextensions.addTo
import javax.inject.Inject
import app.util.KeyboardUtils
import kotlinx.coroutines.launch
import app.selectable.items.SelectableItemsBottomSheet
import app.melbelio.SelectionCallback
import app.extensions2.underline
import app.view.clicks.clicksThrottle
import app.navigation.ActivityFinisher
import app.validation.ValidationError
import app.validation.Validator

/**
 * Acts as the validator's listener for form and field verdicts, and as the selection callback for
 * the country and title bottom sheets, so results from both arrive back in this class.
 */
class AddressFormFragment : BaseBindingFragment<AddressFormFragmentBinding>(),
    DebouncedFormValidator.FormValidationListener, SelectionCallback {

    /**
     * Read inside the lazy factory lambda of addressSummaryViewModel, so it must be injected
     * before that view model is first touched.
     */
    @Inject
    lateinit var viewModelAssistedFactory: AddressSummaryViewModel.AddressSummaryViewModelFactory

    /**
     * Null until setupValidation builds it, and nulled again in clearUiBindings, which is why
     * every use goes through a safe call.
     */
    private var formValidator: BaseFormValidator? = null
    /**
     * Set when the fragment attaches to a host that implements the contract, and cleared again on
     * detach.
     */
    private var addressFormContract: AddressFormContract? = null

    /**
     * Shared with the hosting activity, so its flags, starting address and save events outlive
     * this fragment's view.
     */
    private val addressEditViewModel: AddressEditViewModel by activityViewModels()
    /**
     * Built lazily on first access, typed as the AddressSummaryState interface, and seeded from
     * the activity view model. preselectUk is true if either the UK and Channel Islands flag or
     * preselectUlAddress is set. The country list file is the UK and Channel Islands list when
     * that flag is on and the full list otherwise. The lambda calls requireContext, so first
     * access must happen while the fragment is attached.
     */
    private val addressSummaryViewModel: AddressSummaryState by viewModels<AddressSummaryViewModel> {
            AddressSummaryViewModelFactory(
                assistedFactory = viewModelAssistedFactory,
                address = addressEditViewModel.address,
                userDetails = addressEditViewModel.userDetails,
                displayUserDetails = addressEditViewModel.displayUserDetails,
                requiresUkOrCiAddress = addressEditViewModel.displayUkAndChannelIslandsOnly,
                preselectUk = addressEditViewModel.displayUkAndChannelIslandsOnly ||
                        addressEditViewModel.preselectUlAddress,
                countriesDataSource = AcknowledgmentsLoader(
                    requireContext(),
                    getString(
                        if (addressEditViewModel.displayUkAndChannelIslandsOnly)
                            R.string.uk_and_channel_islands_country_list_file_path
                        else
                            R.string.country_list_file_path
                    )
                )
            )
        }

    /**
     * Hands the summary state to the layout's data binding, and this is also where the summary
     * view model is first created.
     */
    override fun setupBinding(): AddressFormFragmentBinding {
        return AddressFormFragmentBinding.inflate(layoutInflater).apply {
            setFormState(addressSummaryViewModel)
        }
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(requireActivity())
    }

    /**
     * Fails fast with IllegalArgumentException when the host activity does not implement
     * AddressFormContract.
     */
    override fun onFragAttach(context: Context) {
        if (context is AddressFormContract) {
            addressFormContract = context
        } else {
            throw IllegalArgumentException("$context must implement AddressFormActivityContract.ActivityView")
        }
    }

    override fun onFragDetach() {
        addressFormContract = null
    }

    /**
     * The order matters here. Visibility and header tweaks come first, then the finder, then
     * loadInitialAddress, which may apply a picked address. Only after that does setupValidation
     * run, so the postcode rules see the country of any picked address.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard()
        updateCountryVisibility()
        updateUserDetailsVisibility()
        setUserDetailsTitle()
        updateHeaderText()
        setupAddressFinder()
        loadInitialAddress()
        setupValidation()
        updateSubmitButtonLabel()
    }

    /**
     * Guards the banner fades so that showing or hiding only runs when the banner's current state
     * actually changes.
     */
    private fun isEnterAddressInfoVisible(): Boolean {
        return binding.addressForm.enterAddressInformationView.isVisible
    }
    /**
     * A UK or Channel Islands country fades the finder in. Any other country opens the manual
     * fields and removes the finder, which is why true is passed.
     */
    private fun updateAddressFinderVisibility(isCountryUkOrCi: Boolean) {
        if (isCountryUkOrCi) {
            showAddressFinder()
        } else {
            switchToManualAddress(true)
        }
    }

    private fun updateCountryVisibility() {
        binding.addressForm.addressCountry.visibility = if (addressEditViewModel.displayCountry) {
            View.VISIBLE
        } else View.GONE
    }

    /**
     * When the flag is set, the town label is restyled into a section header with a medium
     * typeface and a medium text size given in pixels.
     */
    private fun updateHeaderText() {
        if (addressEditViewModel.displayAddressDetailsTitle) {
            binding.addressForm.townLabel.apply {
                text = getString(R.string.address_details_header)
                typeface = TypefaceProvider.getMediumTypeface(this.context)
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    this.context.resources.getDimension(R.dimen.text_size_medium)
                )
            }
        }
    }

    /**
     * The finder is only offered for addresses that SlotAddressFormatter counts as UK. It is made
     * non-focusable so a tap opens the search screen instead of the keyboard. The return bundle
     * names this fragment, so the picked address comes back to this back-stack entry, where
     * loadInitialAddress reads it.
     */
    private fun setupAddressFinder() {
        if (!SlotAddressFormatter.isUkAddress(addressSummaryViewModel.address.value)) {
            binding.addressForm.addressFinderEditText.setGone()
        } else {
            binding.addressForm.addressFinderEditText.makeNonFocusable()
            binding.addressForm.addressFinderEditText.setDrawableWithPadding(
                R.drawable.ic_search_toolbar,
                R.dimen.big_item_spacing,
                R.color.wSquidInk
            )
            binding.addressForm.addressFinderEditText.setOnClickListener {
                findNavController().navigate(
                    R.id.navigate_from_address_form_to_search_user_address,
                    createReturnDestinationBundle(R.id.addressFormFragment)
                )
            }
        }
    }

    /**
     * Editing an existing address labels the button Save; otherwise it reads Add address.
     */
    private fun updateSubmitButtonLabel() {
        binding.progressSubmitButton.setText(
            if (addressEditViewModel.isEditAddress) {
                R.string.save_button_label
            } else {
                R.string.add_address_button_label
            }
        )
    }

    /**
     * The contact fields, held under binding.cancelButton, are registered only when user details
     * are displayed. Address line one is required, and the other address fields only get length
     * limits. The postcode's country-dependent rules are added at the end by
     * updatePostcodeValidation.
     */
    private fun setupValidation() {
        formValidator = DebouncedFormValidator().apply {
            if (addressEditViewModel.displayUserDetails) {
                register(binding.cancelButton.titleDropdown, Validator.NotEmptyValidator())
                register(
                    binding.cancelButton.firstNameInput,
                    Validator.NotEmptyValidator(),
                    Validator.MaxLengthValidator(binding.cancelButton.firstNameInput.getMaxLength())
                )
                register(
                    binding.cancelButton.lastNameInput,
                    Validator.NotEmptyValidator(),
                    Validator.MaxLengthValidator(binding.cancelButton.lastNameInput.getMaxLength())
                )
                register(
                    binding.cancelButton.emailInput,
                    Validator.NotEmptyValidator(),
                    Validator.PhoneNumberValidator()
                )
            }
        }
            .register(
                binding.addressForm.addressLine1,
                Validator.NotEmptyValidator(),
                Validator.MaxLengthValidator(binding.addressForm.addressLine1.getMaxLength())
            )
            .register(
                binding.addressForm.addressLine2,
                Validator.MaxLengthValidator(binding.addressForm.addressLine2.getMaxLength())
            )
            .register(
                binding.addressForm.addressLine3,
                Validator.MaxLengthValidator(binding.addressForm.addressLine3.getMaxLength())
            )
            .register(
                binding.addressForm.addressCity,
                Validator.MaxLengthValidator(binding.addressForm.addressCity.getMaxLength())
            )
            .register(
                binding.addressForm.addressCounty,
                Validator.MaxLengthValidator(binding.addressForm.addressCounty.getMaxLength())
            )
            .register(
                binding.addressForm.addressPostcode,
                Validator.MaxLengthValidator(binding.addressForm.addressPostcode.getMaxLength())
            )
            .also { it.setFormListener(this) }
        // The country is required only when its field is shown.
        if (addressEditViewModel.displayCountry) {
            formValidator?.register(binding.addressForm.addressCountry, Validator.NotEmptyValidator())
        }
        // The postcode rules start from whatever country the summary address holds right now.
        updatePostcodeValidation(addressSummaryViewModel.address.value?.selectableCountry?.value)
    }

    private fun loadInitialAddress() {
        // An address picked on the search screen comes back through this entry's saved state;
        // null means nothing was picked.
        val savedAddress = findNavController().currentBackStackEntry?.savedStateHandle?.getSelectedAddress()

        // A picked address fills the form and is also recorded as the previous address in the
        // shared view model.
        if (savedAddress != null) {
            applySelectedAddress(savedAddress)
            addressEditViewModel.setPreviousAddress(savedAddress)
        } else {
            // With nothing picked, the manual fields open straight away when the current address
            // already has a first line or is not a UK address. For example, a non-UK address with
            // an empty first line opens the manual fields. Otherwise the label is underlined and
            // waits for a tap.
            with(binding.addressForm.addAddressManuallyLabel) {
                val currentAddress = addressSummaryViewModel.address.value
                if (!currentAddress?.addressLineOne.isNullOrEmpty() ||
                    !SlotAddressFormatter.isUkAddress(currentAddress)
                ) {
                    switchToManualAddress(false)
                } else {
                    // Converting to a String drops any existing spans before the underline is
                    // applied.
                    val underLinedText: CharSequence = text.toString().underline()
                    setText(underLinedText)
                    setOnClickListener { switchToManualAddress(false) }
                }
            }
        }

    }

    // UK postcodes get format checks on top of the required-field check
    private fun updatePostcodeValidation(country: String?) {
        // listOfNotNull drops the nulls. For example, "GB" yields the not-empty, UK and postcode
        // validators, while "FR" or null yields only the not-empty validator.
        val postcodeValidators = listOfNotNull(
            Validator.NotEmptyValidator(),
            if (country == "GB") Validator.UkValidator() else null,
            if (country == "GB") Validator.PostcodeValidator() else null,
        ).toTypedArray()
        formValidator?.register(binding.addressForm.addressPostcode, *postcodeValidators)
        // Re-validates at once only when there is already text and a known country, so an empty
        // postcode is not flagged as soon as the form loads.
        if (binding.addressForm.addressPostcode.text.isNotEmpty() && country != null) {
            formValidator?.validateField(binding.addressForm.addressPostcode.id)
        }
    }

    private fun updateUserDetailsVisibility() {
        binding.cancelButton.root.visibility = if (addressEditViewModel.displayUserDetails) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun setUserDetailsTitle() {
        binding.cancelButton.contactDetailsText.text = getString(R.string.user_details_your_details)
    }

    /**
     * An address with an empty first line is ignored, and the form keeps its current state.
     */
    private fun applySelectedAddress(selectedAddress: Address) {
        if (selectedAddress.addressLineOne.isNotEmpty()) {
            switchToManualAddress(false)
            addressSummaryViewModel.setAddress(selectedAddress)
        }
    }

    /**
     * The view is made visible when the animation starts, so the fade from its current alpha up to
     * 1 can be seen. It stays visible afterwards.
     */
    private fun showAddressInformation() {
        val fadeIn = ObjectAnimator.ofFloat(binding.addressForm.enterAddressInformationView, View.ALPHA, 1f)

        fadeIn.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                binding.addressForm.enterAddressInformationView.isVisible = true
            }

            override fun onAnimationEnd(p0: Animator) = Unit
            override fun onAnimationCancel(p0: Animator) = Unit
            override fun onAnimationRepeat(p0: Animator) = Unit
        })

        val animatorSet = AnimatorSet()
        animatorSet.play(fadeIn)
        animatorSet.duration =
            ColorResolver.resolveInteger(requireContext(), R.integer.medium_animation_timing).toLong()
        animatorSet.start()
    }

    /**
     * requireNotNull throws IllegalArgumentException if either value is null. The save result
     * comes back later through addressEvents, not from this call.
     */
    private fun submitAddress() {
        val currentAddress = requireNotNull(addressSummaryViewModel.address.value)
        val userDetails = requireNotNull(addressSummaryViewModel.userDetails.value)
        addressEditViewModel.saveAddress(currentAddress, userDetails)
    }

    /**
     * The tag check stops a second sheet from stacking on a fast repeat tap. The title sheet uses
     * the same tag, so only one sheet of either kind can be open at a time. The chosen item comes
     * back through onItemChosen.
     */
    private fun showCountrySheet(selectedItem: String?) {
        if (parentFragmentManager.findFragmentByTag("SelectableItemsListBottomSheetDialogFragment") == null) {
            SelectableItemsBottomSheet(
                getString(R.string.country_list_header),
                addressSummaryViewModel.countries,
                selectedItem,
                FirebaseScreen.SelectCountrySheet
            ).apply {
                show(parentFragmentManager, "SelectableItemsListBottomSheetDialogFragment")
                setListener(this@AddressFormFragment)
            }
        }
    }

    /**
     * Same flow as the country sheet, but over the title list and with the currently chosen title
     * preselected.
     */
    private fun showTitleSheet(selectedItem: String?) {
        if (parentFragmentManager.findFragmentByTag("SelectableItemsListBottomSheetDialogFragment") == null) {
            SelectableItemsBottomSheet(
                getString(R.string.title_list_header),
                addressSummaryViewModel.titles,
                selectedItem,
                FirebaseScreen.SelectTitleSheet
            ).apply {
                show(parentFragmentManager, "SelectableItemsListBottomSheetDialogFragment")
                setListener(this@AddressFormFragment)
            }
        }
    }

    /**
     * The alpha is reset to 0 before the view is shown, so the animation always fades in from
     * fully transparent over the medium timing.
     */
    private fun showAddressFinder() {
        with(binding.addressForm) {
            addressFinderEditText.alpha = 0f
            addressFinderEditText.setVisible()
            addressFinderEditText.animate().apply {
                alpha(1f)
                duration = ColorResolver.resolveInteger(requireContext(), R.integer.medium_animation_timing).toLong()
            }
        }
    }

    /**
     * With hideAddressFinder set to true, the finder fades to 0 and is removed once the header
     * fade ends. With false, its alpha goes to 1, so it stays on screen. The finder and header
     * fade together, and the manual fields fade in afterwards. The fields container is made
     * visible at the end of the header fade, so its fade-in can be seen. AnimatorSet.setDuration
     * applies to every child, so the whole sequence takes twice the medium timing.
     */
    private fun switchToManualAddress(hideAddressFinder: Boolean) {
        val targetAddressFinderAlpha = if (hideAddressFinder) 0f else 1f

        with(binding.addressForm) {
            val fadeOutAddressFinder = ObjectAnimator.ofFloat(
                addressFinderEditText,
                View.ALPHA,
                targetAddressFinderAlpha
            )
            val fadeOutHeader = ObjectAnimator.ofFloat(addAddressManuallyLabel, View.ALPHA, 0f)
            val fadeInManual = ObjectAnimator.ofFloat(manualAddressFieldsContainer, View.ALPHA, 1f)

            fadeOutHeader.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) = Unit

                override fun onAnimationEnd(p0: Animator) {
                    if (hideAddressFinder) {
                        addressFinderEditText.setGone()
                    }
                    addAddressManuallyLabel.setGone()
                    manualAddressFieldsContainer.setVisible()
                }

                override fun onAnimationCancel(p0: Animator) = Unit
                override fun onAnimationRepeat(p0: Animator) = Unit
            })

            val animatorSet = AnimatorSet()
            animatorSet.play(fadeOutAddressFinder).with(fadeOutHeader).before(fadeInManual)
            animatorSet.duration =
                ColorResolver.resolveInteger(requireContext(), R.integer.medium_animation_timing).toLong()
            animatorSet.start()
        }
    }

    /**
     * The view is only set gone once the fade-out ends, so it keeps its space while it fades.
     */
    private fun hideAddressInformation() {
        val fadeOut = ObjectAnimator.ofFloat(binding.addressForm.enterAddressInformationView, View.ALPHA, 0f)

        fadeOut.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) = Unit

            override fun onAnimationEnd(p0: Animator) {
                binding.addressForm.enterAddressInformationView.isVisible = false
            }

            override fun onAnimationCancel(p0: Animator) = Unit
            override fun onAnimationRepeat(p0: Animator) = Unit
        })

        val animatorSet = AnimatorSet()
        animatorSet.play(fadeOut)
        animatorSet.duration = ColorResolver.resolveInteger(requireContext(), R.integer.medium_animation_timing).toLong()
        animatorSet.start()
    }

    /**
     * Packs the saved address, the user details and the fill method, which is derived from the
     * current summary address, into the result. The original address id is added only when the
     * edited address has one. After that, RESULT_OK is set and the activity finishes with a
     * transition.
     */
    private fun finishWithAddress(editAddress: Address, userDetails: UserDetails) {
        val result = Intent().apply {
            val addressFillMethod = addressEditViewModel.getAddressFillMethod(addressSummaryViewModel.address.value)
            putExtra("ADDRESS_EXTRA", editAddress)
            putExtra("USER_DETAILS_EXTRA", userDetails)
            putExtra("ADDRESS_FILL_METHOD_EXTRA", AddressFillMethod(addressFillMethod))
            addressEditViewModel.address.id?.let {
                putExtra("ORIGINAL_ADDRESS_ID_EXTRA", it)
            }
        }
        requireActivity().setResult(Activity.RESULT_OK, result)
        ActivityFinisher(requireActivity()).finishWithTransition()
    }

    /**
     * The throttled clicks ignore rapid repeat taps. Focus is cleared from the field before the
     * sheet opens, and the current country is passed so the sheet can mark it. Each subscription
     * goes into disposables so it ends with the view bindings.
     */
    override fun setupUiBindings() {
        binding.addressForm.addressCountry.clicksThrottle()
            .subscribe {
                KeyboardUtils.clearViewFocus(requireContext(), binding.addressForm.addressCountry)
                showCountrySheet(
                    addressSummaryViewModel.address
                        .value?.selectableCountry?.value
                )
            }
            .addTo(disposables)
        binding.cancelButton.titleDropdown.clicksThrottle()
            .subscribe {
                KeyboardUtils.clearViewFocus(requireContext(), binding.cancelButton.titleDropdown)
                showTitleSheet(
                    addressSummaryViewModel.userDetails
                        .value?.title?.value
                )
            }
            .addTo(disposables)

        // When user details are displayed, the click submits straight away. Otherwise it runs
        // every validator, and if any field fails, it fades in the information banner.
        binding.progressSubmitButton.bindClickListener {
            hideKeyboard()
            if (addressSummaryViewModel.observeDisplayUserDetails().value == true) {
                binding.progressSubmitButton.showLoading()
                submitAddress()
            } else {
                formValidator?.validateAll()
                if (formValidator?.isAllValid() == false && !isEnterAddressInfoVisible()) {
                    showAddressInformation()
                }
            }
        }.addTo(disposables)

        // These collectors run only while the view is at least STARTED, and they restart each time
        // it returns to that state. isSaveEnabled is mirrored into hasUnsavedChanges on the shared
        // view model.
        viewLifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    addressSummaryViewModel.loading.collect { showLoading ->
                        if (showLoading) {
                            binding.progressSubmitButton.enable()
                        } else {
                            binding.progressSubmitButton.disable()
                        }
                    }
                }
                launch {
                    addressSummaryViewModel.isSaveEnabled.collect { addressEditViewModel.hasUnsavedChanges = it }
                }
            }
        }
        // Save events are handled only while the view is RESUMED. Success finishes the activity
        // with the returned address and details. Pending shows loading and submits the current
        // form again. Idle re-enables the button and shows the request-failed dialog.
        viewLifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                addressEditViewModel.addressEvents.collect { result ->
                    when (result) {
                        is RegistrationState.Success -> {
                            finishWithAddress(result.address, result.userDetails)
                        }
                        is RegistrationState.Pending -> {
                            binding.progressSubmitButton.showLoading()
                            submitAddress()
                        }
                        is RegistrationState.Idle -> {
                            binding.progressSubmitButton.enable()
                            errorHandler.showRequestFailedDialog(childFragmentManager)
                        }
                    }
                }
            }
        }
    }

    /**
     * Every form-level verdict updates the validity flag and calls submit on the summary state. A
     * valid form also fades out the information banner if it is showing.
     */
    override fun onFormInvalid() {
        addressSummaryViewModel.setValidUserDetails(false)
        addressSummaryViewModel.submit()
    }

    override fun onFormValid() {
        addressSummaryViewModel.setValidUserDetails(true)
        addressSummaryViewModel.submit()
        if (isEnterAddressInfoVisible()) {
            hideAddressInformation()
        }
    }

    /**
     * Only the first error in the list is shown on the field.
     */
    override fun onFieldInvalid(view: BaseFormInputView, fieldErrors: List<ValidationError>) {
        fieldErrors.firstOrNull()?.let { error -> view.enableErrorState(error.toStringContent()) }
    }

    /**
     * Returns the field to its normal state, with the bottom bar styled by whether the field
     * currently has focus.
     */
    override fun onFieldValid(view: BaseFormInputView) {
        view.setFieldState(BaseFormInputView.FieldState.FIELD)
        view.toggleBottomBarStatus(view.hasFocus())
    }

    /**
     * The validator is reset before its reference is dropped, and setupValidation builds a fresh
     * one the next time the view is created.
     */
    override fun clearUiBindings() {
        formValidator?.reset()
        formValidator = null
        super.clearUiBindings()
    }

    override val logTag = "AddressFormFragment"

    override val screenName: FirebaseScreen = FirebaseScreen.AddAddress

    /**
     * Choosing a title hides the keyboard before storing it. For a country, the postcode rules are
     * updated before the country is stored. The finder is then shown or the manual fields are
     * opened, depending on isUkMailingCountry.
     */
    override fun onItemChosen(item: SelectableItem) {
        when (item) {
            is SelectableTitle -> {
                hideKeyboard()
                addressSummaryViewModel.selectTitle(item)
            }

            is SelectableCountry -> {
                updatePostcodeValidation(item.value)
                addressSummaryViewModel.selectCountry(item)
                updateAddressFinderVisibility(SlotAddressFormatter.isUkMailingCountry(item.value))
            }
        }
    }

    companion object
}
