package productdetail;

import com.alrato.groceries.features.product.details.fragments.ProductDetailsFragment;

/**
 * BaseFragment.inject() casts the generated component to this type, so the fragment component
 * implements it.
 */
public interface ProductDetailsFragmentInjector {
    void injectProductDetailsFragment(ProductDetailsFragment fragment);
}
