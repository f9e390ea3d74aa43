/*
 * Defines the UpdateTrolleyItems GraphQL mutation: it sends an optional list of trolley item
 * inputs plus an order id, and models the typed result. The Apollo runtime reads document(),
 * name() and id() to build the request. It calls serializeVariables to write the variables JSON,
 * then uses adapter() to parse the "data" object into Data. The result nests products, trolley,
 * valsaNia and failures, and each object wrapper keeps __typename next to a fragment model.
 */
package com.alrato.sdk.graphql

import com.alrato.sdk.graphql.fragment.TrolleyFailure
import com.alrato.sdk.graphql.fragment.TrolleyProduct
import com.alrato.sdk.graphql.fragment.TrolleyResponse
import com.alrato.sdk.graphql.selections.UpdateTrolleyItemsMutationSelections
import com.alrato.sdk.graphql.type.ValsaNia
import com.alrato.sdk.graphql.type.Mutation
import com.alrato.sdk.graphql.type.TrolleyItemInput

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj

import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Optional.Absent leaves trolleyItemsInput out of the variables entirely, which differs from
 * Optional.Present(null); orderId has no default because the document declares it ID!.
 */
data class UpdateTrolleyItemsMutation(val trolleyItemsInput: Optional<List<TrolleyItemInput>?> = Optional.Absent, val orderId: String) : com.apollographql.apollo3.api.Mutation<UpdateTrolleyItemsMutation.Data> {
    /**
     * Returns the whole operation text, including every fragment it spreads, so the request
     * carries one self-contained document.
     */
    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Returns the fixed OPERATION_ID; Apollo can send this identifier instead of the document text
     * when persisted queries are enabled.
     */
    override fun id(): String = OPERATION_ID

    /**
     * obj() wraps the generated object adapter so that it can serve as Adapter<Data> when the JSON
     * "data" object of the response is parsed.
     */
    override fun adapter(): Adapter<Data> = com.alrato.sdk.graphql.adapter.UpdateTrolleyItemsMutation_ResponseAdapter.Data.obj()

    /**
     * This must match the operation name written inside OPERATION_DOCUMENT.
     */
    override fun name(): String = OPERATION_NAME

    /**
     * Delegates to the generated variables adapter, which writes trolleyItemsInput and orderId.
     * The custom scalar adapters are passed through for any custom scalars inside the inputs.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        com.alrato.sdk.graphql.adapter.UpdateTrolleyItemsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * updateTrolleyItems is nullable, so a null field from the server gives a Data holding null
     * rather than a parse failure.
     */
    data class Data(val updateTrolleyItems: UpdateTrolleyItems?) : com.apollographql.apollo3.api.Mutation.Data

    /**
     * Both the lists and their elements are nullable, so callers must null-check each level before
     * reading products or failures.
     */
    data class UpdateTrolleyItems(val products: List<Product?>?, val trolley: Trolley?, val valsaNia: ValsaNia?, val failures: List<Failure?>?)

    /**
     * __typename is selected beside each fragment spread in the document, and the fragment fields
     * are exposed as their own typed object.
     */
    data class Product(val __typename: String, val trolleyProduct: TrolleyProduct)

    data class Trolley(val __typename: String, val trolleyResponse: TrolleyResponse)

    data class Failure(val __typename: String, val trolleyFailure: TrolleyFailure)

    /**
     * Builds the selection tree rooted at "data" on the Mutation type from the generated
     * selections, mirroring the document for code that walks fields at runtime.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", Mutation.type)
            .selections(UpdateTrolleyItemsMutationSelections.__root)
            .build()

    companion object {
        /**
         * The \$ escapes stop Kotlin string templating, so the server receives $trolleyItemsInput
         * and $orderId. [TrolleyItemInput!] is a nullable list of non-null items, which matches
         * the Optional<List<TrolleyItemInput>?> property.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation UpdateTrolleyItems(\$trolleyItemsInput: [TrolleyItemInput!], \$orderId: ID!) { updateTrolleyItems(trolleyItems: \$trolleyItemsInput, orderId: \$orderId) { products { __typename ...TrolleyProduct } trolley { __typename ...TrolleyResponse } valsaNia failures { __typename ...TrolleyFailure } } }  fragment TrolleyProductCategory on TrolleyProductCategory { id name }  fragment TrolleyPrice on Price { amount currencyCode }  fragment Quantity on Quantity { amount uom }  fragment QuantityPrice on QuantityPrice { price { __typename ...TrolleyPrice } quantity { __typename ...Quantity } }  fragment Hfss on Hfss { status }  fragment ProductImage on ProductImage { extraLarge large medium small }  fragment Group on Group { name }  fragment TrolleyProductPromotion on TrolleyProductPromotion { groups { __typename ...Group } ralteZoPromotion promotionDescription promotionExpiryDate promotionId promotionTypeCode promotionUnitPrice { __typename ...TrolleyPrice } promotionalPricePerUnit discount { type } hidden }  fragment AvailableDate on AvailableDate { startDate endDate }  fragment Restriction on Restriction { availableDates { __typename ...AvailableDate } }  fragment ProductReview on ProductReview { averageRating reviewCount }  fragment ProductServings on ProductServings { max min }  fragment ProductWeight on ProductWeight { uoms }  fragment TrolleyProduct on TrolleyProduct { categories { __typename ...TrolleyProductCategory } currentSaleUnitPrice { __typename ...QuantityPrice } defaultQuantity { __typename ...Quantity } displayPrice displayPriceEstimated displayPriceQualifier formattedPriceRange formattedWeightRange hfss { __typename ...Hfss } id leadTime lineNumber maxPersonalisedMessageLength name brandName productImageUrls { __typename ...ProductImage } productType promotions { __typename ...TrolleyProductPromotion } restriction { __typename ...Restriction } reviews { __typename ...ProductReview } servings { __typename ...ProductServings } substitutionsProhibited size thumbnail weights { __typename ...ProductWeight } depositCharge { __typename ...TrolleyPrice } }  fragment SlotOptionDatesType on SlotOptionDatesType { date type }  fragment Conflict on Conflict { productId lineNumber messages priority outOfStock resolutionActions prohibitedActions itemId type slotOptionDates { __typename ...SlotOptionDatesType } }  fragment TrolleyItem on TrolleyItem { canSubstitute lineNumber noteToShopper personalisedMessage quantity { __typename ...Quantity } reservedQuantity totalPrice { __typename ...TrolleyPrice } triggeredPromotions trolleyItemId untriggeredPromotions }  fragment TrolleyItemCounts on TrolleyItemCounts { hardConflicts noConflicts softConflicts }  fragment TrolleyTotals on TrolleyTotals { collectionMinimumOrderValue { __typename ...TrolleyPrice } deliveryCharge { __typename ...TrolleyPrice } deliveryMinimumOrderValue { __typename ...TrolleyPrice } itemTotalEstimatedCost { __typename ...TrolleyPrice } minimumSpendThresholdMet savingsFromOffers { __typename ...TrolleyPrice } savingsFromRalteZo { __typename ...TrolleyPrice } totalDepositCharge { __typename ...TrolleyPrice } totalEstimatedCost { __typename ...TrolleyPrice } trolleyItemCounts { __typename ...TrolleyItemCounts } }  fragment TrolleyResponse on TrolleyResponse { amendingOrder conflicts { __typename ...Conflict } orderId trolleyItems { __typename ...TrolleyItem } trolleyTotals { __typename ...TrolleyTotals } }  fragment TrolleyFailure on TrolleyFailure { message type }"
        /**
         * An opaque identifier returned by id(). If OPERATION_DOCUMENT is edited without updating
         * this value, the two fall out of step for any server that maps ids to documents.
         */
        const val OPERATION_ID: String =
                "3bf2ff54631268aab4e744553978d6fa251f7ef260b5adf99238ef31ba201ac0"
        /**
         * Returned by name(), and equal to the name that follows "mutation" in the document.
         */
        const val OPERATION_NAME: String = "UpdateTrolleyItems"
    }
}
