package app.solvatro;

import com.alrato.groceries.features.product.disclaimer.fragments.DisclaimerFragment;

/**
 * BaseFragment.inject() casts the generated component to this type, so the fragment component
 * implements it.
 */
public interface DisclaimerFragmentInjector {
    void injectDisclaimerFragment(DisclaimerFragment fragment);
}
