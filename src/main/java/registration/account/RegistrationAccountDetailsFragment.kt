/*
 * Runs the account-details step of registration. It collects an email and password, checks them
 * with a debounced form validator, and submits them along with user details and an address taken
 * from an activity-scoped view model, plus marketing settings from a controller. The validator and
 * the controller are created while the layout is set up and are released in clearUiBindings and
 * onDestroyView. The submit button is enabled only when every field is valid and the controller
 * reports a selected option. Each RegistrationResult either moves the activity to the next screen
 * or re-enables the button and explains the failure.
 */
package registration.account

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.dependencies.AppDependencies
import dialogs.AlertBottomSheet
import app.forms.validation.BaseFormValidator
import app.forms.validation.DebouncedFormValidator
import app.formatting.Disclaimers
import app.util.KeyboardUtils
import app.onboarding4.FulfilmentCheckViewModel
import app.navigation3.TermsAndConditionsNavigator
import app.navigation4.ActivityLinkCommand
import disposableextensions.addTo
import app.snackbar.helpers.showOpenBrowserDialog
import app.snackbar.messages.SnackbarUtils
import app.databinding.RegistrationAccountDetailsBinding
import app.util.safeLet
import app.validation.ValidationError
import app.validation.Validator
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.registration.activities.RegistrationView
import com.alrato.groceries.shared.forms.exceptions.SingleFormFieldValidationException
import com.alrato.groceries.shared.views.BaseFormInputView
import addresssummary.AddressSummaryState
import addresssummary.AddressSummaryViewModel
import flags2.RegistrationAccountDetailsViewModel
import marketing.preferences.QuaneTixController
import registration.accountdetails.model.PrivacyAndTermsListener
import registration.accountdetails.model.RegistrationActions
import registration.accountdetails.model.RegistrationResult

class RegistrationAccountDetailsFragment :
    RegistrationBaseFragment<RegistrationAccountDetailsBinding>(),
    DebouncedFormValidator.FormValidationListener,
    PrivacyAndTermsListener {

    companion object {}

    /**
     * Activity-scoped, so this and profileViewModel are shared with the other registration screens
     * in the same activity, while viewModel belongs to this fragment alone.
     */
    private val registrationViewModel: RegistrationView by activityViewModels<FulfilmentCheckViewModel>()
    private val viewModel: RegistrationActions by viewModels<RegistrationAccountDetailsViewModel>()
    private val profileViewModel: AddressSummaryState by activityViewModels<AddressSummaryViewModel>()

    /**
     * Null before setupLayout and after clearUiBindings; every use goes through a safe call, so
     * submitting or validating in those windows does nothing.
     */
    private var validator: BaseFormValidator? = null
    private var quaneTix: QuaneTixController? = null

    /**
     * invoke adds 2000 to the ordinal, so OPEN_BROWSER_REQUEST_CODE (ordinal 0) yields 2000 and a
     * second constant would yield 2001.
     */
    private enum class RequestCode {
        OPEN_BROWSER_REQUEST_CODE;

        // Request codes start at 2000
        operator fun invoke(): Int = ordinal + 2000
    }

    override val screenName: FirebaseScreen.RegistrationAccountDetails
        get() = FirebaseScreen.RegistrationAccountDetails

    override val logTag: String
        get() = "RegistrationAccountDetailsFragment"

    override fun setupBinding(): RegistrationAccountDetailsBinding = RegistrationAccountDetailsBinding.inflate(layoutInflater)

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setupPasswordFocusListener()
        setupEmailAndPasswordInputs()
        setupQuaneTix()
    }

    override fun setupUiBindings() {
        binding.submitButton.bindClickListener {
            submitAccountDetails()
        }.addTo(disposables)

        // A null value is skipped, so only concrete results reach handleState.
        viewModel.registrationResult.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe
            handleState(result)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view because the controller was built around binding.credentialsForm
        // and must not outlive it.
        quaneTix = null
    }

    private fun submitAccountDetails() {
        KeyboardUtils.hideKeyboard(requireActivity())

        try {
            // An invalid field raises SingleFormFieldValidationException, which is logged and ends
            // the submit before any loading state or request.
            validator?.validateAll()
        } catch (e: SingleFormFieldValidationException) {
            logger.logWarning(logTag, e, message = "⚠️ Invalid account details form ⚠️")
            return
        }

        // The loading state and the register call happen only inside this block, which receives
        // the stored user details, address and controller.
        safeLet(
            profileViewModel.userDetails.value,
            profileViewModel.address.value,
            quaneTix
        ) { userDetails, address, nonNullQuaneTixDelegate ->
            binding.submitButton.showLoading()
            viewModel.register(
                email = binding.emailInput.text,
                password = binding.passwordInput.text,
                userDetails = userDetails,
                address = address,
                quaneTixSettings = nonNullQuaneTixDelegate.getQuaneTixSettings()
            )
        }
    }

    override fun onFormValid() {
        // A valid form alone is not enough; without a selected marketing option the button stays
        // as it was.
        if (quaneTix?.hasSelectedOption() == true) {
            binding.submitButton.enable()
        }
    }

    override fun onFormInvalid() {
        binding.submitButton.disable()
    }

    override fun onFieldValid(inputView: BaseFormInputView) {
        inputView.enableErrorState(emptyList())
    }

    override fun onFieldInvalid(
        inputView: BaseFormInputView,
        fieldErrors: List<ValidationError>
    ) {
        inputView.enableErrorState(fieldErrors)
    }

    //region Marketing preference listener
    private fun onQuaneTixChanged() {
        // Copied to a local so the nullable var can be smart-cast, then checked again whenever the
        // marketing choice changes, because field validation alone would not re-enable the button.
        val validator = validator
        if (validator != null && validator.isAllValid())
            onFormValid()
    }

    //endregion

    private fun handleState(state: RegistrationResult) {
        // REGISTER_SUCCESS_LOGIN_FAIL goes to the same screen as SUCCESS, and any other result is
        // ignored.
        when (state) {
            RegistrationResult.SUCCESS -> showAccountCreated()
            RegistrationResult.EMAIL_IN_USE -> showEmailInUseError()
            RegistrationResult.ERROR -> showRequestFailed()
            RegistrationResult.NETWORK_ERROR -> showNetworkError()
            RegistrationResult.REGISTER_SUCCESS_LOGIN_FAIL -> showAccountCreated()
            else -> Unit
        }
    }

    private fun showAccountCreated() {
        registrationViewModel.navigateTo("account_created")
    }

    private fun showEmailInUseError() {
        // Each failure re-enables the button, since submitAccountDetails put it into its loading
        // state.
        binding.submitButton.enable()
        validator?.apply {
            // Registers the email field again with an extra in-use check built from the address
            // that was just rejected, so validateAll below marks that field as an error.
            register(
                binding.emailInput,
                Validator.NotEmptyValidator(),
                Validator.EmailFormatValidator(),
                Validator.EmailInUseValidator(binding.emailInput.text),
                debounceTime = null,
            )
        }
        validator?.validateAll()
        showSnackbar(messageResId = R.string.account_details_email_in_use_error_message, buttonTextResId = R.string.snackbar_dismiss)
    }

    private fun showNetworkError() {
        binding.submitButton.enable()
        showDefaultSnackbar()
    }

    private fun showRequestFailed() {
        binding.submitButton.enable()
        showSnackbar(messageResId = R.string.snackbar_the_request_failed, buttonTextResId = R.string.snackbar_dismiss)
    }

    private fun showDefaultSnackbar() {
        SnackbarUtils.showSnackbarWithAction(binding.root)
    }

    private fun showSnackbar(messageResId: Int, buttonTextResId: Int) {
        SnackbarUtils.showActionSnackbar(binding.root, getString(messageResId), getString(buttonTextResId))
    }

    private fun setupPasswordFocusListener() {
        binding.passwordInput
            .addOnFocusChangeListener { _, hasFocus ->
                // Keep the validation hints visible after leaving a filled-in field
                when {
                    // Focus gained shows the hints and focus lost on an empty field hides them;
                    // focus lost on a filled field matches no branch, so the hints stay as they
                    // were.
                    hasFocus || binding.passwordInput.text.isEmpty() -> binding.passwordInput.setPasswordValidationVisible(isVisible = hasFocus)
                }
            }
    }

    private fun setupEmailAndPasswordInputs() {
        validator = DebouncedFormValidator()
            .apply {
                // The password gets three checks with debounceTime 0L, and the email gets two with
                // null; the fragment becomes the form listener only after both are registered.
                register(
                    binding.passwordInput,
                    Validator.PasswordLengthValidator(),
                    Validator.PasswordLetterValidator(),
                    Validator.PasswordNumberValidator(),
                    debounceTime = 0L,
                )
                register(
                    binding.emailInput,
                    Validator.NotEmptyValidator(), Validator.EmailFormatValidator(),
                    debounceTime = null,
                )
            }
            .apply {
                setFormListener(this@RegistrationAccountDetailsFragment)
            }
    }

    private fun setupQuaneTix() {
        // The callback lets the controller trigger the combined validity check when its selection
        // changes.
        val controller = QuaneTixController(binding.credentialsForm, ::onQuaneTixChanged)
        quaneTix = controller
        // The disclaimer text uses this fragment as its PrivacyAndTermsListener, which routes taps
        // to onPrivacyNoticeClicked and onTermsAndConditionsClicked.
        controller.setTermsText(
            Disclaimers.createAccountDisclaimer(
                context = requireContext(),
                listener = this@RegistrationAccountDetailsFragment
            )
        )
    }

    //region Privacy and terms listener
    override fun onPrivacyNoticeClicked() {
        showOpenBrowserDialog(
            AppDependencies.getInstance().environmentProvider.getPrivacyUrl()
        )
    }

    override fun onTermsAndConditionsClicked() {
        // Opens the terms only while the fragment still has a context; otherwise the tap is
        // ignored.
        context?.apply {
            TermsAndConditionsNavigator.factory.create(this).open()
        }
    }

    //endregion

    override fun onDialogResult(requestCode: Int, stateCode: AlertBottomSheet.Choice, parameters: Bundle?) {
        // Only result 2000 is handled here; every other request code goes to the base class.
        if (requestCode == RequestCode.OPEN_BROWSER_REQUEST_CODE()) {
            if (stateCode == AlertBottomSheet.Choice.CLICK_POSITIVE) {
                // The link opens only when both the activity and the "url" string in the
                // parameters exist; otherwise the missing data is logged as an error.
                safeLet(activity, parameters?.getString("url")) { context: FragmentActivity, url: String ->
                    ActivityLinkCommand(context, url, logger).open()
                }
                    ?: logger.logError(logTag, message = "onDialogResult - OPEN_BROWSER_REQUEST_CODE: Data($parameters) or activity($activity) is null...")
            } else {
                logger.logWarning(logTag, message = "onDialogResult - OPEN_BROWSER_REQUEST_CODE: Result($stateCode) is not positive...")
            }
        } else {
            super.onDialogResult(requestCode, stateCode, parameters)
        }
    }

    override fun clearUiBindings() {
        // The validator is reset before its reference is cleared, while the bindings it was
        // registered on still exist.
        validator?.reset()
        validator = null
        super.clearUiBindings()
    }
}
