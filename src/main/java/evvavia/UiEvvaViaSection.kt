/*
 * One UI section of the EvvaVia page: a header and its text.
 */
package evvavia

data class UiEvvaViaSection(
    val header: String,
    val text: String,
)
