/*
 * Hosts an address edit form in a navigation host and manages how the form is left. When
 * navigation reaches the address search destination, the app bar and fragment container slide up
 * together, and they slide back down on returning to the form. Toolbar close and system back both
 * lead to one close path. That path hides the keyboard and then finishes or, if the view model
 * reports unsaved changes, shows a discard bottom sheet. The sheet's save or retry action asks the
 * view model to close, and its dismiss action finishes without saving.
 */
package com.alrato.groceries.features.registration.address.activities

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.addressedit.AddressEditViewModel
import app.databinding.AddressFormBinding
import app.formatting.SlotAddressFormatter
import app.navigation.ActivityFinisher
import app.snackbar.helpers.FragmentDialogs
import app.util.KeyboardUtils
import app.view.isVisible
import app.view.setInvisible
import app.view.setVisible
import com.alrato.groceries.R
import com.alrato.identity.registration.domain.model.Address
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddressFormActivity : AddressFormActivityBase(), AddressFormContract {

    companion object {}

    /**
     * This view model is scoped to the activity. Its hasUnsavedChanges flag decides whether
     * closing needs confirmation.
     */
    private val viewModel: AddressEditViewModel by viewModels()

    /**
     * This is resolved on first use, so it must not be touched before setContentView has added the
     * fragment container. The cast throws if that fragment is missing or is not a NavHostFragment.
     */
    private val navController: NavController by lazy {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        navHostFragment.navController
    }

    /**
     * The app bar height is read once, on the first hide, and cached. For example, a 56px bar
     * gives a target translation of -56f for both views, delayed by the configured slide-up delay.
     */
    private val slideUpAnimator: AnimatorSet by lazy {
        val appBarHeight = 0f - binding.appBar.height
        createTranslationAnimator(
            appBarHeight,
            resources.getInteger(R.integer.search_address_slide_up_animation_duration).toLong(),
        )
    }
    /**
     * This returns both views to translation 0 with no start delay, undoing the slide-up.
     */
    private val slideDownAnimator: AnimatorSet by lazy {
        createTranslationAnimator(0f, 0)
    }

    /**
     * Both views animate together toward the same translationY, so the fragment container stays
     * flush under the app bar throughout the slide.
     */
    private fun createTranslationAnimator(translationValue: Float, startDelayInMillis: Long): AnimatorSet {
        val translationAnimator =
            ObjectAnimator.ofFloat(binding.appBar, View.TRANSLATION_Y, translationValue)
        val translationFragmentAnimator =
            ObjectAnimator.ofFloat(binding.fragmentContainer, View.TRANSLATION_Y, translationValue)

        return AnimatorSet().apply {
            playTogether(translationAnimator, translationFragmentAnimator)
            interpolator = DecelerateInterpolator()
            duration = resources.getInteger(R.integer.medium_animation_timing).toLong()
            startDelay = startDelayInMillis
        }
    }

    /**
     * The visibility check stops a repeat call from restarting the slide while the bar is already
     * hidden. The content height is captured before the slide, so that afterwards the container
     * can fill the space the bar left.
     */
    private fun hideAppBar() {
        if (binding.appBar.isVisible()) {
            val contentHeight = binding.content.measuredHeight
            // The AnimatorSet is reused across calls. Without clearing listeners, each call would
            // add another end listener, and older ones would run again.
            slideUpAnimator.removeAllListeners()
            slideUpAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    binding.appBar.setInvisible()
                    binding.fragmentContainer.layoutParams.height = contentHeight
                    binding.fragmentContainer.requestLayout()
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
            slideUpAnimator.start()
        }
    }

    private fun showAppBar() {
        // After a hide, the bar is INVISIBLE rather than GONE, so this check is what allows
        // showing it again.
        if (binding.appBar.visibility != View.VISIBLE) {
            slideDownAnimator.removeAllListeners()
            slideDownAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    binding.appBar.setVisible()
                    // This restores the height that was fixed to the content height when the bar
                    // was hidden.
                    binding.fragmentContainer.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    binding.fragmentContainer.requestLayout()
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
            slideDownAnimator.start()
        }
    }

    private fun onCloseRequested() {
        // The keyboard is hidden before either outcome, so it does not stay open over the discard
        // sheet.
        KeyboardUtils.hideKeyboard(this)
        if (viewModel.hasUnsavedChanges) {
            showDiscardDialog()
        } else {
            ActivityFinisher(activity = this).finishWithTransition()
        }
    }

    private fun registerBackHandler() {
        // This callback is tied to the activity's lifecycle and is always enabled, so system back
        // never finishes the activity directly.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onCloseRequested()
            }
        })
    }

    private fun saveAddress() {
        // Saving is left entirely to the view model, and this activity does not finish here.
        viewModel.requestClose()
    }

    private fun observeNavigation() {
        // Destinations other than these two leave the app bar as it is.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.addressFormFragment -> showAppBar()
                R.id.searchUserAddressFragment -> hideAppBar()
                else -> {
                    // Do nothing.
                }
            }
        }
    }

    private fun setupViews() {
        observeNavigation()
        setupToolbar()
    }

    private fun setupToolbar() {
        with(binding.toolbarContainer) {
            toolbar.setNavigationOnClickListener { onCloseRequested() }
            toolbar.setNavigationIcon(R.drawable.ic_close)

            // The title follows this mapping. A valid address that is not a contact address gives
            // "edit address". A valid contact address gives "edit contact address". An invalid or
            // absent contact address gives the add-contact-address title, and any other case gives
            // "add address".
            val address = intent.getParcelableExtra<Address>("ADDRESS_EXTRA")
            val isForContactAddress = intent.getBooleanExtra("FOR_CONTACT_ADDRESS_EXTRA", false)
            val isValidDeliveryAddress = SlotAddressFormatter.isValidDeliveryAddress(address)
            titleView.text = when {
                isValidDeliveryAddress && !isForContactAddress -> getString(R.string.edit_address)
                isValidDeliveryAddress && isForContactAddress ->
                    getString(R.string.myaccount_signed_in_edit_contact_address)
                isForContactAddress -> getString(R.string.edit_contact_details_add_address)
                else -> getString(R.string.add_address)
            }
        }
    }

    private fun showDiscardDialog() {
        // The dismiss button carries the discard label. Pressing it comes back to onAlertAction as
        // Dismiss and finishes the activity without saving.
        val dismiss = AlertAction.Defaults.Dismiss(R.string.edit_details_unsaved_changes_discard)
        val alertConfig = AlertConfig(
            title = StringContent.Resources(R.string.edit_details_unsaved_changes_bottom_sheet_title),
            message = StringContent.Resources(R.string.edit_details_unsaved_changes_bottom_sheet_message),
            actions = listOf(
                com.alrato.groceries.features.account.editdetails.fragments.DiscardChangesBottomSheetAction.SaveChanges,
                dismiss,
            ),
        )
        // The user's choice is delivered later through onAlertAction rather than returned here.
        FragmentDialogs.showAlertOnce(
            fragmentManager = supportFragmentManager,
            alertConfig = alertConfig,
            tag = "DISCARD_CHANGES_BOTTOM_SHEET_TAG",
        )
    }

    /**
     * The tag is not checked, so matching actions from any alert shown here follow these same
     * paths. Save and Retry both lead to saveAddress, and action types not listed are ignored.
     */
    override fun onAlertAction(action: AlertAction, tag: String?) {
        super.onAlertAction(action, tag)

        when (action) {
            is com.alrato.groceries.features.account.editdetails.fragments.DiscardChangesBottomSheetAction.SaveChanges,
            is AlertAction.Defaults.Retry -> {
                saveAddress()
            }
            is AlertAction.Defaults.Dismiss -> {
                ActivityFinisher(activity = this).finishWithTransition()
            }
            else -> Unit
        }
    }

    override val screenName: String
        get() = "AddressFormActivity"

    override fun inflateBinding(): AddressFormBinding = AddressFormBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is applied before super.onCreate and setContentView, so views inflated
        // afterwards see it. Passing false keeps any attribute the theme already sets.
        theme.applyStyle(R.style.OptOutEdgeToEdgeEnforcement, false)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // This must run after setContentView, because observeNavigation resolves the lazy
        // navController from the fragment container.
        setupViews()
        registerBackHandler()
    }
}
