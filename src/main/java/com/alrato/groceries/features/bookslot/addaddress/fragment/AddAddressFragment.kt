/*
 * Runs a screen where the user enters personal details and a delivery address, saves them, and
 * then opens or returns to the delivery slot picker. A DebouncedFormValidator checks each field
 * and reports back through the listener methods, which switch the submit button on and off. A
 * valid postcode is pushed into postcodeSubject, debounced, gated on connectivity and sent to
 * accountViewModel.validatePostcode. The SupportState that accountViewModel publishes drives the
 * postcode errors and the button, and its one-off events either navigate with the saved
 * AddressSummary or show an error dialog. Every requireBinding read depends on setupBinding having
 * set viewBinding, and onDestroyView clears it along with all Rx subscriptions.
 */
package com.alrato.groceries.features.bookslot.addaddress.fragment

import addaddress.AddAddressViewModel
import app.address.selection.createReturnDestinationBundle as createSearchArgs
import app.address.selection.getSelectedAddress
import addresssummary.AddressSummaryViewModel
import addresssummary.AddressSummaryState as AddressSummaryViewModelContract
import addresssummary.AddressSummaryViewModelFactory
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
import app.selectable.items.SelectableItemsBottomSheet
import app.view.clicks.bindThrottledTouch
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import app.bookslot.address.AddressResult as ViewEffect
import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.groceries.features.registration.userdetails.title.model.SelectableTitle
import com.alrato.groceries.shared.views.BaseFormInputView
import com.alrato.groceries.shared.views.textChanges
import com.alrato.identity.registration.domain.model.Address
import com.alrato.identity.registration.domain.model.legacy.SelectableCountry
import com.alrato.identity.registration.domain.model.legacy.SelectableItem
import app.utils.Optional
import app.connectivity.ConnectivityHandler2 as ConnectivityHandler
import app.databinding.AddAddressBinding
import app.forms.validation.BaseFormValidator
import app.forms.validation.DebouncedFormValidator
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.content.AcknowledgmentsLoader
import address.summary.SupportState
import app.ixradex.filterOrElse
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.jakewharton.rxbinding4.widget.textChangeEvents
import app.util.KeyboardUtils
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.melbelio.SelectionCallback
import app.snackbar.messages.SnackbarUtils
import androidx.lifecycle.lifecycleScope
import app.extensions2.navigateWithSelectedTab
import app.extensions2.underline
import app.validation.ValidationError
import app.validation.Validator
import app.snackbar.helpers.applyStatusBarPadding
import app.snackbar.helpers.getDrawableCompat
import app.view.setGone
import app.view.setVisible
import app.snackbar.helpers.showKeyboard

/**
 * Acts as its own form validation listener and as the callback for both picker bottom sheets, so
 * field results arrive in onFieldValid/onFormValid and picker choices arrive in onItemChosen.
 */
class AddAddressFragment : HiltAddAddressFragment(),
    DebouncedFormValidator.FormValidationListener,
    SelectionCallback {

    /**
     * Holds the form's userDetails, address, titles and countries. The factory lambda only runs
     * when viewModel is first read, so the fragment must be attached by then for requireContext
     * and getString to work.
     */
    private val viewModel: AddressSummaryViewModelContract by viewModels<AddressSummaryViewModel> {
        AddressSummaryViewModelFactory(
            assistedFactory = viewModelAssistedFactory,
            countriesDataSource = AcknowledgmentsLoader(requireContext(), getString(R.string.uk_and_channel_islands_country_list_file_path)),
        )
    }
    /**
     * Owns the postcode lookup, the save request, the SupportState LiveData and the one-off result
     * events.
     */
    private val accountViewModel by viewModels<AddAddressViewModel>()

    /**
     * False when there are no arguments or no such key. When true, the screen shows a back arrow
     * and the "continue" label, and it navigates forward to the slot picker instead of popping
     * back to it.
     */
    private val isFirstAddress by lazy { arguments?.getBoolean(IS_FIRST_ADDRESS) ?: false }
    /**
     * Nullable so that onDestroyView can drop it; requireBinding throws while it is null.
     */
    private var viewBinding: AddAddressBinding? = null

    /**
     * Created in setupValidation and nulled in onDestroyView; all calls use ?., so once it is null
     * they do nothing.
     */
    private var validator: BaseFormValidator? = null

    /**
     * Gathers every Rx subscription for the current view. onDestroyView clears it rather than
     * disposing it, so the same container can take subscriptions again when the view is recreated.
     */
    private val uiDisposables = CompositeDisposable()

    /**
     * This is valid only between setupBinding and onDestroyView, and throws NullPointerException
     * outside that window.
     */
    private val requireBinding get() = viewBinding!!

    /**
     * Throws if userDetails has no value yet.
     */
    private val requireUserDetails: UserDetails get() = viewModel.userDetails.value!!


    @Inject lateinit var connectivityHandler: ConnectivityHandler

    @Inject lateinit var viewModelAssistedFactory: AddressSummaryViewModel.AddressSummaryViewModelFactory

    /**
     * Seeded with an empty Optional, which the isPresent filter in bindPostcodeValidation drops.
     * retryPostcodeLookup reads the last address pushed here.
     */
    private val postcodeSubject = BehaviorSubject.createDefault(Optional.empty<Address>())

    private fun dismissKeyboard() {
        KeyboardUtils.hideKeyboard(requireContext(), binding.root)
    }

    /**
     * The button is disabled before validation is registered, so it can only be enabled again by
     * onFormValid or refreshFormState.
     */
    override fun setupUiBindings() {
        dismissKeyboard()
        resetSubmitButton()
        setupSearchAction()
        setupValidation()

        val titleContainer = requireBinding.userDetails.titleDropdown
        val addressCountry = requireBinding.addressForm.addressCountry

        // Opens the title picker with the current title preselected, or with none if no title is
        // set.
        titleContainer.bindThrottledTouch {
            dismissKeyboard()
            showTitlePicker(requireUserDetails.title?.value)
        }.addTo(uiDisposables)
        // Shows the keyboard on the first name field once the title input reports this change
        titleContainer.inputView.textChangeEvents()
            .filter { it.start == 0 && it.count > 0 }
            .subscribe {
                // Posting defers the keyboard request until after the current frame. The attach
                // check skips it if the view has been detached in the meantime.
                binding.root.post {
                    if (binding.root.isAttachedToWindow) {
                        requireBinding.userDetails.firstNameInput.inputView.showKeyboard()
                    }
                }
            }
            .addTo(uiDisposables)
        // Submits the current address and user details. The button shows progress until an event
        // comes back through onViewEffect.
        requireBinding.button.bindClickListener {
            dismissKeyboard()
            requireBinding.button.showLoading()
            // The button stays in progress until an AddedAddress or Error result
            // arrives, and showSubmitError re-enables it.
            accountViewModel.saveAddress(requireAddress(), requireUserDetails)
        }.addTo(uiDisposables)
        // Observed with the view's lifecycle, so it stops when the view is destroyed; the !!
        // throws if a null state is ever posted.
        accountViewModel.state.observe(viewLifecycleOwner) { state -> handleState(state!!) }
        // skipInitialValue ignores the text already in the field at subscription time, so only
        // user edits call showLoading. The actual lookup comes later, through onFieldValid and the
        // debounce.
        requireBinding.addressForm.addressPostcode.textChanges()
            .skipInitialValue()
            .subscribe {
                accountViewModel.showLoading()
            }
            .addTo(uiDisposables)

        // Preselects the address's current country code in the picker; requireAddress throws if
        // there is no address yet.
        addressCountry.bindThrottledTouch {
            KeyboardUtils.hideKeyboard(requireContext(), addressCountry)
            showCountryPicker(requireAddress().country.code)
        }.addTo(uiDisposables)
        // The launch is scoped to the view lifecycle. repeatOnLifecycle cancels collection when
        // the view drops below RESUMED and starts it again on resume, so effects are handled only
        // while the screen is resumed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                accountViewModel.events.collect(::onViewEffect)
            }
        }
    }

    private fun setupInsets() {
        binding.root.applyStatusBarPadding()
    }

    private fun setupToolbar() {
        val toolbarTitle = getString(R.string.postcode_toolbar_title_new_address)

        // The navigation icon and its accessibility label change together with isFirstAddress: a
        // back arrow with "navigate up", or a close icon with "close".
        with(requireBinding.footerView) {
            with(toolbar) {
                navigationIcon = context.getDrawableCompat(
                    if (isFirstAddress) R.drawable.ic_arrow_back else R.drawable.ic_close,
                )
                setNavigationOnClickListener { handleBack() }
                contentDescription = toolbarTitle
                setNavigationContentDescription(
                    if (isFirstAddress) R.string.acc_navigate_up else R.string.close,
                )
            }
            titleView.text = toolbarTitle
        }
    }

    /**
     * Goes through the back dispatcher so that any registered back callbacks still run instead of
     * navigation being forced directly.
     */
    private fun handleBack() {
        dismissKeyboard()
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun setupDetailsHeading() {
        with(requireBinding) {
            userDetails.contactDetailsText.text = getString(R.string.user_details_your_details)
        }
    }

    /**
     * The postcode field is registered separately in bindPostcodeValidation, so it can be
     * registered again when the user picks a country.
     */
    private fun setupValidation() {
        validator = with(requireBinding) {
            DebouncedFormValidator()
                .register(userDetails.titleDropdown, Validator.NotEmptyValidator())
                .register(userDetails.firstNameInput, Validator.NotEmptyValidator())
                .register(userDetails.lastNameInput, Validator.NotEmptyValidator())
                .register(
                    userDetails.emailInput,
                    Validator.NotEmptyValidator(),
                    Validator.PhoneValidator(),
                )
                .register(
                    addressForm.addressLine1,
                    Validator.NotEmptyValidator(),
                    Validator.MaxLengthValidator(addressForm.addressLine1.getMaxLength()),
                )
                .register(
                    addressForm.addressLine2,
                    Validator.MaxLengthValidator(addressForm.addressLine2.getMaxLength()),
                )
                .register(
                    addressForm.addressLine3,
                    Validator.MaxLengthValidator(addressForm.addressLine3.getMaxLength()),
                )
                .also { it.setFormListener(this@AddAddressFragment) }
        }
        bindPostcodeValidation()
    }

    /**
     * If the back stack entry's saved state holds an address returned by search, it prefills the
     * form. let returns Unit there, so the elvis branch runs only when there is no entry, no
     * handle or no address. In that case the manual entry label is underlined and made to reveal
     * the fields.
     */
    private fun prefillFromNavigation() {
        findNavController().currentBackStackEntry
            ?.savedStateHandle
            ?.getSelectedAddress()
            ?.let(block = ::prefillAddress)
            ?: requireBinding.addressForm.apply {
                addAddressManuallyLabel.text = addAddressManuallyLabel.text.toString().underline()
                addAddressManuallyLabel.setOnClickListener {
                    revealManualAddressFields()
                }
            }
    }

    private fun prefillAddress(address: Address) {
        // An address with an empty first line changes nothing: the manual fields stay hidden and
        // the view model keeps its address.
        if (address.addressLineOne.isNotEmpty()) {
            revealManualAddressFields()
            viewModel.setAddress(address)
        }
    }

    /**
     * Fades the label out, then fades the field container in. AnimatorSet's duration is applied to
     * each child, so the run takes twice the resource value (for example, 300 gives 600 ms).
     */
    private fun revealManualAddressFields() {
        // Crossfade layouts
        with(requireBinding.addressForm) {
            val crossFade = ObjectAnimator.ofFloat(addAddressManuallyLabel, View.ALPHA, 0f)
                .apply {
                    addListener(
                        object : Animator.AnimatorListener {
                            override fun onAnimationStart(animator: Animator) {
                            }

                            override fun onAnimationRepeat(animator: Animator) {
                            }

                            override fun onAnimationEnd(animator: Animator) {
                                // The label is hidden and the container shown only once the
                                // fade-out finishes. The fade-in then raises the container's alpha
                                // to 1 from whatever value it had.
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

    /**
     * Both validators are non-null, so the array always holds NotEmpty and Postcode, applied in
     * that order.
     */
    private fun bindPostcodeValidation() {
        val validations = listOfNotNull(
            Validator.NotEmptyValidator(),
            Validator.PostcodeValidator(),
        ).toTypedArray()
        validator?.register(requireBinding.addressForm.addressPostcode, *validations)
        // A postcode that is already filled, such as a prefilled one, is validated at once, so a
        // valid value reaches onFieldValid without waiting for an edit.
        if (requireBinding.addressForm.addressPostcode.text.isNotEmpty()) {
            validator?.validateField(requireBinding.addressForm.addressPostcode.id)
        }

        // Debounce keeps only the last valid address in each quiet window. For example, valid
        // postcodes at 0 s and 1.5 s give one lookup at 3.5 s, using the second. When
        // isConnected() is false, the other branch calls showNetworkError.
        postcodeSubject
            .filter { it.isPresent }
            // Waits two seconds after the last valid postcode before looking it up
            .debounce(2L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .filterOrElse({ connectivityHandler.isConnected() }, { showNetworkError() })
            .doOnNext { requireBinding.button.showLoading() }
            .subscribe { addressOptional -> accountViewModel.validatePostcode(addressOptional.get()) }
            .addTo(uiDisposables)
    }

    /**
     * The search screen is opened with this fragment's destination id; the address it returns is
     * later read from the savedStateHandle in prefillFromNavigation.
     */
    private fun setupSearchAction() {
        with(requireBinding.addressForm) {
            addressFinderEditText.inputIcon.apply {
                setImageResource(R.drawable.ic_search_toolbar)
                setVisible()
            }
            addressFinderEditText.setOnClickListener {
                findNavController().navigate(
                    R.id.navigate_to_search_user_address,
                    createSearchArgs(R.id.add_address_fragment),
                )
            }
        }
    }

    /**
     * The first address gets the plain continue label; every other case gets the add-address
     * label.
     */
    private fun updateContinueLabel() {
        val labelId = when {
            isFirstAddress -> R.string.continue_button

            else -> R.string.postcode_continue_add_address
        }
        with(requireBinding) {
            button.setText(labelId)
        }
    }

    private fun resetSubmitButton() {
        with(requireBinding) {
            button.disable()
        }
    }

    /**
     * Throws if the view model holds no address.
     */
    private fun requireAddress(): Address = viewModel.address.value!!

    private fun navigateToPickSlot(address: AddressSummary) {
        val navController = findNavController()
        // First address: the summary is written into this fragment's own arguments bundle, and
        // that same bundle is passed forward to the slot picker.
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
            // Otherwise, the summary is handed to the existing slot picker through its
            // savedStateHandle, and then the stack is popped back to it. getBackStackEntry throws
            // if that destination is not on the back stack.
            navController
                .getBackStackEntry(R.id.delivery_pick_slot_fragment)
                .savedStateHandle[ADDRESS_SUMMARY] = address
            navController.popBackStack(R.id.delivery_pick_slot_fragment, false)
        }
    }

    /**
     * Re-enables the button so the user can submit again after either dialog.
     */
    private fun showSubmitError(isNetworkError: Boolean) {
        requireBinding.button.enable()
        when (isNetworkError) {
            true -> showNoNetworkErrorDialog()

            else -> showRequestFailedDialog()
        }
    }

    /**
     * AddedAddress returns early after navigating; an Error shows a dialog; any other effect is
     * ignored.
     */
    private fun onViewEffect(effect: ViewEffect) {
        if (effect is ViewEffect.AddedAddress) {
            navigateToPickSlot(effect.address)
            return
        }
        if (effect is ViewEffect.Error) {
            showSubmitError(isNetworkError = effect.isNetworkError)
        }
    }

    /**
     * NONE and COLLECTION both mean the postcode can't be used for this address, so the field
     * shows an error and the button is disabled. LOADING clears the error. DELIVERY lets field
     * validity decide the button. ERROR offers a retry. Any other state changes nothing.
     */
    private fun handleState(state: SupportState) {
        when (state) {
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
        // An empty list clears the error shown on the postcode field.
        requireBinding.addressForm.addressPostcode.enableErrorState(listOf())
        requireBinding.button.showLoading()
    }

    private fun showPostcodeRetryError() {
        requireBinding.addressForm.addressPostcode.enableErrorState(getString(R.string.postcode_error_retype))
        requireBinding.button.disable()

        // The snackbar's retry action sends the lookup again.
        SnackbarUtils.createSnackbar(
            binding.root,
            getString(R.string.snackbar_the_request_failed),
            getString(R.string.snackbar_retry),
        ) {
            retryPostcodeLookup()
        }
    }

    private fun showPostcodeError() {
        // The message includes the postcode from the view model's current address.
        requireBinding.addressForm.addressPostcode.enableErrorState(getString(R.string.postcode_error_short, requireAddress().postcode))
        requireBinding.button.disable()
    }

    /**
     * Puts the postcode field back in its normal state and enables the button only if every
     * registered field passes.
     */
    private fun refreshFormState() {
        requireBinding.addressForm.addressPostcode.apply {
            setFieldState(BaseFormInputView.FieldState.FIELD)
            toggleBottomBarStatus(hasFocus())
        }

        requireBinding.button.apply {
            if (validator?.isAllValid() == true) enable() else disable()
        }
    }

    /**
     * Any field that passes leaves its error state; its bottom bar status follows its focus.
     */
    override fun onFieldValid(view: BaseFormInputView) {
        view.run {
            setFieldState(BaseFormInputView.FieldState.FIELD)
            toggleBottomBarStatus(hasFocus())
        }

        if (view.id == requireBinding.addressForm.addressPostcode.id) {
            // Pushes the whole current address, not only the postcode, into the debounced lookup.
            postcodeSubject.onNext(Optional.of(requireAddress()))
        }
    }

    override fun onFieldInvalid(
        view: BaseFormInputView,
        fieldErrors: List<ValidationError>,
    ) {
        // Only the first error is shown; an empty list leaves the field unchanged.
        fieldErrors.firstOrNull()
            ?.let { view.enableErrorState(it.toStringContent()) }
    }

    override fun onFormValid() {
        // The button needs both a valid form and DELIVERY state. If the form turns valid while a
        // lookup is still running, refreshFormState enables the button once DELIVERY arrives.
        if (accountViewModel.state.value == SupportState.DELIVERY) {
            requireBinding.button.enable()
        }
    }

    override fun onFormInvalid() {
        requireBinding.button.disable()
    }

    private fun showCountryPicker(countryCode: String?) {
        // If a sheet with this tag is already showing, nothing new opens. The title picker uses
        // the same tag, so only one picker of either kind can be open at a time.
        parentFragmentManager.findFragmentByTag(SELECTABLE_ITEMS_TAG) ?: SelectableItemsBottomSheet(
            listHeader = getString(R.string.country_list_header),
            items = viewModel.countries,
            selectedItemValue = countryCode,
            firebaseScreen = FirebaseScreen.SelectCountrySheet,
        ).apply {
            setListener(this@AddAddressFragment)
        }.show(parentFragmentManager, SELECTABLE_ITEMS_TAG)
    }

    private fun showTitlePicker(titleCode: String?) {
        parentFragmentManager.findFragmentByTag(SELECTABLE_ITEMS_TAG) ?: SelectableItemsBottomSheet(
            listHeader = getString(R.string.title_list_header),
            items = viewModel.titles,
            selectedItemValue = titleCode,
            firebaseScreen = FirebaseScreen.SelectTitleSheet,
        ).apply {
            setListener(this@AddAddressFragment)
        }.show(parentFragmentManager, SELECTABLE_ITEMS_TAG)
    }

    /**
     * Items that are neither a title nor a country are ignored.
     */
    override fun onItemChosen(item: SelectableItem) {
        when (item) {
            is SelectableTitle -> {
                dismissKeyboard()
                viewModel.selectTitle(item)
            }

            is SelectableCountry -> {
                // Postcode validation is registered again before the country changes in the view
                // model.
                bindPostcodeValidation()
                viewModel.selectCountry(item)
            }
        }
    }

    private fun showNetworkError() {
        requireBinding.button.disable()
        showNoNetworkErrorDialog()
    }

    /**
     * Falls back to a default Address when no address has been pushed yet, since the subject
     * starts out empty.
     */
    private fun retryPostcodeLookup() {
        requireBinding.button.showLoading()
        accountViewModel.validatePostcode(postcodeSubject.value?.takeIf { it.isPresent }?.get() ?: Address())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The setting is made on the activity's window, so it is not limited to this fragment and
        // is not restored here.
        requireActivity().window.setSoftInputMode(
            WindowManager
                .LayoutParams
                .SOFT_INPUT_ADJUST_RESIZE,
        )
    }

    /**
     * The validator is reset while the views still exist, and only then are the binding and
     * subscriptions released.
     */
    override fun onDestroyView() {
        validator?.reset()
        validator = null
        viewBinding = null
        uiDisposables.clear()

        super.onDestroyView()
    }
    /**
     * Binds the view model into the layout and then sets up insets, toolbar, heading, any prefill
     * and the button label, all of which read requireBinding.
     */
    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        requireBinding.setViewModel(viewModel)

        setupInsets()
        setupToolbar()
        setupDetailsHeading()

        prefillFromNavigation()
        updateContinueLabel()

    }

    /**
     * Inflates without a parent and stores the binding in viewBinding, which requireBinding
     * depends on. Setting lifecycleOwner lets the layout's bound expressions follow the view
     * lifecycle.
     */
    override fun setupBinding(): AddAddressBinding =
        AddAddressBinding.bind(layoutInflater.inflate(layoutId, null, false)).apply {
            lifecycleOwner = viewLifecycleOwner
            viewBinding = this
        }

    private val layoutId: Int
        get() = R.layout.add_address_fragment

    override fun getLogTag(): String = "AddAddressFragment"

    override fun getScreenName(): FirebaseScreen.AddAddress = FirebaseScreen.AddAddress

    companion object {
        private const val IS_FIRST_ADDRESS = "is_first_address"
        private const val ADDRESS_SUMMARY = "address_summary"
        /**
         * Shared by the title and country pickers, so a sheet of either kind blocks opening
         * another.
         */
        private const val SELECTABLE_ITEMS_TAG = "SelectableItemsListBottomSheetDialogFragment"
    }

}
