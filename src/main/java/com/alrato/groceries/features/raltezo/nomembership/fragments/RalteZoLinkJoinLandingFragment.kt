/*
 * Shows a landing screen that offers to link an existing card or join, and passes the customer's
 * preselected address to whichever screen is chosen. setupLayout sets the card title and toolbar
 * once. setupUiBindings collects viewModel.addresses while the view is started and rebinds the
 * link button and join text on every emission, so each click uses the latest address. Both
 * destinations get the same address keys, has_contact_address and the flow argument. Linking also
 * sends a title resource, and joining also sends a post-join event.
 */
package com.alrato.groceries.features.raltezo.nomembership.fragments

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.customer.addressmapping.toAddress
import app.customer.addressmapping.toUserDetails
import app.view.clicks.bindThrottledTouch as bindThrottledClick
import colors.resolveColor
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.raltezo.nomembership.model.RalteZoCardFlow
import app.databinding.RalteZoLinkJoinBinding
import app.extensions2.navigateWithSelectedTab
import app.extensions2.viewLifecycleScope
import app.bindingadapters.SearchHighlighter
import kotlinx.coroutines.launch
import app.loyalty.presentation.PreselectedMembershipAddress
import membership.CustomerAddressViewModel
import app.screen4.ScreenEvent
import app.view.setGone

internal class RalteZoLinkJoinLandingFragment :
    HiltRalteZoLinkJoinLandingFragment<RalteZoLinkJoinBinding>() {
    /**
     * Scoped to this fragment by viewModels(), so it lives only as long as this fragment does.
     */
    private val viewModel by viewModels<CustomerAddressViewModel>()

    // The flow argument is mandatory; a missing one fails with IllegalArgumentException.
    private val flow: RalteZoCardFlow
        get() = requireNotNull(
            arguments?.let { arguments ->
                if (Build.VERSION.SDK_INT >= 33) {
                    // API 33 adds the class-typed overload of getParcelable, and older devices
                    // fall back to the deprecated untyped call.
                    arguments.getParcelable("flow", RalteZoCardFlow::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getParcelable<RalteZoCardFlow>("flow")
                }
            }
        )

    override val logTag = "RalteZoLinkJoinLandingFragment"

    override val screenName = FirebaseScreen.LoyaltyCardLinkOrJoin

    override fun setupBinding() = RalteZoLinkJoinBinding.inflate(
        layoutInflater
    )

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)

        setupCardTitle()

        setupToolbar()
    }

    override fun setupUiBindings() {
        viewLifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission replaces the click listener and the spannable text, so an older
                // address is never used after a newer one arrives. Collection stops when the view
                // drops below STARTED and restarts when it is started again.
                viewModel.addresses.collect { preselectedAddress ->
                    bindLinkButton(preselectedAddress)

                    bindJoinText(preselectedAddress)
                }
            }
        }
    }

    private fun bindLinkButton(preselectedMembershipInfo: PreselectedMembershipAddress) {
        binding.linkButton.bindThrottledClick {
            // The address may be null, and then user_details, address_extra and primary_address
            // are put in the bundle as null while has_contact_address is still passed.
            val primaryAddress =
                preselectedMembershipInfo.address

            findNavController().navigateWithSelectedTab(
                R.id.link_or_join_alrato_card_screen,
                R.id.navigate_from_link_or_join_to_link_raltezo_card_screen,
                bundleOf(
                    "user_details" to primaryAddress?.toUserDetails(),
                    "address_extra" to primaryAddress?.toAddress(),
                    "primary_address" to primaryAddress,
                    "title_res_id" to R.string.title_link_my_alrato,
                    "flow" to flow,
                    "has_contact_address" to preselectedMembershipInfo.hasContactAddress
                )
            )
        }
    }

    private fun setupCardTitle() {
        // Only this flow changes the layout: the title gets different text and may wrap, and the
        // message is hidden. Every other flow keeps the layout's defaults.
        if (flow.isCaldeTia()) {
            binding.cardTitle.setText(R.string.scan_pay_go_raltezo_link_card_title)

            binding.cardTitle.isSingleLine = false

            binding.cardMessage.setGone()
        }
    }

    private fun bindJoinText(preselectedMembershipInfo: PreselectedMembershipAddress) {
        val joinAlratoClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val primaryAddress =
                    preselectedMembershipInfo.address

                // Same bundle as the link button, except that SHOW_SUCCESS_SCREEN replaces the
                // title resource and tells the join screen what to do once joining finishes.
                findNavController().navigateWithSelectedTab(
                    R.id.link_or_join_alrato_card_screen,
                    R.id.navigate_from_link_or_join_to_join_raltezo_screen,
                    bundleOf(
                        "user_details" to primaryAddress?.toUserDetails(),
                        "address_extra" to primaryAddress?.toAddress(),
                        "primary_address" to primaryAddress,
                        "post_card_join_action" to ScreenEvent.SHOW_SUCCESS_SCREEN,
                        "flow" to flow,
                        "has_contact_address" to preselectedMembershipInfo.hasContactAddress
                    )
                )
            }
        }

        val joinRalteZo = getString(R.string.raltezo_join_raltezo_text_with_link)

        val textToClick = getString(R.string.join_raltezo_text)

        // The sentence and the phrase to make clickable come from separate strings, and both go to
        // applySearchSpans together with the font and the click span.
        val spannableString =
            SearchHighlighter.applySearchSpans(
                SpannableString(joinRalteZo),
                textToClick, requireContext(),
                R.font.gill_sans_nova_medium, joinAlratoClickableSpan
            )

        binding.joinRalteZoText.apply {
            isClickable = true

            text = spannableString

            // A TextView only passes taps to a ClickableSpan when it uses a link movement method,
            // so without this line the join link would do nothing.
            movementMethod = LinkMovementMethod.getInstance()

            // ClickableSpan draws with the TextView's link colour by default, so setting it here
            // decides the link's colour.
            setLinkTextColor(ColorStateList.valueOf(context.resolveColor(R.color.wSquidInk)))
        }
    }

    private fun setupToolbar() {
        binding.toolbarBinding.titleView.text =
            getString(R.string.raltezo_card_toolbar_title)

        binding.toolbarBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbarBinding.toolbar.setNavigationOnClickListener {
            // The toolbar arrow goes through the back-press dispatcher, so it is handled the same
            // way as the system back button.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    companion object
}
