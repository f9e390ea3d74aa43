/*
 * Shows a dialog of sort options built from a map of SortBy values to string resource ids passed
 * in its arguments, with the current choice marked. onCreate reads the title, the selected sort
 * and the map from the bundle that newInstance builds. populateViews then builds the list and its
 * adapter, and setupUiBindings subscribes to the adapter's clicks. When the device is online, a
 * click notifies the hosting activity or parent fragment only if the sort changed, always reports
 * the sort to the view model acting as presenter, and closes the dialog.
 */
package app.search.sort

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.GenericCheckDialogBinding
import app.decoration.MarginDividerDecoration
import app.navigation4.StateResetter
import io.reactivex.rxjava3.kotlin.addTo
import app.snackbar.helpers.getDrawableCompat
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.search.dialogs.model.SortMap
import com.alrato.sdk.services.search.client.model.response.SortBy
import search6.SortProductsViewModel
import sort.SortOption
import ui.search.sort.SortOptionsAdapter

class SearchSortDialogFragment : HiltSearchSortDialogFragment() {

    private lateinit var adapter: SortOptionsAdapter

    private val viewModel: SortProductsViewModel by viewModels()

    /**
     * Keys are sort types and values are string resource ids used as option titles. It is assigned
     * only when onCreate finds arguments, so setupSortList throws if it was never set.
     */
    private lateinit var sortMap: Map<SortBy, Int>
    private var selectedSort: SortBy? = null
    private var title: String? = null
    private var sortItems = emptyList<SortOption>()

    override val screenName: FirebaseScreen
        get() = FirebaseScreen.ProductListSort

    override fun createBinding(inflater: LayoutInflater) = GenericCheckDialogBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString(ARG_TITLE)
            // A missing selected item falls back to MOST_POPULAR, while a stored name that matches
            // no SortBy constant makes valueOf throw.
            selectedSort = it.getString(ARG_SELECTED_ITEM)?.let { sort -> SortBy.valueOf(sort) } ?: SortBy.MOST_POPULAR
            // The typed getParcelable overload exists only from API 33
            val map = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(ARG_SORT_MAP, SortMap::class.java)
            } else {
                it.getParcelable<SortMap>(ARG_SORT_MAP)
            }
            // Fails fast when the map argument is absent or holds no options.
            sortMap = requireNotNull(map?.sortOptions)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        StateResetter().reset()
        super.onDismiss(dialog)
    }

    override fun populateViews() {
        super.populateViews()
        binding.messageText.text = title?.uppercase()
        setupSortList()
    }

    override fun setupUiBindings() {
        // adapter is created in setupSortList, so populateViews must have run before this
        // subscription or the lateinit access throws. Errors from the click stream are logged, not
        // rethrown.
        adapter.sortClicks
                .subscribe(
                        { this.handleSortClick(selectedSortBy = it) },
                        { logger.logError("SearchSortDialogFragment", it, "onClickSearchSortSubject") }
                )
                .addTo(disposables)
    }

    private fun handleSortClick(selectedSortBy: SortBy) {
        // Offline, the dialog stays open and neither the listener nor the presenter hears of the
        // click.
        if (!networkAvailability.isConnected()) {
            showNoNetworkMessage()
            return
        }

        // Picking the current sort again skips the listener: with MOST_POPULAR selected, clicking
        // MOST_POPULAR reaches only the presenter.
        if (selectedSort != selectedSortBy) {
            findSortListener()?.onSortSelected(selectedSortBy)
        }

        presenter.onSortBySelected(sortBy = selectedSortBy)
        dismiss()
    }

    private val presenter: SearchSortPresenter
        get() = viewModel

    private fun setupSortList() {
        val context = requireContext()
        adapter = SortOptionsAdapter(context)

        val layoutManager = LinearLayoutManager(context)

        val decoration = MarginDividerDecoration(context, orientation = layoutManager.orientation)
        decoration.setDrawable(requireNotNull(context.getDrawableCompat(R.drawable.item_divider_with_margins)))

        binding.list.layoutManager = layoutManager
        binding.list.adapter = adapter
        binding.list.addItemDecoration(decoration)

        // Builds one option per map entry in the map's iteration order, and flags only the entry
        // equal to selectedSort as selected.
        sortItems = sortMap.map { (key, value) ->
            SortOption(
                    title = getString(value),
                    type = key,
                    isSelected = key == selectedSort
            )
        }

        adapter.setSortOptions(sortItems)
    }

    private fun findSortListener() = when {
        // The activity wins when both the activity and the parent fragment implement the listener.
        activity is SearchSortListener -> activity as SearchSortListener
        parentFragment is SearchSortListener -> parentFragment as SearchSortListener
        else -> null
    }

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_SELECTED_ITEM = "arg_selected_item"
        private const val ARG_SORT_MAP = "arg_sort_map"
        private const val ARG_SEARCH_TERM = "arg_search_term"

        @JvmOverloads
        fun newInstance(title: String, selectedItem: SortBy, sortMap: SortMap, searchTerm: String? = null) =
                SearchSortDialogFragment().apply {
                    // The sort is stored by its enum name, which onCreate turns back into a SortBy
                    // with valueOf.
                    arguments = bundleOf(
                            ARG_TITLE to title,
                            ARG_SELECTED_ITEM to selectedItem.name,
                            ARG_SORT_MAP to sortMap,
                            ARG_SEARCH_TERM to searchTerm
                    )
                }
    }
}
