/*
 * Static helper that writes a FeatureToggleHelper straight into a RecipesFragment's
 * featureToggleHelper field, replacing any previous value.
 */
package app.recipes;

import com.alrato.groceries.features.recipes.RecipesFragment;

import app.featuretoggle.FeatureToggleHelper;

public final class RecipesFragmentAccessor {

    public static void setRecipesDependency(RecipesFragment fragment, FeatureToggleHelper helper) {
        fragment.featureToggleHelper = helper;
    }
}
