/*
 * Shows a headed list of selectable items, scrolls to the selected entry, and passes the chosen
 * item to a callback before closing. The secondary constructor packs the header, items, selected
 * value and screen into fragment arguments. The view model reads the items and the selected value
 * back from its SavedStateHandle under the same key strings, so the keys must match on both sides.
 * The list's items come from the view model's StateFlow. The callback is set from outside and is
 * cleared when the view is destroyed.
 */
package app.selectable.items

import android.content.DialogInterface
import android.os.Build
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.melbelio.SelectionCallback
import app.melbelio.SelectionListener
import app.databinding.SelectableItemsListBottomSheetBinding
import com.alrato.core.fragments.viewLifecycleScope
import app.navigation4.StateResetter
import app.snackbar.helpers.getDrawableCompat
import app.view.clicks.bindThrottledTouch
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import app.selection.SelectableItemAdapter
import app.search.sort.ViewBindingFragment
import com.alrato.identity.registration.domain.model.legacy.SelectableItem
import decoration.InsetDividerDecoration
import kotlinx.coroutines.launch

internal class SelectableItemsBottomSheet() : ViewBindingFragment<SelectableItemsListBottomSheetBinding>(), SelectionListener {
    /**
     * This casts whatever adapter the RecyclerView holds, so it works only after setupList has
     * installed a SelectableItemAdapter; before that the cast throws.
     */
    private val adapter: SelectableItemAdapter
        get() = binding.itemsList.adapter as SelectableItemAdapter

    /**
     * Falls back to an empty header when there are no arguments, as happens with the no-argument
     * constructor.
     */
    private val listHeader: String
        get() = arguments?.getString(LIST_HEADER) ?: ""

    private val layoutManager: LinearLayoutManager
        get() = binding.itemsList.layoutManager as LinearLayoutManager

    /**
     * Typed as the SelectableItemsSource interface while the factory creates
     * SelectableItemsViewModel, whose SavedStateHandle the default factory fills from this
     * fragment's arguments.
     */
    private val viewModel: SelectableItemsSource by viewModels<SelectableItemsViewModel>()

    private var listener: SelectionCallback? = null

    constructor(
        listHeader: String,
        items: List<SelectableItem>,
        selectedItemValue: String?,
        firebaseScreen: FirebaseScreen,
    ) : this() {
        // Stored under the keys the view model reads back, with the items held as a concrete
        // ArrayList.
        arguments = bundleOf(
            LIST_HEADER to listHeader,
            ITEMS to ArrayList(items),
            SELECTED_ITEM_VALUE to selectedItemValue,
            FIREBASE_SCREEN_NAME to firebaseScreen,
        )
    }

    /**
     * Yields -1 when no item has isSelected set.
     */
    private fun indexOfSelectedItem(items: List<SelectableListItem>) = items.indexOfFirst { item -> item.data.isSelected }

    private fun bindHeader() {
        binding.titleText.text = listHeader
    }

    private fun setupList() {
        val context = requireContext()
        val layoutManager = LinearLayoutManager(requireContext())
        // requireNotNull throws IllegalArgumentException if the divider drawable cannot be
        // resolved.
        val divider = requireNotNull(context.getDrawableCompat(R.drawable.country_list_item_divider))
        val adapter = SelectableItemAdapter(this)

        binding.itemsList.apply {
            this.adapter = adapter
            this.layoutManager = layoutManager
            addItemDecoration(InsetDividerDecoration(context, layoutManager.orientation, divider, ruleSet = adapter.buildSwipeHelper()))
        }
    }

    override fun populateViews() {
        super.populateViews()
        setupList()
        bindHeader()
    }

    fun setListener(listener: SelectionCallback) {
        this.listener = listener
    }

    override fun createBinding(inflater: LayoutInflater): SelectableItemsListBottomSheetBinding = SelectableItemsListBottomSheetBinding.inflate(inflater)

    /**
     * On API 33 and later the typed getParcelable overload is used, and older versions use the
     * deprecated untyped one. The result is null when there are no arguments.
     */
    override val screenName: FirebaseScreen?
        get() = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(FIREBASE_SCREEN_NAME, FirebaseScreen::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable(FIREBASE_SCREEN_NAME)
            }
        }

    /**
     * With no listener set, the selection is dropped, but the sheet still closes.
     */
    override fun onItemSelected(item: SelectableItem) {
        listener?.onItemChosen(item)
        dismiss()
    }

    override fun onDestroyView() {
        // Cleared so the sheet keeps no callback reference once its view is gone; a new view needs
        // setListener to be called again.
        listener = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, whether from the close button or from choosing an item, before
        // the superclass handles it.
        StateResetter().reset()
        super.onDismiss(dialog)
    }

    override fun setupUiBindings() {
        super.setupUiBindings()

        viewLifecycleScope.launch {
            // Collection restarts each time the view returns to RESUMED; because items is a
            // StateFlow, the current list is emitted again and the scroll is reapplied.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.items.collect { items ->
                    layoutManager.scrollToPosition(indexOfSelectedItem(items))
                    adapter.submitList(items)
                }
            }
        }

        binding.closeButton.bindThrottledTouch {
            dismiss()
        }
    }

    /**
     * These keys are shared with SelectableItemsViewModel, which reads "items" and
     * "selected_item_value" as literal strings.
     */
    companion object {
        private const val LIST_HEADER = "list_header"
        private const val ITEMS = "items"
        private const val SELECTED_ITEM_VALUE = "selected_item_value"
        private const val FIREBASE_SCREEN_NAME = "firebase_screen_name"
    }
}
