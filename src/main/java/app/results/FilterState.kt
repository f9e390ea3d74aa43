/*
 * Models the stages of a filtered result list: the Initial and Loading singletons, then a
 * populated state that is either Results or Empty. The create factory picks the populated variant
 * from the result count, and the isFiltered, isResults and hasSortBy checks on the base class let
 * callers query any state without casting.
 */
package app.results

sealed class FilterState {
  object Initial : FilterState()
  object Loading : FilterState()
  sealed class PopulatedFilterState(private val filtersApplied: Boolean, private val filterCount: Int) : FilterState() {
    open fun appliedFilterCount(): Int = filterCount
    /**
     * Calls the overridable count, so each subclass's own value decides; a count of zero or below
     * gives false.
     */
    fun hasAppliedFilters(): Boolean = appliedFilterCount() > 0
    data class Results(
      private val resultCount: Int,
      private val hasSortBy: Boolean,
      private val hasFilters: Boolean,
      private val appliedFilterCount: Int,
    ) : PopulatedFilterState(hasFilters, appliedFilterCount) {
      override fun appliedFilterCount(): Int = appliedFilterCount
      fun hasFilters(): Boolean = hasFilters
      fun sortApplied(): Boolean = hasSortBy
      fun resultCount(): Int = resultCount
    }
    data class Empty(private val hasFilters: Boolean, private val appliedFilterCount: Int) : PopulatedFilterState(hasFilters, appliedFilterCount) {
      override fun appliedFilterCount(): Int = appliedFilterCount
    }
  }

  /**
   * Results answer from their hasFilters flag, but Empty answers from its count: create(0, 2,
   * true, false) yields Empty, so this returns true even though hasFilters was false. Initial and
   * Loading return false.
   */
  fun isFiltered(): Boolean = if (this is PopulatedFilterState.Results) {
    hasFilters()
  } else {
    this is PopulatedFilterState.Empty && hasAppliedFilters()
  }

  fun isResults(): Boolean = this is PopulatedFilterState.Results

  /**
   * Only Results keep the sort flag. Empty drops it, so this is false for Empty even when create
   * was given hasSortBy true.
   */
  fun hasSortBy(): Boolean = this is PopulatedFilterState.Results && sortApplied()

  companion object {
    fun initial(): Initial = Initial
    fun loading(): Loading = Loading
    // A resultCount of zero or below gives Empty, which keeps only the filter flag and the count.
    fun create(
      resultCount: Int,
      appliedFilterCount: Int,
      hasSortBy: Boolean,
      hasFilters: Boolean,
    ) = if (resultCount > 0) {
      PopulatedFilterState.Results(resultCount, hasSortBy, hasFilters, appliedFilterCount)
    } else {
      PopulatedFilterState.Empty(hasFilters, appliedFilterCount)
    }
  }
}
