/*
 * Holds the selected category path across up to three levels plus the level in view, and derives
 * which category to show and which header labels to use. The isCarousel flag moves each choice one
 * level up, so selectCategory returns the parent of the current level, with rootCategory supplied
 * by the caller for G1.
 */
package app.category4

import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent

data class CategoryInfo(
    val categoryG1: UiCategory,
    val categoryG2: UiCategory? = null,
    val categoryG3: UiCategory? = null,
    val level: CategoryLevel
) {

    /**
     * ROOT falls through to the else branch and returns categoryG1 whatever isCarousel is.
     */
    fun selectCategory(
        isCarousel: Boolean,
        rootCategory: UiCategory?
    ): UiCategory? = when (level) {
        CategoryLevel.G1 -> if (isCarousel) rootCategory else categoryG1
        CategoryLevel.G2 -> if (isCarousel) categoryG1 else categoryG2
        CategoryLevel.G3 -> if (isCarousel) categoryG2 else categoryG3
        else -> categoryG1
    }

    /**
     * Returns a primary label and an optional secondary one; for example G2 in carousel mode gives
     * the all-categories string plus the G2 name, otherwise only the G1 name.
     */
    fun getLabels(isCarousel: Boolean): Pair<StringContent, StringContent.Text?> = when (level) {
        CategoryLevel.ROOT -> allCategoriesLabel()
        CategoryLevel.G1 -> if (isCarousel) g1Labels() else allCategoriesLabel()
        CategoryLevel.G2 -> if (isCarousel) g2Labels() else g1NameLabel()
        CategoryLevel.G3 -> if (isCarousel) g3Labels() else g2NameLabel()
    }

    private fun allCategoriesLabel() =
        StringContent.Resources(R.string.categories_list_all) to null

    private fun g1Labels(): Pair<StringContent.Resources, StringContent.Text> =
        StringContent.Resources(R.string.categories_list_all) to StringContent.Text(categoryG1.name)

    private fun g1NameLabel(): Pair<StringContent.Text, StringContent.Text?> =
        StringContent.Text(categoryG1.name) to null

    private fun g2Labels(): Pair<StringContent.Resources, StringContent.Text> =
        StringContent.Resources(R.string.categories_list_all) to StringContent.Text(
            categoryG2?.name ?: ""
        )

    private fun g2NameLabel(): Pair<StringContent.Text, StringContent.Text?> =
        StringContent.Text(categoryG2?.name ?: "") to null

    private fun g3Labels(): Pair<StringContent.Text, StringContent.Text> =
        StringContent.Text(categoryG1.name) to StringContent.Text(categoryG3?.name ?: "")
}
