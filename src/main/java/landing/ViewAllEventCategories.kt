/*
 * Holds a view-all label and category id, both empty strings by default.
 */
package landing

import com.alrato.ui.utils.StringContent

data class ViewAllEventCategories(
    val label: StringContent = StringContent.Text(""),
    val categoryId: String = ""
)
