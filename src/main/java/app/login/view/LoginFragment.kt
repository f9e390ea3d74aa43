/*
 * Runs a sign-in form and swaps the same screen among sign-in, soft-locked, hard-locked and
 * reset-success panels as LoginStateManager calls back into it. A login runs from the submit
 * button or the keyboard done action to attemptLogin, then to passwordValidator, then onFormValid,
 * then the view model. Failures come back through lockState and are turned into LoginAction
 * dispatches, which produce the on...Enter/Exit callbacks. Subscriptions live in three bags:
 * disposables for the view's life, formDisposables from onResume to onPause, and resumeDisposables
 * until onSignedIn clears them. formBinding works only after onCreateView has inflated the stub
 * and before onDestroyView.
 */
package app.login.view

import android.animation.AnimatorSet
import android.content.Context
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import app.dependencies.AppDependencies
import app.apiclient.AuthenticationManager
import app.databinding.LoginFragmentBinding2 as FragmentLoginBinding
import app.databinding.EditTextBinding as LoginFormStubBinding
import com.google.android.gms.auth.api.credentials.Credential
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.shared.forms.exceptions.SingleFormFieldValidationException
import com.alrato.groceries.shared.routing.OpenCustomerSupportNumberCommand
import com.alrato.groceries.shared.routing.OpenDialNumberCommand
import com.alrato.groceries.shared.views.BaseFormInputView
import com.alrato.groceries.shared.views.doneActions
import com.alrato.groceries.shared.views.textChanges
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import com.alrato.ui.buttons.ButtonWithProgressBar
import com.alrato.ui.utils.StringContent
import app.connectivity.ConnectivityHandler2 as ConnectivityHandler
import app.loading.LoadingDialogManager
import disposableextensions.addTo
import disposables.DisposableBag
import app.forms.validation.BaseFormValidator
import app.forms.validation.DebouncedFormValidator as FormValidator
import app.forms.validation.SingleFieldFormValidator as SingleFieldValidator
import app.banner2.BannerFactory
import javax.inject.Inject
import app.ui.KeyboardVisibilityObserver
import app.datetime.AppLocales
import login.state.LoginAction
import login.state.LoginState
import login.state.LoginStateMachine as LoginStateManager
import login.state.LoginStateListener as LoginStateView
import login.LoginViewModel
import app.navigation3.RegistrationNavigator
import app.ixradex.filterOrElse
import app.snackbar.messages.SnackbarUtils
import spannables.SpanStyler
import app.formatting.HeightAnimator
import app.formatting.LoadState
import app.validation.ValidationError
import app.validation.Validator
import app.view.clicks.clicksThrottle as throttleClicks
import viewextensions.openBrowser
import viewextensions.setViewTreeEnabled
import app.view.setGone
import app.view.setInvisible
import app.view.setVisible

/**
 * Sign-in screen that also hosts the password reset, soft-locked and hard-locked account states,
 * switching between them through [LoginStateManager].
 */
class LoginFragment(
    private val initialLoginStateViewId: Int,
    private val changedPassword: Boolean,
    private val updatedEmail: Boolean,
    private val isCaldeTiaFlow: Boolean
) : HiltBaseFragment<FragmentLoginBinding>(), SingleFieldValidator.SingleFieldFormListener, LoginStateView, FormValidator.FormValidationListener, PasswordLoginListener {

    /**
     * A no-argument constructor is what the default fragment factory calls on recreation, so a
     * recreated screen starts at view id 0 with no banners and isCaldeTiaFlow false.
     */
    constructor() : this(0, false, false, false)

    /**
     * Checked before registering, opening forgotten password, and logging in.
     */
    @Inject
    lateinit var connectivityHandler: ConnectivityHandler

    override val logTag: String
        get() = "LoginFragment"

    override val screenName: FirebaseScreen.SignIn
        get() = FirebaseScreen.SignIn

    /**
     * Set to the host in onFragAttach and cleared in onFragDetach, so every ?. call on it does
     * nothing while detached.
     */
    private var activityView: CredentialLoginListener? = null
    /**
     * Scoped to this fragment by viewModels and created as LoginViewModel, but used through the
     * LoginView type.
     */
    private val viewModel: LoginView by viewModels<LoginViewModel>()

    /**
     * Assigned in initStateManager during setupLayout, and any dispatch before that throws because
     * the property is lateinit.
     */
    private lateinit var stateManager: LoginStateManager
    /**
     * Exists only while soft-locked: created by onSoftLocked and nulled by onSoftLockedExit, so
     * submitLogin's ?. skips validation when it is null.
     */
    private var emailValidator: BaseFormValidator? = null
    /**
     * One validator covers both the sign-in email and the password inputs, and it is built in
     * bindFormInputs.
     */
    private var passwordValidator: BaseFormValidator? = null
    /**
     * Holds the text-change subscriptions, which are added in onResume and disposed in onPause.
     */
    private val formDisposables = DisposableBag()
    /**
     * Created on hard-lock entry for the banner's phone link, and dropped on exit.
     */
    private var supportPhoneSpan: ClickableSpan? = null
    /**
     * Written by the stub's inflate listener and nulled in onDestroyView so the binding of a
     * destroyed view is not kept.
     */
    private var stubBinding: ViewDataBinding? = null
    private var screenStateSet = false
    /**
     * Holds the subscriptions for the soft-locked, hard-locked and reset-success buttons, and
     * onSignedIn clears it when the screen returns to sign-in.
     */
    private val resumeDisposables = DisposableBag()

    // Binding of the login form inflated into the view stub in onCreateView
    private val formBinding: LoginFormStubBinding
        get() = stubBinding!! as LoginFormStubBinding

    override fun setupBinding(): FragmentLoginBinding = FragmentLoginBinding.inflate(layoutInflater)

    /**
     * childId is used as the flipper's child index, so it must match the child order in the
     * layout.
     */
    override fun onChildIdChanged(childId: Int) {
        binding.loginContentFlipper.displayedChild = childId
    }

    /**
     * The ?. covers layouts without forgotSigningContent, and hard-lock and reset-success hide
     * this panel.
     */
    override fun onResetPasswordStarted() {
        binding.forgotSigningContent?.root?.setVisible()
    }

    /**
     * The field-less callbacks are ignored, and only the per-view overloads change field state.
     */
    override fun onFieldValid() = Unit

    override fun onFieldValid(view: BaseFormInputView) {
        view.setFieldState(BaseFormInputView.FieldState.FIELD)
    }

    override fun onFieldInvalid() = Unit

    /**
     * Errors are shown on the failing view itself.
     */
    override fun onFieldInvalid(view: BaseFormInputView, fieldErrors: List<ValidationError>) {
        view.enableErrorState(fieldErrors)
    }

    override fun onFormInvalid() = Unit

    /**
     * Reached after passwordValidator passes in attemptLogin, and reads both inputs as they are at
     * that moment.
     */
    override fun onFormValid() {
        viewModel.loginWithCredentials(formBinding.inputView.text, binding.signingContent.passwordInput.text)
    }

    /**
     * The message is shown first and then its return-to-sign-in button is bound into
     * resumeDisposables.
     */
    override fun onResetPasswordEmailSent(email: String?) {
        showResetPasswordSuccess(email)
        bindResetPasswordSuccessActions()
    }

    /**
     * Writes only the non-null values into the fields. A null leaves the current text, and nothing
     * is validated or sent here.
     */
    override fun submitCredentials(email: String?, password: String?) {
        email?.let { formBinding.inputView.text = it }
        password?.let { binding.signingContent.passwordInput.text = it }
    }

    override fun onFieldErrors(view: BaseFormInputView, fieldErrors: List<ValidationError>) {
        view.enableErrorState(fieldErrors)
    }

    /**
     * Uses the forgot panel's progress button when the layout has one, otherwise the soft-locked
     * send-link button. A false value disables the button.
     */
    private fun showProgress(isLoading: Boolean) {
        val button = binding.forgotSigningContent?.progressButton ?: binding.softLockedContent.sendLinkButton
        if (isLoading) {
            button?.showLoading()
        } else {
            button?.disable()
        }
    }

    /**
     * The order matters: the error copies the trimmed email into the soft-locked input before the
     * validator registers that input, and only then are the observers and buttons bound.
     */
    override fun onSoftLocked() {
        showSoftLockedError()
        setupEmailValidator()
        observeViewModel()
    }

    override fun onHardLockedEnter() {
        showHardLockedError()
        bindHardLockedActions()
    }

    /**
     * Brings back the panel that showHardLockedError hid.
     */
    override fun onHardLockedExit() {
        binding.forgotSigningContent?.root?.setVisible()
        supportPhoneSpan = null
    }

    /**
     * Dropping the validator and the observers matters because observeViewModel adds a new
     * isLoading observer on every soft-lock entry. Without removeObservers,
     * re-entering would stack observers, and an old reset result could act again.
     */
    override fun onSoftLockedExit() {
        // A null validator makes submitLogin skip validation until the next soft-lock entry.
        emailValidator = null
        viewModel.navigateToOrderSummary()
        viewModel.isLoading.removeObservers(viewLifecycleOwner)
    }

    /**
     * Clearing resumeDisposables first stops the locked and reset buttons from dispatching. The
     * shared submit button and forgot text then get back the sign-in labels that
     * showSoftLockedError replaced.
     */
    override fun onSignedIn(changedPassword: Boolean, updatedEmail: Boolean) {
        resumeDisposables.clear()
        binding.registerGroup.setVisible()
        binding.forgotSigningContent?.let { actions ->
            submitButton.setButtonTextResource(R.string.login_button)
            actions.text.setText(R.string.login_forgotten_password)
        }
        bindSignInActions()
        submitButton.enable()
        // Both flags may be true. Both blocks set the same infoView, so with true and true the
        // updated-email banner replaces the password one.
        if (changedPassword) {
            val state = BannerFactory().information(
                title = StringContent.Resources(R.string.password_changed_login_information_view_header),
                message = StringContent.Resources(R.string.password_changed_login_information_view_body)
            )
            binding.signingContent.infoView.setState(state)
            setInfoViewVisibility(true)
            // The register group stays hidden while a banner is shown.
            binding.registerGroup.setGone()
        }

        if (updatedEmail) {
            val state = BannerFactory().information(
                title = StringContent.Resources(R.string.updated_email_login_information_view_header),
                message = StringContent.Resources(R.string.updated_email_login_information_view_body)
            )
            binding.signingContent.infoView.setState(state)
            setInfoViewVisibility(true)
            binding.registerGroup.setGone()
        }
    }

    /**
     * The stub is inflated right after the base creates the binding, so formBinding can be read in
     * later lifecycle steps.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        inflateLoginFormStub()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stubBinding = null
    }

    /**
     * Throws IllegalStateException when the host does not implement CredentialLoginListener.
     */
    override fun onFragAttach(context: Context) {
        check(context is CredentialLoginListener) { "$context must implement: LoginFragmentContract.ActivityView" }
        activityView = context
    }

    override fun onFragDetach() {
        activityView = null
    }

    /**
     * Pairs with onResume: text-change listeners exist only while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        formDisposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        observeViewModelOnResume()
    }

    /**
     * The submit button starts disabled, and the validators are registered before the state
     * manager exists.
     */
    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        resetSubmitButton()
        bindFormInputs()
        initStateManager()
    }

    // Hides the information view and clears field errors as soon as the user types again
    private fun observeViewModelOnResume() {
        // Empty text is filtered out, so clearing a field neither hides the banner nor resets its
        // error. Only typed text does.
        formBinding.inputView.textChanges()
            .filter { it.isNotEmpty() }
            .subscribe {
                if (binding.signingContent.infoView.isVisible) {
                    setInfoViewVisibility(false)
                }
                formBinding.inputView.setFieldState(BaseFormInputView.FieldState.FIELD)
            }
            .addTo(formDisposables)

        binding.signingContent.passwordInput.textChanges()
            .filter { it.isNotEmpty() }
            .subscribe {
                if (binding.signingContent.infoView.isVisible) {
                    setInfoViewVisibility(false)
                }
                binding.signingContent.passwordInput.setFieldState(BaseFormInputView.FieldState.FIELD)
            }
            .addTo(formDisposables)
    }

    /**
     * The lockState, showSignInPrompt and stateLiveData observers use !!, so a null emission on
     * any of them throws.
     */
    override fun setupUiBindings() {
        viewModel.apply {
            credentialRequest.observe(viewLifecycleOwner) { credential -> handleAuthentication(credential) }
            lockState.observe(viewLifecycleOwner) { lockState -> onLoginFailed(lockState!!) }
            showSignInPrompt.observe(viewLifecycleOwner) { loggingIn -> setLoginUiState(loggingIn!!) }
            stateLiveData.observe(viewLifecycleOwner) { state -> setScreenState(state!!) }
        }

        observeKeyboardState()
        bindCloseButton()

        // The privacy notice opens without a connectivity check, unlike registration.
        binding.privacyNoticeText.throttleClicks().subscribe { openPrivacyNotice() }.addTo(disposables)

        // Clicks are filtered by connectivityHandler.isConnected(), with showNoNetworkErrorDialog
        // passed as the action for the rejected case.
        binding.registerButton
            .throttleClicks()
            .filterOrElse(
                predicate = { connectivityHandler.isConnected() },
                action = { showNoNetworkErrorDialog() }
            )
            .subscribe { dispatchRegistrationClick() }
            .addTo(disposables)
    }

    private fun openPrivacyNotice() {
        openBrowser(AppDependencies.getInstance().environmentProvider.getPrivacyUrl())
    }

    private fun bindCloseButton() {
        // Closing asks the host to show its credential picker, and does nothing while detached.
        binding.loginClose.throttleClicks().subscribe { activityView?.showCredentialPicker() }.addTo(disposables)
    }

    private fun dispatchRegistrationClick() {
        // An already logged-in session gets a snackbar and stops here, before the flow flag is
        // stored or registration opens.
        if (AuthenticationManager.instance.getAuthenticationState().isLoggedIn()) {
            SnackbarUtils.showMessage(binding.root, getString(R.string.login_error_already_logged_in))
            return
        }
        viewModel.setCaldeTiaFlow(isCaldeTiaFlow)
        // The flow flag is stored on the view model before the navigator opens.
        RegistrationNavigator(requireActivity(), isCaldeTiaFlow, 15, false).open()
    }

    private fun initStateManager() {
        // The initial state comes from the constructor arguments, with null passed as the third
        // value.
        val state = LoginState.create(initialLoginStateViewId, changedPassword, null, updatedEmail)
        stateManager = LoginStateManager(this, state)
    }

    private fun observeKeyboardState() {
        KeyboardVisibilityObserver(requireActivity()).observeKeyboardState()
            .subscribe { animateLogo(it.isOpened) }
            .addTo(disposables)
    }

    // Shrinks the logo while the keyboard is open and restores it when it closes
    private fun animateLogo(collapse: Boolean) {
        val set = AnimatorSet()
        // On collapse, the logo shrinks to 0 and the spacing shrinks to the collapsed dimension in
        // one AnimatorSet. On expand, both return to their full dimensions.
        if (collapse) {
            val animator = HeightAnimator.createCollapseAnimator(
                binding.logoSpacing,
                resources.getDimensionPixelSize(R.dimen.login_logo_spacing_height_collapsed)
            )
            set.playTogether(HeightAnimator.createCollapseAnimator(binding.loginLogo, 0, true), animator)
        } else {
            val animator = HeightAnimator.createExpandAnimator(
                binding.logoSpacing,
                resources.getDimensionPixelSize(R.dimen.login_logo_spacing_height)
            )
            set.playTogether(
                HeightAnimator.createExpandAnimator(binding.loginLogo, resources.getDimensionPixelSize(R.dimen.login_logo_height)),
                animator
            )
        }
        set.start()
    }

    private fun bindForgottenPassword() {
        // Prefers signingContent.descriptionText, then forgotSigningContent.text. The !! throws if
        // the layout has neither.
        val forgottenPassword = binding.signingContent.descriptionText
            ?: binding.forgotSigningContent?.text!!
        // An allowed click hands the trimmed email to the host's prefillEmail.
        forgottenPassword.throttleClicks()
            .filterOrElse(
                predicate = { connectivityHandler.isConnected() },
                action = { showNoNetworkErrorDialog() }
            )
            .subscribe { activityView?.prefillEmail(trimmedEmail()) }
            ?.addTo(disposables)
    }

    /**
     * Both the keyboard done action on the password field and the submit button lead to
     * attemptLogin, and both are bound into the view-wide bag.
     */
    private fun bindLoginActions() {
        binding.signingContent.passwordInput.doneActions().subscribe { attemptLogin() }.addTo(disposables)
        submitButton.bindClickListener { attemptLogin() }.addTo(disposables)
    }

    private fun bindSignInActions() {
        bindForgottenPassword()
        bindLoginActions()
    }

    /**
     * The action button dials support and a title click dismisses the lock. Both are cleared by
     * onSignedIn.
     */
    private fun bindHardLockedActions() {
        binding.hardLockedContent.actionButton.bindClickListener { openDialer() }.addTo(resumeDisposables)
        binding.hardLockedContent.titleText.throttleClicks()
            .subscribe { stateManager.dispatch(LoginAction.Dismiss) }
            .addTo(resumeDisposables)
    }

    private fun bindResetPasswordSuccessActions() {
        binding.resetPasswordSuccessContent.returnSignIn.throttleClicks()
            .subscribe { stateManager.dispatch(LoginAction.Dismiss) }
            .addTo(resumeDisposables)
    }

    private fun showResetPasswordSuccess(email: String?) {
        // With a null email nothing is shown here, although onResetPasswordEmailSent still binds
        // the return button.
        if (email == null) {
            return
        }
        binding.forgotSigningContent?.root?.setGone()
        val message = getString(R.string.login_reset_password_success_body, email)
        val styledMessage = SpanStyler.styleSubstring(
            message,
            email,
            requireContext(),
            R.font.gill_sans_nova_light,
            AppLocales.ukLocale
        )
        binding.resetPasswordSuccessContent.resetPasswordMessage.text = styledMessage
    }

    private fun showHardLockedError() {
        // The span is created before the banner so the banner can receive it as messageSpan.
        // Tapping the number dials just as the action button does.
        supportPhoneSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openDialer()
            }
        }
        binding.forgotSigningContent?.root?.setGone()
        binding.hardLockedContent.actionButton.disable()
        val phoneNumber = getString(R.string.customer_support_phone_number)
        // The support number appears twice: formatted into the body and as the call-to-action
        // text.
        val state = BannerFactory().error(
            title = StringContent.Resources(R.string.login_hard_locked_error_message_header),
            message = StringContent.Resources(R.string.login_hard_locked_error_message_body, listOf(phoneNumber)),
            messageCta = StringContent.Resources(R.string.customer_support_phone_number),
            messageSpan = supportPhoneSpan
        )
        binding.hardLockedContent.informationView.setState(state)
    }

    private fun showSoftLockedError() {
        // Copies the trimmed sign-in email into the soft-locked input so the user does not retype
        // it.
        binding.softLockedContent.emailInput.text = trimmedEmail()
        val actions = binding.forgotSigningContent
        // With the forgot panel, the shared buttons are relabelled for sending a link and
        // returning to sign-in. Without it, the separate send-link button starts disabled.
        if (actions != null) {
            submitButton.setButtonTextResource(R.string.login_soft_locked_send_link)
            actions.text.setText(R.string.login_return_to_sign_in)
        } else {
            binding.softLockedContent.sendLinkButton?.disable()
        }
        val state = BannerFactory().error(
            title = StringContent.Resources(R.string.login_soft_locked_error_message_header),
            message = StringContent.Resources(R.string.login_soft_locked_error_message_body)
        )
        binding.softLockedContent.errorMessage.setState(state)
    }

    private fun observeViewModel() {
        // The Boolean is read as "reset email sent". A null is ignored, while true or false first
        // stops the progress, then either dispatches success or shows the failure dialog.
        viewModel.isLoading.observe(viewLifecycleOwner) { emailSent ->
            emailSent?.let {
                showProgress(false)
                if (it) {
                    // The reset link was sent: move on with the entered email
                    stateManager.dispatch(LoginAction.ResetPasswordSuccess(binding.softLockedContent.emailInput.text))
                } else {
                    showRequestFailedDialog()
                }
            }
        }

        // The layout either has forgotSigningContent or not. When present, its buttons switch
        // roles for the soft-locked state. Either way the soft-locked buttons are bound into
        // resumeDisposables, which onSignedIn clears.
        binding.forgotSigningContent?.let { actions ->
            actions.text.throttleClicks()
                .subscribe { stateManager.dispatch(LoginAction.Dismiss) }
                .addTo(resumeDisposables)
            actions.progressButton.bindClickListener { submitLogin() }.addTo(resumeDisposables)
        } ?: run {
            binding.softLockedContent.returnSignIn?.throttleClicks()
                ?.subscribe { stateManager.dispatch(LoginAction.Dismiss) }
                ?.addTo(resumeDisposables)
            binding.softLockedContent.sendLinkButton?.bindClickListener { submitLogin() }?.addTo(resumeDisposables)
        }
    }

    private fun handleAuthentication(credential: Credential) {
        // Marks a login as running before the credential goes to the host.
        viewModel.setLoginState(true)
        activityView?.onCredentialRetrieved(credential)
    }

    private fun openDialer() {
        // Only NoDialerFoundException becomes a snackbar; any other exception propagates.
        try {
            OpenCustomerSupportNumberCommand(requireContext()).execute()
        } catch (e: OpenDialNumberCommand.NoDialerFoundException) {
            SnackbarUtils.showDialerNotInstalled(binding.root)
        }
    }

    private fun setInfoViewVisibility(isVisible: Boolean) {
        // The !! throws if the layout has no infoView.
        val informationView = binding.signingContent.infoView!!
        if (isVisible) {
            informationView.setVisible()
        } else {
            informationView.setGone()
        }
    }

    private fun setScreenState(state: LoadState) {
        logger.logDebug(logTag, message = "setScreenState($state)")
        logger.logDebug(
            logTag,
            message = "Is a dialog being shown: ${LoadingDialogManager.isShowing(parentFragmentManager)}"
        )
        screenStateSet = false
        // Error states open their dialogs, content and loading states only log a warning, and any
        // other state is ignored.
        when (state) {
            LoadState.EMPTY,
            LoadState.HAS_CONTENT,
            LoadState.LOADING,
            LoadState.LOAD_MORE -> logger.logWarning(logTag, message = "$state state should not be called")
            LoadState.DEEP_LINK_ERROR,
            LoadState.NETWORK_ERROR -> showNoNetworkErrorDialog()
            LoadState.GENERIC_ERROR -> showRequestFailedDialog()
            LoadState.SSL_HANDSHAKE_ERROR -> showSslErrorDialog()
            else -> Unit
        }
    }

    private fun attemptLogin() {
        // Offline, validation is skipped and the dialog shown. Online, validateAll leads to
        // onFormValid on success, and a null validator does nothing.
        if (!connectivityHandler.isConnected()) {
            showNoNetworkErrorDialog()
        } else {
            passwordValidator?.validateAll()
        }
    }

    private fun submitLogin() {
        // A SingleFormFieldValidationException from validateAll ends the method before the spinner
        // shows or a request starts.
        try {
            emailValidator?.validateAll()
        } catch (e: SingleFormFieldValidationException) {
            return
        }
        showProgress(true)
        // The untrimmed soft-locked input text is passed on.
        viewModel.showEmailPrompt(binding.softLockedContent.emailInput.text)
    }

    fun bindFormInputs() {
        // The email input needs NotBlank and Email, and the password needs Password. Calling this
        // again replaces the validator and its listener.
        passwordValidator = FormValidator(false)
            .register(formBinding.inputView, *arrayOf(Validator.NotBlank(), Validator.Email()))
            .register(binding.signingContent.passwordInput, *arrayOf(Validator.Password()))
            .also { it.setFormListener(this) }
    }

    private fun setupEmailValidator() {
        // Validates only the soft-locked email input and reports to this fragment's listener
        // callbacks.
        emailValidator = SingleFieldValidator(logger = logger)
            .register(binding.softLockedContent.emailInput, *arrayOf(Validator.NotBlank(), Validator.Email()))
            .also { it.setFormListener(this) }
    }

    private fun onLoginFailed(lockState: LoginLockState) {
        logger.logWarning(logTag, message = "onLoginFailed: Invalid login")
        // The running-login state is cleared before the failure is applied.
        viewModel.setLoginState(false)
        applyLoginFailure(lockState)
    }

    private fun applyLoginFailure(lockState: LoginLockState) {
        // Invalid credentials show a banner. Soft and hard locks make the register group
        // invisible, keeping its space, and dispatch LockOut or Retry. Other values change
        // nothing.
        when (lockState) {
            LoginLockState.INVALID_CREDENTIALS -> showInvalidCredentialsError()
            LoginLockState.SOFT_LOCKED -> {
                binding.registerGroup.setInvisible()
                stateManager.dispatch(LoginAction.LockOut)
            }
            LoginLockState.HARD_LOCKED -> {
                binding.registerGroup.setInvisible()
                stateManager.dispatch(LoginAction.Retry)
            }
            else -> Unit
        }
    }

    /**
     * Shares infoView with the sign-in banners, and typing in either field hides it again.
     */
    private fun showInvalidCredentialsError() {
        val state = BannerFactory().error(
            title = StringContent.Resources(R.string.login_error_information_view_title),
            message = StringContent.Resources(R.string.login_error_information_view_body)
        )
        binding.signingContent.infoView.setState(state)
        setInfoViewVisibility(true)
    }

    // Locks the whole screen while a login request is running
    private fun setLoginUiState(isLoading: Boolean) {
        // Field errors are cleared on every change, and the whole view tree is disabled while
        // loading.
        setSubmitLoading(isLoading)
        resetFieldErrors()
        binding.root.setViewTreeEnabled(!isLoading)
    }

    private fun resetFieldErrors() {
        val passwordState = binding.signingContent.passwordInput.state
        // Fields reset only when the password shows ERROR_MESSAGE or the email shows ERROR_MESSAGE
        // or ERROR. A password in ERROR alone resets nothing, and then both fields reset together.
        if (passwordState == BaseFormInputView.FieldState.ERROR_MESSAGE ||
            formBinding.inputView.state == BaseFormInputView.FieldState.ERROR_MESSAGE ||
            formBinding.inputView.state == BaseFormInputView.FieldState.ERROR
        ) {
            val emailInput: BaseFormInputView = formBinding.inputView
            emailInput.setFieldState(BaseFormInputView.FieldState.FIELD)
            binding.signingContent.passwordInput.setFieldState(BaseFormInputView.FieldState.FIELD)
        }
    }

    private fun setSubmitLoading(loading: Boolean) {
        // A false value disables the button rather than re-enabling it; onSignedIn is what enables
        // it.
        if (loading) {
            submitButton.showLoading()
        } else {
            submitButton.disable()
        }
    }

    private fun resetSubmitButton() {
        submitButton.disable()
    }

    /**
     * The forgot panel's progress button when present, otherwise the sign-in submit button, so one
     * button can serve both sign-in and send-link.
     */
    private val submitButton: ButtonWithProgressBar
        get() = binding.forgotSigningContent?.progressButton ?: binding.signingContent.submitButton!!

    private fun trimmedEmail(): String = formBinding.inputView.text.trim()

    private fun inflateLoginFormStub() {
        // The listener stores the binding during inflate(), before formBinding is read. The ?.
        // skips inflation when the proxy no longer holds a stub.
        binding.signingContent.validationStub.viewStub?.apply {
            setOnInflateListener { _, view -> stubBinding = DataBindingUtil.bind(view) }
            layoutResource = loginFormLayout()
            inflate()
        }
    }

    private fun loginFormLayout(): Int = R.layout.login_form_stub

    companion object
}
