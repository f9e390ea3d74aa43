/*
 * A ListAdapter that shows trolley rows of many kinds. It creates a holder for each view-type code
 * and binds each item to the holder that matches its class. Lists are diffed by
 * TrolleyItemDiffCallback. When the diff yields Bundle payloads, the partial bind updates only the
 * changed fields instead of rebinding the whole row. The two-argument submitList recomputes
 * filteredCount, while resetToPlaceholders shows a fixed skeleton list and zeroes the count. The
 * divider rule sets read view types through getItemViewTypeOrNull, so they always reflect
 * whichever list is current.
 */
package orders.cards

import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.banner2.BannerFactory
import app.trolley.adapter.ConflictMessageViewHolder
import app.trolley.adapter.InformationViewHolder
import app.trolley.adapter.InformationViewHolder2
import app.trolley.adapter.ValsaVikViewHolder
import app.trolley.adapter.ItemNoteViewHolder
import app.trolley.adapter.OrderCardViewHolder
import app.trolley.adapter.PersonalisedMessageViewHolder
import app.trolley.adapter.ProductTrolleyItemViewHolder
import app.trolley.adapter.SlotCardViewHolder
import app.trolley.adapter.SubstitutionSettingsHolder
import app.trolley.adapter.TrolleyHeaderViewHolder
import app.trolley.adapter.TrolleyProductViewHolder
import app.trolley.item.CartListItem
import callbacks.ProductQuantityCallbacks
import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails
import com.alrato.groceries.features.trolley.fragments.adapters.model.SubHeaderType
import com.alrato.groceries.shared.models.product.UiPrice
import com.alrato.sdk.domain.core.product.Quantity
import decoration.DividerRuleSet
import kotlin.collections.count

class TrolleyAdapter(
    private val clickListener: OrderCardsListener,
    private val quantityButtonListener: ProductQuantityCallbacks,
    private val informationViewStateProvider: BannerFactory
) : ListAdapter<CartListItem, RecyclerView.ViewHolder>(TrolleyItemDiffCallback()) {

    /**
     * A single fixed skeleton of one empty header and four empty trolley rows. Because the
     * instance is reused, submitting it again while it is already current is a no-op in
     * AsyncListDiffer.
     */
    private val placeholders = listOf(
        CartListItem.HeaderItem.EmptyHeaderItem.EMPTY,
        CartListItem.TrolleyItem2.EmptyTrolleyItem.EMPTY,
        CartListItem.TrolleyItem2.EmptyTrolleyItem.EMPTY,
        CartListItem.TrolleyItem2.EmptyTrolleyItem.EMPTY,
        CartListItem.TrolleyItem2.EmptyTrolleyItem.EMPTY
    )

    /**
     * Positions outside 0 until itemCount, such as -1 or itemCount, give null instead of reaching
     * getItem, which would throw.
     */
    private fun getItemViewTypeOrNull(position: Int): Int? =
        if (position in 0 until itemCount) {
            getItem(position).viewType
        } else {
            null
        }

    /**
     * Counts every item that is not an order-or-slot type, and a null list counts as 0. For
     * example, five items of which two are order-or-slot give 3.
     */
    override fun submitList(list: List<CartListItem>?, commitCallback: Runnable?) {
        // Hooking into submitting the list to recalculate the number of filtered items.
        filteredCount = list.orEmpty().count { !CartListItem.ViewTypeChecker.isOrderOrSlot(it.viewType) }
        // The count is set before super queues the asynchronous diff, so filteredCount can
        // describe the new list before the rows on screen change.
        super.submitList(list, commitCallback)
    }

    /**
     * The view type comes straight from the item. A code that onCreateViewHolder does not list
     * falls to its else branch.
     */
    override fun getItemViewType(position: Int): Int =
        getItem(position).viewType

    /**
     * The pair codes match those onCreateViewHolder switches on, so 9 to 9 concerns adjacent
     * ProductTrolleyItemViewHolder rows.
     */
    fun getSkeletonLayout(): DividerRuleSet =
        DividerRuleSet(::getItemViewTypeOrNull).addAllowedPairs(
            NINE to NINE
        )

    /**
     * For example, FOUR to THREE pairs a type-4 TrolleyProductViewHolder row with a type-3
     * InformationViewHolder row. Because lookups go through getItemViewTypeOrNull, an out-of-range
     * neighbour is reported as null rather than as a code.
     */
    fun getFullLayout(): DividerRuleSet =
        DividerRuleSet(::getItemViewTypeOrNull).addAllowedPairs(
            FOUR to FOUR,
            SIX to FOUR,
            FOUR to THREE,
            SIX to THREE,
            NINE to FOUR,
            NINE to THREE,
            NINE to ONE,
            SEVEN to FOUR,
            SEVEN to THREE,
            EIGHT to FOUR,
            EIGHT to THREE
        )

    fun getSingleItemLayout(): DividerRuleSet =
        DividerRuleSet(::getItemViewTypeOrNull).addAllowedPairs(
            THIRTEEN to THIRTEEN
        )

    fun getLoadingLayout(): DividerRuleSet =
        DividerRuleSet(::getItemViewTypeOrNull).addAllowedPairs(
            SIX to SIX,
            FOURTEEN to FOURTEEN
        )

    /**
     * Holds the number of non-order-or-slot items in the last list passed to the two-argument
     * submitList. It is 0 after resetToPlaceholders and can only be written inside the adapter.
     */
    var filteredCount: Int = 0
        private set

    @Suppress("DuplicatedCode")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when {
            holder is TrolleyProductViewHolder && item is CartListItem.TrolleyItem2 ->
                holder.bind(item)

            holder is PersonalisedMessageViewHolder && item is CartListItem.TrolleyItem2.PersonalisedMessageItem ->
                holder.bind(item)

            holder is ItemNoteViewHolder && item is CartListItem.TrolleyItem2.ShopperNoteItem -> {
                holder.bind(item)
            }

            holder is ProductTrolleyItemViewHolder && item is CartListItem.TrolleyItem2.ConflictedItem -> {
                holder.bind(item)
            }

            holder is SlotCardViewHolder && item is CartListItem.OrderItem.SlotItem2 -> {
                holder.bindSlotCard(item)
            }

            holder is ValsaVikViewHolder && item is CartListItem.ValsaVikBanner -> {
                holder.bind(item)
            }

            holder is OrderCardViewHolder && item is CartListItem.OrderItem.AmendingOrder -> {
                holder.bind(item)
            }

            holder is TrolleyHeaderViewHolder && item is CartListItem.HeaderItem -> {
                holder.bind(item)
            }

            holder is InformationViewHolder2 && item is CartListItem.SubHeaderItem.ErrorSubHeader -> {
                holder.bind(item)
            }

            holder is ConflictMessageViewHolder && item is CartListItem.SubHeaderItem.PromotionSubHeader -> {
                holder.bind(item)
            }

            holder is InformationViewHolder && item is CartListItem.SubHeaderItem.WarningSubHeader -> {
                holder.bindInformation(item)
            }

            holder is SubstitutionSettingsHolder && item is CartListItem.AllowSubstitutionsSwitch -> {
                holder.bind(item)
            }
        }
    }

    /**
     * Codes 4, 6, 13 and 14 share TrolleyProductViewHolder, and any unlisted code falls back to it
     * too. As a result, the loading and single-item rule sets' types 6, 13 and 14 all render as
     * product rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> TrolleyHeaderViewHolder(parent)
            1 -> InformationViewHolder2(
                parent,
                informationViewStateProvider
            )
            2 -> ConflictMessageViewHolder(parent, clickListener)
            3 -> InformationViewHolder(parent, informationViewStateProvider)
            4, 6, 13, 14 ->
                TrolleyProductViewHolder(parent, clickListener, quantityButtonListener)
            5 -> ValsaVikViewHolder(parent, clickListener)
            7 -> PersonalisedMessageViewHolder(parent, clickListener)
            8 -> ItemNoteViewHolder(parent, clickListener)
            9 ->
                ProductTrolleyItemViewHolder(parent, clickListener, quantityButtonListener)
            10 -> SlotCardViewHolder(parent, clickListener)
            11 -> OrderCardViewHolder(parent, clickListener)
            12 -> SubstitutionSettingsHolder(parent, clickListener)

            else -> TrolleyProductViewHolder(parent, clickListener, quantityButtonListener)
        }
    }

    /**
     * Zeroes the count directly, because calling super.submitList bypasses the override that would
     * recompute it.
     */
    fun resetToPlaceholders() {
        filteredCount = 0
        super.submitList(placeholders)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Only TrolleyProductViewHolder is unbound on recycling; other holders are reused with
        // whatever their last bind set.
        if (holder is TrolleyProductViewHolder) holder.unbind()
    }

    @Suppress("DuplicatedCode")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind, which the base implementation forwards to the
        // two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Every payload is merged in order, a later value for a key winning, and each must be a
            // Bundle or the cast throws. Each key present updates only its part of the row, and
            // unknown keys are ignored.
            val bundle = Bundle().apply { payloads.forEach { putAll(it as Bundle) } }

            when {
                holder is TrolleyProductViewHolder -> {
                    for (key in bundle.keySet()) {
                        when (key) {
                            "diff_substitution" -> {
                                // The allowed flag is read alongside the substitution flag. If it
                                // is missing from the merged bundle, getBoolean gives false.
                                holder.bindSubstitution(
                                    bundle.getBoolean(key),
                                    bundle.getBoolean("diff_substitutions_allowed")
                                )
                            }

                            "diff_deposit_charge" -> {
                                // The class-typed getParcelable exists from API 33, and the
                                // untyped call is used below it. A missing value is passed on as
                                // null.
                                holder.bindDepositCharge(
                                    if (Build.VERSION.SDK_INT >= 33) bundle.getParcelable(key, UiPrice::class.java)
                                    else bundle.getParcelable<UiPrice>(key)
                                )
                            }

                            "diff_is_favourite" -> {
                                holder.bindFavourite(bundle.getBoolean(key))
                            }

                            "diff_note_to_shopper" -> {
                                // A missing note becomes an empty string, and a missing
                                // entertaining flag becomes false.
                                holder.bindShopperNote(
                                    bundle.getString(key) ?: "",
                                    bundle.getBoolean("diff_is_entertaining")
                                )
                            }

                            "diff_promotion_information" -> {
                                (if (Build.VERSION.SDK_INT >= 33) {
                                    bundle.getParcelable(key, CachedTrolleyItemDetails::class.java)
                                } else {
                                    bundle.getParcelable<CachedTrolleyItemDetails>(key)
                                })?.let {
                                    // Runs only when the parcel is present, so a null value leaves
                                    // the current promotion in place.
                                    holder.applyPromotion(it.promotion)
                                }
                            }

                            "diff_trolley_quantity" -> {
                                val quantity = if (Build.VERSION.SDK_INT >= 33) {
                                    bundle.getParcelable(key, Quantity::class.java)
                                } else {
                                    bundle.getParcelable<Quantity>(key)
                                }
                                // A missing quantity leaves the displayed quantity unchanged.
                                if (quantity != null) holder.updateQuantity(quantity)
                            }

                            "diff_is_group" -> {
                                holder.bindGroupingVisibility(bundle.getBoolean(key))
                            }

                            "diff_group_color" -> {
                                holder.bindGroupColor(bundle.getInt(key))
                            }

                            "diff_image" -> {
                                // A missing image URL is passed as an empty string.
                                holder.bindThumbnail(bundle.getString(key) ?: "")
                            }
                        }
                    }
                }

                // Shares several key names with the product holder but calls this holder's own
                // methods. Here diff_is_group drives setErrorVisible.
                holder is ProductTrolleyItemViewHolder -> {
                    for (key in bundle.keySet()) {
                        when (key) {
                            "diff_is_favourite" -> {
                                holder.setFavourite(bundle.getBoolean(key))
                            }

                            "diff_is_group" -> {
                                holder.setErrorVisible(bundle.getBoolean(key))
                            }

                            "diff_deposit_charge" -> {
                                holder.showDepositCharge(
                                    if (Build.VERSION.SDK_INT >= 33) bundle.getParcelable(key, UiPrice::class.java)
                                    else bundle.getParcelable<UiPrice>(key)
                                )
                            }

                            "diff_image" -> {
                                holder.loadThumbnail(bundle.getString(key) ?: "")
                            }
                        }
                    }
                }

                holder is ConflictMessageViewHolder -> {
                    for (key in bundle.keySet()) {
                        when (key) {
                            "diff_is_group" -> {
                                holder.setGroupVisible(bundle.getBoolean(key))
                            }

                            "diff_sub_header" -> {
                                (if (Build.VERSION.SDK_INT >= 33) {
                                    bundle.getParcelable(key, SubHeaderType.WinePromotion::class.java)
                                } else {
                                    bundle.getParcelable<SubHeaderType.WinePromotion>(key)
                                })?.let {
                                    // Shows the title, call to action and success flag from the
                                    // unparcelled promotion, and skips the update when the parcel
                                    // is absent.
                                    holder.showMessage(it.title, it.callToAction, it.isPromotionSuccess)
                                }
                            }
                        }
                    }
                }

                // These keys are upper-case and differ from the diff_ keys used by the other
                // holders.
                holder is SubstitutionSettingsHolder -> {
                    for (key in bundle.keySet()) {
                        when (key) {
                            "DIFF_ALLOW_SUBSTITUTIONS_SWITCH" ->
                                holder.setSwitchChecked(bundle.getBoolean(key))

                            "DIFF_ALLOW_SUBSTITUTIONS_LOADING" ->
                                holder.setLoading(bundle.getBoolean(key))

                            "DIFF_ALLOW_SUBSTITUTIONS_EXTRA_MARGIN_TOP" ->
                                holder.setExtraMarginTop(bundle.getBoolean(key))
                        }
                    }
                }

                else -> super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    /**
     * These named view-type codes are used only by the divider rule sets, while onCreateViewHolder
     * matches the raw numbers.
     */
    companion object {
        private const val ONE = 1
        private const val FOUR = 4
        private const val THREE = 3
        private const val EIGHT = 8
        private const val NINE = 9
        private const val SEVEN = 7
        private const val SIX = 6
        private const val THIRTEEN = 13
        private const val FOURTEEN = 14
    }
}
