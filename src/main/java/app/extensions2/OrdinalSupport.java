package app.extensions2;

import android.os.Build;

/** Tells whether ICU's MessageFormat, which renders {@code {0,ordinal}}, is on this device. */
public final class OrdinalSupport {
    public static boolean isAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
