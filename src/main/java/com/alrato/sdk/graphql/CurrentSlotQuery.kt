/*
 * Describes the CurrentSlot GraphQL query for the Apollo Kotlin runtime. The runtime builds the
 * request from id(), name() and document(), writes the optional input through serializeVariables,
 * and parses the reply with adapter() into Data, CurrentSlot and DeliveryCharge. rootField gives
 * the compiled selection tree rooted at the Query type.
 */
package com.alrato.sdk.graphql

import com.alrato.sdk.graphql.adapter.CurrentSlotQuery_ResponseAdapter
import com.alrato.sdk.graphql.adapter.CurrentSlotQuery_VariablesAdapter
import com.alrato.sdk.graphql.selections.CurrentSlotQuerySelections
import com.alrato.sdk.graphql.type.Currency
import com.alrato.sdk.graphql.type.CurrentSlotInput
import com.alrato.sdk.graphql.type.Query
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class CurrentSlotQuery(
    val input: Optional<CurrentSlotInput?> = Optional.Absent,
) : com.apollographql.apollo3.api.Query<CurrentSlotQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        CurrentSlotQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = CurrentSlotQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", Query.type).selections(CurrentSlotQuerySelections.__root).build()
    }

    /**
     * currentSlot is nullable, so a reply with no slot yields Data(null).
     */
    data class Data(
        val currentSlot: CurrentSlot?
    ) : com.apollographql.apollo3.api.Query.Data

    /**
     * Every date-time field is held as the raw String from the reply; nothing here parses or
     * checks its format.
     */
    data class CurrentSlot(
        val slotType: String,
        val branchId: String,
        val addressId: String?,
        val postcode: String?,
        val startDateTime: String,
        val endDateTime: String,
        val expiryDateTime: String,
        val orderCutoffDateTime: String,
        val melbeLioCutoffDateTime: String,
        val shopByDateTime: String?,
        val deliveryCharge: DeliveryCharge,
        val slotGridType: String
    )

    /**
     * currencyCode is nullable, so the reply may carry an amount without a currency.
     */
    data class DeliveryCharge(
        val amount: Double,
        val currencyCode: Currency?
    )

    companion object {
        const val OPERATION_ID: String = "1289d0f4e26c23b57f5538ef060c91da1e1c17e1cd2d10dff03c5ebbc5b69700"

        const val OPERATION_NAME: String = "CurrentSlot"

        val OPERATION_DOCUMENT: String
            get() {
                // The selection set names the same fields, in the same order, as CurrentSlot and
                // DeliveryCharge, so adding a field means changing both this text and those
                // classes.
                return "query CurrentSlot(\$input: CurrentSlotInput) { currentSlot(currentSlotInput: \$input) { slotType branchId addressId postcode startDateTime endDateTime expiryDateTime orderCutoffDateTime melbeLioCutoffDateTime shopByDateTime deliveryCharge { amount currencyCode } slotGridType } }"
            }
    }
}
