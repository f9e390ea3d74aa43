/*
 * Static setters that place a cookie handler and a request tracker into fields of a
 * BaseWebViewFragment after it has been constructed.
 */
package com.alrato.core.fragments;

import tracking2.RequestTracker;
import webview.cookies.WebViewCookieHandler;

public final class ViewModelDependencyInjector<VM extends WebNavigation> {

    /**
     * Stores the WebViewCookieHandler argument in the cookieJar field; no tracker object is passed
     * or stored here.
     */
    public static <VM extends WebNavigation> void setTracker(BaseWebViewFragment<VM> instance, WebViewCookieHandler cookieJar) {
        instance.cookieJar = cookieJar;
    }

    /**
     * Stores the request tracker in the newRelicRequestTracker field.
     */
    public static <VM extends WebNavigation> void setFormatter(BaseWebViewFragment<VM> instance, RequestTracker requestTracker) {
        instance.newRelicRequestTracker = requestTracker;
    }
}
