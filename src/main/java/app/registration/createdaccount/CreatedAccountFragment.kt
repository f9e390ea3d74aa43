/*
 * Shows the account-created screen, with its copy and buttons driven by two inputs: a boolean
 * argument fixed at construction and a state flag from the view model shared with the host
 * activity. setupLayout sets the title, description and action-button visibility from the
 * argument, then builds the tappable join link. setupUiBindings wires the buttons and observes the
 * flag so the subtitle and action label follow it. Every tap routes the same way: a true flag
 * navigates straight to the target, and anything else goes to login with the target as the
 * redirect.
 */
package app.registration.createdaccount

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.bindingadapters.SearchHighlighter
import app.databinding.CreatedAccountFragmentBinding
import app.onboarding4.FulfilmentCheckViewModel
import app.view.clicks.bindThrottledTouch
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.registration.activities.RegistrationView
import colors.resolveColor
import createdaccount.CreatedAccountListener as ActivityView

class CreatedAccountFragment() : BaseBindingFragment<CreatedAccountFragmentBinding>() {

    private var activityView: ActivityView? = null

    /**
     * Typed as RegistrationView but created by activityViewModels, so the instance is the
     * activity-scoped FulfilmentCheckViewModel, shared with the host activity.
     */
    private val viewModel: RegistrationView by activityViewModels<FulfilmentCheckViewModel>()

    /**
     * Stores the flag in arguments, because the framework recreates fragments through the
     * no-argument constructor and restores only the arguments bundle.
     */
    constructor(isCaldeTiaFlow: Boolean) : this() {
        arguments = bundleOf(IS_SCAN_PAY_GO_FLOW_ARG to isCaldeTiaFlow)
    }

    companion object {
        internal const val IS_SCAN_PAY_GO_FLOW_ARG = "is_scan_pay_go_flow"
    }

    override val screenName: FirebaseScreen.CreatedAccount
        get() = FirebaseScreen.CreatedAccount

    override fun setupBinding(): CreatedAccountFragmentBinding {
        return CreatedAccountFragmentBinding.inflate(layoutInflater)
    }

    override val logTag: String
        get() = "CreatedAccountFragment"

    /**
     * A host that does not implement the listener fails attachment with a RuntimeException;
     * otherwise the reference is held only until onFragDetach.
     */
    override fun onFragAttach(context: Context) {
        activityView = context as? ActivityView
            ?: throw RuntimeException("$context must implement: CreatedAccountFragmentContract.ActivityView")
    }

    override fun onFragDetach() {
        activityView = null
    }

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        bindCaldeTiaMode()
        setupJoinRalteZoLink()
    }

    override fun setupUiBindings() {
        binding.actionButton.bindThrottledTouch {
            // The LiveData value is nullable, so only an explicit true goes straight home; false
            // or an unset value routes through login with home as the redirect.
            if (viewModel.observeIsLoading().value == true) {
                viewModel.navigateTo("home")
            } else {
                viewModel.navigateTo(
                    targetScreen = "login",
                    redirectToScreen = "home"
                )
            }
        }

        binding.secondaryButton.bindThrottledTouch {
            if (viewModel.observeIsLoading().value == true) {
                viewModel.navigateTo("join_my_alrato")
            } else {
                viewModel.navigateTo(
                    targetScreen = "login",
                    redirectToScreen = "join_my_alrato"
                )
            }
        }

        // Switches the description and button copy between the signed-in and signed-out states
        viewModel.observeIsLoading().observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                showSignedInContent()
            } else {
                showSignedOutContent()
            }
        }
    }

    private fun setupJoinRalteZoLink() {
        // LinkMovementMethod forwards touches on the text to ClickableSpan; without it the span
        // would render, but onClick would never fire.
        binding.secondaryTextView.movementMethod = LinkMovementMethod.getInstance()
        binding.secondaryTextView.setLinkTextColor(
            ColorStateList.valueOf(
                binding.secondaryTextView.context.resolveColor(R.color.wSquidInk)
            )
        )

        val linkText = getString(R.string.join_my_alrato_link_card_text)
        // linkText is substituted into the sentence, so applySearchSpans can find it as the search
        // term and attach the typeface and click handler to that segment.
        val fullText =
            getString(R.string.join_my_alrato_already_member_text, linkText)
        val spannableString = SpannableString(fullText)

        binding.secondaryTextView.text = SearchHighlighter.applySearchSpans(
            spannableString,
            searchTerm = linkText,
            context = binding.secondaryTextView.context,
            typefaceId = R.font.gill_sans_nova_medium,
            clickAction = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The state is read at tap time, so the destination follows the current value
                    // even though the span is built once.
                    if (viewModel.observeIsLoading().value == true) {
                        viewModel.navigateTo("link_card")
                    } else {
                        viewModel.navigateTo(
                            targetScreen = "login",
                            redirectToScreen = "link_card"
                        )
                    }
                }
            }
        )
    }

    private fun showSignedInContent() {
        binding.subtitleTextView.text =
            getString(R.string.created_account_signed_in_description_text)
        binding.actionButton.text =
            getString(R.string.created_account_start_shopping_button_text)
    }

    private fun showSignedOutContent() {
        binding.subtitleTextView.text =
            getString(R.string.created_account_signed_out_description_text)
        binding.actionButton.text =
            getString(R.string.created_account_proceed_to_login_button_text)
    }

    private fun bindCaldeTiaMode() {
        // requireArguments throws if the fragment has no arguments, and a missing key reads as
        // false, which gives the standard title and a visible action button.
        val isCaldeTiaFlow = requireArguments().getBoolean(IS_SCAN_PAY_GO_FLOW_ARG)
        binding.titleTextView.setText(
            if (isCaldeTiaFlow) R.string.join_my_alrato_title_scan_pay_go else R.string.join_my_alrato_title
        )
        binding.descriptionTextView.setText(
            if (isCaldeTiaFlow) R.string.join_my_alrato_description_scan_pay_go else R.string.join_my_alrato_description
        )
        binding.actionButton.visibility = if (isCaldeTiaFlow) View.GONE else View.VISIBLE
    }
}
