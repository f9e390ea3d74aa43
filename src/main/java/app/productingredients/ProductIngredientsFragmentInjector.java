package app.productingredients;

import com.alrato.groceries.features.product.ingredients.fragments.ProductIngredientsFragment;

/**
 * LayoutFragment.inject() casts the generated component to this type, so the fragment component
 * implements it.
 */
public interface ProductIngredientsFragmentInjector {
    void injectProductIngredientsFragment(ProductIngredientsFragment fragment);
}
