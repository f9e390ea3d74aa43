/*
 * Adapts a ProductItem for Android data binding on a product card. Fields such as estimateText,
 * brandName, the price spannable, isRestrictedItem and isMultiBuy are computed once at
 * construction, so later changes to the item do not reach them. Getters like trolleyCount,
 * displayName and stockCount read the item on every access. Favourite and promotion visibility
 * live in ObservableBoolean fields.
 */
package product.card

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.formatting.ImageUrlSelector
import app.formatting.ProductTextFormatter
import app.mapping.displayPrice
import com.alrato.database.feature.product.model.CachedServings
import com.alrato.groceries.R
import com.alrato.groceries.features.product.main.fragments.model.UiProductTag
import com.alrato.groceries.shared.models.product.Product
import com.alrato.groceries.shared.models.product.ProductBadge
import product.tags.toUiProductTags

open class ProductViewModel(
    val product: ProductItem,
    val context: Context,
    private val displayEntertainingBadge: Boolean = true,
) : BaseObservable() {

    private val defaultPriceText = context.getString(R.string.product_estimate_display_price_default)
    val averageRating: Float = product.averageRating
    /**
     * Computed once from product.imageUrls through ImageUrlSelector.selectImageUrl; brandNameText
     * returns this value.
     */
    private val brandName = ImageUrlSelector.selectImageUrl(context, product.imageUrls)

    /**
     * At most the first two tags are converted, and the list is rebuilt on every read.
     */
    val uiTags: List<UiProductTag>
        get() = product.tags.take(2).toUiProductTags()

    val estimateText: String? = ProductTextFormatter.formatSize(
            context,
            product.subtitle,
            product.productType,
            product.productCode,
            product.quantity,
            product.quantityInfo,
            product.unitSize)

    private var favourite = ObservableBoolean(product.isFavourite)

    private val promotionVisible = ObservableBoolean(product.isPromotionVisible)

    private val promotionSpannable = ProductTextFormatter.formatDisplayPrice(
            context,
            product.isAvailable,
            product.sizeDescription)

    /**
     * True only for Product instances whose hasOutOfStockConflict is true; any other ProductItem
     * gives false unless a subclass overrides this.
     */
    open val isProductEnriched: Boolean = (product as? Product)?.hasOutOfStockConflict == true

    /**
     * Must stay below promotionVisible, because property initializers run in declaration order and
     * buildPromotionText reads that field. The text is built once and is not refreshed when
     * promotion visibility changes.
     */
    val promotionTextField = ObservableField(buildPromotionText())

    /**
     * Writes through to the item and also sets the observable, so bound views update.
     */
    fun setFavourite(isFavourite: Boolean) {
        product.setFavourite(isFavourite)
        favourite.set(isFavourite)
    }

    val displayName: String
        get() = product.displayName ?: product.fallbackName ?: ""

    val estimateTextOrEmpty: String
        get() = estimateText ?: ""

    open val priceSpannable: SpannableStringBuilder
        get() = promotionSpannable

    protected val priceDefault: String
        get() = defaultPriceText

    val isDescriptionMissing: Boolean
        get() = product.isAvailable || !product.sizeDescription.isNullOrEmpty()

    val isRestrictedItem: Boolean = product.isRestricted

    val brandNameText: String
        get() = brandName

    val trolleyCount: Int
        get() = product.quantityInTrolley

    /**
     * Matches the BadgeType's enum name against ProductBadge via findByName; a null availability
     * gives null without any lookup.
     */
    val statusCategory: ProductBadge?
        get() = product.availability?.name?.let(ProductBadge.Companion::findByName)

    val productName: String
        get() = product.name

    val isEntertaining: Boolean
        get() = product.productType?.isEntertaining() == true

    val isLease: Boolean
        get() = product.productType?.isLease() == true

    val stockCount: Int
        get() = product.stockCount

    val servings: CachedServings?
        get() = product.servings

    val isMultiBuy: Boolean = product.isMultiBuy

    val isSoldLoose: Boolean
        get() = product.isSoldLoose

    fun getFavourite(): ObservableBoolean = favourite

    fun getPromotionVisible(): ObservableBoolean = promotionVisible

    /**
     * With any estimateText it is VISIBLE. With a null estimateText and a promotionText it is
     * GONE. With both null it is INVISIBLE, which keeps the space.
     */
    val promotionVisibility: Int
        get() = if (estimateText != null) View.VISIBLE else if (product.promotionText != null) View.GONE else View.INVISIBLE

    val promotionColorRes: Int
        get() = if (product.promotionType?.isReducedPriceOffer == true) R.color.wOffer else R.color.wSquidInk

    val isEntertainingVisible: Boolean
        get() = isEntertaining && displayEntertainingBadge

    private fun buildPromotionText(): SpannableStringBuilder? {
        // When the promotion is hidden, no text is formatted and the field holds null.
        if (!promotionVisible.get()) {
            return null
        }

        // A missing promotion text or price is passed as an empty string rather than null.
        return ProductTextFormatter.formatPromotion(
                context,
                product.promotionType,
                product.promotionText ?: "",
                product.price?.displayPrice() ?: "")
    }
}
