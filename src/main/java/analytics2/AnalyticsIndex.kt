/*
 * Wraps a zero-based UI position as a one-based analytics index.
 */
package analytics2

@JvmInline
value class AnalyticsIndex private constructor(val value: Int) {
    companion object {
        fun of(uiIndex: Int): AnalyticsIndex = AnalyticsIndex(uiIndex + 1)
    }
}
