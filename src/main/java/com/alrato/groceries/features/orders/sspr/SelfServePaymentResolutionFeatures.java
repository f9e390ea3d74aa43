package com.alrato.groceries.features.orders.sspr;

/**
 * Static-only holder. isEnabled reads no configuration or stored state.
 */
public final class SelfServePaymentResolutionFeatures {
    /**
     * Always reports self serve payment resolution as enabled.
     */
    public static boolean isEnabled() {
        return true;
    }
}
