package cardnumber;

import com.alrato.groceries.features.searchuseraddress.search.SearchUserAddressFragment;

/**
 * Generated component contract used by CardNumberFragment's inject().
 */
public interface CardNumberFragmentInjector {
    void injectSearchUserAddressFragment(SearchUserAddressFragment fragment);
}
