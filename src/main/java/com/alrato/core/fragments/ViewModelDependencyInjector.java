package com.alrato.core.fragments;

import tracking2.RequestTracker;
import webview.cookies.WebViewCookieHandler;

public final class ViewModelDependencyInjector<VM extends BaseViewModel> {

    /**
     * Stores the cookie handler in the cookieJar field.
     */
    public static <VM extends BaseViewModel> void setTracker(BaseWebViewFragment<VM> instance, WebViewCookieHandler cookieJar) {
        instance.cookieJar = cookieJar;
    }

    /**
     * Stores the request tracker in the requestTracker field.
     */
    public static <VM extends BaseViewModel> void setFormatter(BaseWebViewFragment<VM> instance, RequestTracker requestTracker) {
        instance.requestTracker = requestTracker;
    }
}
