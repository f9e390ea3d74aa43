/*
 * Stores the given handler, null included, in the fragment's connectivityHandler field as is.
 */
package app.login.view;

import app.connectivity.ConnectivityHandler2;

public final class FragmentFieldSetter {

    public static void assignFragmentDelegate(LoginFragment fragment, ConnectivityHandler2 delegate) {
        fragment.connectivityHandler = delegate;
    }
}
