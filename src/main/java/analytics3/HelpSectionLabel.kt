/*
 * Typed wrapper for an analytics label string, with one predefined label.
 */
package analytics3

@JvmInline
value class HelpSectionLabel(
    val value: String,
) {
    companion object {
        val HelpSection: HelpSectionLabel get() = HelpSectionLabel("help_section")
    }
}
