/*
 * Typed wrapper for an analytics label string, with one predefined label.
 */
package analytics3

@JvmInline
value class HowToUseLabel(
    val value: String,
) {
    companion object {
        val HowToUse: HowToUseLabel get() = HowToUseLabel("click how to use online")
    }
}
