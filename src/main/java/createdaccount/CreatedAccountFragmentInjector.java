package createdaccount;

import app.registration.createdaccount.CreatedAccountFragment;

/**
 * BaseBindingFragment.inject() casts the generated component to this type, so the fragment
 * component implements it.
 */
public interface CreatedAccountFragmentInjector {
    void injectCreatedAccountFragment(CreatedAccountFragment fragment);
}
