/*
 * Declares the callbacks UI events are reported through: clicks, retry, page selection by index,
 * back, next and previous steps, refresh, tap, view, expand and collapse.
 */
package com.alrato.groceries.features.registration.getstarted

interface GetStartedActions {
    fun onEnableClicked()
    fun onDismissClicked()
    fun onBrowseClicked()
    fun onShoppingListClicked()
    fun onRalteZoClicked()
    fun onPageSelected(index: Int)
    fun onContinueClicked()
    fun onSkipClicked()
    fun onCloseClicked()
    fun onOfferClicked()
    fun onCaldeTiaClicked()
    fun onRetryClicked()
    fun onBack()
    fun onNext()
    fun onPrevious()
    fun onRefresh()
    fun onTap()
    fun onView()
    fun onExpand()
    fun onCollapse()
}
