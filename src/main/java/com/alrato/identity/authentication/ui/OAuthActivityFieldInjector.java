/*
 * Five static setters, each copying one dependency into a matching field of an OAuthActivity
 * without validation, so a null argument leaves that field null.
 */
package com.alrato.identity.authentication.ui;

import app.analytics7.AnalyticsTracker;
import logging.Logger;
import app.nav.AddressNavigator;
import perf.trace.TraceManager;

public final class OAuthActivityFieldInjector {
    public static void injectString(OAuthActivity oAuthActivity, String str) {
        // The plain String goes into addressExtraKey; no other setter takes a String.
        oAuthActivity.addressExtraKey = str;
    }

    public static void injectLogger(OAuthActivity oAuthActivity, Logger logger) {
        oAuthActivity.logger = logger;
    }

    public static void injectNavigationHandler(OAuthActivity oAuthActivity, AddressNavigator addressNavigator) {
        oAuthActivity.navigationHandler = addressNavigator;
    }

    public static void injectNewRelicRecorder(OAuthActivity oAuthActivity, AnalyticsTracker analyticsTracker) {
        // The AnalyticsTracker goes into newRelicRecorder, a field not named after its type.
        oAuthActivity.newRelicRecorder = analyticsTracker;
    }

    public static void injectPerformanceTracesHelper(OAuthActivity oAuthActivity, TraceManager traceManager) {
        oAuthActivity.performanceTracesHelper = traceManager;
    }
}
