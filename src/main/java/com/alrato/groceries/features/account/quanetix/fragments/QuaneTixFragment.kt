/*
 * Runs a preferences editing screen whose body is drawn by Compose from the view model's state,
 * and sends the result back to the account screen. setupLayout builds the view and setupUiBindings
 * wires the save button and collects the view model's one-shot effects while the fragment is
 * resumed. The system back press and the toolbar arrow both go to viewModel.handleBack. The
 * effects returned by the view model then show a bottom sheet, show loading on the save button, or
 * store a snackbar flag and pop the back stack.
 */
package com.alrato.groceries.features.account.quanetix.fragments

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.activity.OnBackPressedCallback
import androidx.annotation.Keep
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import colors.ColorResolver
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import marketing.preferences.ErrorResult as QuaneTixViewEffect
import com.alrato.groceries.features.account.quanetix.bottomsheets.QuaneTixBottomSheet
import marketing.preferences.setShowSnackbar
import app.databinding.QuaneTixFragmentBinding
import app.extensions2.viewLifecycleScope
import app.formatting.Disclaimers
import app.snackbar.helpers.applyStatusBarPadding
import app.snackbar.helpers.showOpenBrowserDialog
import kotlinx.coroutines.launch
import app.prompt.SaveDiscardCallback
import registration.accountdetails.model.PrivacyAndTermsListener
import disposableextensions.addTo
import quanetix.ui.compose.QuaneTixHeaderOptionsFooter
import app.typography.AlratoTheme

@Keep
class QuaneTixFragment :
    HiltQuaneTixFragment<QuaneTixFragmentBinding>(), PrivacyAndTermsListener, SaveDiscardCallback {

    /**
     * Typed as the interface so the fragment only uses the contract, while the concrete
     * QuaneTixViewModel2 is what viewModels creates and retains.
     */
    private val viewModel: QuaneTixViewModel by viewModels<QuaneTixViewModelImpl>()

    companion object {

        // One tag is used both to show the sheet and to find it again, so an open sheet can be
        // dismissed before an error sheet replaces it.
        private const val BOTTOM_SHEET_LOG_TAG = "discard_changes"
    }

    override val logTag = "QuaneTixFragment"

    override val screenName: FirebaseScreen = FirebaseScreen.ManageQuaneTix

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setupInsets()
        setupToolbar()
        // The callback is registered with the fragment as its lifecycle owner, so it is removed
        // when the fragment is destroyed.
        setupOnBackPressedInterceptor()
        setupUi(binding.quaneTixComposeView)
        setDisclaimer()
        enableSavePreferencesButton()
    }

    private fun enableSavePreferencesButton() {
        binding.savePreferencesButton.enable()
    }

    override fun setupUiBindings() {
        // The click subscription is added to disposables so it is released along with them.
        binding.savePreferencesButton.bindClickListener { onSave() }.addTo(disposables)
        viewLifecycleScope.launch {
            // Collection is cancelled when the view drops below RESUMED and restarts on resume, so
            // navigation and sheet transactions run only in the foreground.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.effects.collect { effect ->
                    onResult(effect)
                }
            }
        }
    }

    private fun finishWithResultCancelled() {
        setShowSnackbarResult(false)
        findNavController().popBackStack()
    }

    private fun finishWithResultOk() {
        setShowSnackbarResult(true)
        findNavController().popBackStack()
    }

    private fun onErrorResult(isNetworkError: Boolean) {
        binding.savePreferencesButton.enable()
        showBottomSheet(true, isNetworkError)
    }

    /**
     * Each effect type maps to exactly one screen action, and this mapping is the only place where
     * effects become UI changes.
     */
    private fun onResult(result: QuaneTixViewEffect) {
        when (result) {
            is QuaneTixViewEffect.Cancelled -> finishWithResultOk()
            is QuaneTixViewEffect.DisplayError -> {
                (childFragmentManager.findFragmentByTag(BOTTOM_SHEET_LOG_TAG) as? BottomSheetDialogFragment)?.dismiss()
                onErrorResult(result.isNetworkError)
            }
            is QuaneTixViewEffect.Dismissed -> showBottomSheet(false)
            is QuaneTixViewEffect.Retry -> finishWithResultCancelled()
            is QuaneTixViewEffect.Loading -> binding.savePreferencesButton.showLoading()
        }
    }

    private fun setDisclaimer() {
        val linkedText = Disclaimers.createLinkedDisclaimer(
            context = requireContext(),
            disclaimerText = getString(R.string.marketing_preferences_disclaimer),
            linkText = getString(R.string.marketing_preferences_disclaimer_link),
            listener = this,
        )
        binding.disclaimerText.run {
            text = linkedText
            movementMethod = LinkMovementMethod.getInstance()
            // The link colour is resolved from the colour resource each time the disclaimer is
            // set.
            setLinkTextColor(ColorStateList.valueOf(ColorResolver.resolve(context, R.color.wSquidInk)))
        }
    }

    private fun setShowSnackbarResult(result: Boolean) {
        // The flag is written into the saved state of the my_account_screen entry. That
        // destination must be on the back stack, because getBackStackEntry throws when it is not.
        findNavController().getBackStackEntry(R.id.my_account_screen).savedStateHandle.setShowSnackbar(result)
    }

    private fun setupInsets() {
        binding.root.applyStatusBarPadding()
    }

    private fun setupOnBackPressedInterceptor() {
        // Because the callback is created enabled, default back navigation never happens here, and
        // the view model decides the outcome.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.handleBack()
            }
        })
    }

    private fun setupToolbar() {
        binding.toolbarContainer.run {
            titleView.text = getString(R.string.marketing_preferences_toolbar_title)
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            toolbar.setNavigationOnClickListener { viewModel.handleBack() }
        }
    }

    private fun setupUi(composeView: ComposeView) {
        composeView.run {
            // The composition is disposed with the view tree's lifecycle, so it does not outlive
            // the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AlratoTheme {
                    QuaneTixHeaderOptionsFooter(
                        viewState = viewModel.state.collectAsStateWithLifecycle().value,
                        onAction = viewModel::handleAction,
                        descriptionId = R.string.marketing_preferences_description,
                        showDetails = true,
                        )
                }
            }
        }
    }

    private fun showBottomSheet(hasError: Boolean, isNetworkError: Boolean = false) {
        // A new sheet instance is created on every call, and isNetworkError defaults to false for
        // the no-error case.
        QuaneTixBottomSheet(hasError, isNetworkError).show(childFragmentManager, BOTTOM_SHEET_LOG_TAG)
    }

    override fun setupBinding() = QuaneTixFragmentBinding.inflate(layoutInflater)

    override fun onPrivacyNoticeClicked() {
        showOpenBrowserDialog(viewModel.privacyNoticeUrl)
    }

    override fun onTermsAndConditionsClicked() {
        // no-op
    }

    /**
     * Discarding pops the back stack with the snackbar flag set to false.
     */
    override fun onDiscard() {
        finishWithResultCancelled()
    }

    /**
     * Saving is used both by the button binding and by SaveDiscardCallback, and the outcome comes
     * back later as an effect.
     */
    override fun onSave() {
        viewModel.savePreferences()
    }
}
