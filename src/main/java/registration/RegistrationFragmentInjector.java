package registration;

import registration.account.RegistrationAccountDetailsFragment;

/**
 * RegistrationBaseFragment.inject() casts the generated component to this type, so the fragment
 * component implements it.
 */
public interface RegistrationFragmentInjector {
    void injectRegistrationAccountDetailsFragment(RegistrationAccountDetailsFragment fragment);
}
