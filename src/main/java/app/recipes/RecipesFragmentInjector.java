/*
 * HiltRecipesFragment casts its component to this contract and calls it to inject a
 * RecipesFragment's members.
 */
package app.recipes;

import com.alrato.groceries.features.recipes.RecipesFragment;

public interface RecipesFragmentInjector {
  void injectRecipesFragment(RecipesFragment recipesFragment);
}
