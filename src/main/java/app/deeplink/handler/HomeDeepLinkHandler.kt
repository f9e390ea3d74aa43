/*
 * Reads deep-link values from Intent extras: the route, a validated branch id, whether the link
 * points at groceries browse, and a ShoppingSlot built from book-slot links. For book-slot links,
 * it reads date, shop type, fulfilment type, campaign and parcelled extras, then removes most of
 * those extras from the intent. parseBranchFromClipboard reads the clipboard only while a flag in
 * the key-value store is unset or true, and it clears that flag on the first call. Branch ids are
 * checked by constructing BranchId, and failures are logged and give null.
 */
package app.deeplink.handler

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import app.android.removeExtras
import app.datetime.toUpperCaseUk
import app.preferences.KeyValueStore
import app.slot.ShoppingSlot
import app.utils2.nullIfEmpty
import com.alrato.core.deeplinks.DeepLinkIntentExtras
import com.alrato.caldetia.domain.models.shop.BranchId
import logging.Logger

class HomeDeepLinkHandler(
  private val caldeTiaStore: KeyValueStore,
  private val logger: Logger,
) : DeepLinkHandler {

  companion object {
    private const val firstTimeUserKey = "firstTimeUserKey"
    private const val tag = "HomeDeepLinkHandler"
  }

  override fun getRoute(intent: Intent): String? = intent.getStringExtra("route")

  override fun getBranchId(intent: Intent): String? {
    return getCaldeTiaDeepLinkBranchId(intent)
  }

  override fun parseBookSlotDeepLink(intent: Intent): ShoppingSlot? {
    return getBookSlotDeepLink(intent)
  }

  override fun isGroceriesBrowseLink(intent: Intent): Boolean =
    (intent.getStringExtra("deep_link_uri") ?: "").contains("/ecom/shop/browse/groceries")

  override suspend fun parseBranchFromClipboard(textFromClipboard: () -> String?): BranchId? {
    // The flag is cleared before the clipboard is checked, so every later call returns null, even
    // if the first clipboard held no branch link.
    if (!isFirstTimeUser()) return null
    markFirstTimeUserSeen()

    return textFromClipboard()?.let {
      if (it.contains("https://www.shop.example/caldetia", true)) {
        // Takes everything after the first '=', e.g. "...caldetia?branch=123" gives "123"; with
        // no '=' the whole text is used.
        val branchId = it.substringAfter("=")

        // Constructing BranchId acts as the validity check, so a rejected value is logged and
        // gives null.
        try {
          BranchId(branchId)
        } catch (e: Exception) {
          logger.logError(tag, e, "💥 Error parsing spg branch id from deep link: $it")
          null
        }
      } else null
    }
  }

  private fun getBookSlotDeepLink(intent: Intent): ShoppingSlot? {
    val uri = intent.getStringExtra("deep_link_uri") ?: ""
    // A missing URI extra becomes an empty string, which matches no book-slot path and gives null.
    if (!isBookSlotUri(uri)) return null

    val date = getDate(intent)
    val type = getShopType(intent)
    val fulfilmentType = getFulfilmentType(intent)
    val campaign = resolveCampaign(uri, intent)
    val deepLinkIntentExtras = getParcelable(intent)
    // Only the text "true", in any letter case, gives true; a missing extra or any other text
    // gives false.
    val isFromDeepLink = intent.getStringExtra("enforceBookedSlot")?.toBoolean() ?: false
    val continueShopping = intent.getBooleanExtra("continue_shopping_on_browse", true)

    // This runs only after every value has been read, so moving it earlier would lose them. The
    // URI, enforceBookedSlot and continue_shopping_on_browse extras stay on the intent.
    intent.removeExtras(
      "date",
      "fromDate",
      "type",
      "fulfilmentType",
      "campaign",
      "deep_link_intent_extras",
    )

    return ShoppingSlot.create(
      fulfilmentType,
      date,
      type,
      campaign,
      true,
      deepLinkIntentExtras,
      isFromDeepLink,
      continueShopping
    )
  }

  /**
   * From API 33 the typed lookup is used. Older versions use the untyped call with a safe cast, so
   * a parcelable of another type gives null.
   */
  private fun getParcelable(intent: Intent): DeepLinkIntentExtras? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      intent.getParcelableExtra(
        "deep_link_intent_extras",
        DeepLinkIntentExtras::class.java,
      )
    } else {
      intent.getParcelableExtra<Parcelable>("deep_link_intent_extras") as? DeepLinkIntentExtras
    }

  private fun isBookSlotUri(uri: String): Boolean =
    uri.contains("/home/book-slot") ||
      uri.contains("/ecom/slots") ||
      uri.contains("/ecom/serviceselection") ||
      uri.contains("/ecom/bookslot")

  /**
   * "date" takes priority over "fromDate". If "date" is present but empty, "fromDate" is not
   * consulted and the result is null.
   */
  private fun getDate(intent: Intent): String? =
    (intent.getStringExtra("date") ?: intent.getStringExtra("fromDate"))
      ?.nullIfEmpty()

  private fun getFulfilmentType(intent: Intent): String? =
    intent.getStringExtra("fulfilmentType").nullIfEmpty()

  private fun getShopType(intent: Intent): String? {
    val rawType = intent.getStringExtra("type")

    // The comparison is exact and case-sensitive. Other values are uppercased, e.g. "entertaining"
    // gives "ENTERTAINING", while a missing or empty value gives null.
    return if (rawType == "groceriesandentertaining") {
      "GROCERIES"
    } else {
      rawType?.toUpperCaseUk().nullIfEmpty()
    }
  }

  private fun resolveCampaign(uri: String, intent: Intent): String? {
    // The URI path takes priority over the extra, and "/christmas" is tested first. A URI
    // containing both gives "CHRISTMAS", and an extra "summer" with no matching path gives
    // "SUMMER".
    val campaignFromUri =
      when {
        uri.contains("/christmas") -> "christmas"
        uri.contains("/easter") -> "easter"
        else -> null
      }

    return (campaignFromUri ?: intent.getStringExtra("campaign"))
      ?.nullIfEmpty()
      ?.toUpperCaseUk()
  }

  private fun getCaldeTiaDeepLinkBranchId(intent: Intent): String? {
    val branchIdFromDeepLink = intent.getStringExtra("branchId")

    var branchId: String? = null
    if (branchIdFromDeepLink != null && branchIdFromDeepLink.isNotEmpty()) {
      try {
        // Returns the value held by BranchId rather than the raw extra. A missing, empty or
        // rejected id gives null.
        branchId = BranchId(branchIdFromDeepLink).value
      } catch (e: Exception) {
        logger.logError(tag, e, "💥 Error parsing spg branch id: $branchIdFromDeepLink")
      }
    }

    return branchId
  }

  private fun isFirstTimeUser(): Boolean {
    // Both the default and a null result count as a first-time user.
    return caldeTiaStore.get(firstTimeUserKey, true, Boolean::class) ?: true
  }

  private fun markFirstTimeUserSeen() {
    caldeTiaStore.put(firstTimeUserKey, false)
  }
}
