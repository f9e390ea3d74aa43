/*
 * Contract the generated component must meet for InjectedDialogFragment.inject() to hand it a
 * ValsaNiaFragment.
 */
package hilt.checkout.dialogs;

public interface InstantDialogInjector {
    void inject(ValsaNiaFragment fragment);
}
