/*
 * Shows the shopping list screen on top of a shared base fragment, adding a themed status bar and
 * toolbar, a Compose onboarding tooltip and routing for multi-search. The journey origin and
 * dark-mode flag live in the arguments bundle and are read back each time they are needed. The
 * view model's onboardingTooltipState drives two things: the tooltip's Compose content and the
 * tooltip view's visibility with its accessibility settings. The onboarding binder is bound in
 * setupLayout and unbound in onDestroyView. The shared ticked-items subject is consumed into a
 * snackbar and then reset to empty.
 */
package com.alrato.groceries.features.shoppinglist.fragment

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent
import app.shoppinglist.binding.ShoppingListFragmentBinding
import app.extensions2.navigateWithSelectedTab
import app.formatting.SubjectHolder
import app.snackbar.helpers.StatusBarStyle.setStatusBarMode
import app.snackbar.helpers.applyStatusBarPadding
import app.view.setVisible
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.navigation3.SearchNavigator
import app.shoppinglist.onboarding2.ShoppingListOnboardingBinder
import onboarding.OnboardingProgress
import disposableextensions.addTo
import app.search.MultiSearchExperiment
import app.shoppinglist.onboarding.ShoppingListOnboardingViewModel
import app.snackbar.messages.AppSnackbar
import app.snackbar.messages.SnackbarContent
import tooltip.OnboardingSurface
import app.utils.Optional
import app.util.KeyboardUtils

/**
 * Fragments are re-created through the public no-argument constructor, so the primary constructor
 * must stay empty.
 */
@Keep
class GroceriesShoppingListFragment() : ShoppingListFragmentBase<ShoppingListOnboardingViewModel>() {
    /**
     * Its state supplies the tooltip anchors in setupBinding.
     */
    private val onboarding = ShoppingListOnboardingBinder()

    override val isMultiSearchEnabled: Boolean = true

    override val viewModel: ShoppingListOnboardingViewModel by viewModels<ShoppingListOnboardingViewModel>()

    /**
     * The values go into arguments rather than fields, so they survive re-creation through the
     * empty constructor.
     */
    constructor(
        journeyOrigin: MultiSearchExperiment?,
        isDarkMode: Boolean,
        isFooterDisabled: Boolean,
    ) : this() {
        arguments = bundleOf(
            "JOURNEY_ORIGIN" to journeyOrigin,
            "dark_mode" to isDarkMode,
            "disabled_footer" to isFooterDisabled,
        )
    }

    /**
     * Returns null when there are no arguments. On API 33 and above the typed getSerializable is
     * used. Older versions use the untyped call with a safe cast, so a value of another type also
     * yields null.
     */
    private fun getJourneyOrigin(): MultiSearchExperiment? {
        return arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("JOURNEY_ORIGIN", MultiSearchExperiment::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("JOURNEY_ORIGIN") as? MultiSearchExperiment
            }
        }
    }

    private fun isDarkMode(): Boolean {
        // Missing arguments or a missing key both give false.
        return arguments?.getBoolean("dark_mode") ?: false
    }

    /**
     * When toggle is true, the list and the button container are hidden, with their children, from
     * accessibility services, so focus goes to the tooltip. When false, both are exposed again.
     */
    internal fun setupOnboardingAccessibility(toggle: Boolean) {
        binding.shoppingListFragmentRecyclerView.importantForAccessibility = if (toggle) {
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        } else {
            View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }

        binding.shoppingListFragmentButtonContainer.importantForAccessibility = if (toggle) {
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        } else {
            View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    private fun setupStatusBar() {
        with(binding) {
            root.applyStatusBarPadding()
        }
        // In dark mode the status bar gets wSquidInk and the second flag is false. Otherwise it
        // gets white and the flag is true.
        val colorRes = if (isDarkMode()) R.color.wSquidInk else R.color.white
        setStatusBarMode(
            requireActivity().window,
            !isDarkMode(),
            ContextCompat.getColor(requireContext(), colorRes),
        )
    }

    private fun setupToolbar() {
        binding.toolbarContainer.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        // Only dark mode overrides the toolbar colours and icon; light mode keeps the layout
        // defaults and the icon set above.
        if (isDarkMode()) {
            with(binding.toolbarContainer) {
                root.context.let {
                    toolbar.setBackgroundColor(ContextCompat.getColor(it, R.color.wSquidInk))
                    toolbar.navigationIcon = ContextCompat.getDrawable(it, R.drawable.ic_arrow_back_white)
                    titleView.setTextColor(ContextCompat.getColor(it, R.color.white))
                }
            }
        }

        binding.shoppingListToolbar.setVisible()
        binding.toolbarContainer.titleView.setText(R.string.shopping_list_title)
        binding.toolbarContainer.toolbar.setNavigationOnClickListener {
            // findNavController throws when no NavController is found, and popBackStack returns
            // false when nothing was popped. runCatching maps both cases to false, so the
            // activity's back dispatcher handles the press instead.
            val isInNavBackStack = runCatching {
                findNavController().popBackStack()
            }.getOrDefault(false)
            if (!isInNavBackStack) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun showItemTickedSnackBar(tickedItems: Int) {
        AppSnackbar.create(
            SnackbarContent.SnackbarContentDefault(
                binding.root,
                StringContent.Plurals(
                    R.plurals.shopping_list_items_have_been_ticked_message,
                    tickedItems,
                    listOf(tickedItems),
                ),
            ),
        ).show()
    }

    override fun onMultiSearchClick(searchTerms: List<String>) {
        // When results cannot be shown here, search is launched through SearchNavigator instead.
        // The return keeps the two paths exclusive.
        // isLoading() is the view model's bottom-navigation flag: only then is the results screen in
        // this tab's navigation graph.
        if (viewModel.isLoading()) {
            // The terms are copied into an ArrayList so the bundle can hold them.
            findNavController().navigateWithSelectedTab(
                R.id.shopping_list_screen,
                R.id.navigate_from_shopping_list_to_multi_search_results,
                bundleOf(
                    "SEARCH_TERMS" to ArrayList(searchTerms),
                    "journey_origin" to getJourneyOrigin(),
                )
            )
            return
        }

        // Opens search with the same terms and origin, without this tab's navigation graph.
        SearchNavigator(
            context = requireContext(),
            searchTerms = searchTerms,
            journeyOrigin = getJourneyOrigin(),
        ).launchSearch()
    }

    override fun onPause() {
        super.onPause()
        // Clearing focus on pause stops the keyboard and focus from lingering when the screen is
        // left.
        KeyboardUtils.clearFocus(requireActivity())
    }

    override fun onDestroyView() {
        // Unbinds before super so the binding is still usable.
        onboarding.unbind(binding)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupStatusBar()
        setupToolbar()
    }

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)

        lifecycleScope.launch {
            // Collects only while the view is at least STARTED. Collection is cancelled on stop
            // and restarts on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.onboardingTooltipState
                    .map { state ->
                        state.isVisible()
                    }
                    .collect { toggle ->
                        binding.shoppingListOnboardingTooltipView.isVisible = toggle
                        // For example, a visible state shows the tooltip view and hides the list
                        // from screen readers.
                        setupOnboardingAccessibility(toggle)
                    }
            }
        }

        onboarding.bind(binding)
    }

    override fun setupUiBindings() {
        super.setupUiBindings()
        // The filter skips empty values, including the empty value pushed below. Resetting the
        // shared subject after showing means each ticked count produces one snackbar.
        SubjectHolder.tickedItemsSubject
            .filter { it.isPresent }
            .subscribe {
                // tickedItemCount both picks the plural form and fills it, e.g. 3 gives the
                // "other" form with 3.
                showItemTickedSnackBar(it.get().tickedItemCount)
                SubjectHolder.tickedItemsSubject.onNext(Optional.empty())
            }
            .addTo(disposables)
    }

    override fun setupBinding(): ShoppingListFragmentBinding {
        val shoppingListFragmentBinding = super.setupBinding()

        // OnboardingProgress() is the initial state until the flow emits. Tooltip actions go to
        // viewModel.onActionClicked.
        shoppingListFragmentBinding.shoppingListOnboardingTooltipView.setContent {
            val onboardingProgress by viewModel.onboardingTooltipState.collectAsState(OnboardingProgress())
            val anchorState by onboarding.state.collectAsState()
            OnboardingSurface(
                viewState = onboardingProgress,
                anchors = anchorState,
                accessibilitySourceName = stringResource(R.string.shopping_list_accessibility_name),
                onTooltipAction = viewModel::onActionClicked,
            )
        }

        return shoppingListFragmentBinding
    }
}
