/*
 * Declares the error presentations a screen can request: most take a FragmentManager to host a
 * dialog, while the no-network-with-action and login-required variants take a View and a callback.
 */
package com.alrato.core.fragments

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentManager

/**
 * This provides a common interface for how to deliver Error messages to the screen.
 */
interface ErrorHandler {
    fun showRequestFailedDialog(fragmentManager: FragmentManager)
    fun showServerErrorDialog(fragmentManager: FragmentManager)
    fun showNoNetworkErrorDialog(fragmentManager: FragmentManager)
    fun showNoNetworkErrorWithAction(view: View, action: () -> Unit)
    /**
     * Also receives the Activity and the caller's login state alongside the callback.
     */
    fun showLoginRequiredDialog(view: View, activity: Activity, isUserLoggedIn: Boolean, action: () -> Unit)
    fun showSoftRequestFailedDialog(fragmentManager: FragmentManager)
    fun showSoftNoNetworkErrorDialog(fragmentManager: FragmentManager)
    fun showSslErrorDialog(fragmentManager: FragmentManager)
}
