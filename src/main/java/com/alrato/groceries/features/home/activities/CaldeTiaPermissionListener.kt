/*
 * Callback pair reporting whether a permission request was granted or denied.
 */
package com.alrato.groceries.features.home.activities

interface CaldeTiaPermissionListener {
    fun onPermissionGranted()
    fun onPermissionDenied()
}
