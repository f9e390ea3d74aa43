/*
 * Static setters that assign an error handler, a logger and an analytics tracker into the matching
 * fields of a BaseFragment after it has been constructed.
 */
package com.alrato.core.fragments;

import androidx.viewbinding.ViewBinding;
import logging.Logger;
import app.analytics7.AnalyticsTracker;

/**
 * The class type parameter B is used by no member; each static setter declares its own B.
 */
public final class FragmentServicesInjector<B extends ViewBinding> {

    public static <B extends ViewBinding> void setErrorHandler(BaseFragment<B> instance, ErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static <B extends ViewBinding> void setLogger(BaseFragment<B> instance, Logger logger) {
        instance.logger = logger;
    }

    public static <B extends ViewBinding> void setNewRelicRecorder(BaseFragment<B> instance, AnalyticsTracker newRelicRecorder) {
        instance.newRelicRecorder = newRelicRecorder;
    }
}
