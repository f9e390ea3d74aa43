/*
 * Holds one recipe row for list display. Hand-written equals, hashCode and toString cover the
 * seven constructor properties. hasRating is derived at construction and left out of all three.
 * That stays consistent because hasRating depends only on averageRating.
 */
package ui.fennelix

import com.alrato.recipes.domain.model.recipe.RecipeId
import com.alrato.ui.utils.StringContent
import app.recipes.summary.Image as RecipeImage

class UiRecipeSummary(
    val id: RecipeId,
    val title: String,
    val totalTime: Int,
    val imageUrl: String,
    val averageRating: Float,
    val logo: RecipeImage?,
    val accessibilityTitleText: StringContent
) {
    /**
     * False for 0f, for negative ratings and for NaN, since NaN > 0f is false.
     */
    val hasRating: Boolean = averageRating > 0f
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiRecipeSummary) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (totalTime != other.totalTime) return false
        if (imageUrl != other.imageUrl) return false
        // Float.compare semantics, so NaN equals NaN and -0f differs from 0f
        if (averageRating.compareTo(other.averageRating) != 0) return false
        if (logo != other.logo) return false
        if (accessibilityTitleText != other.accessibilityTitleText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + totalTime
        result = 31 * result + imageUrl.hashCode()
        // Float.hashCode uses the bit pattern, which matches the compareTo check in equals: NaN
        // values hash alike, while 0f and -0f hash differently.
        result = 31 * result + averageRating.hashCode()
        result = 31 * result + logo.hashCode()
        result = 31 * result + accessibilityTitleText.hashCode()
        return result
    }

    override fun toString(): String =
        "UiRecipeSummary(id=$id, title=$title, totalTime=$totalTime, imageUrl=$imageUrl, " +
            "averageRating=$averageRating, logo=$logo, accessibilityTitleText=$accessibilityTitleText)"
}
