package com.alrato.groceries.shared.viewmodels.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.services.search.client.model.response.CategoryFilter
import com.alrato.sdk.services.search.client.model.response.FilterGroup
import com.alrato.sdk.services.search.client.model.response.FilterTag

/**
 * Container class for filter data available to a user
 *
 * @property searchTerm Term to use when searching for products
 * @property filterGroups Groups of filters
 * @property categoryFilters Categories of filters
 * @property selectedCategory The id of a selected category filter
 */
data class FilterData(
    val searchTerm: String? = null,
    val filterGroups: List<FilterGroup> = emptyList(),
    val categoryFilters: List<CategoryFilter> = emptyList(),
    val selectedCategory: String? = null

) : Parcelable {

    /** How many filter tags are enabled? */
    fun countAppliedTags(): Int {
        return this.collectAppliedTags().size
    }

    /** Get all enabled filter group tags */
    fun collectAppliedTags(): List<FilterTag> {
        return this.filterGroups.flatMap {
            it.appliedFilterTags
        }
    }

    /** Get all enabled filter ids mapped by group, plus the selected category if it is known */
    fun getAppliedFilterIdsByGroup(): Map<String, Set<String>> {
        val result = mutableMapOf<String, Set<String>>()
        result.putAll(
            this.filterGroups.filter { it.group != null }
                .mapNotNull { group ->
                    val filters = group.filters ?: emptyList()
                    val appliedFilterIds = filters.filter { it.applied }
                        .mapNotNull { it.filterTag.id }
                    // Every non-null group gets an entry, even with no applied filters. For
                    // example, group A with applied ids 1 and 2 and an empty group B give {A: {1,
                    // 2}, B: {}}.
                    group.group.toString() to appliedFilterIds.toSet()
                }
        )

        this.selectedCategory?.also {
            if (this.hasCategory(it)) {
                // This key is added only when the selected id exists in categoryFilters, and it
                // replaces any group whose name is also "CATEGORY".
                result["CATEGORY"] = setOf(it)
            }
        }

        return result
    }

    /** Is there a category with given id in the category list? */
    fun hasCategory(categoryId: String): Boolean {
        // This is false when categoryFilters is empty.
        return categoryFilters.any { it.id == categoryId }
    }

    /** Do we have categories in the category list? */
    fun hasCategoryFilters(): Boolean {
        return categoryFilters.any()
    }

    /** Do we have filter groups in the filter groups list? */
    fun hasFilterGroups(): Boolean {
        return filterGroups.any()
    }

    /** Find a category in the category list with given id, or null */
    fun findCategory(categoryId: String): CategoryFilter? {
        var result: CategoryFilter? = null
        for (category in this.categoryFilters) {
            if (category.id == categoryId) {
                result = category
                // The first category with a matching id wins.
                break
            }
        }
        return result
    }

    /** Find the filter tag in the named group with the given id, or null */
    fun findFilterTag(group: String, filterId: String): FilterTag? {
        var result: FilterTag? = null
        for (filterGroup in this.filterGroups) {
            // Groups are keyed by the same toString() used in getAppliedFilterIdsByGroup, so names
            // from that map can be passed here.
            if (filterGroup.group.toString() == group) {
                result = filterGroup.getFilterTag(filterId)
                // Only the first group with a matching name is searched. If that group lacks the
                // tag, the result is null even when a later group has it.
                break
            }
        }
        return result
    }

    /** Does this filter data contain any enabled filters? */
    fun hasAppliedFilters(): Boolean {
        return countAppliedTags() > 0
    }

    // region Parcelable

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the wire format. createFromParcel reads the same sequence back, so
     * any change must be made in both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(searchTerm)

        // Each count is written before its items so the reader knows how many Parcelables to read
        // back before the next field.
        out.writeInt(filterGroups.count())
        filterGroups.forEach {
            out.writeParcelable(it, flags)
        }

        out.writeInt(categoryFilters.count())
        categoryFilters.forEach {
            out.writeParcelable(it, flags)
        }

        out.writeString(selectedCategory)
    }

    companion object {
        // This is used to regenerate the object.
        // All Parcelables must have a CREATOR that implements these two methods
        @JvmField
        val CREATOR: Parcelable.Creator<FilterData> = object : Parcelable.Creator<FilterData> {
            override fun newArray(size: Int): Array<FilterData?> {
                return arrayOfNulls(size)
            }

            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): FilterData {
                // These reads must follow writeToParcel exactly: search term, group count, groups,
                // category count, categories, then the selected category.
                val id = parcel.readString()
                val filterCount = parcel.readInt()
                val filters = ArrayList<FilterGroup?>(filterCount)
                repeat(filterCount) {
                    val f =
                        parcel.readParcelable<FilterGroup>(FilterData::class.java.classLoader)
                    filters.add(f)
                }
                val catCount = parcel.readInt()
                val cats = ArrayList<CategoryFilter?>(catCount)
                repeat(catCount) {
                    val fc =
                        parcel.readParcelable<CategoryFilter>(FilterData::class.java.classLoader)
                    cats.add(fc)
                }
                val selectedCat = parcel.readString()

                return FilterData(
                    searchTerm = id,
                    filterGroups = filters as List<FilterGroup>,
                    categoryFilters = cats as List<CategoryFilter>,
                    selectedCategory = selectedCat,
                )
            }

        }
    }

    // endregion
}
