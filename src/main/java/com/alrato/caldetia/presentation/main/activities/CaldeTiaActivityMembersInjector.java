/*
 * Static setters that assign a Logger and an AnalyticsTracker straight into a CaldeTiaActivity's
 * non-private fields; neither checks for null or for a prior value.
 */
package com.alrato.caldetia.presentation.main.activities;

import logging.Logger;

import app.analytics7.AnalyticsTracker;

public final class CaldeTiaActivityMembersInjector {
    public static void injectLogger(CaldeTiaActivity caldeTiaActivity, Logger logger) {
        caldeTiaActivity.logger = logger;
    }

    public static void injectNewRelicRecorder(CaldeTiaActivity caldeTiaActivity, AnalyticsTracker analyticsTracker) {
        caldeTiaActivity.newRelicRecorder = analyticsTracker;
    }
}
