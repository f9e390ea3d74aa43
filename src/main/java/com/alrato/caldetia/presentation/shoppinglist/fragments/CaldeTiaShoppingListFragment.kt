/*
 * Shows the shopping list screen on top of ShoppingListFragmentBase, adding a Compose top app bar,
 * scroll-driven header visibility, a back-press exit confirmation and handling of decoded info.
 * Two view models cooperate: a fragment-scoped ShoppingListViewModel holds list, header, footer
 * and top-bar state, while an activity-scoped TrolleyViewModel shows action sheets and emits
 * decoded info. onViewCreated reloads the shared model, starts collecting its decoded-info flow
 * and registers the back callback. setupLayout builds the top bar, header text and scroll
 * listener.
 */
package com.alrato.caldetia.presentation.shoppinglist.fragments

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.Keep
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.DismissAction
import app.activity.SaveAndExitAction
import app.bottomsheet.BottomSheetContentState
import resources.R
import app.resources6.StringResources
import app.caldetia.sheet.ActionSheetConfig
import app.shoppinglist.state.ShoppingListState
import app.shoppinglist.ui2.ShoppingListTopAppBarView as ShoppingListTopAppBar
import app.shoppinglist3.ShoppingListViewModel
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.core.fragments.getViewLifecycleScope
import kotlinx.coroutines.launch
import caldetia.trolley.ui.TrolleyViewModel
import cyvavo.DecodedInfo
import ui.ShoppingListView

@Keep
class CaldeTiaShoppingListFragment : ShoppingListFragmentBase<ShoppingListView>() {

    override val logTag: String
        get() = TAG

    /**
     * viewModels scopes this instance to the fragment, and it is exposed through the
     * ShoppingListView type the base class is parameterised with.
     */
    override val viewModel: ShoppingListView by viewModels<ShoppingListViewModel>()
    /**
     * activityViewModels scopes this to the host activity, so other fragments of that activity get
     * the same TrolleyViewModel instance, and it outlives this fragment's view.
     */
    private val sharedViewModel: TrolleyViewModel by activityViewModels<TrolleyViewModel>()

    override val screenName: FirebaseScreen.CaldeTiaShoppingList
        get() = FirebaseScreen.CaldeTiaShoppingList.instance

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedViewModel.reload()
        setupObservables()
        setupOnBackPressCallback()
    }

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setupTopAppBar()
        setupHeader()
        setupOnScrollChangeListener()
    }

    /**
     * After the base handles the state, footer visibility is set from shouldShowSearchButton on
     * every emitted state.
     */
    override fun onNewState(newState: ShoppingListState) {
        super.onNewState(newState)
        viewModel.setFooterVisible(newState.shouldShowSearchButton)
    }

    private fun setupHeader() {
        binding.shoppingListFragmentHeader.text = getString(StringResources.spg_tooltip_text)
    }

    /**
     * The id is set before addView so the ConstraintSet below can refer to the new view. clone
     * copies the layout's current constraints, so applyTo keeps them and changes only the
     * connections added here. Re-anchoring the header's top to the bar's bottom keeps the header
     * from sitting under the bar.
     */
    private fun inflateComposeView(): ComposeView {
        val composeView = ComposeView(requireContext()).apply {
            id = R.id.spg_shopping_list_top_app_bar
        }
        binding.shoppingListFragmentConstraintLayout.addView(composeView)
        val rootViewId = binding.shoppingListFragmentConstraintLayout.id
        val topAppBarViewId = composeView.id
        val headerViewId = binding.shoppingListFragmentHeader.id

        val constraintSet = ConstraintSet().apply {
            clone(binding.shoppingListFragmentConstraintLayout)
            // Place the compose view at the top of the container
            connect(topAppBarViewId, START, rootViewId, START)
            connect(topAppBarViewId, END, rootViewId, END)
            connect(topAppBarViewId, TOP, rootViewId, TOP)
            // Position the header view below the compose view
            connect(headerViewId, TOP, topAppBarViewId, BOTTOM)
        }
        constraintSet.applyTo(binding.shoppingListFragmentConstraintLayout)
        return composeView
    }

    private fun setupTopAppBar() {
        val composeView = inflateComposeView()
        // The composition is disposed when the view tree's lifecycle owner, here the fragment's
        // view lifecycle, is destroyed, not merely when the view is detached.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        composeView.setContent {
            // The state can be null, and each flag then falls back to false through the == true
            // checks.
            val topAppBarState by viewModel.sessionUpdates.collectAsStateWithLifecycle()

            ShoppingListTopAppBar(
                topAppBarState?.showTopAppBarActions == true,
                topAppBarState?.showTopAppBarShadow == true,
                topAppBarState?.showNetworkBanner == true
            ) {
                viewModel.clearSelection()
            }
        }
    }

    private fun setupOnScrollChangeListener() {
        binding.shoppingListFragmentRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // This cast throws ClassCastException if the RecyclerView is given any other
                // layout manager.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition()
                // With the list at the top, position 0 is visible and the header is hidden. After
                // scrolling so that item 3 is first, it is shown. An empty list gives NO_POSITION
                // (-1), which also counts as shown.
                val shouldShowHeader = firstVisibleItemPos != 0

                viewModel.setHeaderVisible(shouldShowHeader)
            }
        })
    }

    private fun setupOnBackPressCallback() {
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    askForExitConfirmationOnBackPress()
                }
            })
    }

    /**
     * Back never exits directly. It asks the shared model to show a sheet where only the
     * save-and-exit action reaches onConfirmExit, and DismissAction takes no callback here.
     */
    private fun askForExitConfirmationOnBackPress() {
        val actions = listOf(
            SaveAndExitAction(::onConfirmExit),
            DismissAction
        )
        val bottomSheetContentState = BottomSheetContentState.ActionsContent(
            title = StringResources.spg_exit_title,
            description = StringResources.spg_exit_description_with_save,
            actions = actions
        )
        val actionSheet = ActionSheetConfig(bottomSheetContentState, true)
        sharedViewModel.showActionSheet(actionSheet)
    }

    private fun onConfirmExit() {
        // Leaving goes through a global navigation action, with EXIT_SCAN_PAY_GO set to true in
        // the arguments.
        findNavController().navigate(
            resId = R.id.spg_global_action_to_transition_fragment,
            args = bundleOf("EXIT_SCAN_PAY_GO" to true)
        )
    }

    private fun setupObservables() {
        with(getViewLifecycleScope()) {
            launch {
                // Collection restarts each time the view lifecycle reaches RESUMED and is
                // cancelled when it drops below it, so emissions during a pause are not handled by
                // this block.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    sharedViewModel.getDecodedInfoFlow().collect(::onDecodedItemUpdate)
                }
            }
        }
    }

    private fun onDecodedItemUpdate(decodedInfo: DecodedInfo?) {
        // Null emissions are ignored. For a non-null value, the shared model is first marked as
        // loaded and then shown the info.
        decodedInfo?.also {
            sharedViewModel.onLoaded()
            sharedViewModel.showDecodedInfo(it)
        }
    }

    companion object {
        private const val TAG = "CaldeTiaShoppingListFragment"
    }

}
