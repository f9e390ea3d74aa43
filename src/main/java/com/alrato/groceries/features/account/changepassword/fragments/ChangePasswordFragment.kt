/*
 * Runs a change-password form: an old-password field and a new-password field are checked by a
 * debounced form validator, which enables or disables the submit button and shows field errors
 * through this fragment's listener methods. Submitting hides the keyboard, locks the fields, shows
 * a loading button and asks the view model to change the password, unless the device is offline.
 * Each result from the view model's result flow unlocks the form and is dispatched to a
 * ChangePasswordErrorHandler. The validator and handler are built in setupLayout and dropped in
 * clearUiBindings.
 */
package com.alrato.groceries.features.account.changepassword.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import changepassword.ChangePasswordViewModel
import app.view.clicks.clicksThrottle
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.shared.views.BaseFormInputView
import com.alrato.groceries.shared.views.textChanges
import com.alrato.ui.alertbottomsheet.model.AlertAction
import app.connectivity.ConnectivityHandler2 as ConnectivityHandler
import app.databinding.ChangePasswordBinding
import app.extensions2.scrollToBottomDelayed
import app.extensions2.viewLifecycleScope
import app.forms.validation.BaseFormValidator
import app.forms.validation.DebouncedFormValidator
import app.snackbar.helpers.applyStatusBarPadding
import kotlinx.coroutines.launch
import app.navigation3.ForgottenPasswordNavigator
import passwordchange.ChangeEmailOrPasswordCallbacks
import passwordchange.ChangePasswordErrorHandler
import disposableextensions.addTo
import app.util.KeyboardUtils
import app.validation.ValidationError
import app.validation.Validator
import app.view.isVisible
import app.view.setVisible

class ChangePasswordFragment :
    HiltChangePasswordFragment<ChangePasswordBinding>(),
    DebouncedFormValidator.FormValidationListener {

    /**
     * Must be assigned before any submit; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var connectivityHandler: ConnectivityHandler

    private val viewModel: ChangePasswordViewModel by viewModels()

    /**
     * Non-null only between setupFormValidation and clearUiBindings.
     */
    private var validator: BaseFormValidator? = null

    /**
     * Must be set whenever a result arrives, because the result collector passes it through
     * checkNotNull, which throws IllegalStateException on null.
     */
    private var changeCallbacks: ChangeEmailOrPasswordCallbacks? = null

    override val screenName: FirebaseScreen
        get() = FirebaseScreen.ChangePassword

    override val logTag: String
        get() = "ChangePasswordFragment"

    override fun setupBinding(): ChangePasswordBinding = ChangePasswordBinding.inflate(layoutInflater)

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setupInsets()
        setupToolbar()
        setupFormValidation()
        setupChangeCallbacks()
    }

    override fun setupUiBindings() {
        // Both gaining focus and every text change scroll the root view to its bottom after a 200
        // ms delay.
        binding.newPasswordInput.addOnFocusChangeListener(View.OnFocusChangeListener { _, hasFocus: Boolean ->
            if (hasFocus) {
                binding.rootScrollView.scrollToBottomDelayed(200L)
            }
        })
        binding.newPasswordInput.textChanges()
            .subscribe {
                binding.rootScrollView.scrollToBottomDelayed(200L)
            }
            .addTo(disposables)
        // The change is tracked in analytics before the submit runs.
        binding.changePasswordButton.bindClickListener {
            viewModel.trackPasswordChanged()
            submitPasswordChange()
        }.addTo(disposables)
        binding.forgottenPasswordText.clicksThrottle().subscribe {
            viewModel.trackForgottenPasswordClick()
            // Without an "email_address" argument the navigator receives an empty string.
            ForgottenPasswordNavigator(
                requireActivity(),
                arguments?.getString("email_address") ?: "",
            ).navigate()
        }.addTo(disposables)
        // Results are only handled while the view is resumed
        viewLifecycleScope.launch {
            // Collection stops when the view drops below RESUMED and starts again on resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.resultFlow.collect {
                    // Success and failure alike restore the button and fields before the handler
                    // reacts.
                    binding.changePasswordButton.enable()
                    setFieldsEnabled(true)
                    it.dispatch(checkNotNull(changeCallbacks))
                }
            }
        }
    }

    override fun handleDialogAction(
        action: AlertAction,
        tag: String?,
    ) {
        super.handleDialogAction(action, tag)
        // A Retry action repeats the whole submit, so the fields are locked and the loading state
        // shown again.
        if (action is AlertAction.Defaults.Retry) {
            submitPasswordChange()
        }
    }

    private fun submitPasswordChange() {
        KeyboardUtils.hideKeyboard(requireActivity())
        binding.oldPasswordInput.resetToFieldState()
        setFieldsEnabled(false)
        binding.changePasswordButton.showLoading()
        performPasswordChange()
    }

    private fun performPasswordChange() {
        // No request is made offline, so no result will come back to unlock the form; the button
        // and fields are restored here instead.
        if (!connectivityHandler.isConnected()) {
            showNoNetworkErrorDialog()
            binding.changePasswordButton.enable()
            setFieldsEnabled(true)
            return
        }
        // Both values are trimmed, so " abc123 " is sent as "abc123".
        viewModel.changePassword(
            binding.oldPasswordInput.text.trim().toString(),
            binding.newPasswordInput.text.trim().toString(),
        )
    }

    private fun setupFormValidation() {
        // The new password is checked against three rules with a debounce of 0, while the old
        // password only needs to be filled in and is registered with a null debounce.
        val formValidator = DebouncedFormValidator()
            .register(
                binding.newPasswordInput,
                Validator.PasswordTooShort(),
                Validator.PasswordMissingNumber(),
                Validator.PasswordMissingLetter(),
                debounceTime = 0L,
            ).register(
                binding.oldPasswordInput,
                Validator.FieldRequired(),
                debounceTime = null,
            )
        formValidator.setFormListener(this)
        validator = formValidator
    }

    private fun setupChangeCallbacks() {
        // The handler is given the fragment, the old-password input, the feature flag and the
        // logout action, so errors can be shown on that input or can trigger a logout.
        changeCallbacks = ChangePasswordErrorHandler(
            this,
            binding.oldPasswordInput,
            viewModel.isPasswordFeatureEnabled,
            viewModel::logout,
            viewLifecycleScope,
        )
    }

    private fun showPasswordValidation() {
        // Once shown, the validation view stays visible, since nothing in this class hides it.
        if (!binding.passwordValidation.isVisible()) {
            binding.passwordValidation.setVisible()
        }
    }

    override fun onFormValid() {
        binding.changePasswordButton.enable()
    }

    override fun onFormInvalid() {
        binding.changePasswordButton.disable()
    }

    override fun onFieldValid(inputView: BaseFormInputView) {
        // New-password errors go to the separate passwordValidation view, while other fields show
        // them on their own input; an empty list clears them.
        if (inputView.id == R.id.new_password_edit_text) {
            binding.passwordValidation.setErrors(emptyList<ValidationError>())
        } else {
            inputView.enableErrorState(emptyList<ValidationError>())
        }
    }

    override fun onFieldInvalid(
        inputView: BaseFormInputView,
        fieldErrors: List<ValidationError>,
    ) {
        if (inputView.id == R.id.new_password_edit_text) {
            binding.passwordValidation.setErrors(fieldErrors)
            showPasswordValidation()
        } else {
            inputView.enableErrorState(fieldErrors)
        }
    }

    override fun clearUiBindings() {
        // The validator and handler hold binding views, so they are reset and released before the
        // base class clears the binding.
        validator?.reset()
        validator = null
        changeCallbacks = null
        super.clearUiBindings()
    }

    private fun setupInsets() {
        binding.root.applyStatusBarPadding()
    }

    private fun setupToolbar() {
        binding.toolbarContainer.titleView.text = getString(R.string.myaccount_signed_in_change_password)
        binding.toolbarContainer.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        // The back arrow routes through the activity's back-press dispatcher.
        binding.toolbarContainer.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }

    private fun setFieldsEnabled(enable: Boolean) {
        // The two inputs are always locked and unlocked together.
        listOf(
            binding.oldPasswordInput,
            binding.newPasswordInput,
        ).forEach {
            it.enable(enable)
        }
    }

    companion object
}
