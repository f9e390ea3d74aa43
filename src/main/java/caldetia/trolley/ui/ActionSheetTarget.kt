/*
 * A second named role with exactly the action sheet handler's one method.
 */
package caldetia.trolley.ui

interface ActionSheetTarget : ActionSheetHandler
