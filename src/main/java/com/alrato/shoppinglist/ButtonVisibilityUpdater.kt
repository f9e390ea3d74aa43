package com.alrato.shoppinglist

import android.view.View
import app.shoppinglist.state.ShoppingListState
import app.view.setMarginBottom

/**
 * Updates the visibility of bottom action buttons and the list margin
 * based on multi-search and the current state.
 */
class ButtonVisibilityUpdater(
    private val view: View,
    private val seasonBreak: BaseShoppingListFragment<*>,
    private val state: ShoppingListState
) : Runnable {

    override fun run() {
        val binding = seasonBreak.binding

        val multiSearchActive = seasonBreak.isMultiSearchEnabled && state.shouldShowSearchButton
        // && binds tighter than ||, so active multi-search shows the container even when the
        // footer is disabled.
        val showContainer = multiSearchActive || state.shouldShowDeleteButton && !seasonBreak.isFooterDisabled

        binding.shoppingListFragmentButtonContainer.visibility = if (showContainer) View.VISIBLE else View.GONE
        binding.shoppingListFragmentSearchButton.visibility = if (multiSearchActive) View.VISIBLE else View.GONE
        // Delete visibility depends only on shouldShowDeleteButton, not on the footer flag or
        // multi-search.
        binding.shoppingListFragmentDeleteButton.visibility = if (state.shouldShowDeleteButton) View.VISIBLE else View.GONE

        // The spacer is shown only when both the search and the delete buttons are.
        val isSpaceBetweenGoneWhenVisible = multiSearchActive && state.shouldShowDeleteButton
        binding.shoppingListFragmentButtonSpacing.visibility = if (isSpaceBetweenGoneWhenVisible) View.VISIBLE else View.GONE

        // The list's bottom margin follows the container: default_six_dp in pixels when shown, 0
        // when gone.
        val bottomMargin = when {
            showContainer -> seasonBreak.resources.getDimensionPixelSize(R.dimen.default_six_dp)
            else -> 0
        }
        binding.shoppingListFragmentRecyclerView.setMarginBottom(bottomMargin)
    }
}
