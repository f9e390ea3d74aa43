/*
 * Lets the user set a new password for the token passed in its arguments. A tap on the progress
 * button validates the single password field, checks connectivity, switches the button to progress
 * and calls resetPassword on the view model. The observed result then picks one of three paths. On
 * success the flipper moves to its second child. On link or lock errors the host's
 * forgotten-password screen is shown. On any other error the button is re-enabled and a snackbar
 * appears. The host activity must implement ActivityView; it is captured on attach and cleared on
 * detach, while validator callbacks keep the button's enabled state in step with the field.
 */
package resetpassword

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.connectivity.ConnectivityHandler2 as ConnectivityHandler
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ResetPasswordFragmentBinding
import app.forms.validation.BaseFormValidator
import app.forms.validation.SingleFieldFormValidator
import app.formatting.MaskedPasswordTransformation
import javax.inject.Inject
import app.navigation.ActivityFinisher
import app.navigation3.LoginNavigator
import app.result2.SignInResult
import disposableextensions.addTo
import app.snackbar.messages.SnackbarUtils
import app.util.KeyboardUtils
import app.validation.ValidationError
import app.validation.Validator
import androidx.core.view.isVisible
import app.view.setVisible
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.shared.forms.exceptions.SingleFormFieldValidationException
import com.alrato.groceries.shared.views.BaseFormInputView
import com.alrato.ui.buttons.ButtonWithProgressBar.ButtonState
import talrolor.TalroLor

@AndroidEntryPoint
internal class ResetPasswordFragment :
    HiltBaseFragment<ResetPasswordFragmentBinding>(),
    SingleFieldFormValidator.SingleFieldFormListener {

    @Inject
    lateinit var connectivityHandler: ConnectivityHandler

    /**
     * Null before attach and after detach, so every use goes through a safe call.
     */
    private var activityView: ActivityView? = null
    /**
     * Stays null until setupFormValidation runs in onViewCreated.
     */
    private var formValidator: BaseFormValidator? = null
    /**
     * Typed as the ResetPasswordActions interface, so the fragment only uses that contract of
     * TalroLor.
     */
    private val viewModel: ResetPasswordActions by viewModels<TalroLor>()

    /**
     * Reads the value stored by newInstance; it falls back to an empty string when there are no
     * arguments or the key is absent.
     */
    private val token: String get() =
        arguments?.getString(BUNDLE_EXTRA_TOKEN) ?: ""

    private fun setButtonState(state: ButtonState) {
        binding.header.progressButton.setState(state)
    }

    private fun setupFormValidation() {
        // The password must pass Required, Length and UnsupportedChars. This fragment is
        // attached as listener, so field validity drives the button state.
        formValidator = SingleFieldFormValidator(logger = logger)
            .register(
                binding.header.inputView,
                Validator.Required(), Validator.Length(), Validator.UnsupportedChars(),
            )
            .also { it.setFormListener(this) }
    }

    private fun setupPasswordMasking() {
        binding.header.inputView.setPasswordTransformationMethod(MaskedPasswordTransformation())
    }

    private fun submitForm() {
        // Checked before the progress state is set, so an offline tap shows a snackbar and leaves
        // the button as it was.
        if (!connectivityHandler.isConnected()) {
            SnackbarUtils.showMessage(binding.root)
            return
        }
        // The result observer sets the button back to ENABLE only for generic failures; the other
        // results move away from the form instead.
        setButtonState(ButtonState.PROGRESS)
        viewModel.resetPassword(
            password = binding.header.inputView.text,
            token = token,
        )
    }

    /**
     * Only ever shows the validation view; nothing here hides it again.
     */
    private fun togglePasswordValidation() {
        if (!binding.header.validationView.isVisible) {
            binding.header.validationView.setVisible()
        }
    }

    override fun setupBinding(): ResetPasswordFragmentBinding =
        ResetPasswordFragmentBinding.inflate(layoutInflater)

    override val logTag: String get() =
        "ResetPasswordFragment"

    override val screenName: FirebaseScreen.ResetPassword
        get() = FirebaseScreen.ResetPassword.instance

    override fun onFragAttach(context: Context) {
        // Fails fast when the host does not implement ActivityView, since navigation and the title
        // depend on it.
        activityView = context as? ActivityView
            ?: throw RuntimeException(
                "$context must implement resetPasswordFragment.ActivityView",
            )
    }

    override fun onFragDetach() {
        activityView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Validation is wired once the view exists, because it registers the binding's input view.
        setupFormValidation()
        viewModel.start()
    }

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        // Child 0 is the form; child 1 is the success view shown after a successful reset.
        binding.flipper.displayedChild = 0
        binding.content.signInButton.enable()
        activityView?.run {
            setNavigationIcon(R.drawable.ic_close)
            setNavigationIconColor(R.color.wGrey)
            setTitle(getString(R.string.reset_password_title))
        }
        setupPasswordMasking()
    }

    override fun setupUiBindings() {
        // Tied to the view lifecycle, so updates stop when the view is destroyed; null results are
        // ignored.
        viewModel.resultLiveData.observe(viewLifecycleOwner) { result ->
            result?.let {
                when (result) {
                    SignInResult.SUCCESS -> {
                        trackPageHit(FirebaseScreen.ResetPasswordSuccess.instance)
                        activityView?.setNavigationIcon(null)
                        binding.flipper.displayedChild = 1
                    }
                    // These four link and lock failures hand the result to the host to show the
                    // forgotten-password fragment, rather than letting the user retry here.
                    SignInResult.INVALID_LINK_ERROR,
                    SignInResult.EXPIRED_LINK_ERROR,
                    SignInResult.SOFT_LOCKED_ACCOUNT_ERROR,
                    SignInResult.HARD_LOCKED_ACCOUNT_ERROR,

                    ->
                    {
                        trackPageHit(FirebaseScreen.ResetPasswordFailed.instance)
                        activityView?.displayForgottenPasswordFragment(result)
                    }
                    else -> {
                        trackPageHit(FirebaseScreen.ResetPasswordFailed.instance)
                        binding.header.container.isEnabled = true
                        setButtonState(ButtonState.ENABLE)
                        SnackbarUtils.showActionSnackbar(
                            binding.root,
                            getString(R.string.snackbar_the_request_failed),
                            getString(R.string.snackbar_dismiss),
                        )
                    }
                }
            }
        }
        binding.header.progressButton
            .bindClickListener {
                activity?.let { KeyboardUtils.hideKeyboard(it) }
                // validateAll signals an invalid field by throwing, and the catch returns early,
                // so submitForm runs only once the password passes all three validators.
                try {
                    formValidator?.validateAll()
                } catch (e: SingleFormFieldValidationException) {
                    togglePasswordValidation()
                    logger.logError("ResetPasswordFragment", e, "Invalid password")
                    return@bindClickListener
                }
                submitForm()
            }
            .addTo(disposables)

        binding.content.signInButton.bindClickListener {
            with(requireActivity()) {
                // Passes the view model's isLoading flag as isOAuthEnabled, opens login, then
                // finishes the current activity with a transition.
                LoginNavigator(this, isOAuthEnabled = viewModel.isLoading).navigate()
                ActivityFinisher(this).finishWithTransition()
            }

        }.addTo(disposables)
    }

    override fun onFieldErrors(view: BaseFormInputView, fieldErrors: List<ValidationError>) {
        // Shows the failing validation rules for the password field.
        binding.header.validationView.setErrors(fieldErrors)
    }

    override fun onFieldValid() {
        // Called by the validator when the field passes, which makes submission possible.
        setButtonState(ButtonState.ENABLE)
    }

    override fun onFieldInvalid() {
        // Disables submission and clears the rule display while the field is invalid.
        setButtonState(ButtonState.DISABLE)
        binding.header.validationView.resetValidationState()
    }

    companion object {

        private const val BUNDLE_EXTRA_TOKEN = "BUNDLE_EXTRA_TOKEN"

        /**
         * Use this factory so the token lands under the key that the token getter reads.
         */
        fun newInstance(token: String) =
            ResetPasswordFragment().apply {
                arguments = Bundle().apply {
                    putString(BUNDLE_EXTRA_TOKEN, token)
                }
            }
    }
}
