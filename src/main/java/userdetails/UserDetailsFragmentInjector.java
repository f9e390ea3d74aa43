package userdetails;

import app.userdetails.UserDetailsFragment;

/**
 * BaseBindingFragment.inject() casts the generated component to this type, so the fragment
 * component implements it.
 */
public interface UserDetailsFragmentInjector {
    void injectUserDetailsFragment(UserDetailsFragment fragment);
}
