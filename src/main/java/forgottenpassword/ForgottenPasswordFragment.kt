/*
 * Lets a user request a password reset for an email address, and explains through a banner why
 * they were sent to this screen. The Factory stores the email and an optional sign-in error as
 * string arguments. Layout setup reads them back to prefill the field and to choose between the
 * normal header and an error banner. A single-field email validator enables or disables the header
 * action button. A click validates, checks connectivity, locks the input and asks the view model
 * for a reset. The observed result either flips to the success page and sets RESULT_OK, or unlocks
 * the form and shows a failure snackbar.
 */
package forgottenpassword

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.viewModels
import app.bindingadapters.SearchHighlighter
import app.banner2.BannerFactory
import app.banner2.MessageBanner
import app.connectivity.ConnectivityHandler
import app.databinding.ForgottenPasswordFragmentBinding
import app.datetime.AppLocales
import app.forms.validation.BaseFormValidator
import app.forms.validation.SingleFieldFormValidator
import app.result2.SignInResult
import disposableextensions.addTo
import app.snackbar.messages.SnackbarUtils
import app.ui.DeviceUtils
import app.util.KeyboardUtils
import app.validation.ValidationError
import app.validation.Validator
import app.view.setGone
import app.view.setVisible
import app.forgottenpassword.ForgottenPasswordViewModel as ForgottenPasswordViewModelImpl
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.shared.forms.exceptions.SingleFormFieldValidationException
import com.alrato.groceries.shared.routing.OpenDialNumberCommand
import com.alrato.groceries.shared.views.BaseFormInputView
import com.alrato.ui.buttons.ButtonWithProgressBar.ButtonState
import com.alrato.ui.utils.StringContent
import javax.inject.Inject

class ForgottenPasswordFragment : BaseFragment2<ForgottenPasswordFragmentBinding>(), SingleFieldFormValidator.SingleFieldFormListener {

  companion object Factory {

    /**
     * The error is stored by its enum name so errorArgument can rebuild it with valueOf; a null
     * result adds no key, which later reads as no error.
     */
    fun create(email: String, result: SignInResult?): ForgottenPasswordFragment {
      val fragment = ForgottenPasswordFragment()

      val args = Bundle()
      args.putString("BUNDLE_EXTRA_EMAIL", email)

      result?.let {
        args.putString("BUNDLE_EXTRA_ERROR", it.name)
      }

      fragment.arguments = args

      return fragment
    }
  }

  /**
   * Field injection must have filled this before submitEmail runs, otherwise the lateinit read
   * throws.
   */
  @Inject
  internal lateinit var connectivityHandler: ConnectivityHandler

  /**
   * Set in onFragAttach and cleared in onFragDetach, which is why every use goes through a safe
   * call.
   */
  private var host: ForgottenPasswordHost? = null

  /**
   * Missing arguments or a missing key fall back to an empty string, which prefills an empty
   * field.
   */
  private val emailArgument: String
    get() = this.arguments?.getString("BUNDLE_EXTRA_EMAIL") ?: ""

  private val errorArgument: SignInResult?
    get() {
      val errorString = this.arguments?.getString("BUNDLE_EXTRA_ERROR")
      // valueOf throws IllegalArgumentException if the stored name matches no SignInResult
      // constant.
      return if (errorString != null) SignInResult.valueOf(errorString) else null
    }

  private var formValidator: BaseFormValidator? = null

  private val viewModel: ForgottenPasswordViewModel by viewModels<ForgottenPasswordViewModelImpl>()

  /**
   * Shared by the footer support text and the locked-account banners; a tap records the support
   * analytics event and opens the dialler with the support number. Nullable because onFragDetach
   * drops it.
   */
  private var supportLinkSpan: ClickableSpan? = object : ClickableSpan() {

    override fun onClick(widget: View) {
      viewModel.trackSupportTap()

      val contactNumber = getString(R.string.customer_support_phone_number)
      OpenDialNumberCommand(requireActivity(), contactNumber).dial()
    }
  }

  private fun showErrorState(error: SignInResult) {
    val bannerFactory = BannerFactory()

    // HARD_LOCKED_ACCOUNT_ERROR and the else branch hide the header card and show a banner whose
    // call to action is the support number wired to supportLinkSpan. The soft-lock and
    // expired-link cases use resource-only banners and leave the card visible.
    val viewState: MessageBanner = when (error) {
      SignInResult.HARD_LOCKED_ACCOUNT_ERROR -> {

        val phoneNumber = getString(R.string.customer_support_phone_number)
        val errorDescription = StringContent.Resources(R.string.forgotten_password_hard_locked_account_description, listOf(phoneNumber))
        val errorTitle = StringContent.Resources(R.string.forgotten_password_locked_account_title)
        val supportLinkTitle = StringContent.Resources(R.string.customer_support_phone_number)

        binding.headerView.card.setGone()

        bannerFactory.error(
          title = errorTitle,
          message = errorDescription,
          cta = supportLinkTitle,
          ctaSpan = supportLinkSpan
        )
      }

      SignInResult.SOFT_LOCKED_ACCOUNT_ERROR ->
        bannerFactory.errorResources(
          title = R.string.forgotten_password_locked_account_title,
          message = R.string.forgotten_password_soft_locked_account_description
        )

      SignInResult.EXPIRED_LINK_ERROR ->
        bannerFactory.errorResources(
          title = R.string.forgotten_password_error_title,
          message = R.string.forgotten_password_error_body
        )

      else -> {
        // Same banner shape as the hard-lock case, but with the invalid-request title.
        val phoneNumber = getString(R.string.customer_support_phone_number)
        val errorTitle = StringContent.Resources(R.string.forgotten_password_error_invalid_title)
        val errorDescription = StringContent.Resources(R.string.forgotten_password_hard_locked_account_description, listOf(phoneNumber))
        val supportLinkTitle = StringContent.Resources(R.string.customer_support_phone_number)

        binding.headerView.card.setGone()

        bannerFactory.error(
          title = errorTitle,
          message = errorDescription,
          cta = supportLinkTitle,
          ctaSpan = supportLinkSpan
        )
      }
    }

    binding.headerView.information.setState(viewState)
  }

  private fun submitEmail() {
    // When offline, this shows a snackbar and returns before the button or field change, so the
    // user can simply tap again.
    if (!connectivityHandler.isConnected()) {
      SnackbarUtils.showMessage(binding.root)
      return
    }

    // The button shows progress and the field stays disabled until the observer unlocks both on
    // failure; on success they stay locked because the flipper moves to the second page.
    setSubmitButtonState(ButtonState.PROGRESS)
    binding.headerView.formInput.inputView.isEnabled = false

    val email = binding.headerView.formInput.text
    viewModel.requestReset(email)
  }

  /**
   * Targets the success page's button, unlike setSubmitButtonState, which drives the header action
   * button.
   */
  private fun setFormButtonState(state: ButtonState) {
    binding.contentView.submitButton.setState(state)
  }

  private fun setSubmitButtonState(state: ButtonState) {
    binding.headerView.actionButton.setState(state)
  }

  private fun prefillEmail() {
    binding.headerView.formInput.text = emailArgument
  }

  private fun setupValidator() {
    // This fragment listens to the validator, so field validity toggles the submit button.
    this.formValidator = SingleFieldFormValidator(logger = logger)
      .register(
        binding.headerView.formInput,
        Validator.Email()
      )
      .also { it.setFormListener(this) }
  }

  private fun updateErrorUi() {
    // SUCCESS is handled like no error: back arrow, visible title and footer, and the normal
    // description. Any other result switches to a grey close icon, hides the title and footer, and
    // shows the information banner.
    if (errorArgument == null || errorArgument == SignInResult.SUCCESS) {
      host?.setNavigationIcon(R.drawable.ic_arrow_back)
      binding.headerView.footerText.setVisible()
      binding.headerView.titleText.setVisible()
      binding.headerView.information.setGone()
      binding.headerView.subtitleText.text = getString(R.string.forgotten_password_description)
    } else {
      host?.setNavigationIcon(R.drawable.ic_close)
      host?.setNavigationIconColor(R.color.wGrey)
      binding.headerView.footerText.setGone()
      binding.headerView.titleText.setGone()
      binding.headerView.information.setVisible()
      binding.headerView.subtitleText.text = getString(R.string.forgotten_password_error_description)
      errorArgument?.let { showErrorState(it) }
    }
  }

  private fun showSuccessMessage() {
    // The entered email is formatted into the success template and then highlighted inside it in
    // the light font under the UK locale; with no context the title is left unchanged.
    val successTemplate = getString(R.string.forgotten_password_success_description, binding.headerView.formInput.text)

    context?.let {
      val highlighted = SearchHighlighter.highlightSearchTerm(
        successTemplate,
        binding.headerView.formInput.text,
        it,
        R.font.gill_sans_nova_light,
        AppLocales.ukLocale
      )

      binding.contentView.titleText.text = highlighted
    }
  }

  private fun setupSupportText() {
    val textView = binding.headerView.footerText
    // Without LinkMovementMethod the ClickableSpan applied below would not receive taps.
    textView.movementMethod = LinkMovementMethod.getInstance()

    val contactNumber = getString(R.string.customer_support_phone_number)
    // Small screens get the shorter string. Both variants embed the contact number so
    // applySearchSpans can find it and attach the medium font and the clickable span.
    val supportText: String = if (DeviceUtils.isSmallScreen(textView.resources.displayMetrics)) {
      getString(R.string.forgotten_password_support_min, contactNumber)
    } else {
      getString(R.string.forgotten_password_support, contactNumber)
    }

    val modifiedText = SpannableString(supportText)
    textView.text = SearchHighlighter
      .applySearchSpans(
        modifiedText,
        contactNumber,
        textView.context,
        R.font.gill_sans_nova_medium,
        supportLinkSpan
      )
  }

  override val logTag: String get() = "ForgottenPasswordFragment"

  override val screenName: FirebaseScreen.ForgottenPassword get() = FirebaseScreen.ForgottenPassword

  override fun onFragAttach(context: Context) {
    // The attaching context must implement ForgottenPasswordHost; any other context throws at
    // attach time.
    host = context as? ForgottenPasswordHost
      ?: throw RuntimeException(context.toString() + " must implement NoteFragmentContract.ActivityView")
  }

  override fun onFragDetach() {
    host = null
    // Once cleared, any later banner or support text built by this fragment would receive a null
    // span.
    supportLinkSpan = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupValidator()
    prefillEmail()
  }

  override fun setupBinding(): ForgottenPasswordFragmentBinding = ForgottenPasswordFragmentBinding.inflate(layoutInflater)

  override fun setupLayout(savedInstanceState: Bundle?) {
    super.setupLayout(savedInstanceState)
    // Child 0 is the request form; the result observer switches to child 1 on success.
    binding.viewFlipper.displayedChild = 0

    setupSupportText()
    updateErrorUi()
    setFormButtonState(ButtonState.ENABLE)
    host?.setTitle(getString(R.string.forgotten_password_title))
  }

  override fun setupUiBindings() {
    binding.headerView.actionButton.bindClickListener {
      activity?.let { KeyboardUtils.hideKeyboard(it) }

      try {
        // validateAll reports an invalid email by throwing; the catch logs the entered text and
        // returns without submitting.
        formValidator?.validateAll()
      } catch (e: SingleFormFieldValidationException) {
        logger.logError("ForgottenPasswordFragment", e, "Invalid email: " + binding.headerView.formInput.text)
        return@bindClickListener
      }

      submitEmail()
    }.addTo(disposables)

    binding.contentView.submitButton.bindClickListener {
      // The success page's button hands control back to the host's reset.
      host?.reset()
    }.addTo(disposables)

    viewModel.getResultState().observe(viewLifecycleOwner) {
      // A missing result leaves the screen untouched
      if (it != null) {
        // FAIL, or any value other than SUCCESS, unlocks the field and button and shows a
        // dismissible failure snackbar.
        when (it) {
          SubmitResult.SUCCESS -> {
            trackPageHit(FirebaseScreen.ForgottenPasswordSuccess)
            showSuccessMessage()
            host?.setNavigationIcon(null)
            binding.viewFlipper.displayedChild = 1
            // Signals the launching activity that the reset request succeeded.
            requireActivity().setResult(Activity.RESULT_OK)
          }
          else -> {
            binding.headerView.formInput.inputView.isEnabled = true
            setSubmitButtonState(ButtonState.ENABLE)
            SnackbarUtils.showActionSnackbar(
              view = binding.root,
              text = getString(R.string.snackbar_the_request_failed),
              actionText = getString(R.string.snackbar_dismiss)
            )
          }
        }
      }
    }
  }

  override fun onFieldErrors(view: BaseFormInputView, fieldErrors: List<ValidationError>) {
    // Only the first error is shown on the field; an empty list leaves the field unchanged.
    fieldErrors.firstOrNull()?.let {
      view.enableErrorState(it.toStringContent())
    }
  }

  /**
   * The validator calls this and onFieldInvalid as the email's validity changes, toggling the
   * header action button.
   */
  override fun onFieldValid() {
    setSubmitButtonState(ButtonState.ENABLE)
  }

  override fun onFieldInvalid() {
    setSubmitButtonState(ButtonState.DISABLE)
  }
}
