/*
 * Immutable snapshot of what the activity shows. By default there is no route (-1), the FAB and
 * bottom nav are hidden, the badge count is zero, and there is no sheet or scanned item.
 */
package app.activity

import app.caldetia.sheet.ActionSheetConfig
import app.caldetia.sheet.CaldeTiaUiTrolleyItem

data class ActivityScreenState(

  val currentRoute: Int = -1,

  val fabVisible: Boolean = false,
  val fabState: ScanCloseTarget = ScanCloseTarget.SCAN,

  val bottomNavVisible: Boolean = false,
  val bottomNavBadgeContent: Int = 0,

  val actionSheetConfig: ActionSheetConfig? = null,
  val lastScannedItem: CaldeTiaUiTrolleyItem? = null,
  val lastScannedItemVisible: Boolean = false

) {

  companion object

}
