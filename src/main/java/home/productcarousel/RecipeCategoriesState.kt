package home.productcarousel

import recipes.category.UiRecipeCategory

class RecipeCategoriesState(
    val isLoading: Boolean,
    val hasError: Boolean,
    val categories: KA.c_2<UiRecipeCategory> = KA.a_2.a()
) {

    /**
     * Evaluated once, from the categories passed to the constructor.
     */
    val isEmpty = categories.isEmpty()
}
