/*
 * Shows the close-account contact screen, where the user can reach support by email or by phone
 * and can read a privacy-policy link. setupLayout wires click listeners, the link text and
 * accessibility onto views of the binding. Each contact action first records the chosen
 * ContactMethod in the view model, then hands off to EmailSender or PhoneDialer. Email is gated
 * behind a connectivity check; phone is not. Each contact row gets a spoken description that
 * includes the address or number, plus a relabelled click action.
 */
package com.alrato.groceries.features.account.closeaccount.fragments

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.View.AccessibilityDelegate
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction

import androidx.annotation.Keep
import androidx.fragment.app.viewModels

import com.alrato.commons.analytics.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.account.closeaccount.fragments.viewmodel.CloseAccountFragmentViewModel

import launchers.EmailSender
import launchers.PhoneDialer

import contact.ContactMethod

import databinding.CloseAccountFragmentBinding

import network.NetworkChecker

import links.LinkTextBuilder

import errors.ErrorDialogs

import navigation.UrlNavigator

import colors.ColorResolver

import legal.LegalLinkListener

/**
 * Keep stops code shrinking from removing or renaming this class, so it can still be found by name
 * at runtime.
 */
@Keep
class CloseAccountFragment : ViewBindingFragment<CloseAccountFragmentBinding>(), LegalLinkListener {

    /**
     * viewModels creates the concrete CloseAccountFragmentViewModel, scoped to this fragment, but
     * the fragment only sees the contract interface.
     */
    private val viewModel: CloseAccountViewModelContract by viewModels<CloseAccountFragmentViewModel>()

    override val logTag: String
        get() = LOG_TAG

    override val screenName: FirebaseScreen.CloseAccount
        get() = FirebaseScreen.CloseAccount

    override fun setupBinding(): CloseAccountFragmentBinding = CloseAccountFragmentBinding.inflate(layoutInflater)

    /**
     * Runs the base setup first, then the three setup steps, which all read from the binding.
     */
    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setupClickActions()
        setupLinks()
        setupAccessibility()
    }

    private fun setupClickActions() {
        binding.emailLayout.setOnClickListener { sendEmail() }
        binding.phoneLayout.setOnClickListener { dialNumber() }
    }

    /**
     * Runs action only when NetworkChecker reports a connection; otherwise it shows the no-network
     * dialog and the action is dropped, not queued.
     */
    private fun doActionIfNetworkIsAvailable(action: () -> Unit) {
        if (NetworkChecker.isConnected) {
            action()
        } else {
            ErrorDialogs.showNoNetworkError(this)
        }
    }

    fun sendEmail() {
        // The contact method is recorded inside the check, so an offline tap leaves the view
        // model's selection unchanged.
        doActionIfNetworkIsAvailable {
            viewModel.selectContactMethod(ContactMethod.Email)
            EmailSender(
                requireContext(),
                R.string.close_account_email,
                R.string.close_account_subject
            ).send()
        }
    }

    /**
     * Unlike sendEmail, dialing does not check connectivity before recording the choice.
     */
    fun dialNumber() {
        viewModel.selectContactMethod(ContactMethod.Phone)
        PhoneDialer(requireContext()).dial()
    }

    private fun setupLinks() {
        val termsText = getString(R.string.close_account_privacy_policy_link)
        val savedForLaterPrivacyPolicy = getString(R.string.close_account_privacy_policy)
        // Passing this fragment as the LegalLinkListener means taps on the built link spans come
        // back to onPrivacyNoticeClicked or onTermsAndConditionsClicked below.
        setPrivacyPolicyText(LinkTextBuilder.build(requireContext(), savedForLaterPrivacyPolicy, termsText, this))
    }

    override fun onPrivacyNoticeClicked() {
        // The URL opened depends on the environment name the view model reports.
        UrlNavigator.open(this, viewModel.getEnvironmentName())
    }

    override fun onTermsAndConditionsClicked() {}

    private fun setPrivacyPolicyText(privacyPolicy: SpannableString) {
        with(binding.privacyPolicy) {
            text = privacyPolicy
            // Without LinkMovementMethod the clickable spans would render but taps on them would
            // not be dispatched.
            movementMethod = LinkMovementMethod.getInstance()
            setLinkTextColor(
                ColorStateList.valueOf(
                    ColorResolver.resolve(context, R.color.wSquidInk)
                )
            )
        }
    }

    private fun setupAccessibility() {
        setupEmailButtonAccessibility()
        setupPhoneNumberAccessibility()
    }

    private fun setupPhoneNumberAccessibility() {
        // The support phone number is formatted into the description string, so it is read aloud
        // along with the row.
        binding.phoneLayout.contentDescription = getString(
            R.string.close_account_phone_number_content_description,
            getString(R.string.customer_support_phone_number)
        )
        binding.phoneLayout.accessibilityDelegate = object : AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Reusing the standard click id with a custom label changes only what
                // accessibility services announce. Activating it still calls the OnClickListener
                // set in setupClickActions.
                info.addAction(
                    AccessibilityAction(
                        AccessibilityAction.ACTION_CLICK.id,
                        getString(R.string.acc_close_account_dial_number_action)
                    )
                )
            }
        }
    }

    private fun setupEmailButtonAccessibility() {
        binding.emailLayout.contentDescription = getString(
            R.string.close_account_email_content_description, getString(R.string.close_account_email)
        )
        // Same pattern as the phone row: the email address goes into the description, and the
        // click action is relabelled.
        binding.emailLayout.accessibilityDelegate = object : AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(
                    AccessibilityAction(
                        AccessibilityAction.ACTION_CLICK.id,
                        getString(R.string.acc_close_account_send_email_action)
                    )
                )
            }
        }
    }

    companion object {
        private const val LOG_TAG = "CloseAccountFragment"
    }
}
