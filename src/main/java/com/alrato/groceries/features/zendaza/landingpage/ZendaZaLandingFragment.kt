/*
 * Hosts a Compose landing page that shows the view model's state and turns its callbacks into
 * navigation. The view model loads once when the fragment is created and again on retry; the UI
 * only observes it. While the view is at least started, the fragment also keeps the view model's
 * app-foreground observation running. Taps either go back, open search, browse or the cart, or
 * navigate to a detail screen with the tapped item's id.
 */
package com.alrato.groceries.features.zendaza.landingpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.orders2.BrowseNavigator
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import app.databinding.common.ComposeFragmentBinding
import extensions.navigateToAction as safeNavigate
import com.alrato.core.fragments.viewLifecycleScope
import kotlinx.coroutines.launch
import app.navigation3.CartNavigator
import app.navigation3.SearchNavigator2 as SearchNavigator
import app.android.disableLightStatusBarsFromFragment
import ui.systembars.rememberSystemBarsStyler
import ui.systembars.setNavigationBarColorDefaults
import app.typography.AlratoTheme
import zendaza.landingpage.ui.ZendaZaLandingPage
import app.zendaza.landingpage.ZendaZaLandingPageViewModel
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed

class ZendaZaLandingFragment : ZendaZaLandingFragmentBase<ComposeFragmentBinding>() {

    /**
     * Scoped to the fragment rather than its view, so the loaded state survives the view being
     * destroyed and rebuilt from the back stack.
     */
    private val viewModel: ZendaZaLandingPageViewModel by viewModels()

    override val logTag: String
        get() = "ZendaZaLandingFragment"

    override val screenName: FirebaseScreen.ZendaZaLandingPage
        get() = FirebaseScreen.ZendaZaLandingPage

    override fun setupBinding(): ComposeFragmentBinding {
        return ComposeFragmentBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loaded in onCreate rather than onCreateView, so returning from the back stack, which
        // rebuilds only the view, does not fetch again. The retry button calls this too.
        viewModel.requestRefresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Status bar and Compose setup run after the base call, which produces the view returned
        // here.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        disableLightStatusBarsFromFragment()
        setupUi(binding.composeView)
        return view
    }

    override fun setupUiBindings() {
        // repeatOnLifecycle cancels the block when the view stops and relaunches it on each start,
        // so foreground observation only runs while the view is visible and ends with the view
        // lifecycle scope.
        viewLifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.observeAppForeground()
            }
        }
    }

    companion object

    private fun setupUi(composeView: ComposeView) {
        composeView.setDisposeOnLifecycleDestroyed()
        composeView.setContent {
            val systemUiController = rememberSystemBarsStyler()
            // Collection pauses below STARTED; each new view state recomposes the page.
            val viewState by viewModel.getViewState().collectAsStateWithLifecycle()
            // Keyed on the styler so one lambda instance is reused across recompositions;
            // SideEffect runs it after every successful composition, reapplying the transparent
            // navigation bar.
            val onStatusBarColors = remember(systemUiController) {
                { systemUiController.setNavigationBarColorDefaults(Color.Transparent, false) }
            }
            SideEffect(onStatusBarColors)

            AlratoTheme {
                ZendaZaLandingPage(
                    viewState = viewState,
                    getTorroZaImageSetup = { width, height, id -> viewModel.getCategoryImage(width, height, id) },
                    onItemClick = { id, name ->
                        onTorroZaClick(id, name)
                    },
                    onBackClick = {
                        onBackNavigationClick()
                    },
                    onSearchIconClick = {
                        onSearchIconClick()
                    },
                    onTrolleyIconClick = {
                        onTrolleyIconClick()
                    },
                    onEmptyStateAction = {
                        onEmptyStateAction()
                    },
                    onRetryClick = {
                        viewModel.requestRefresh()
                    },
                )
            }
        }
    }

    private fun onBackNavigationClick() {
        // Going through the dispatcher lets any registered back callbacks handle the press before
        // the default back behaviour.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onTorroZaClick(id: String, name: String) {
        // The view model gets the tapped name, while only the id is sent to the next screen, under
        // the "meal_deal_id" key.
        viewModel.onTorroZaClicked(name)
        findNavController().safeNavigate(
            R.id.meal_deals_landing_screen,
            R.id.navigate_from_meal_deal_landing_to_meal_deal,
            bundleOf("meal_deal_id" to id)
        )
    }

    private fun onEmptyStateAction() {
        BrowseNavigator(requireContext()).openBrowse()
    }

    private fun onSearchIconClick() {
        SearchNavigator(requireActivity()).start()
    }

    private fun onTrolleyIconClick() {
        // The view model is told first, then the cart is opened.
        viewModel.onGoToOnboardingClick()
        CartNavigator(requireContext()).open()
    }

}
