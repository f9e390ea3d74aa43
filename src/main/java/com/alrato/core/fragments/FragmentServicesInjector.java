package com.alrato.core.fragments;

import f4.a_2;
import logging.Logger;
import app.analytics7.AnalyticsTracker;

/**
 * Static setters that assign each service straight onto the fragment's field. Each call overwrites
 * any value already set.
 */
public final class FragmentServicesInjector<B extends a_2> {

    public static <B extends a_2> void setErrorHandler(BaseFragment<B> instance, ErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static <B extends a_2> void setLogger(BaseFragment<B> instance, Logger logger) {
        instance.logger = logger;
    }

    public static <B extends a_2> void setNewRelicRecorder(BaseFragment<B> instance, AnalyticsTracker newRelicRecorder) {
        instance.newRelicRecorder = newRelicRecorder;
    }
}
