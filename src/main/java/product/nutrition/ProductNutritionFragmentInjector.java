package product.nutrition;

import com.alrato.groceries.features.product.nutrition.fragments.ProductNutritionFragment;

/**
 * BaseFragment.inject() casts the generated component to this type, so the fragment component
 * implements it.
 */
public interface ProductNutritionFragmentInjector {
    void injectProductNutritionFragment(ProductNutritionFragment fragment);
}
