package com.alrato.sdk.graphql.fragment

/**
 * Product information within a trolley
 */
data class TrolleyProduct(
    val categories: List<Category?>?,
    val currentSaleUnitPrice: CurrentSaleUnitPrice?,
    val defaultQuantity: DefaultQuantity?,
    val displayPrice: String?,
    val displayPriceEstimated: Boolean?,
    val displayPriceQualifier: String?,
    val formattedPriceRange: String?,
    val formattedWeightRange: String?,
    val hfss: Hfss?,
    val id: String,
    val leadTime: Int?,
    val lineNumber: String?,
    val maxPersonalisedMessageLength: Int?,
    val name: String?,
    val brandName: String?,
    val productImageUrls: ProductImageUrls?,
    val productType: String?,
    val promotions: List<Promotion?>?,
    val restriction: Restriction?,
    val reviews: Reviews?,
    val servings: Servings?,
    val substitutionsProhibited: Boolean?,
    val size: String?,
    val thumbnail: String?,
    val weights: Weights?,
    val depositCharge: DepositCharge?
) {
    /**
     * Both the categories list and its elements may be null, but once a wrapper exists its
     * typename and category fragment are always present.
     */
    data class Category(
        val __typename: String,
        /**
         * Category information for the product
         */
        val trolleyProductCategory: TrolleyProductCategory
    )

    data class CurrentSaleUnitPrice(
        val __typename: String,
        /**
         * Current sale unit price for the product
         */
        val quantityPrice: QuantityPrice
    )

    data class DefaultQuantity(
        val __typename: String,
        /**
         * The default quantity for the product
         */
        val quantity: Quantity
    )

    /**
     * The deposit reuses the TrolleyPrice fragment rather than having its own price shape.
     */
    data class DepositCharge(
        val __typename: String,
        /**
         * The deposit for the product
         */
        val trolleyPrice: TrolleyPrice
    )

    /**
     * The nested Hfss shadows the top-level fragment of the same name inside TrolleyProduct, so
     * the field type must be fully qualified to reach the fragment class.
     */
    data class Hfss(
        val __typename: String,
        /**
         * HFSS information for the product
         */
        val hfss: com.alrato.sdk.graphql.fragment.Hfss
    )

    data class ProductImageUrls(
        val __typename: String,
        /**
         * Image information for the product
         */
        val productImage: ProductImage
    )

    data class Promotion(
        val __typename: String,
        /**
         * Promotion information for the product
         */
        val trolleyProductPromotion: TrolleyProductPromotion
    )

    /**
     * Fully qualified for the same reason as Hfss: the simple name Restriction here resolves to
     * this nested wrapper, not the fragment.
     */
    data class Restriction(
        val __typename: String,
        /**
         * Restriction information for the product
         */
        val restriction: com.alrato.sdk.graphql.fragment.Restriction
    )

    data class Reviews(
        val __typename: String,
        /**
         * A field for the product reviews
         */
        val productReview: ProductReview
    )

    data class Servings(
        val __typename: String,
        /**
         * The servings general information for the product
         */
        val productServings: ProductServings
    )

    data class Weights(
        val __typename: String,
        /**
         * A field for the product weight
         */
        val productWeight: ProductWeight
    )
}
