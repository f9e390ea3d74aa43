/*
 * Holds a category's id, title and subtitle, with isEmpty always the inverse of hasContent.
 */
package category.state

import com.alrato.ui.utils.StringContent

data class CategoryTitlesViewState(
    val categoryId: String = "",
    val title: StringContent = StringContent.Text(""),
    val subTitle: StringContent = StringContent.Text(""),
    val hasContent: Boolean = false
) {
    val isEmpty: Boolean = !hasContent
}
