/*
 * A function object that shows the request-failed dialog from the held fragment each time it is
 * invoked.
 */
package com.alrato.groceries.features.search.fragments

import androidx.fragment.app.Fragment
import dialogs.showRequestFailedDialog

internal class ShowRequestFailedDialogRef(
  private val fragment: Fragment,
) : () -> Unit {
  override fun invoke(): Unit = showFailedDialog()
  fun showFailedDialog() = fragment.showRequestFailedDialog()
}
