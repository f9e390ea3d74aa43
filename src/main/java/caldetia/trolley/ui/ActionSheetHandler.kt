/*
 * Contract for showing an action sheet built from a given configuration.
 */
package caldetia.trolley.ui

import app.caldetia.sheet.ActionSheetConfig

interface ActionSheetHandler {
  fun showActionSheet(actionSheetConfig: ActionSheetConfig)
}
