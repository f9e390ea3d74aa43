/*
 * Reads and writes the checkoutShop mutation result. Data requires a checkoutShop object.
 * CheckoutShop reads __typename, rewinds the buffered object, and passes it whole to the
 * ShopResponse fragment adapter, then stores that result beside the type name. Writing emits
 * __typename and then the fragment's fields into one object.
 */
package com.alrato.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.alrato.sdk.graphql.CheckoutShopMutation
import com.alrato.sdk.graphql.fragment.ShopResponseImpl_ResponseAdapter

object CheckoutShopMutation_ResponseAdapter {

    object Data : Adapter<CheckoutShopMutation.Data> {
        val RESPONSE_NAMES: List<String> = listOf("checkoutShop")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckoutShopMutation.Data {
            var _checkoutShop: CheckoutShopMutation.CheckoutShop? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Unlike the cancel adapters, there is no nullable() wrapper, so a JSON null
                    // for checkoutShop is not accepted. obj(true) buffers the object so
                    // CheckoutShop can rewind it.
                    0 -> _checkoutShop = CheckoutShop.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // _checkoutShop!! throws when checkoutShop never appeared in the response.
            return CheckoutShopMutation.Data(
                    checkoutShop = _checkoutShop!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckoutShopMutation.Data) {
            writer.name("checkoutShop")
            CheckoutShop.obj(true).toJson(writer, customScalarAdapters, value.checkoutShop)
        }
    }

    object CheckoutShop : Adapter<CheckoutShopMutation.CheckoutShop> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckoutShopMutation.CheckoutShop {
            var _typename: String? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Restarts at the first field of the buffered checkoutShop object so the ShopResponse
            // adapter sees all of its fields, __typename included.
            reader.rewind()
            val shopResponse = ShopResponseImpl_ResponseAdapter.ShopResponse.fromJson(reader, customScalarAdapters)
            // A missing __typename makes the !! throw.
            return CheckoutShopMutation.CheckoutShop(__typename = _typename!!, shopResponse = shopResponse)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckoutShopMutation.CheckoutShop) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            ShopResponseImpl_ResponseAdapter.ShopResponse.toJson(writer, customScalarAdapters, value.shopResponse)
        }
    }
}
