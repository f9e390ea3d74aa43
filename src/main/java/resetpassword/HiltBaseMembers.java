package resetpassword;

import app.connectivity.ConnectivityHandler2;

public final class HiltBaseMembers {
    /**
     * Stores the connectivity handler in the fragment's connectivityHandler field.
     */
    public static void injectDelegate(ResetPasswordFragment instance, ConnectivityHandler2 connectivityHandler) {
        instance.connectivityHandler = connectivityHandler;
    }
}
