/*
 * Converts the JSON response of the trolley-items update mutation to and from Kotlin data classes.
 * Data reads one nullable field and passes it to UpdateTrolleyItems, which collects four optional
 * fields: lists of products and failures, a trolley object, and a ValsaNia value. Products,
 * failures and the trolley are each read through obj(true), which buffers the object so its
 * adapter can read __typename, rewind, and pass the same object to a fragment adapter. Writing
 * follows the same tree and emits every key even when its value is null.
 */
package com.alrato.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.alrato.sdk.graphql.UpdateTrolleyItemsMutation
import com.alrato.sdk.graphql.fragment.TrolleyFailureImpl_ResponseAdapter
import com.alrato.sdk.graphql.fragment.TrolleyProductImpl_ResponseAdapter
import com.alrato.sdk.graphql.fragment.TrolleyResponseImpl_ResponseAdapter
import com.alrato.sdk.graphql.type.ValsaNia
import com.alrato.sdk.graphql.type.adapter.ValsaNia_ResponseAdapter

public object UpdateTrolleyItemsMutation_ResponseAdapter {
  public object Data : Adapter<UpdateTrolleyItemsMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "updateTrolleyItems",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateTrolleyItemsMutation.Data {
      var _updateTrolleyItems: UpdateTrolleyItemsMutation.UpdateTrolleyItems? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The field is nullable, so a JSON null and a missing key both give
          // Data(updateTrolleyItems = null) without throwing. Plain obj() is enough here because
          // UpdateTrolleyItems never rewinds; its nested objects buffer themselves.
          0 -> _updateTrolleyItems =
              UpdateTrolleyItems.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateTrolleyItemsMutation.Data(
        updateTrolleyItems = _updateTrolleyItems
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        UpdateTrolleyItemsMutation.Data) {
      writer.name("updateTrolleyItems")
      UpdateTrolleyItems.obj().nullable().toJson(writer,
          customScalarAdapters, value.updateTrolleyItems)
    }
  }

  public object UpdateTrolleyItems : Adapter<UpdateTrolleyItemsMutation.UpdateTrolleyItems> {
    /**
     * The position in this list is the branch chosen below: products 0, trolley 1, valsaNia 2,
     * failures 3.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "products",
      "trolley",
      "valsaNia",
      "failures",
    )

    /**
     * Every field may stay null, and a missing key gives the same result as an explicit JSON null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateTrolleyItemsMutation.UpdateTrolleyItems {
      var _products: List<UpdateTrolleyItemsMutation.Product?>? = null
      var _trolley: UpdateTrolleyItemsMutation.Trolley? = null
      var _valsaNia: ValsaNia? = null
      var _failures: List<UpdateTrolleyItemsMutation.Failure?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The adapter chain reads inside out: each element may be null, and so may the list
          // itself. For example, [ {...}, null ] gives a two-item list whose second entry is null.
          0 -> _products =
              Product.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _trolley =
              Trolley.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _valsaNia =
              ValsaNia_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> _failures =
              Failure.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateTrolleyItemsMutation.UpdateTrolleyItems(
        products = _products,
        trolley = _trolley,
        valsaNia = _valsaNia,
        failures = _failures
      )
    }

    /**
     * All four keys are written even when null, so a missing key read in comes back out as an
     * explicit null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        UpdateTrolleyItemsMutation.UpdateTrolleyItems) {
      writer.name("products")
      Product.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.products)

      writer.name("trolley")
      Trolley.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.trolley)

      writer.name("valsaNia")
      ValsaNia_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.valsaNia)

      writer.name("failures")
      Failure.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.failures)
    }
  }

  /**
   * Reads in two passes: first __typename, then the whole object again for the TrolleyResponse
   * fragment. The rewind relies on the reader being buffered, which obj(true) in
   * UpdateTrolleyItems arranges.
   */
  public object Trolley : Adapter<UpdateTrolleyItemsMutation.Trolley> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateTrolleyItemsMutation.Trolley {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start
      reader.rewind()
      val trolleyResponse = TrolleyResponseImpl_ResponseAdapter.TrolleyResponse.fromJson(reader,
          customScalarAdapters)


      // __typename is required, so a trolley object lacking it throws NullPointerException at the
      // !!.
      return UpdateTrolleyItemsMutation.Trolley(
        __typename = __typename!!,
        trolleyResponse = trolleyResponse
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        UpdateTrolleyItemsMutation.Trolley) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written without a name into the object opened by the surrounding
      // obj adapter, so they sit beside __typename.
      TrolleyResponseImpl_ResponseAdapter.TrolleyResponse.toJson(writer, customScalarAdapters, value.trolleyResponse)
    }
  }

  /**
   * Adapter for each non-null element of the products list, using the same two-pass read as
   * Trolley but with the TrolleyProduct fragment.
   */
  public object Product : Adapter<UpdateTrolleyItemsMutation.Product> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateTrolleyItemsMutation.Product {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start
      reader.rewind()
      val trolleyProduct = TrolleyProductImpl_ResponseAdapter.TrolleyProduct.fromJson(reader,
          customScalarAdapters)


      return UpdateTrolleyItemsMutation.Product(
        __typename = __typename!!,
        trolleyProduct = trolleyProduct
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        UpdateTrolleyItemsMutation.Product) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TrolleyProductImpl_ResponseAdapter.TrolleyProduct.toJson(writer, customScalarAdapters, value.trolleyProduct)
    }
  }

  /**
   * Adapter for each non-null element of the failures list, built the same way as Product but
   * delegating to the TrolleyFailure fragment.
   */
  public object Failure : Adapter<UpdateTrolleyItemsMutation.Failure> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateTrolleyItemsMutation.Failure {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start
      reader.rewind()
      val trolleyFailure = TrolleyFailureImpl_ResponseAdapter.TrolleyFailure.fromJson(reader,
          customScalarAdapters)


      return UpdateTrolleyItemsMutation.Failure(
        __typename = __typename!!,
        trolleyFailure = trolleyFailure
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        UpdateTrolleyItemsMutation.Failure) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Reading does not depend on this write order, since fields are matched by name rather than
      // position.
      TrolleyFailureImpl_ResponseAdapter.TrolleyFailure.toJson(writer, customScalarAdapters, value.trolleyFailure)
    }
  }
}
