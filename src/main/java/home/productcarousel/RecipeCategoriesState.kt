/*
 * Holds the state of the recipe categories list for the home screen.
 */
package home.productcarousel

import recipes.category.UiRecipeCategory

class RecipeCategoriesState(
    val isLoading: Boolean,
    val hasError: Boolean,
    val categories: kotlinx.collections.immutable.ImmutableList<UiRecipeCategory> = kotlinx.collections.immutable.persistentListOf()
) {

    /**
     * Set once in the constructor, so it reflects the categories passed in.
     */
    val isEmpty = categories.isEmpty()
}
