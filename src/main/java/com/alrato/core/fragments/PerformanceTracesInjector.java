/*
 * Assigns a TraceManager into the performanceTracesHelper field of a PerformanceTracedFragment
 * after the fragment exists.
 */
package com.alrato.core.fragments;

import perf.trace.TraceManager;

public final class PerformanceTracesInjector {

    public static void setPerformanceTracesHelper(PerformanceTracedFragment instance, TraceManager performanceTracesHelper) {
        instance.performanceTracesHelper = performanceTracesHelper;
    }
}
