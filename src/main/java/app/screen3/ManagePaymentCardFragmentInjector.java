package app.screen3;

import com.alrato.groceries.features.account.payments.ManagePaymentCardFragment;

/**
 * BaseBindingFragment.inject() casts the generated component to this type, so the fragment
 * component implements it.
 */
public interface ManagePaymentCardFragmentInjector {
    void injectManagePaymentCardFragment(ManagePaymentCardFragment fragment);
}
