/*
 * Queries a web page host for URL overriding, back navigation, loading.
 */
package com.alrato.core.fragments

interface WebNavigation {
    fun shouldOverrideUrl(url: String?): Boolean
    fun canGoBack(): Boolean
    fun isPageLoading(): Boolean
}
