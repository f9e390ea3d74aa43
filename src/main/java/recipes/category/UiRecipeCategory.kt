/*
 * Holds one recipe category for display, with value equality over id, name and image, so equal
 * categories also hash alike.
 */
package recipes.category

import app.recipes2.RecipeId2
import com.alrato.ui.utils.StringContent

class UiRecipeCategory(
    val id: RecipeId2,
    val name: StringContent,
    val image: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiRecipeCategory) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (image != other.image) return false

        return true
    }

    /**
     * Combines the field hashes with multiplier 31, in the same field order that equals checks.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        // A null image adds 0, which matches equals treating two null images as equal.
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UiRecipeCategory(id=$id, name=$name, image=$image)"
    }
}
