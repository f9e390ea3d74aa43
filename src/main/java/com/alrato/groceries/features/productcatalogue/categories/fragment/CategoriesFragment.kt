/*
 * Shows the product categories screen as Compose content inside a fragment whose view comes from
 * the base class's binding. The composable reads the view model's UI state, while the fragment
 * calls refreshCategories on every start. Two collectors tied to the view lifecycle also run:
 * view-model events become error dialogs while the view is STARTED, and titles feed page-hit
 * tracking while it is RESUMED. Category clicks are tracked and then navigate from the categories
 * screen with a bundle holding the category id.
 */
package com.alrato.groceries.features.productcatalogue.categories.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.databinding.common.ComposeFragmentBinding
import app.category3.CategoryType as CategoriesViewEffect
import app.categories.CategoryDestination as CategoriesAction
import app.categories.ui.CategoriesScreen
import app.categories2.CategoriesViewModel
import app.categories2.CategoriesViewModelContract
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed
import com.alrato.core.fragments.getViewLifecycleScope
import app.extensions2.navigateWithSelectedTab
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import messages.MessagePublisher
import messages.UiMessage
import app.navigation3.CartNavigator
import app.navigation3.SearchNavigator2 as SearchNavigator
import app.android.disableLightStatusBarsFromFragment
import ui.systembars.rememberSystemBarsStyler
import ui.systembars.setNavigationBarColorDefaults
import theme.AppTheme

class CategoriesFragment : CategoriesFragmentBase<ComposeFragmentBinding>() {

    /**
     * Scoped to this fragment and built as the concrete CategoriesViewModel, but used only through
     * its contract type.
     */
    private val viewModel: CategoriesViewModelContract by viewModels<CategoriesViewModel>()

    override val logTag = "CategoriesFragment"

    override fun setupBinding() = ComposeFragmentBinding.inflate(layoutInflater)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The base call runs first, and binding is used only after it returns; its result is the
        // view handed back.
        val result = super.onCreateView(inflater, container, savedInstanceState)

        disableLightStatusBarsFromFragment()
        binding.composeView.setupUi()

        return result
    }

    override fun onStart() {
        super.onStart()
        // Runs on each onStart, so coming back from a category or the cart reloads the categories
        // again.
        viewModel.refreshCategories()
    }

    override fun setupUiBindings() {
        super.setupUiBindings()
        getViewLifecycleScope().launch {
            // The collector stops when the view falls below STARTED and is relaunched when it
            // returns there.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect {
                    onViewEffect(it)
                }
            }
        }
        getViewLifecycleScope().launch {
            // Each resume restarts this collection, so the first non-null title is tracked again
            // after every resume. distinctUntilChanged only drops repeats within one run, so
            // "Fruit", "Fruit", "Dairy" logs two hits.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.title.filterNotNull()
                    .distinctUntilChanged()
                    .collect {
                        innerTrackPageHit(it)
                    }
            }
        }
    }

    private fun innerTrackPageHit(categoryName: String) {
        trackPageHit(FirebaseScreen.BrowseCategoryList(categoryName))
    }

    private fun ComposeView.setupUi() {
        setDisposeOnLifecycleDestroyed()
        setContent {
            val uiState = viewModel.uiState.collectAsStateWithLifecycle()
            val systemBarsStyler = rememberSystemBarsStyler()

            // SideEffect runs after every successful recomposition, so the transparent navigation
            // bar is reapplied whenever the screen recomposes.
            SideEffect {
                systemBarsStyler.setNavigationBarColorDefaults(Color.Transparent, false)
            }

            AppTheme {
                CategoriesScreen(
                    screenState = uiState.value,
                    onBackClick = ::onToolbarNavigationClicked,
                    onSearchIconClick = {
                        SearchNavigator(requireActivity()).start()
                    },
                    onTrolleyIconClick = {
                        viewModel.onGoToOnboardingClick()
                        CartNavigator(requireContext()).open()
                    },
                    onCategoriesActionClick = ::onCategoriesActionClick,
                    getCategoryImage = viewModel::buildCategoryImage,
                )
            }
        }
    }

    private fun onToolbarNavigationClicked() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onCategoriesActionClick(action: CategoriesAction) {
        // The action name is tracked before navigating, while the fragment is still the current
        // destination.
        viewModel.trackItemClick(action.name)
        // Only the category id is passed, since the offer arguments fall back to null.
        findNavController().navigateWithSelectedTab(
            currentScreenId = R.id.categories_screen,
            navigateToId = action.destinationId,
            args = buildArguments(action.id),
        )
    }

    private fun onViewEffect(viewEffect: CategoriesViewEffect) {
        // One dialog per event type: Primary publishes a message and leaves the screen, Tertiary
        // and Secondary show their dialogs.
        when (viewEffect) {
            is CategoriesViewEffect.Primary -> showFailureDialogAndExit()
            is CategoriesViewEffect.Tertiary -> showRequestFailedDialog()
            is CategoriesViewEffect.Secondary -> showNoNetworkErrorDialog()
        }
    }

    private fun showFailureDialogAndExit() {
        // The message id is this fragment's hash when isFeatureEnabled is true, and otherwise the
        // host activity's hash.
        val messageId = if (viewModel.isFeatureEnabled) hashCode() else requireActivity().hashCode()
        val message = UiMessage.CodedMessage(
            messageId,
            getString(R.string.error_dialog_request_failed_title),
        )
        MessagePublisher(message).publish()
        // Back is pressed after the message is published, so the screen closes once the message is
        // queued.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * The bundle always holds category_id, and offer_type and offer_title are added only when they
     * are non-null.
     */
    private fun buildArguments(
        categoryId: String,
        offerType: String? = null,
        offerTitle: String? = null,
    ) = bundleOf(
        "category_id" to categoryId,
    ).apply {
        offerType?.let { putString("offer_type", it) }
        offerTitle?.let { putString("offer_title", it) }
    }
}
