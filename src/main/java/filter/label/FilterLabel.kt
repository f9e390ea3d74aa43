package filter.label

/**
 * A lightweight value type representing the label shown for a filter option.
 */
@JvmInline
value class FilterLabel private constructor(val value: String) {

    /**
     * The private constructor forces creation through of, so value is never null.
     */
    companion object {
        /**
         * Wraps a filter button name as a label. A null/missing name resolves to "All".
         */
        fun of(buttonName: String?): FilterLabel = FilterLabel(buttonName ?: "All")
    }
}
