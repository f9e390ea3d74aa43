/*
 * Contract BaseRequestPermissionFragment.inject calls on the component to fill a
 * RequestPermissionFragment.
 */
package com.alrato.caldetia.presentation.requestpermission.fragments;

public interface RequestPermissionFragmentInjector {
    void injectRequestPermissionFragment(RequestPermissionFragment requestPermissionFragment);
}
