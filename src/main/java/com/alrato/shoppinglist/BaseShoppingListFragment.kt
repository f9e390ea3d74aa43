package com.alrato.shoppinglist

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.accessibility.AccessibilityAnnouncer
import app.shoppinglist.binding.ShoppingListFragmentBinding
import app.shoppinglist.state.ShoppingListRow
import app.shoppinglist.state.ShoppingListState
import app.shoppinglist.ui.ShoppingItemTouchCallback
import app.shoppinglist.ui.ShoppingListAdapter
import app.shoppinglist.ui.ShoppingListListener
import app.shoppinglist.viewholder.OnboardingViewHolder
import app.ui.KeyboardState
import com.alrato.core.fragments.BaseFragment

/**
 * The shopping list screen shared by the app's shopping list fragments: the editable list with its
 * settings and add rows, drag to reorder, swipe to delete, and the search and delete buttons. The
 * subclass supplies the view model; the collectors started by CollectorLauncher feed the list and
 * the state back here.
 */
abstract class BaseShoppingListFragment<VM : ShoppingListViewModel> :
    BaseFragment<ShoppingListFragmentBinding>(),
    ShoppingListListener {

    abstract val viewModel: VM

    /** Shows the search button, which hands the unticked item names to onMultiSearchClick. */
    open val isMultiSearchEnabled: Boolean = false

    /** Set through the "disabled_footer" argument; hides the button bar unless multi-search needs it. */
    val isFooterDisabled: Boolean
        get() = arguments?.getBoolean(ARG_DISABLED_FOOTER) ?: false

    /** Injected through AccessibilityBinder; null leaves drag announcements out. */
    @JvmField
    var accessibilityHelper: AccessibilityAnnouncer? = null

    lateinit var shoppingListAdapter: ShoppingListAdapter
        private set

    private var itemTouchHelper: ItemTouchHelper? = null

    override fun setupBinding(): ShoppingListFragmentBinding = ShoppingListFragmentBinding.inflate(layoutInflater)

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        shoppingListAdapter = ShoppingListAdapter { action -> action.dispatch(this) }

        val touchCallback = ShoppingItemTouchCallback(
            backgroundDeleteView = createDeleteBackgroundView(),
            moveShoppingItem = { itemId, toIndex -> viewModel.moveItem(itemId, toIndex) },
            deleteShoppingItem = { itemId, _ -> viewModel.deleteItem(itemId, false) },
            fireDragAccessibilityEvent = { newIndex, itemName -> announce("$itemName $newIndex") },
            fireDragEndAccessibilityEvent = { itemName, newIndex -> announce("$itemName ${newIndex + 1}") },
        )

        with(binding.shoppingListFragmentRecyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = shoppingListAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            itemTouchHelper = ItemTouchHelper(touchCallback).also { it.attachToRecyclerView(this) }
        }

        binding.shoppingListFragmentSearchButton.setOnClickListener {
            // clearItems tracks the search with the number of names; the names go to the subclass.
            val searchTerms = viewModel.getItemNames()
            viewModel.clearItems()
            onMultiSearchClick(searchTerms)
        }
        binding.shoppingListFragmentDeleteButton.setOnClickListener { viewModel.clearSelection() }

        // The view model hides the delete button and the add row while the keyboard is open.
        // Set on the list, since subclasses may give the root its own insets listener.
        ViewCompat.setOnApplyWindowInsetsListener(binding.shoppingListFragmentRecyclerView) { _, insets ->
            val isKeyboardOpen = insets.isVisible(WindowInsetsCompat.Type.ime())
            viewModel.setSyncStatus(if (isKeyboardOpen) KeyboardState.OPEN else KeyboardState.CLOSED)
            insets
        }
    }

    override fun setupUiBindings() {
        super.setupUiBindings()
        CollectorLauncher(this).invoke(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyView() {
        itemTouchHelper?.attachToRecyclerView(null)
        itemTouchHelper = null
        super.onDestroyView()
    }

    /** Called with the unticked item names when the search button is tapped. */
    open fun onMultiSearchClick(searchTerms: List<String>) = Unit

    internal open fun onNewState(state: ShoppingListState) {
        binding.shoppingListFragmentHeader.visibility = if (state.shouldShowHeader) View.VISIBLE else View.GONE
        val root = binding.root
        root.post(ButtonVisibilityUpdater(root, this, state))
    }

    internal fun closeKeyboard() {
        val root = view ?: return
        root.findFocus()?.clearFocus()
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(root.windowToken, 0)
    }

    internal fun setupDarkMode() {
        val context = requireContext()
        binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.wSquidInk))
        binding.shoppingListFragmentHeader.setTextColor(ContextCompat.getColor(context, R.color.white))
    }

    /** Tells accessibility services how many rows the list holds. */
    internal fun setupRecyclerViewAccessibility(items: List<ShoppingListRow>) {
        ViewCompat.setAccessibilityDelegate(
            binding.shoppingListFragmentRecyclerView,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.setCollectionInfo(
                        AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(items.size, 1, false),
                    )
                }
            },
        )
    }

    private fun announce(text: String) {
        accessibilityHelper?.announce(text, binding.shoppingListFragmentRecyclerView)
    }

    /** Drawn under an item while it is swiped away. */
    private fun createDeleteBackgroundView(): View =
        View(requireContext()).apply {
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.holo_red_dark))
        }

    override fun textChanged(itemId: Int, text: String) = viewModel.textChanged(itemId, text)

    override fun addItem(index: Int) = viewModel.addItem(index)

    override fun addItem() = viewModel.addItem()

    override fun deleteItem(itemId: Int, openKeyboard: Boolean) = viewModel.deleteItem(itemId, openKeyboard)

    override fun onItemDragged(viewHolder: OnboardingViewHolder) {
        itemTouchHelper?.startDrag(viewHolder)
    }

    override fun onVisibilityToggle(isChecked: Boolean) = viewModel.onVisibilityToggle(isChecked)

    override fun onTickAll(isChecked: Boolean) = viewModel.onTickAll(isChecked)

    override fun itemTicked(itemId: Int, isChecked: Boolean, text: String) =
        viewModel.itemTicked(itemId, isChecked, text)

    override fun itemKeyboardOpened() = viewModel.itemKeyboardOpened()

    private companion object {
        const val ARG_DISABLED_FOOTER = "disabled_footer"
    }
}
