package decoration

/**
 * getViewType maps an adapter position to its view type, or null past either end of the list.
 */
class DividerRuleSet(private val getViewType: (position: Int) -> Int?) {
    private val viewTypes = mutableSetOf<Int>()
    private val excludedPairs = mutableSetOf<Pair<Int, Int>>()
    private val allowedPairs = mutableSetOf<Pair<Int, Int>>()

    /**
     * Registering the same view type twice has no effect, since these are sets.
     */
    fun addViewTypes(vararg viewTypes: Int): DividerRuleSet {
        this.viewTypes.addAll(viewTypes.asIterable())
        return this
    }

    fun addExcludedPairs(vararg viewTypes: Pair<Int, Int>): DividerRuleSet {
        excludedPairs.addAll(viewTypes.asIterable())
        return this
    }

    fun addAllowedPairs(vararg viewTypes: Pair<Int, Int>): DividerRuleSet {
        allowedPairs.addAll(viewTypes.asIterable())
        return this
    }

    // Allowed pairs, once set, decide alone; otherwise the view type must be registered
    // and its pair with the next item's view type must not be excluded.
    fun shouldDecorate(currentPosition: Int): Boolean {
        val viewType = getViewType(currentPosition)
        // This also asks for the position one past the last item, so getViewType must cope with an
        // out-of-range position.
        val nextViewType = getViewType(currentPosition + 1)

        return when {
            allowedPairs.isNotEmpty() -> viewType to nextViewType in allowedPairs
            else -> viewType in viewTypes && viewType to nextViewType in excludedPairs == false
        }
    }
}
