/*
 * Static setters that put a connectivity handler and an error handler straight into fields of a
 * ValsaNiaAlertFragment. Those fields must be public, since the fragment is in another package.
 */
package hilt.checkout.dialogs;

import app.connectivity.ConnectivityHandler2;

import com.alrato.core.fragments.ErrorHandler;
import com.alrato.groceries.features.checkout.instant.dialogs.ValsaNiaAlertFragment;

public final class InstantDialogBindings {

    public static void setDialogCallback(ValsaNiaAlertFragment dialogFragment, ConnectivityHandler2 handler) {
        dialogFragment.connectivityHandler = handler;
    }

    public static void setDialogListener(ValsaNiaAlertFragment dialogFragment, ErrorHandler handler) {
        dialogFragment.errorHandler = handler;
    }

}
