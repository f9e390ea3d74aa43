/*
 * Contract the generated component must meet for InjectedDialogBaseFragment.inject() to hand it a
 * ValsaNiaAlertFragment.
 */
package hilt.checkout.dialogs;

import com.alrato.groceries.features.checkout.instant.dialogs.ValsaNiaAlertFragment;

public interface InstantDialogFragmentInjector {
    void inject(ValsaNiaAlertFragment fragment);
}
