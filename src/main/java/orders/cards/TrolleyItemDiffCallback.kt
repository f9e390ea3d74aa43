/*
 * Compares cart list entries for a RecyclerView's DiffUtil, deciding which rows are the same
 * entry, whether their visible content changed, and what partial update to send. DiffUtil calls
 * areItemsTheSame first, then areContentsTheSame for matched rows, and asks getChangePayload only
 * when a row matches but its contents differ. Each method checks old and new against the same
 * subtype pair in turn, and any unmatched pair falls through to false or null. The trolley item
 * subtypes share isContentSame and buildChangeBundle, both of which read fields of
 * trolleyItemDetail; the bundle keys must match the keys the view holders read when binding
 * payloads.
 */
package orders.cards

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import app.mapping.toUiPrice
import app.trolley.item.CartListItem
import app.trolley.item.CartListItem.SubHeader.ErrorSubHeader
import app.trolley.item.CartListItem.SubHeader.PromotionSubHeader
import app.trolley.item.CartListItem.SubHeader.WarningSubHeader
import app.trolley.item.CartListItem.TrolleyItem
import app.trolley.item.CartListItem.TrolleyItem.PersonalisedItem
import com.alrato.sdk.domain.core.product.toDomain

/**
 * Holds no state, so one instance can serve any number of adapters.
 */
internal class TrolleyItemDiffCallback : DiffUtil.ItemCallback<CartListItem>() {
    /**
     * Only the fields listed here decide whether a trolley row counts as changed, so a field that
     * buildChangeBundle checks but this method does not reaches the bundle only when some listed
     * field also changed; a new bundle entry normally needs a matching check here.
     */
    private fun isContentSame(oldElement: TrolleyItem, newElement: TrolleyItem): Boolean {
        val oldTrolleyItem = oldElement.trolleyItemDetail
        val newTrolleyItem = newElement.trolleyItemDetail

        return oldTrolleyItem.name == newTrolleyItem.name &&
                oldTrolleyItem.isCustomerFavourite == newTrolleyItem.isCustomerFavourite &&
                oldTrolleyItem.favouritesInfo == newTrolleyItem.favouritesInfo &&
                oldTrolleyItem.trolleyQuantity == newTrolleyItem.trolleyQuantity &&
                oldTrolleyItem.productDetail?.reviews == newTrolleyItem.productDetail?.reviews &&
                oldTrolleyItem.promotion == newTrolleyItem.promotion &&
                oldTrolleyItem.thumbnail == newTrolleyItem.thumbnail &&
                oldTrolleyItem.displayPrice == newTrolleyItem.displayPrice &&
                oldTrolleyItem.substitutionsEnabled == newTrolleyItem.substitutionsEnabled &&
                oldTrolleyItem.noteToShopper == newTrolleyItem.noteToShopper &&
                oldTrolleyItem.depositCharge == newTrolleyItem.depositCharge &&
                oldTrolleyItem.leadTime == newTrolleyItem.leadTime &&
                oldTrolleyItem.restrictionDates == newTrolleyItem.restrictionDates &&
                oldElement.isGroup == newElement.isGroup
    }

    /**
     * Writes each changed field's new value under its own diff key and returns null when nothing
     * differed, so the view holder can update just the affected views.
     */
    private fun buildChangeBundle(oldElement: TrolleyItem, newElement: TrolleyItem): Bundle? {
        val diffBundle = Bundle()
        val oldTrolleyItem = oldElement.trolleyItemDetail
        val newTrolleyItem = newElement.trolleyItemDetail

        // Quantity
        if (newTrolleyItem.trolleyQuantity != oldTrolleyItem.trolleyQuantity) {
            // A null new quantity is still written, as a null Parcelable under the key, so the
            // receiver must handle null.
            diffBundle.putParcelable("diff_trolley_quantity", newTrolleyItem.trolleyQuantity?.toDomain())
        }

        // Image
        if (newTrolleyItem.thumbnail != oldTrolleyItem.thumbnail) {
            diffBundle.putString("diff_image", newTrolleyItem.thumbnail)
        }

        // Fires on a change in either favourite field, but the stored flag merges
        // isCustomerFavourite with isFavourite: isCustomerFavourite false and isFavourite true
        // stores true.
        if (newTrolleyItem.favouritesInfo != oldTrolleyItem.favouritesInfo ||
            newTrolleyItem.isCustomerFavourite != oldTrolleyItem.isCustomerFavourite
        ) {
            diffBundle.putBoolean(
                "diff_is_favourite",
                (newTrolleyItem.isCustomerFavourite || newTrolleyItem.isFavourite),
            )
        }

        if (newTrolleyItem.displayPrice != oldTrolleyItem.displayPrice) {
            diffBundle.putString("diff_display_price", newTrolleyItem.displayPrice)
        }

        // Offer
        if (newTrolleyItem.promotion != oldTrolleyItem.promotion) {
            // The whole new item detail is parcelled under the promotion key, not only its
            // promotion, so the receiver reads the promotion from that detail.
            diffBundle.putParcelable(
                "diff_promotion_information",
                newTrolleyItem,
            )
        }

        // Substitution
        if (newTrolleyItem.substitutionsEnabled != oldTrolleyItem.substitutionsEnabled ||
            newTrolleyItem.substitutionsAllowed != oldTrolleyItem.substitutionsAllowed
        ) {
            // Both substitution flags are written together whenever either changes, so the
            // receiver always gets a consistent pair.
            diffBundle.putBoolean("diff_substitution", newTrolleyItem.substitutionsEnabled)
            diffBundle.putBoolean("diff_substitutions_allowed", newTrolleyItem.substitutionsAllowed)
        }

        // Note to shopper

        if (newTrolleyItem.noteToShopper != oldTrolleyItem.noteToShopper) {
            diffBundle.putString("diff_note_to_shopper", newTrolleyItem.noteToShopper)
            // isEntertaining goes out with the note, but a change to isEntertaining alone never
            // triggers this block.
            diffBundle.putBoolean("diff_is_entertaining", newTrolleyItem.isEntertaining)
        }

        if (newTrolleyItem.depositCharge != oldTrolleyItem.depositCharge) {
            diffBundle.putParcelable(
                "diff_deposit_charge",
                newTrolleyItem.depositCharge?.toUiPrice(),
            )
        }

        if (newElement.isGroup != oldElement.isGroup) {
            diffBundle.putBoolean("diff_is_group", newElement.isGroup)
        }

        if (newElement.viewGroupColor != oldElement.viewGroupColor) {
            // When the colour changes to null no key is written, so the row keeps drawing its
            // previous colour from this payload.
            newElement.viewGroupColor?.let {
                diffBundle.putInt("diff_group_color", it)
            }
        }

        // A null payload makes RecyclerView do a full rebind instead of a partial one.
        return if (diffBundle.isEmpty) null else diffBundle
    }

    /**
     * Checked after areItemsTheSame returned true; returning false here is what leads DiffUtil to
     * call getChangePayload.
     */
    override fun areContentsTheSame(oldElement: CartListItem, newElement: CartListItem): Boolean {
        if (oldElement is CartListItem.HeaderItem && newElement is CartListItem.HeaderItem) {
            // Headers count as unchanged whenever their ids match, so other header fields never
            // trigger a rebind through this check.
            return oldElement.trolleyItemDetail.id == newElement.trolleyItemDetail.id
        }

        // Personalised rows compare only their personalisation fields, not the shared trolley
        // fields in isContentSame.
        if (oldElement is PersonalisedItem && newElement is PersonalisedItem) {
            val oldTrolleyItem = oldElement.trolleyItemDetail
            val newTrolleyItem = newElement.trolleyItemDetail

            return oldTrolleyItem.isPersonalisedCake == newTrolleyItem.isPersonalisedCake &&
                    oldTrolleyItem.maxPersonalisedMessageLength == newTrolleyItem.maxPersonalisedMessageLength &&
                    oldTrolleyItem.personalisedMessage == newTrolleyItem.personalisedMessage
        }

        if (oldElement is TrolleyItem.ShopperNoteItem && newElement is TrolleyItem.ShopperNoteItem) {
            return oldElement.trolleyItemDetail.noteToShopper == newElement.trolleyItemDetail.noteToShopper
        }

        if (oldElement is TrolleyItem.ConflictedItem && newElement is TrolleyItem.ConflictedItem) {
            // A conflicted row also changes when only its conflict value changes.
            return isContentSame(oldElement, newElement) && oldElement.conflict == newElement.conflict
        }

        if (oldElement is TrolleyItem.DefaultTrolleyItem && newElement is TrolleyItem.DefaultTrolleyItem) {
            return isContentSame(oldElement, newElement)
        }

        if (oldElement is TrolleyItem.SeasonalItem && newElement is TrolleyItem.SeasonalItem) {
            return isContentSame(oldElement, newElement)
        }

        if (oldElement is TrolleyItem.WinePromotionItem && newElement is TrolleyItem.WinePromotionItem) {
            // The wine promotion row also compares viewGroupColor, which isContentSame leaves out.
            return isContentSame(oldElement, newElement) &&
                    oldElement.viewGroupColor == newElement.viewGroupColor
        }
        if (oldElement is CartListItem.OrderItem.SlotItem && newElement is CartListItem.OrderItem.SlotItem) {
            // Relies on the equals of trolleyItemDetail, so every field it includes counts.
            return oldElement.trolleyItemDetail == newElement.trolleyItemDetail
        }

        if (oldElement is CartListItem.ValsaVikBanner && newElement is CartListItem.ValsaVikBanner) {
            return oldElement.trolleyItemDetail == newElement.trolleyItemDetail
        }

        if (oldElement is CartListItem.OrderItem.AmendingOrder && newElement is CartListItem.OrderItem.AmendingOrder) {
            // Only the order id counts; other fields of the amending order never cause a rebind.
            return oldElement.trolleyItemDetail.orderId == newElement.trolleyItemDetail.orderId
        }

        if (oldElement is PromotionSubHeader && newElement is PromotionSubHeader) {
            val oldColor = oldElement.viewGroupColor
            val newColor = newElement.viewGroupColor
            // The infix and does not short-circuit, so all three comparisons always run; the
            // content is the colour title, isGroup and promotionId.
            return (oldColor.title == newColor.title).and(
                oldElement.isGroup == newElement.isGroup,
            ).and(
                oldElement.promotionId == newElement.promotionId,
            )
        }

        if (oldElement is ErrorSubHeader && newElement is ErrorSubHeader) {
            val oldColor = oldElement.viewGroupColor
            val newColor = newElement.viewGroupColor
            // Unlike the promotion subheader, there is no promotionId to compare.
            return (oldColor.title == newColor.title).and(
                oldElement.isGroup == newElement.isGroup,
            )
        }

        if (oldElement is WarningSubHeader && newElement is WarningSubHeader) {
            val oldColor = oldElement.viewGroupColor
            val newColor = newElement.viewGroupColor
            return (oldColor.title == newColor.title).and(
                oldElement.isGroup == newElement.isGroup,
            )
        }

        if (oldElement is CartListItem.AllowSubstitutionsSwitch && newElement is CartListItem.AllowSubstitutionsSwitch) {
            // Uses the element's own equals, so any differing property counts as a change.
            return oldElement == newElement
        }

        // Unlisted types and mixed pairs count as changed, forcing a full rebind.
        return false
    }

    /**
     * Decides whether two entries are the same row, so DiffUtil can move or update it instead of
     * removing and inserting.
     */
    override fun areItemsTheSame(oldElement: CartListItem, newElement: CartListItem): Boolean {
        // Compare the IDs
        if (oldElement is CartListItem.HeaderItem && newElement is CartListItem.HeaderItem) {
            return oldElement.trolleyItemDetail.id == newElement.trolleyItemDetail.id
        }

        if (oldElement is PersonalisedItem && newElement is PersonalisedItem) {
            // Trolley item rows are matched by internalId, so a row keeps its position and
            // animation while its content changes.
            return oldElement.trolleyItemDetail.internalId == newElement.trolleyItemDetail.internalId
        }
        if (oldElement is TrolleyItem.ShopperNoteItem && newElement is TrolleyItem.ShopperNoteItem) {
            return oldElement.trolleyItemDetail.internalId == newElement.trolleyItemDetail.internalId
        }
        if (oldElement is TrolleyItem.ConflictedItem && newElement is TrolleyItem.ConflictedItem) {
            return oldElement.trolleyItemDetail.internalId == newElement.trolleyItemDetail.internalId
        }

        if (oldElement is TrolleyItem.DefaultTrolleyItem && newElement is TrolleyItem.DefaultTrolleyItem) {
            return oldElement.trolleyItemDetail.internalId == newElement.trolleyItemDetail.internalId
        }

        if (oldElement is TrolleyItem.SeasonalItem && newElement is TrolleyItem.SeasonalItem) {
            return oldElement.trolleyItemDetail.internalId == newElement.trolleyItemDetail.internalId
        }

        if (oldElement is TrolleyItem.WinePromotionItem && newElement is TrolleyItem.WinePromotionItem) {
            return oldElement.trolleyItemDetail.internalId == newElement.trolleyItemDetail.internalId
        }

        if (oldElement is CartListItem.OrderItem.SlotItem && newElement is CartListItem.OrderItem.SlotItem) {
            // Any two slot rows match, as if the list holds at most one, so the slot row updates
            // in place.
            return true
        }

        // An empty trolley row followed by a default one is the same row: areContentsTheSame then
        // returns false because the types differ, and getChangePayload returns null, so the row is
        // rebound in place.
        if (oldElement is TrolleyItem.EmptyTrolleyItem && newElement is TrolleyItem.DefaultTrolleyItem) {
            return true
        }

        // An empty header becoming a content header is likewise an in-place update, not a remove
        // and insert.
        if (oldElement is CartListItem.HeaderItem.EmptyHeaderItem && newElement is CartListItem.HeaderItem.ContentHeaderItem) {
            return true
        }

        // Banner, amending order and substitutions switch rows are matched by type alone.
        if (oldElement is CartListItem.ValsaVikBanner && newElement is CartListItem.ValsaVikBanner) {
            return true
        }

        if (oldElement is CartListItem.OrderItem.AmendingOrder && newElement is CartListItem.OrderItem.AmendingOrder) {
            return true
        }

        if (oldElement is ErrorSubHeader && newElement is ErrorSubHeader) {
            // Subheaders are matched by their colour title, so two subheaders with the same title
            // are treated as one row.
            return oldElement.viewGroupColor.title ==
                newElement.viewGroupColor.title
        }

        if (oldElement is PromotionSubHeader && newElement is PromotionSubHeader) {
            return oldElement.viewGroupColor.title ==
                newElement.viewGroupColor.title
        }

        if (oldElement is WarningSubHeader && newElement is WarningSubHeader) {
            return oldElement.viewGroupColor.title ==
                newElement.viewGroupColor.title
        }

        if (oldElement is CartListItem.AllowSubstitutionsSwitch && newElement is CartListItem.AllowSubstitutionsSwitch) {
            return true
        }

        return false
    }

    /**
     * Subtypes without a bundle branch return null and get a full rebind.
     */
    override fun getChangePayload(
        oldElement: CartListItem,
        newElement: CartListItem,
    ): Bundle? {
        if (oldElement is TrolleyItem.DefaultTrolleyItem && newElement is TrolleyItem.DefaultTrolleyItem) {
            return buildChangeBundle(
                oldElement,
                newElement,
            )
        }

        if (oldElement is TrolleyItem.ConflictedItem && newElement is TrolleyItem.ConflictedItem) {
            return buildChangeBundle(
                oldElement,
                newElement,
            )
        }

        if (oldElement is TrolleyItem.SeasonalItem && newElement is TrolleyItem.SeasonalItem) {
            return buildChangeBundle(
                oldElement,
                newElement,
            )
        }

        if (oldElement is TrolleyItem.WinePromotionItem && newElement is TrolleyItem.WinePromotionItem) {
            return buildChangeBundle(
                oldElement,
                newElement,
            )
        }

        // If neither field changed, the empty bundle is dropped and control falls through to the
        // final null.
        if (oldElement is PromotionSubHeader && newElement is PromotionSubHeader) {
            val diffBundle = Bundle()

            if (newElement.isGroup != oldElement.isGroup) {
                diffBundle.putBoolean("diff_is_group", newElement.isGroup)
            }

            if (newElement.viewGroupColor != oldElement.viewGroupColor) {
                // The whole new viewGroupColor is sent, so the receiver redraws title and colour
                // from it.
                diffBundle.putParcelable("diff_sub_header", newElement.viewGroupColor)
            }

            if (!diffBundle.isEmpty) {
                return diffBundle
            }
        }
        if (oldElement is CartListItem.AllowSubstitutionsSwitch && newElement is CartListItem.AllowSubstitutionsSwitch) {
            // For this switch, trolleyItemDetail, isGroup and viewGroupColor are Booleans, written
            // under the switch, loading and top margin keys, which are upper case unlike the other
            // keys.
            return Bundle().apply {
                if (oldElement.trolleyItemDetail != newElement.trolleyItemDetail) {
                    putBoolean("DIFF_ALLOW_SUBSTITUTIONS_SWITCH", newElement.trolleyItemDetail)
                }

                if (oldElement.isGroup != newElement.isGroup) {
                    putBoolean("DIFF_ALLOW_SUBSTITUTIONS_LOADING", newElement.isGroup)
                }

                if (oldElement.viewGroupColor != newElement.viewGroupColor) {
                    putBoolean("DIFF_ALLOW_SUBSTITUTIONS_EXTRA_MARGIN_TOP", newElement.viewGroupColor)
                }
            }.takeIf { !it.isEmpty }
        }
        // Any other pair, or a promotion subheader with no changed field, returns null here.
        return null
    }
}
