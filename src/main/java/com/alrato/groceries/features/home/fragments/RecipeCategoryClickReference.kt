package com.alrato.groceries.features.home.fragments

import app.recipes2.RecipeId2 as RecipeId

/** Function reference that forwards recipe category clicks to the fragment. */
internal class RecipeCategoryClickReference(private val fragment: HomeFragment) : (RecipeId, Int) -> Unit {
    fun dispatchRecipeCategoryClick(categoryId: RecipeId, index: Int) {
        fragment.onRecipeCategoryClick(categoryId, index)
    }

    /**
     * Passes the category id and position through unchanged, in the same order.
     */
    override fun invoke(recipeId: RecipeId, index: Int) {
        dispatchRecipeCategoryClick(recipeId, index)
    }
}
