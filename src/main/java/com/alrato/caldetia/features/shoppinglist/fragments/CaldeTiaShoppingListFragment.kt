/*
 * Shows the shopping list screen of the scan-and-pay flow on top of BaseShoppingListFragment,
 * adding a Compose header, a back-press exit confirmation and scroll tracking. A fragment-scoped
 * view model handles list items, header state, shop deletion and scroll state. An activity-scoped
 * shared view model carries the action sheet, pending barcodes and trolley events across the
 * activity's fragments. setupLayout inserts the header into the binding's constraint layout and
 * hangs the list below it. onViewCreated registers the back callback, each onResume consumes a
 * pending barcode, and each new list state is forwarded to the view model as items.
 */
package com.alrato.caldetia.features.shoppinglist.fragments

import android.os.Bundle
import android.view.View

import actionsheet.ActionSheetContent

import androidx.activity.OnBackPressedCallback
import androidx.annotation.Keep
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alrato.commons.analytics.models.FirebaseScreen
import com.alrato.caldetia.features.sharedviewmodels.CaldeTiaSharedViewModel
import com.alrato.caldetia.features.shoppinglist.viewmodels.CaldeTiaShoppingListViewModel

import components.AppHeader

import config.ActionSheetConfig

import contract.ShoppingListViewModel

import exititems.CancelItem
import exititems.ExitCaldeTiaItem

import liststate.ShoppingListState

import caldetia.R

import shared.SharedScanPayGoViewModel

@Keep
internal class CaldeTiaShoppingListFragment : BaseShoppingListFragment<ShoppingListViewModel>() {
    override val screenName: FirebaseScreen.CaldeTiaShoppingList
        get() = FirebaseScreen.CaldeTiaShoppingList

    /**
     * Typed as the ShoppingListViewModel contract the base class works with, but created as
     * CaldeTiaShoppingListViewModel and scoped to this fragment.
     */
    override val viewModel: ShoppingListViewModel
            by viewModels<CaldeTiaShoppingListViewModel>()

    /**
     * Scoped to the activity, so the same instance is shared with the activity's other fragments
     * and outlives this fragment's view.
     */
    private val sharedViewModel: SharedScanPayGoViewModel
            by activityViewModels<CaldeTiaSharedViewModel>()

    /**
     * Back never leaves directly. It only publishes an action sheet config through the shared view
     * model, with isScannerAlwaysOn set to true.
     */
    private fun askForExitConfirmationOnBackPress() {
        // Only ExitCaldeTiaItem leaves the flow, through onConfirmExit. CancelItem is listed
        // alongside it.
        sharedViewModel.setActionSheetConfig(
            ActionSheetConfig(
                ActionSheetContent.Standard(
                    title = R.string.spg_exit_title,
                    description = R.string.spg_exit_description_with_save,
                    items = listOf(
                        ExitCaldeTiaItem(onClick = ::onConfirmExit),
                        CancelItem
                    )

                ),
                isScannerAlwaysOn = true
            )
        )
    }

    /**
     * binding.content must be a ConstraintLayout, since clone and applyTo take one. clone copies
     * its current constraints, so existing ones survive the edits below.
     */
    private fun inflateComposeView(): ComposeView {
        val context = requireContext()

        return ComposeView(context).apply {
            // The id is set before the view is added and before it is read below, because
            // ConstraintSet links views only by id.
            id = R.id.spg_shopping_list_top_app_bar
            binding.content.addView(this)

            val containerViewId = binding.content.id
            val topAppBarViewId = id
            val shoppingListViewId = binding.shoppingList.id

            ConstraintSet().apply {
                clone(binding.content)
                connect(
                    topAppBarViewId,
                    ConstraintSet.START,
                    containerViewId,
                    ConstraintSet.START
                )
                connect(
                    topAppBarViewId,
                    ConstraintSet.END,
                    containerViewId,
                    ConstraintSet.END
                )
                connect(
                    topAppBarViewId,
                    ConstraintSet.TOP,
                    containerViewId,
                    ConstraintSet.TOP
                )
                // Hangs the list's top from the header's bottom, so the list starts below the
                // header instead of under it.
                connect(
                    shoppingListViewId,
                    ConstraintSet.TOP,
                    topAppBarViewId,
                    ConstraintSet.BOTTOM
                )

                // None of the connect calls take effect until applyTo writes the set back to the
                // layout.
                applyTo(binding.content)
            }
        }
    }

    private fun onConfirmExit() {
        // Goes to the transition destination with EXIT_SCAN_PAY_GO set to true as a navigation
        // argument.
        findNavController().navigate(
            R.id.spg_global_action_to_transition_fragment,
            bundleOf("EXIT_SCAN_PAY_GO" to true)
        )
    }

    private fun setupTopAppBar() {
        inflateComposeView().apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so the header
            // does not outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // collectAsState recomposes AppHeader on each topAppBarState emission. The delete
                // action calls back into viewModel.deleteShop.
                val uiState by viewModel.topAppBarState.collectAsState()
                AppHeader(
                    allowDelete = uiState.canDeleteLastShop,
                    displayDietIcon = uiState.displayDietIcon,
                    shop = uiState.lastShop,
                    deleteLastShop = { viewModel.deleteShop() }
                )
            }
        }
    }

    override fun onNewState(newState: ShoppingListState) {
        super.onNewState(newState)
        // The base class handles the state first, then the items are passed on to the view model.
        viewModel.onItemsChanged(newState.items)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, including a return from another screen.
        sharedViewModel.consumePendingBarcode()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Trolley events are cancelled each time the view is created, before the back callback is
        // registered.
        sharedViewModel.cancelTrolleyEvents()
        setupOnBackPressCallback()
    }

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setupTopAppBar()
        setupOnScrollChangeListener()
    }

    private fun setupOnBackPressCallback() {
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // does not pile up when the view is recreated. It is enabled from the start, so back is
        // intercepted while the view is alive.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    askForExitConfirmationOnBackPress()
                }
            }
        )
    }

    private fun setupOnScrollChangeListener() {
        binding.shoppingListRecyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    (recyclerView.layoutManager as LinearLayoutManager)
                        .a2().let { firstVisibleItemPosition ->
                            viewModel.updateScrolledState(
                                firstVisibleItemPosition != 0
                            )
                        }
                }
            }
        )
    }

    companion object {
        private const val TAG = "CaldeTiaShoppingListFragment"
    }

    /**
     * The base class takes its log tag from here.
     */
    override fun getLogTag(): String = TAG
}
