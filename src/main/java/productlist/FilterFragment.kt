/*
 * Hosts a Compose filter-and-sort screen that renders the view model's state through
 * FilterSortNavHost and forwards filter and sort taps to the view model. The screen ends by
 * finishing the activity. Apply returns OK with the filter data and selected sort, and toolbar
 * navigation returns cancelled with no data. The secondary constructor stores its starting values
 * as arguments. The framework recreates fragments through the no-argument constructor, so the
 * arguments are the only place these values survive.
 */
package productlist

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.collectAsState
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.databinding.common.ComposeFragmentBinding
import app.navigation.ActivityFinisher
import app.productlist2.FilterSortViewModel
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed
import app.typography.AppTheme
import com.alrato.groceries.features.search.dialogs.model.SortMap
import com.alrato.groceries.shared.viewmodels.model.FilterData
import com.alrato.sdk.services.search.client.model.response.SortBy
import filtersort2.FilterSortNavHost

class FilterFragment() : FilterFragmentBase<ComposeFragmentBinding>() {

    /**
     * Scoped to this fragment's own ViewModelStore, so the state outlives configuration changes
     * but not the fragment.
     */
    private val sharedViewModel by viewModels<FilterSortViewModel>()

    /**
     * Screen code reaches the view model only through FilterViewModelApi, which keeps it to those
     * methods.
     */
    private fun getFilterViewModel(): FilterViewModelApi {
        return sharedViewModel
    }

    /**
     * A null sort or category id is still stored under its key.
     */
    constructor(filterData: FilterData, sortMap: SortMap, selectedSort: SortBy?, categoryId: String?) : this() {
        this.arguments = bundleOf(
            "filter_data" to filterData,
            "sort_map" to sortMap,
            "selected_sort" to selectedSort,
            "category_id" to categoryId,
        )
    }

    override val logTag: String = "FilterFragment"

    override fun setupBinding(): ComposeFragmentBinding {
        return ComposeFragmentBinding.inflate(layoutInflater)
    }

    override fun setupLayout(savedInstanceState: android.os.Bundle?) {
        super.setupLayout(savedInstanceState)
        binding.composeView.setDisposeOnLifecycleDestroyed()
        binding.composeView.setContent {
            AppTheme {
                // collectAsState recomposes the screen each time the view model emits a new state.
                val viewState = getFilterViewModel().getFilterState().collectAsState().value
                FilterSortNavHost(
                    viewState = viewState,
                    onToolbarNavigationClicked = { onToolbarNavigationClick() },
                    onApplyButtonClicked = { onApplyButtonClicked() },
                    onFilterClicked = { filterId, group, isApplied, isUnique ->
                        getFilterViewModel().onFilterChanged(filterId, group, isApplied, isUnique)
                    },
                    onSortItemClicked = { sort -> getFilterViewModel().setSortBy(sort) },
                    trackPageHit = { pageName -> trackPageHit(pageName) },
                )
            }
        }
    }

    private fun onApplyButtonClicked() {
        val context = requireActivity()
        // selected_sort may be null when the user did not change the sort.
        val returnIntent = Intent().putExtras(
            bundleOf(
                "filter_data" to getFilterViewModel().getFilterData(),
                "selected_sort" to getFilterViewModel().getSortBy(),
            )
        )
        // The result is set before finishing, so the calling activity receives it.
        context.setResult(Activity.RESULT_OK, returnIntent)
        ActivityFinisher(context).finishWithTransition()
    }

    private fun onToolbarNavigationClick() {
        requireActivity().setResult(Activity.RESULT_CANCELED, null)
        ActivityFinisher(requireActivity()).finishWithTransition()
    }

    companion object
}
