/*
 * Shows an editable shopping list in a RecyclerView and forwards each row action to the view
 * model, while three view-model flows drive the screen: item lists go to the adapter and to the
 * list's spoken summary, UI state sets header and footer visibility, and refresh signals close the
 * keyboard. Layout setup runs in a fixed order, because the observers read the adapter that
 * setupAdapters installs. Drag-to-reorder goes through an ItemTouchHelper whose callbacks move
 * items and announce positions for accessibility. The parent contract is held only between attach
 * and detach.
 */
package com.alrato.shoppinglist

import android.animation.LayoutTransition
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alrato.commons.analytics.models.FirebaseScreen
import com.alrato.shoppinglist.adapter.DragCallback
import com.alrato.shoppinglist.adapter.ShoppingListAdapter
import com.alrato.shoppinglist.adapter.ShoppingListInteractions
import com.alrato.shoppinglist.databinding.ShoppingListFragmentBinding
import com.alrato.shoppinglist.model.ShoppingListActions
import com.alrato.shoppinglist.model.ShoppingListItem
import com.alrato.shoppinglist.model.ShoppingListItem.CheckableItem
import com.alrato.shoppinglist.model.ShoppingListItem.HeaderRow
import com.alrato.shoppinglist.model.ShoppingListState
import com.alrato.shoppinglist.viewholder.ShoppingItemViewHolder
import com.alrato.shoppinglist.viewmodel.ShoppingListFragmentViewModel
import core.ui.common.accessibility.AccessibilityHelper
import core.ui.common.keyboard.KeyboardManager
import core.ui.common.keyboard.ListStatus
import core.utils.android.extensions.view.padding.setBottomPadding
import core.utils.android.keyboard.KeyboardUtils
import io.reactivex.rxkotlin.addTo

/**
 * The no-argument constructor is private, so callers use the Boolean constructor, which stores the
 * flag in the arguments bundle that the framework restores when it recreates the fragment.
 */
@Keep
class ShoppingListFragment private constructor() :
    BaseFragment<ShoppingListCallbacks, ShoppingListFragmentBinding>(), ShoppingListInteractions {

    /**
     * Created lazily and scoped to this fragment; createViewModel hands this same instance to the
     * base class.
     */
    private val _viewModel by viewModels<ShoppingListFragmentViewModel>()
    override val screenName: FirebaseScreen.ShoppingList
        get() = FirebaseScreen.ShoppingList

    override fun createViewModel(): ShoppingListCallbacks = _viewModel

    override fun getLogTag(): String = "ShoppingListFragment"

    /**
     * Nothing in this class assigns it, so it must be set before any drag callback fires;
     * otherwise reading it throws UninitializedPropertyAccessException.
     */
    lateinit var accessibilityHelper: AccessibilityHelper

    /**
     * Stays null when the host context does not implement the contract, and the search button's
     * safe call then does nothing.
     */
    private var parentContract: ShoppingListParentContract? = null

    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Only fireDragAccessibilityEvent writes this, so its value carries over from one drag to the
     * next.
     */
    private var lastAccessibilityPosition: Int? = null

    constructor(isMultiSearchEnabled: Boolean) : this() {
        arguments = bundleOf(IS_MULTI_SEARCH_ENABLED_ARG to isMultiSearchEnabled)
    }

    /**
     * requireArguments throws if no bundle is set; getBoolean returns false when the key is
     * absent.
     */
    private val isMultiSearchEnabled: Boolean
        get() = requireArguments().getBoolean(IS_MULTI_SEARCH_ENABLED_ARG)

    companion object {
        private const val IS_MULTI_SEARCH_ENABLED_ARG = "is_multi_search_enabled"
    }

    override fun onFragAttach(context: Context) {
        super.onFragAttach(context)
        if (context is ShoppingListParentContract) {
            parentContract = context
        }
    }

    override fun onFragDetach() {
        super.onFragDetach()
        parentContract = null
    }

    override fun setupBinding(): ShoppingListFragmentBinding = ShoppingListFragmentBinding.inflate(layoutInflater)

    /**
     * setupAdapters must run before setupObservers, because the item collector reads
     * shoppingListAdapter, which casts the RecyclerView's current adapter.
     */
    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setupHeader()
        setupAdapters()
        setupObservers()
        setupListeners()
        setupLayoutChanges()
        setupBindings()
    }

    private fun setupHeader() {
        binding.shoppingListFragmentHeader.text = getString(viewModel.tooltipTextRes)
    }

    /**
     * Re-read and cast on every access rather than cached; it only works after setupAdapters has
     * installed a ShoppingListAdapter.
     */
    private val shoppingListAdapter: ShoppingListAdapter
        get() = binding.shoppingListFragmentRecyclerView.adapter as ShoppingListAdapter

    private fun setupAdapters() {
        val adapter = ShoppingListAdapter(::handleActions)
        binding.shoppingListFragmentRecyclerView.adapter = adapter
        // Turning off change animations lets rows whose content changes, such as a toggled tick,
        // rebind in place without a cross-fade.
        val animator = binding.shoppingListFragmentRecyclerView.itemAnimator
        (animator as SimpleItemAnimator).supportsChangeAnimations = false

        adapter.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    // A ListAdapter reports the first list sent to an empty adapter as an insert
                    // at 0, so skipping position 0 avoids scrolling on first load; an insert at
                    // position 5 scrolls so row 5 is visible.
                    if (positionStart > 0) {
                        binding.shoppingListFragmentRecyclerView.scrollToPosition(positionStart)
                    }
                }
            }
        )

        // The callback gets a move handler, a per-move announcer and an end-of-drag announcer; it
        // is attached here so onItemDragged can start drags manually.
        itemTouchHelper = ItemTouchHelper(
            DragCallback(
                ::moveItem,
                ::fireDragAccessibilityEvent,
                ::fireDragEndAccessibilityEvent
            )
        ).also { it.attachToRecyclerView(binding.shoppingListFragmentRecyclerView) }
    }

    private fun setupObservers() {
        lifecycleScope.f {
            viewModel.itemsState.collect { items ->
                with(shoppingListAdapter) {
                    submitList(items)
                }

                // The spoken summary is recomputed from the same list just submitted, so the
                // counts match what the adapter shows.
                setupRecyclerViewAccessibility(items)
            }
        }
        lifecycleScope.f {
            viewModel.uiState.collect { uiState ->
                updateIntroduction(uiState.isHeaderVisible())
                updateFooter(uiState)
            }
        }

        lifecycleScope.f {
            viewModel.refreshSignal.collect {
                closeKeyboard()
            }
        }
    }

    private fun setupListeners() {
        binding.shoppingListFragmentDeleteButton.setOnClickListener {
            viewModel.deleteCheckedItems()
        }

        binding.shoppingListFragmentSearchButton.setOnClickListener {
            // onItemsChanged is called before the ticked names are read, and those names are then
            // passed to the parent for the multi-search.
            viewModel.onItemsChanged()
            parentContract?.onSearchTickedItems(viewModel.getTickedItemNames())
        }
    }

    private fun setupLayoutChanges() {
        // The container must already have a LayoutTransition. CHANGING is off by default, and
        // enabling it animates the container's resizing when the footer buttons appear or
        // disappear.
        val transition = binding.shoppingListFragmentContainer.layoutTransition

        transition.enableTransitionType(LayoutTransition.CHANGING)

        binding.shoppingListFragmentContainer.layoutTransition = transition

        binding.shoppingListFragmentContainer.accessibilityDelegate = headerAccessibilityDelegate
    }

    private fun setupBindings() {
        // The subscription is added to disposables, so it is released with the base class's other
        // subscriptions.
        KeyboardManager(requireActivity()).keyboardStatusChanges()
            .subscribe { onKeyboardChanges(it) }
            .addTo(disposables)
    }

    /**
     * Announces only on a change of position: a drag reporting positions 2, 2, 3 speaks twice.
     * Pending announcements are cleared first, so fast moves do not queue stale positions.
     */
    private fun fireDragAccessibilityEvent(position: Int, itemName: String) {
        // Only announce when the dragged item reaches a new position.
        if (lastAccessibilityPosition != position) {
            val description = getString(
                R.string.shopping_list_drag_item_content_description,
                itemName,
                position
            )

            accessibilityHelper.clearAnnouncements()
            accessibilityHelper.announce(description)
            lastAccessibilityPosition = position
        }
    }

    /**
     * Takes name then position, the reverse of fireDragAccessibilityEvent. The position indexes
     * only checkable items, with headers filtered out. With 3 items, position 2 gives nextIndex 3,
     * which reads the end-of-list message, while position 0 names the item at index 1.
     */
    private fun fireDragEndAccessibilityEvent(itemName: String, position: Int) {
        val checkableItems = shoppingListAdapter.currentList
            .filterIsInstance<CheckableItem>()

        val nextIndex = position + 1

        if (nextIndex >= checkableItems.size) {
            val description = getString(
                R.string.shopping_list_end_of_list_drag_item_content_description,
                itemName
            )
            accessibilityHelper.announce(description)
        } else {
            val aboveItem = checkableItems.getOrNull(nextIndex)?.itemName()
            val description = getString(
                R.string.shopping_list_above_drag_item_content_description,
                itemName,
                aboveItem
            )
            accessibilityHelper.announce(description)
        }
    }

    /**
     * Each access builds a new delegate that adds an accessibility-focus action with an empty
     * label to the list's node.
     */
    private val itemsCountsAccessibilityDelegate
        get() = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View?, info: AccessibilityNodeInfo?) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                val action = AccessibilityNodeInfo.AccessibilityAction(
                    AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                    ""
                )

                info?.addAction(action)
            }
        }

    private val headerAccessibilityDelegate
        get() = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View?, info: AccessibilityNodeInfo?) {
                super.onInitializeAccessibilityNodeInfo(host, info)

                // We don't want this to be clickable.
                info?.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK)
                info?.isClickable = false
            }
        }

    internal fun updateIntroduction(shouldShowHeader: Boolean) {
        if (shouldShowHeader) {
            binding.shoppingListFragmentHeader.visibility = VISIBLE
        } else {
            binding.shoppingListFragmentHeader.visibility = GONE
        }
    }

    /**
     * Example: 5 checkable items, 2 of them ticked, gives activeCount 3 and tickedCount 2. If the
     * first header row enables show-ticked, all three counts are spoken. Otherwise only the 3
     * active items are spoken, and an empty list gets an empty description.
     */
    internal fun setupRecyclerViewAccessibility(items: List<ShoppingListItem>) {
        val itemCount = items.filterIsInstance<CheckableItem>().size
        val headerRow = items.filterIsInstance<HeaderRow>().firstOrNull()
        val isToggleAllVisibilityOptionVisible = headerRow?.isShowTickedEnabled() ?: false
        val activeItems = items.filterIsInstance<CheckableItem>().filter { !it.isTicked() }
        val activeCount = activeItems.size
        val collection = resources.getQuantityString(R.plurals.items, activeCount)
        val tickedCount = itemCount - activeCount
        val tickedCollection = resources.getQuantityString(R.plurals.items, tickedCount)
        val itemCountCollection = resources.getQuantityString(R.plurals.items, itemCount)
        val result = if (isToggleAllVisibilityOptionVisible) {
            getString(R.string.shopping_list_recycler_show_ticked_content_description, activeCount, collection, tickedCount, tickedCollection, itemCount, itemCountCollection)
        } else {
            when {
                itemCount > 0 -> getString(R.string.shopping_list_recycler_content_description, activeCount, collection)
                else -> ""
            }
        }

        binding.shoppingListFragmentRecyclerView.contentDescription = result
        binding.shoppingListFragmentRecyclerView.accessibilityDelegate = itemsCountsAccessibilityDelegate
    }

    internal fun updateFooter(state: ShoppingListState) {
        // The visibility and padding changes wait for the next pre-draw pass. Example: with
        // multi-search disabled and delete visible, the footer and delete button show, the search
        // button and spacing hide, and the list gets bottom padding; the spacing shows only when
        // both buttons do.
        binding.root.doOnPreDraw {
            val showMultiSearchCheckedButton = isMultiSearchEnabled && state.isSearchVisible()
            val showFooter = showMultiSearchCheckedButton || state.isDeleteVisible()
            binding.shoppingListFragmentButtonContainer.visibility = if (showFooter) VISIBLE else GONE
            binding.shoppingListFragmentSearchButton.visibility = if (showMultiSearchCheckedButton) VISIBLE else GONE
            binding.shoppingListFragmentDeleteButton.visibility = if (state.isDeleteVisible()) VISIBLE else GONE
            binding.shoppingListFragmentButtonSpacing.visibility = if (showMultiSearchCheckedButton && state.isDeleteVisible()) VISIBLE else GONE
            binding.shoppingListFragmentRecyclerView.setBottomPadding(if (showFooter) resources.getDimensionPixelSize(R.dimen.default_six_dp) else 0)
        }
    }

    private fun onKeyboardChanges(keyboardStatus: ListStatus) {
        viewModel.onKeyboardStatusChanged(keyboardStatus)
        // When the keyboard closes, focus moves to the container, away from the item being edited.
        if (ListStatus.CLOSED == keyboardStatus) {
            binding.shoppingListFragmentContainer.requestFocus()
        }
    }

    private fun handleActions(action: ShoppingListActions) {
        // Each action applies itself to this fragment through the ShoppingListInteractions methods
        // below.
        action.perform(this)
    }

    fun closeKeyboard() {
        KeyboardUtils.hideKeyboard(requireContext(), binding.root)
    }

    override fun addItem() {
        viewModel.addItem()
    }

    override fun addItem(index: Int) {
        viewModel.addItem(index)
    }

    override fun deleteItem(itemId: Int) {
        viewModel.deleteItem(itemId)
    }

    /**
     * Does the same as the delete button's click listener.
     */
    fun deleteItems() {
        viewModel.deleteCheckedItems()
    }

    override fun itemKeyboardOpened() {
        viewModel.itemKeyboardOpened()
    }

    override fun itemTicked(itemId: Int, isChecked: Boolean, text: String) {
        viewModel.itemTicked(itemId, isChecked, text)
    }

    /**
     * Called by DragCallback with the dragged item's id and its new index, both passed unchanged
     * to onQuantityUpdated.
     */
    fun moveItem(itemId: Int, newIndex: Int) {
        viewModel.onQuantityUpdated(itemId, newIndex)
    }

    override fun onItemDragged(viewHolder: ShoppingItemViewHolder) {
        // The keyboard is closed before the drag starts, so an open edit does not stay on screen
        // during the move.
        closeKeyboard()
        itemTouchHelper?.startDrag(viewHolder)
    }

    override fun onTickAll(isChecked: Boolean) {
        viewModel.onTickAll(isChecked)
    }

    override fun onVisibilityToggle(isChecked: Boolean) {
        viewModel.onVisibilityToggle(isChecked)
    }

    override fun textChanged(itemId: Int, text: String) {
        viewModel.textChanged(itemId, text)
    }
}
