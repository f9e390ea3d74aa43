/*
 * Contract for reading deep-link data from an Intent, plus a branch parsed from clipboard text
 * that is passed in as a function so the text is read only when needed.
 */
package app.deeplink.handler

import android.content.Intent
import app.slot.ShoppingSlot
import com.alrato.caldetia.domain.models.shop.BranchId

interface DeepLinkHandler {
  fun getRoute(intent: Intent): String?

  fun getBranchId(intent: Intent): String?

  fun parseBookSlotDeepLink(intent: Intent): ShoppingSlot?

  fun isGroceriesBrowseLink(intent: Intent): Boolean

  suspend fun parseBranchFromClipboard(textFromClipboard: () -> String?): BranchId?
}
