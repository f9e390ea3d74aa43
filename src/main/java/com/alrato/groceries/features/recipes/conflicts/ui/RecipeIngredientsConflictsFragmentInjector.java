package com.alrato.groceries.features.recipes.conflicts.ui;

/**
 * inject() in HiltRecipeIngredientsConflictsFragment casts the generated component to this type.
 */
public interface RecipeIngredientsConflictsFragmentInjector {
  void injectRecipeIngredientsConflictsFragment(RecipeIngredientsConflictsFragment recipeIngredientsConflictsFragment);
}
