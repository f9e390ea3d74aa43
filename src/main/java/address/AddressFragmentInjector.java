package address;

import app.userdetails.address.UserDetailsAddressFragment;

/**
 * AddressBaseFragment.inject() casts the generated component to this type, so the fragment
 * component implements it.
 */
public interface AddressFragmentInjector {
    void injectUserDetailsAddressFragment(UserDetailsAddressFragment fragment);
}
