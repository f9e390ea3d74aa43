package com.alrato.caldetia.shared.fragments;

import app.analytics2.ScreenViewEvent;
import app.analytics7.AnalyticsTracker;

import logging.Logger;

/**
 * Writes injected values straight into CaldeTiaFragment fields. Nothing is checked, so a null is
 * stored as given.
 */
public final class FragmentInjectionHelper {
    public static void injectScreenViewEventTracker(CaldeTiaFragment fragment, ScreenViewEvent screenViewEvent) {
        fragment.screenViewEventTracker = screenViewEvent;
    }

    public static void injectLogger(CaldeTiaFragment fragment, Logger logger) {
        fragment.logger = logger;
    }

    public static void injectNewRelicRecorder(CaldeTiaFragment fragment, AnalyticsTracker analyticsTracker) {
        fragment.newRelicRecorder = analyticsTracker;
    }
}
