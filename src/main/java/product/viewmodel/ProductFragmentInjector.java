package product.viewmodel;

import com.alrato.groceries.features.product.main.fragments.ProductFragment;

/**
 * BaseBindingFragment.inject() casts the generated component to this type, so the fragment
 * component implements it.
 */
public interface ProductFragmentInjector {
    void injectProductFragment(ProductFragment fragment);
}
