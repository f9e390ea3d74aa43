package com.alrato.groceries.features.recipes.ingredients;

/**
 * inject() in HiltRecipeIngredientsFragment casts the generated component to this type.
 */
public interface RecipeIngredientsFragmentInjector {
  void injectRecipeIngredientsFragment(RecipeIngredientsFragment recipeIngredientsFragment);
}
