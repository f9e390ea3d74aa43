/*
 * Runs the screen for changing the signed-in account's e-mail address, which needs the current
 * password. The e-mail input is prefilled from the "email_address" argument. The password section
 * appears only once the input differs from that argument. Saving hides the keyboard, locks the
 * inputs and starts the view model request. Outcomes collected from the view model unlock the form
 * and go to the presenter. A Retry dialog action resubmits whatever the inputs hold at that
 * moment.
 */
package com.alrato.groceries.features.account.changeemail.fragments

import account.update2.AccountUpdateOutcome
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.changeemail.ChangeEmailViewModel
import app.databinding.ChangeEmailFragmentBinding
import app.extensions2.scrollToBottomDelayed
import app.extensions2.viewLifecycleScope
import app.util.KeyboardUtils
import app.navigation3.ForgottenPasswordNavigator
import disposableextensions.addTo
import app.snackbar.helpers.applyStatusBarPadding
import changeemail.ChangeEmailFormController
import changeemail.ChangeEmailPresenter
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.shared.views.EditTextFormInputView
import com.alrato.groceries.shared.views.textChanges
import com.alrato.ui.alertbottomsheet.model.AlertAction
import kotlinx.coroutines.launch
import passwordchange.ChangeEmailOrPasswordCallbacks

class ChangeEmailFragment : HiltChangeEmailFragment<ChangeEmailFragmentBinding>() {
    private val viewModel: ChangeEmailViewModel by viewModels()
    /**
     * Holds the presenter built in initPresenter. clearUiBindings sets it to null, so an outcome
     * that arrives afterwards is dropped by the safe call in applyState.
     */
    private var formController: ChangeEmailOrPasswordCallbacks? = null
    /**
     * Is built from both inputs and the save button; the fragment's only other use of it is
     * disposing it in clearUiBindings.
     */
    private var formValidator: ChangeEmailFormController? = null

    /**
     * Resets both inputs before each submission, so errors from an earlier attempt are not shown
     * while the new request runs.
     */
    private fun clearInputErrors() {
        listOf(
            binding.passwordInput,
            binding.emailInput,
        ).forEach { it.resetToFieldState() }
    }

    private fun scrollFormIntoView() {
        // Called on every password text change and whenever the password input gains focus.
        binding.scrollView.scrollToBottomDelayed(200)
    }

    private fun observePasswordInput(view: EditTextFormInputView) {
        view.addOnFocusChangeListener { v, hasFocus ->
            onPasswordInputFocusChanged(v, hasFocus)
        }
        view.textChanges()
            .subscribe {
                scrollFormIntoView()
            }
            .addTo(disposables)
    }

    private fun onPasswordInputFocusChanged(view: View, hasFocus: Boolean) {
        // Losing focus does nothing; only gaining focus scrolls.
        if (hasFocus) {
            scrollFormIntoView()
        }
    }

    private fun initPresenter() {
        formController = ChangeEmailPresenter(
            emailView = binding.emailInput,
            passwordView = binding.passwordInput,
            fragmentManager = childFragmentManager,
            activity = requireActivity(),
            errorHandler = errorHandler,
            isOAuthEnabled = viewModel.isPasswordChangeEnabled(),
            logout = viewModel::logoutUser,
            coroutineScope = viewLifecycleScope,
        )
    }

    private fun initSaveButton() {
        formValidator = ChangeEmailFormController(
            emailView = binding.emailInput,
            passwordView = binding.passwordInput,
            saveButtonView = binding.saveButton,
        )
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onForgottenPasswordClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Tracks the click before navigating; the navigator is given the original e-mail argument,
        // not the edited input.
        viewModel.trackForgottenPasswordClick()
        showEmailConfirmation()
    }

    private fun observeEmailInput(view: EditTextFormInputView) {
        view.textChanges()
            .subscribe {
                // The password section is only shown once the e-mail differs from the current one
                setPasswordSectionVisible(it.toString() != getEmailArgument())
            }
            .addTo(disposables)
    }

    private fun setPasswordSectionVisible(shouldShow: Boolean) {
        // GONE rather than INVISIBLE, so the hidden views take no layout space; all four views
        // always share one visibility.
        val visibility = if (shouldShow) View.VISIBLE else View.GONE

        binding.apply {
            passwordHint.visibility = visibility
            passwordInput.visibility = visibility
            forgottenPassword.visibility = visibility
            saveButton.visibility = visibility
        }
    }

    private fun setInputsEnabled(enable: Boolean) {
        listOf(
            binding.passwordInput,
            binding.emailInput,
        ).forEach { it.enable(enable) }
    }

    /**
     * The request steps are passed as a block to showNoNetworkErrorWithAction on the root view.
     * Inputs are disabled and the button shows loading before the view model call, and applyState
     * undoes both.
     */
    private fun submitChange(
        email: String,
        password: String,
    ) = errorHandler.showNoNetworkErrorWithAction(binding.root) {
        KeyboardUtils.hideKeyboard(requireActivity())
        clearInputErrors()
        setInputsEnabled(false)
        binding.saveButton.showLoading()
        viewModel.changeEmail(email, password)
    }

    private fun showEmailConfirmation() {
        ForgottenPasswordNavigator(requireActivity(), getEmailArgument()).navigate()
    }

    private fun setupInsets() {
        binding.root.applyStatusBarPadding()
    }

    private fun setupToolbar() {
        binding.toolbar.titleView.text = getString(R.string.myaccount_signed_in_change_email)
        binding.toolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.toolbar.setNavigationOnClickListener(::onBackClicked)
    }

    /**
     * requireNotNull throws if the arguments or the "email_address" string are missing.
     * Prefilling, the visibility comparison and the forgotten-password navigation all depend on
     * it.
     */
    private fun getEmailArgument(): String = requireNotNull(arguments?.getString("email_address"))

    private fun getEmailInputText(): String = binding.emailInput.text.trim().toString()

    private fun getPasswordInputText(): String = binding.passwordInput.text.trim().toString()

    private fun applyState(state: AccountUpdateOutcome) {
        // Every outcome, success or failure, re-enables the inputs and the button before the
        // presenter handles it.
        setInputsEnabled(true)
        binding.saveButton.enable()
        formController?.let { state.dispatch(it) }
    }

    private fun populateEmail() {
        binding.emailInput.text = getEmailArgument()
    }

    override fun setupBinding() = ChangeEmailFragmentBinding.inflate(layoutInflater)

    override fun clearUiBindings() {
        // Disposes the validator before dropping both references, then lets the base class finish.
        formValidator?.dispose()
        formValidator = null
        formController = null
        super.clearUiBindings()
    }

    override val logTag = "ChangeEmailFragment"

    override fun handleDialogAction(
        action: AlertAction,
        tag: String?,
    ) {
        super.handleDialogAction(action, tag)
        // Only Retry resubmits, reading the inputs afresh rather than reusing the values from the
        // failed attempt.
        if (action is AlertAction.Defaults.Retry) {
            submitChange(
                email = getEmailInputText(),
                password = getPasswordInputText(),
            )
        }
    }

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setupInsets()
        setupToolbar()
        initSaveButton()
        initPresenter()
        // Runs after the validator and presenter have both been built around the same inputs.
        populateEmail()
    }

    override fun setupUiBindings() {
        viewLifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it drops
            // below, so outcomes are applied only while the view is at least started.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getEmailState().collect {
                    applyState(it)
                }
            }
        }

        binding.apply {
            // Submits the trimmed inputs; the click subscription is released with the fragment's
            // disposables.
            saveButton.bindClickListener {
                submitChange(
                    email = getEmailInputText(),
                    password = getPasswordInputText(),
                )
            }
                .addTo(disposables)

            forgottenPassword.setOnClickListener(::onForgottenPasswordClicked)
        }

        observeEmailInput(binding.emailInput)
        observePasswordInput(binding.passwordInput)
    }

    override val screenName: FirebaseScreen.ChangeEmail = FirebaseScreen.ChangeEmail

    companion object
}
