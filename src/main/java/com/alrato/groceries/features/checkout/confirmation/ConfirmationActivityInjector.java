package com.alrato.groceries.features.checkout.confirmation;

import app.ui.NotificationChannelChecker;

/**
 * Sets the checker field on a ConfirmationActivity.
 */
public final class ConfirmationActivityInjector {
    // Assigns the injected dependency to the activity's field.
    public static void injectActivity(ConfirmationActivity activity, NotificationChannelChecker deviceSettingsManager) {
        // Replaces any earlier value, null included.
        activity.deviceSettingsManager = deviceSettingsManager;
    }
}
