/*
 * Turns search filter data into a flat list of header and filter rows for a filter screen.
 * buildItems keeps only the filter groups that have a label here. It adds a header whenever the
 * group changes, then that group's rows, each marked applied when its id is among the selected ids
 * for the group's name. When asked, a category block is inserted right after the first offer-type
 * block, or at the top if there is none; that block is a header, an "all categories" row, then the
 * category rows.
 */
package app.search.filters

import app.datetime.capitalize
import app.order.model.FilterListItem
import app.persistent.PersistentList
import app.persistent.toPersistentList
import com.alrato.groceries.R
import com.alrato.groceries.shared.viewmodels.model.FilterData
import com.alrato.sdk.services.search.client.model.response.CategoryFilter
import com.alrato.sdk.services.search.client.model.response.Filter
import com.alrato.sdk.services.search.client.model.response.FilterGroup
import com.alrato.sdk.services.search.client.model.response.Group
import com.alrato.ui.utils.StringContent

internal class SearchFilterMapper {

    /**
     * Any group missing from this map is left out of the list; the map also gives each group's
     * header text, in the order the entries are listed.
     */
    private val groupLabels: HashMap<Group, Int> = linkedMapOf(
        Group.BRAND to R.string.search_filter_brand,
        Group.DIETARY_AND_LIFESTYLE to R.string.search_filter_dietary,
        Group.OFFER_TYPE to R.string.search_filter_offers,
        Group.LEADTIME to R.string.search_filter_lead_time,
    )

    fun buildItems(
        initialFilterData: FilterData,
        selectedFilters: Map<String, Set<String>>,
        shouldAppendCategories: Boolean
    ): PersistentList<FilterListItem> {
        return buildList {
            // Zero means no offer-type block has been seen yet, and also that categories go at
            // index 0.
            var categoryInsertionPosition = 0
            var groupToUse: Group? = null

            val filtersToShow = initialFilterData.filterGroups.filter { groupLabels.containsKey(it.group) }

            for (filter in filtersToShow) {
                // Only a change from the previous filter's group adds a header. BRAND, BRAND,
                // OFFER_TYPE gives two headers, but a group that comes back later in the list gets
                // a second header.
                if (filter.group != groupToUse) {
                    groupToUse = filter.group
                    // The group cannot be null here, because the filter above kept only groups
                    // whose key is in groupLabels.
                    add(buildGroupHeader(filter.group!!))
                }

                addAll(buildFilterGroupItems(filter, selectedFilters))

                // Saves the list size after the first offer block. With a BRAND header and 3 rows
                // plus an OFFER_TYPE header and 2 rows, size is 7, so categories go in at index 7.
                // Size is never 0 after a header, so this is set only once.
                if (filter.group == Group.OFFER_TYPE && categoryInsertionPosition == 0) {
                    categoryInsertionPosition = size
                }
            }

            if (shouldAppendCategories)
                addAll(categoryInsertionPosition, buildCategoryFilters(initialFilterData, selectedFilters))
        }.toPersistentList()
    }

    private fun buildGroupHeader(group: Group) = FilterListItem.HeaderElement(
        StringContent.Resources(groupLabels[group]!!)
    )

    private fun buildFilterGroupItems(filterGroup: FilterGroup, selectedFilters: Map<String, Set<String>>):
            List<FilterListItem.FilterElement> =

        (filterGroup.filters ?: emptyList())
            .filter { it.filterTag.id != null }
            .map { filter ->
                val id = filter.filterTag.id!!
                // Selected ids are looked up by the group enum's toString, so selectedFilters keys
                // must use that exact form.
                val selectedItems = selectedFilters[filterGroup.group.toString()] ?: setOf()

                FilterListItem.FilterElement(
                    id = id,
                    group = filterGroup.group.toString(),
                    text = StringContent.Text(filter.filterTag.text ?: ""),
                    count = filter.filterTag.count,
                    isApplied = id in selectedItems,
                    isUnique = filterGroup.group == Group.LEADTIME
                )
            }

    /**
     * Returns nothing, not even a header, when there are no category filters.
     */
    private fun buildCategoryFilters(initialFilterData: FilterData, selectedFilters: Map<String, Set<String>>):
            List<FilterListItem> {
        if (initialFilterData.categoryFilters.isEmpty()) return emptyList()

        var anySelected = false
        val categories = initialFilterData.categoryFilters.map { category ->
            val selected = selectedFilters[CATEGORY_FILTER_GROUP]?.contains(category.id) ?: false
            anySelected = anySelected || selected
            FilterListItem.FilterElement(
                id = category.id,
                group = CATEGORY_FILTER_GROUP,
                text = StringContent.Text(category.name.capitalize()),
                count = category.expectedResults,
                isApplied = selected,
                isUnique = true
            )
        }

        return buildList {
            add(FilterListItem.HeaderElement(StringContent.Resources(R.string.search_filter_categories)))
            // The "all categories" row is applied exactly when no category is selected.
            add(
                buildAllCategoriesItem(
                    isSelected = !anySelected
                )
            )
            addAll(categories)
        }
    }

    /**
     * The id "-1" and count -1 set this row apart from real categories.
     */
    private fun buildAllCategoriesItem(isSelected: Boolean) =
        FilterListItem.FilterElement(
            id = "-1",
            group = CATEGORY_FILTER_GROUP,
            text = StringContent.Resources(R.string.search_filter_all_categories),
            count = -1,
            isApplied = isSelected,
            isUnique = true
        )

    companion object {
        const val CATEGORY_FILTER_GROUP = "CATEGORY"
    }
}
