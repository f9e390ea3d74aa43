/*
 * Describes one category entry: its id, display name and deep link.
 */
package cytaria

import com.alrato.ui.utils.StringContent

data class CyleRenItem(
    val id: String,
    val name: StringContent,
    val deepLink: String
)
