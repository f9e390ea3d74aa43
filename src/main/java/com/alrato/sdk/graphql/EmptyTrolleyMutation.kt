/*
 * Declares a GraphQL mutation that empties the trolley of one order, with orderId as its only
 * variable. The Apollo runtime writes that variable through serializeVariables, sends the
 * operation identified by id(), document() and name(), and reads the reply through adapter() into
 * Data. Data holds an optional emptyTrolley with products, the trolley, valsaNia and failures.
 * Each nested wrapper keeps the reply's __typename next to a shared fragment model. rootField
 * exposes the same selection tree as compiled fields, so the constants, adapters and selections
 * must describe one and the same operation.
 */
package com.alrato.sdk.graphql

import com.alrato.sdk.graphql.adapter.EmptyTrolleyMutation_ResponseAdapter
import com.alrato.sdk.graphql.adapter.EmptyTrolleyMutation_VariablesAdapter
import com.alrato.sdk.graphql.fragment.TrolleyFailure
import com.alrato.sdk.graphql.fragment.TrolleyProduct
import com.alrato.sdk.graphql.fragment.TrolleyResponse
import com.alrato.sdk.graphql.selections.EmptyTrolleyMutationSelections
import com.alrato.sdk.graphql.type.ValsaNia
import com.alrato.sdk.graphql.type.Mutation

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * orderId is sent as the non-null ID variable $orderId. Being a data class, two instances with
 * equal orderId compare equal.
 */
data class EmptyTrolleyMutation(
    val orderId: String
) : com.apollographql.apollo3.api.Mutation<EmptyTrolleyMutation.Data> {
    /**
     * Gives the fixed operation identifier from the companion object. Apollo can send it with or
     * in place of the document text, so it must change whenever OPERATION_DOCUMENT changes.
     */
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Hands the writing to the generated variables adapter, which reads orderId from this
     * instance. The call writes fields to a JSON writer that the caller has already opened.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        EmptyTrolleyMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the Data adapter so that it reads and writes a JSON object for the Data type.
     */
    override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> =
        EmptyTrolleyMutation_ResponseAdapter.Data.obj()

    /**
     * Builds the root field named "data" of the Mutation type, with the selections taken from
     * EmptyTrolleyMutationSelections.__root. It must match the fields listed in
     * OPERATION_DOCUMENT.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(
           "data",
            type = Mutation.type
        ).selections(EmptyTrolleyMutationSelections.__root).build()

    /**
     * emptyTrolley is nullable, so a reply whose data is {"emptyTrolley": null} parses to
     * Data(emptyTrolley = null) rather than failing.
     */
    data class Data(
        val emptyTrolley: EmptyTrolley?
    ) : com.apollographql.apollo3.api.Mutation.Data

    /**
     * Both lists and their elements are nullable. A reply such as products: [null] therefore gives
     * a list holding one null Product, and callers must check both levels.
     */
    data class EmptyTrolley(
        val products: List<Product?>?,
        val trolley: Trolley?,
        val valsaNia: ValsaNia?,
        val failures: List<Failure?>?
    )

    /**
     * __typename is always selected alongside the fragment, and the fragment fields are parsed
     * into trolleyProduct.
     */
    data class Product(
        val __typename: String,
        val trolleyProduct: TrolleyProduct
    )

    data class Trolley(
        val __typename: String,
        val trolleyResponse: TrolleyResponse
    )

    /**
     * Wraps one entry of failures, and its message and type come from the TrolleyFailure fragment.
     */
    data class Failure(
        val __typename: String,
        val trolleyFailure: TrolleyFailure
    )

    companion object {
        const val OPERATION_ID: String =
            "f2133b704cd8e71ddfd77f312b04bb21cf606652c4d7b41e398d0931ab3d204d"

        /**
         * A single-line query text that includes every fragment it spreads, nested ones too, such
         * as TrolleyPrice inside TrolleyTotals. ${'$'} produces a literal dollar sign inside the
         * raw string.
         */
        val OPERATION_DOCUMENT: String =
            """mutation EmptyTrolley(${'$'}orderId: ID!) { emptyTrolley(orderId: ${'$'}orderId) { products { __typename ...TrolleyProduct } trolley { __typename ...TrolleyResponse } valsaNia failures { __typename ...TrolleyFailure } } }  fragment TrolleyProductCategory on TrolleyProductCategory { id name }  fragment TrolleyPrice on Price { amount currencyCode }  fragment Quantity on Quantity { amount uom }  fragment QuantityPrice on QuantityPrice { price { __typename ...TrolleyPrice } quantity { __typename ...Quantity } }  fragment Hfss on Hfss { status }  fragment ProductImage on ProductImage { extraLarge large medium small }  fragment Group on Group { name }  fragment TrolleyProductPromotion on TrolleyProductPromotion { groups { __typename ...Group } ralteZoPromotion promotionDescription promotionExpiryDate promotionId promotionTypeCode promotionUnitPrice { __typename ...TrolleyPrice } promotionalPricePerUnit discount { type } hidden }  fragment AvailableDate on AvailableDate { startDate endDate }  fragment Restriction on Restriction { availableDates { __typename ...AvailableDate } }  fragment ProductReview on ProductReview { averageRating reviewCount }  fragment ProductServings on ProductServings { max min }  fragment ProductWeight on ProductWeight { uoms }  fragment TrolleyProduct on TrolleyProduct { categories { __typename ...TrolleyProductCategory } currentSaleUnitPrice { __typename ...QuantityPrice } defaultQuantity { __typename ...Quantity } displayPrice displayPriceEstimated displayPriceQualifier formattedPriceRange formattedWeightRange hfss { __typename ...Hfss } id leadTime lineNumber maxPersonalisedMessageLength name brandName productImageUrls { __typename ...ProductImage } productType promotions { __typename ...TrolleyProductPromotion } restriction { __typename ...Restriction } reviews { __typename ...ProductReview } servings { __typename ...ProductServings } substitutionsProhibited size thumbnail weights { __typename ...ProductWeight } depositCharge { __typename ...TrolleyPrice } }  fragment SlotOptionDatesType on SlotOptionDatesType { date type }  fragment Conflict on Conflict { productId lineNumber messages priority outOfStock resolutionActions prohibitedActions itemId type slotOptionDates { __typename ...SlotOptionDatesType } }  fragment TrolleyItem on TrolleyItem { canSubstitute lineNumber noteToShopper personalisedMessage quantity { __typename ...Quantity } reservedQuantity totalPrice { __typename ...TrolleyPrice } triggeredPromotions trolleyItemId untriggeredPromotions }  fragment TrolleyItemCounts on TrolleyItemCounts { hardConflicts noConflicts softConflicts }  fragment TrolleyTotals on TrolleyTotals { collectionMinimumOrderValue { __typename ...TrolleyPrice } deliveryCharge { __typename ...TrolleyPrice } deliveryMinimumOrderValue { __typename ...TrolleyPrice } itemTotalEstimatedCost { __typename ...TrolleyPrice } minimumSpendThresholdMet savingsFromOffers { __typename ...TrolleyPrice } savingsFromRalteZo { __typename ...TrolleyPrice } totalDepositCharge { __typename ...TrolleyPrice } totalEstimatedCost { __typename ...TrolleyPrice } trolleyItemCounts { __typename ...TrolleyItemCounts } }  fragment TrolleyResponse on TrolleyResponse { amendingOrder conflicts { __typename ...Conflict } orderId trolleyItems { __typename ...TrolleyItem } trolleyTotals { __typename ...TrolleyTotals } }  fragment TrolleyFailure on TrolleyFailure { message type }"""

        /**
         * Must equal the operation name written after "mutation" in OPERATION_DOCUMENT.
         */
        const val OPERATION_NAME: String = "EmptyTrolley"
    }
}
