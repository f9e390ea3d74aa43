/*
 * A function object that shows the no-network error dialog from the fragment it holds each time it
 * is invoked.
 */
package com.alrato.groceries.features.search.fragments

import androidx.fragment.app.Fragment
import dialogs.showNoNetworkErrorDialog

internal class ShowNoNetworkErrorDialogRef(
  private val fragment: Fragment,
) : () -> Unit {
  override fun invoke(): Unit = showNoNetworkDialog()
  fun showNoNetworkDialog() = fragment.showNoNetworkErrorDialog()
}
