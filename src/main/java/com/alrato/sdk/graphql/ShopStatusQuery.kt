/*
 * Defines the Apollo GraphQL query that fetches one shop's status by its id. The query text, id
 * and name come from constants in the companion object. serializeVariables sends the shopId
 * property as the query's variable. The result is read through the generated response adapter into
 * Data, whose GetShop holds the ShopStatusResponse fragment fields.
 */
package com.alrato.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.alrato.sdk.graphql.adapter.ShopStatusQuery_ResponseAdapter
import com.alrato.sdk.graphql.adapter.ShopStatusQuery_VariablesAdapter
import com.alrato.sdk.graphql.fragment.ShopStatusResponse
import com.alrato.sdk.graphql.selections.ShopStatusQuerySelections
import com.alrato.sdk.graphql.type.Query

data class ShopStatusQuery(val shopId: String) : com.apollographql.apollo3.api.Query<ShopStatusQuery.Data> {
    companion object {
        const val OPERATION_ID: String =
                "5e32f650a3f557c775e6791fa5f91297e6b216cb1da3dbb0ac8b1f62950e7543"
        const val OPERATION_NAME: String = "ShopStatus"

        /**
         * The query declares $shopId as a required ID, so shopId must always be set; the fragment
         * selects transactionId, rescanId and status on Shop.
         */
        val OPERATION_DOCUMENT: String
            get() = "query ShopStatus(\$shopId: ID!) { getShop(shopId: \$shopId) { __typename ...ShopStatusResponse } }  fragment ShopStatusResponse on Shop { transactionId rescanId status }"
    }

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // Hands this whole query object to the generated adapter, which writes shopId under the
        // $shopId variable name.
        ShopStatusQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the generated Data adapter so it reads a JSON object into Data.
     */
    override fun adapter(): Adapter<Data> = ShopStatusQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type).selections(ShopStatusQuerySelections.__root)
            .build()

    /**
     * getShop is nullable, so callers must handle a response without a shop.
     */
    data class Data(val getShop: GetShop?) : com.apollographql.apollo3.api.Query.Data

    /**
     * The fragment's fields are kept whole in shopStatusResponse, with the concrete __typename
     * beside them.
     */
    data class GetShop(
        val __typename: String,
        val shopStatusResponse: ShopStatusResponse
    )
}
