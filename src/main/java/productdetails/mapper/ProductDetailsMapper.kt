/*
 * Builds the product detail screen state from a cached product detail by converting each populated
 * section into a flat list of display items. productDetails reads the optional sections and, for
 * each one that is present, calls a private builder that returns items, usually a title followed
 * by text, values, a list or a grid. Sections keep a fixed order, so their display order comes
 * from the order of the checks. Attribute items come from the injected attribute helper and are
 * built by a public method that can also be used without a title.
 */
package productdetails.mapper

import android.text.TextUtils
import app.formatting.ProductAttributeMapper
import kotlinx.collections.immutable.toPersistentList
import app.productdetail.state.ProductDetailItem
import app.productdetail.state.ProductDetailViewState
import app.utils2.nullIfEmpty
import com.alrato.database.feature.product.model.CachedAlcoholDetails
import com.alrato.database.feature.product.model.CachedAttributesData
import com.alrato.database.feature.product.model.CachedContentsData
import com.alrato.database.feature.product.model.CachedCookingData
import com.alrato.database.feature.product.model.CachedCookingDataType
import com.alrato.database.feature.product.model.CachedCookingStatus
import com.alrato.database.feature.product.model.CachedOriginData
import com.alrato.database.feature.product.model.CachedPackagingData
import com.alrato.database.feature.product.model.CachedProductDetail
import com.alrato.database.feature.product.model.CachedStatementData
import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent

/**
 * Holds no state besides the attribute helper, so a single instance can map any number of
 * products.
 */
class ProductDetailsMapper(private val attributesHelper: ProductAttributeMapper) {

    /**
     * Uses the state's default constructor, so the result has whatever default item list the state
     * declares.
     */
    fun emptyProductDetails() = ProductDetailViewState()

    /**
     * Values are read and passed through nullIfEmpty first, so each section below is added only
     * when its value is non-null afterwards.
     */
    fun productDetails(productDetail: CachedProductDetail): ProductDetailViewState {
        val contentsData: CachedContentsData? = productDetail.contents
        val useInstructions = contentsData?.brandedUsageInstr?.nullIfEmpty()
        val alcoholDetails = productDetail.alcoholDetails
        val closureType = productDetail.closureType?.nullIfEmpty()
        val origins = contentsData?.origins?.nullIfEmpty()
        val statements = contentsData?.statements?.nullIfEmpty()
        val cookingInstructions = contentsData?.cookingInstructions?.nullIfEmpty()
        val packaging = productDetail.packaging?.nullIfEmpty()
        val cookingStatus = productDetail.cookingStatus
        val productAttributes = productDetail.attributes

        // Appends the sections in this order: usage, alcohol, closure type, origin, statements,
        // cooking, packaging, then attributes.
        val items = buildList {
            if (useInstructions != null) {
                addAll(brandedUsageItems(useInstructions))
            }
            // Alcohol and closure type have no title item of their own; they add bare label-value
            // rows.
            if (alcoholDetails != null) {
                addAll(alcoholDetailsItems(alcoholDetails))
            }
            if (closureType != null) {
                add(closureTypeItem(closureType))
            }
            if (origins != null) {
                addAll(originItems(origins))
            }
            if (statements != null) {
                addAll(statementItems(statements))
            }
            if (cookingInstructions != null) {
                addAll(cookingInstructionItems(cookingInstructions))
            }
            if (packaging != null) {
                addAll(packagingItems(packaging))
            }
            // Cooking status is passed along with the attributes and has no section of its own.
            if (productAttributes != null) {
                addAll(attributeItems(productAttributes, cookingStatus))
            }
        }
        // Copies the built items into a persistent list for the view state.
        return ProductDetailViewState(items.toPersistentList())
    }

    private fun alcoholDetailsItems(alcoholDetails: CachedAlcoholDetails): List<ProductDetailItem> {
        // The value is converted to Double before formatting, so a stored 5 is shown as "5.0"; a
        // null value drops this row.
        val percentItem =
            alcoholDetails.percentByVolume?.toDouble()?.let { percent ->
                ProductDetailItem.Value(
                    StringContent.Resources(R.string.product_details_alcohol_by_volume),
                    StringContent.Resources(
                        R.string.product_details_alcohol_percent,
                        listOf(percent.toString())
                    )
                )
            }
        val unitsItem =
            alcoholDetails.unitsInBottle?.toDouble()?.let { units ->
                ProductDetailItem.Value(
                    StringContent.Resources(R.string.product_details_alcohol_units_per_bottle),
                    StringContent.Text(units.toString())
                )
            }
        // Gives zero, one or two rows, with the percentage row first whenever both are present.
        return listOfNotNull(percentItem, unitsItem)
    }

    /**
     * Gives exactly two items: the fixed preparation and usage title, then the brand text as it is
     * stored.
     */
    private fun brandedUsageItems(brandDetails: String): List<ProductDetailItem> {
        return listOf(
            ProductDetailItem.Title(
                StringContent.Resources(R.string.product_details_preparation_and_usage)
            ),
            ProductDetailItem.Text(StringContent.Text(brandDetails))
        )
    }

    private fun closureTypeItem(closureType: String) =
        ProductDetailItem.Value(
            StringContent.Resources(R.string.product_details_alcohol_closure_type),
            StringContent.Text(closureType)
        )

    private fun cookingInstructionItems(
        cookingInstructions: List<CachedCookingData>
    ): List<ProductDetailItem> = buildList {
        // Each cooking entry adds two items: its group as a title, with "" when the group is null,
        // then the formatted instruction text.
        cookingInstructions.forEach { cookingData ->
            cookingData.value.let { "<br/> <br/> $it" }
                .let { cookingText ->
                    add(ProductDetailItem.Title(StringContent.Text(cookingData.group ?: "")))
                    // The text is the format argument of the string resource picked by cooking
                    // type, so that resource decides the final wording around it.
                    add(
                        ProductDetailItem.Text(
                            StringContent.Resources(
                                cookingTypeTitle(cookingData),
                                listOf(cookingText)
                            )
                        )
                    )
                }
        }
    }

    /**
     * Gives one title and one text list holding one entry per origin record, in input order.
     */
    private fun originItems(originData: List<CachedOriginData>): List<ProductDetailItem> {
        val items: List<StringContent> =
            originData.map { origin ->
                if (origin.isIgnoredType()) {
                    StringContent.Text(origin.value ?: "")
                } else {
                    StringContent.Resources(
                        R.string.product_details_origin_item,
                        listOf(origin.name, origin.value ?: "")
                    )
                }
            }
        return listOf(
            ProductDetailItem.Title(
                StringContent.Resources(R.string.product_details_origin_information)
            ),
            ProductDetailItem.TextList(items)
        )
    }

    /**
     * Records that the packaging factory maps to null are left out of the grid, so the grid can be
     * empty while the title is still shown.
     */
    private fun packagingItems(
        packagingDetails: List<CachedPackagingData>
    ): List<ProductDetailItem> =
        listOf(
            ProductDetailItem.Title(
                StringContent.Resources(R.string.product_detail_recycling_title)
            ),
            ProductDetailItem.Grid(
                packagingDetails.mapNotNull(PackagingMapper::recyclingInfo)
            )
        )

    private fun statementItems(statements: List<CachedStatementData>): List<ProductDetailItem> =
        buildList {
            // Multiple statement values are joined with "<br/>", so ["a", "b"] becomes "a<br/>b",
            // and null values give "".
            statements.forEach { statement ->
                add(ProductDetailItem.Title(StringContent.Text(statement.name ?: "")))
                add(
                    ProductDetailItem.Text(
                        StringContent.Text(statement.values?.let { TextUtils.join("<br/>", it) } ?: "")
                    )
                )
            }
        }

    /**
     * Picks the resource id for the cooking text by data type; any type not listed here gives 0.
     */
    private fun cookingTypeTitle(cookingData: CachedCookingData): Int =
        when (cookingData.type) {
            CachedCookingDataType.FROMAMBIENT -> R.string.cooking_type_from_ambient
            CachedCookingDataType.FROMAMBIENTCHILLED -> R.string.cooking_type_from_ambient_chilled
            CachedCookingDataType.FROMCHILLED -> R.string.cooking_type_from_chilled
            CachedCookingDataType.FROMFROZEN -> R.string.cooking_type_from_frozen
            CachedCookingDataType.GENERAL -> R.string.cooking_type_general
            else -> 0
        }

    /**
     * The result is empty whenever the helper collects no attributes, even when addTitle is true,
     * so no title is ever shown alone.
     */
    fun attributeItems(
        attributesData: CachedAttributesData,
        cookingStatus: CachedCookingStatus?,
        addTitle: Boolean = true
    ): List<ProductDetailItem> {
        val attributeItems =
            attributesHelper.collectAttributes(attributesData, cookingStatus).map { ProductDetailItem.Attribute(it) }
        return if (attributeItems.isEmpty()) {
            emptyList()
        } else {
            // With addTitle, two collected attributes give three items: the attributes title
            // first, then both attributes in the helper's order.
            if (addTitle) {
                mutableListOf<ProductDetailItem>(
                    ProductDetailItem.Title(
                        StringContent.Resources(R.string.product_details_attributes_title)
                    )
                )
                    .also { it.addAll(attributeItems) }
            } else {
                attributeItems
            }
        }
    }

    companion object
}
