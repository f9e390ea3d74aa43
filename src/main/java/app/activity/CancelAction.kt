/*
 * Single shared sheet action that carries only the cancel label and has no event handler.
 */
package app.activity

import actionsheet.SheetAction
import app.resources6.StringResources

object CancelAction : SheetAction(StringResources.spg_cancel)
