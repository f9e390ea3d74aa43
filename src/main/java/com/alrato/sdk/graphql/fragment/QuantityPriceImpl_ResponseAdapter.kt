/*
 * Reads and writes QuantityPrice by giving each nested object its own adapter. The top-level
 * adapter reads price and quantity as nullable objects. Each nested adapter first reads
 * __typename, then rewinds and passes the same JSON object to the TrolleyPrice or Quantity
 * fragment adapter, so both values come from one object. Writing follows the same order:
 * __typename first, then the fragment's fields in the same object.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object QuantityPriceImpl_ResponseAdapter {
  object Price : Adapter<com.alrato.sdk.graphql.fragment.QuantityPrice.Price> {
    /**
     * Only __typename is selected here; the fragment's fields are left for the second pass.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.QuantityPrice.Price {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment's own fields
      reader.rewind()
      // This depends on the rewind above; without it, the fragment adapter would start where the
      // first pass stopped and miss those fields.
      val _trolleyPrice = TrolleyPriceImpl_ResponseAdapter.TrolleyPrice.fromJson(reader, customScalarAdapters)

      return com.alrato.sdk.graphql.fragment.QuantityPrice.Price(
        __typename = __typename!!,
        trolleyPrice = _trolleyPrice
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.QuantityPrice.Price) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before this call, so the fragment's fields go straight into the object
      // that already holds __typename.
      TrolleyPriceImpl_ResponseAdapter.TrolleyPrice.toJson(writer, customScalarAdapters, value.trolleyPrice)
    }
  }

  object Quantity : Adapter<com.alrato.sdk.graphql.fragment.QuantityPrice.Quantity> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.QuantityPrice.Quantity {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment's own fields
      reader.rewind()
      // Uses the same rewind-then-delegate pattern as Price, with the Quantity fragment adapter.
      val _quantity = QuantityImpl_ResponseAdapter.Quantity.fromJson(reader, customScalarAdapters)

      // __typename!! fails when the field is absent.
      return com.alrato.sdk.graphql.fragment.QuantityPrice.Quantity(
        __typename = __typename!!,
        quantity = _quantity
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.QuantityPrice.Quantity) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Adds the fragment's amount and uom to the same object, after __typename.
      QuantityImpl_ResponseAdapter.Quantity.toJson(writer, customScalarAdapters, value.quantity)
    }
  }

  object QuantityPrice : Adapter<com.alrato.sdk.graphql.fragment.QuantityPrice> {
    val RESPONSE_NAMES: List<String> = listOf("price", "quantity")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.QuantityPrice {
      var _price: com.alrato.sdk.graphql.fragment.QuantityPrice.Price? = null
      var _quantity: com.alrato.sdk.graphql.fragment.QuantityPrice.Quantity? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, which the rewind inside Price needs; nullable()
          // lets price be JSON null.
          0 -> _price = Price.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Quantity is read the same buffered way, so its rewind works too.
          1 -> _quantity = Quantity.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.sdk.graphql.fragment.QuantityPrice(
        price = _price,
        quantity = _quantity
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.QuantityPrice) {
      writer.name("price")
      // Writes price through the same composed adapter used for reading, so a null price becomes
      // JSON null.
      Price.obj(true).nullable().toJson(writer, customScalarAdapters, value.price)
      writer.name("quantity")
      Quantity.obj(true).nullable().toJson(writer, customScalarAdapters, value.quantity)
    }
  }
}
