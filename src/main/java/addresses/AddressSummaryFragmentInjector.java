package addresses;

import address.summary.AddressSummaryFragment;

/**
 * BaseBindingFragment.inject() casts the generated component to this type, so the fragment
 * component implements it.
 */
public interface AddressSummaryFragmentInjector {
    void injectAddressSummaryFragment(AddressSummaryFragment fragment);
}
