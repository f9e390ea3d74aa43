/*
 * Holds the trolley button's amount text, whether that text is shown, and whether the icon is
 * light.
 */
package toolbar

data class TrolleyToolbarButtonState(
    val amount: String = "",
    val showAmount: Boolean = false,
    val lightIcon: Boolean = true,
)
