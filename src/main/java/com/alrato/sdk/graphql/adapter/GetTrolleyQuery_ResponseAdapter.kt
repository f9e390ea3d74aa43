/*
 * Converts the JSON response of GetTrolleyQuery into GetTrolleyQuery.Data and back. Data reads the
 * one top-level field into GetTrolley, which reads six nullable fields: a Boolean, a ValsaNia
 * value, two lists and two objects. Each object in those fields and lists goes through a small
 * wrapper adapter. The wrapper reads only __typename, rewinds the reader and lets a fragment
 * adapter read the whole object again, so it ends up holding both the type name and the fragment's
 * model. GetTrolley wraps these adapters with obj(true), which buffers each object so the rewind
 * has something to go back over.
 */
package com.alrato.sdk.graphql.adapter

import com.alrato.sdk.graphql.GetTrolleyQuery
import com.alrato.sdk.graphql.fragment.CheckoutReadinessImpl_ResponseAdapter
import com.alrato.sdk.graphql.fragment.TrolleyFailureImpl_ResponseAdapter
import com.alrato.sdk.graphql.fragment.TrolleyProductImpl_ResponseAdapter
import com.alrato.sdk.graphql.fragment.TrolleyResponseImpl_ResponseAdapter
import com.alrato.sdk.graphql.type.ValsaNia
import com.alrato.sdk.graphql.type.adapter.ValsaNia_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GetTrolleyQuery_ResponseAdapter {

  object Data : Adapter<GetTrolleyQuery.Data> {
    val RESPONSE_NAMES = listOf<String>(
      "getTrolley"
    )

    /**
     * If the getTrolley key never appears, getTrolley keeps its initial null and Data is built
     * with null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrolleyQuery.Data {
      var getTrolley: GetTrolleyQuery.GetTrolley? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> getTrolley =
              GetTrolley.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTrolleyQuery.Data(
        getTrolley = getTrolley
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTrolleyQuery.Data
    ) {
      writer.name("getTrolley")
      GetTrolley.obj().nullable().toJson(writer, customScalarAdapters, value.getTrolley)
    }
  }

  object GetTrolley : Adapter<GetTrolleyQuery.GetTrolley> {
    /**
     * The when branches in fromJson match on these positions, from 0 for checkoutReadiness to 5
     * for failures. This list and those branches must be changed together.
     */
    val RESPONSE_NAMES = listOf<String>(
      "checkoutReadiness",
      "products",
      "slotChangeable",
      "trolley",
      "valsaNia",
      "failures"
    )

    /**
     * Each of the six properties starts null and keeps that value if its key is absent or its JSON
     * value is null, so callers must handle null for every field.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrolleyQuery.GetTrolley {
      var checkoutReadiness: GetTrolleyQuery.CheckoutReadiness? = null
      var products: List<GetTrolleyQuery.Product?>? = null
      var slotChangeable: Boolean? = null
      var trolley: GetTrolleyQuery.Trolley? = null
      var valsaNia: ValsaNia? = null
      var failures: List<GetTrolleyQuery.Failure?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object before CheckoutReadiness.fromJson runs, and the rewind
          // inside that method relies on this buffering.
          0 -> checkoutReadiness =
              CheckoutReadiness.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Reads an array that may itself be null and whose items may be null. For example,
          // [null, {...}] gives a two-item list whose first item is null and whose second item is
          // a Product.
          1 -> products =
              Product.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          2 -> slotChangeable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> trolley =
              Trolley.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // ValsaNia is read with its own adapter wrapped only in nullable(), with no obj() and no
          // buffering.
          4 -> valsaNia =
              ValsaNia_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          5 -> failures =
              Failure.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTrolleyQuery.GetTrolley(
        checkoutReadiness = checkoutReadiness,
        products = products,
        slotChangeable = slotChangeable,
        trolley = trolley,
        valsaNia = valsaNia,
        failures = failures
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTrolleyQuery.GetTrolley
    ) {
      // Writes the six keys in the same order as RESPONSE_NAMES and always emits each key, writing
      // null for a missing value.
      writer.name("checkoutReadiness")
      CheckoutReadiness.obj(true).nullable().toJson(writer, customScalarAdapters, value.checkoutReadiness)

      writer.name("products")
      Product.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.products)

      writer.name("slotChangeable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.slotChangeable)

      writer.name("trolley")
      Trolley.obj(true).nullable().toJson(writer, customScalarAdapters, value.trolley)

      writer.name("valsaNia")
      ValsaNia_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.valsaNia)

      writer.name("failures")
      Failure.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.failures)
    }
  }

  object CheckoutReadiness : Adapter<GetTrolleyQuery.CheckoutReadiness> {
    val RESPONSE_NAMES = listOf<String>(
      "__typename"
    )

    /**
     * Reads the object in two passes. The first pass takes only __typename; after the rewind, the
     * second pass reads the whole object through CheckoutReadinessImpl_ResponseAdapter, and its
     * result is stored beside the type name.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrolleyQuery.CheckoutReadiness {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the fragment adapter reads the same object from the start
      reader.rewind()
      val fragment_checkoutReadiness =
          CheckoutReadinessImpl_ResponseAdapter.CheckoutReadiness.fromJson(reader, customScalarAdapters)
      // __typename!! throws a NullPointerException when no __typename was read from the object, so
      // the response must carry that key.
      return GetTrolleyQuery.CheckoutReadiness(
        __typename = __typename!!,
          checkoutReadiness=fragment_checkoutReadiness
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTrolleyQuery.CheckoutReadiness
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields after __typename into the same JSON object. The enclosing
      // obj() adapter opens and closes that object.
      CheckoutReadinessImpl_ResponseAdapter.CheckoutReadiness.toJson(writer, customScalarAdapters, value.checkoutReadiness)
    }
  }

  object Product : Adapter<GetTrolleyQuery.Product> {
    val RESPONSE_NAMES = listOf<String>(
      "__typename"
    )

    /**
     * Uses the same two-pass read as CheckoutReadiness, with TrolleyProductImpl_ResponseAdapter as
     * the second pass. It runs once for each non-null item of the products list.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrolleyQuery.Product {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the fragment adapter reads the same object from the start
      reader.rewind()
      val fragment_trolleyProduct =
          TrolleyProductImpl_ResponseAdapter.TrolleyProduct.fromJson(reader, customScalarAdapters)
      // Throws a NullPointerException if the product item carried no __typename.
      return GetTrolleyQuery.Product(
        __typename = __typename!!,
          trolleyProduct=fragment_trolleyProduct
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTrolleyQuery.Product
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Mirrors the two reads in fromJson: __typename first, then the TrolleyProduct fragment's
      // fields.
      TrolleyProductImpl_ResponseAdapter.TrolleyProduct.toJson(writer, customScalarAdapters, value.trolleyProduct)
    }
  }

  object Trolley : Adapter<GetTrolleyQuery.Trolley> {
    val RESPONSE_NAMES = listOf<String>(
      "__typename"
    )

    /**
     * Uses the same two-pass read, here producing the trolleyResponse fragment from
     * TrolleyResponseImpl_ResponseAdapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrolleyQuery.Trolley {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the fragment adapter reads the same object from the start
      reader.rewind()
      val fragment_trolleyResponse =
          TrolleyResponseImpl_ResponseAdapter.TrolleyResponse.fromJson(reader, customScalarAdapters)
      // Throws a NullPointerException if the trolley object carried no __typename.
      return GetTrolleyQuery.Trolley(
        __typename = __typename!!,
          trolleyResponse=fragment_trolleyResponse
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTrolleyQuery.Trolley
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TrolleyResponseImpl_ResponseAdapter.TrolleyResponse.toJson(writer, customScalarAdapters, value.trolleyResponse)
    }
  }

  object Failure : Adapter<GetTrolleyQuery.Failure> {
    val RESPONSE_NAMES = listOf<String>(
      "__typename"
    )

    /**
     * Uses the same two-pass read for each non-null item of failures, with
     * TrolleyFailureImpl_ResponseAdapter reading the whole object after the rewind.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrolleyQuery.Failure {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the fragment adapter reads the same object from the start
      reader.rewind()
      val fragment_trolleyFailure =
          TrolleyFailureImpl_ResponseAdapter.TrolleyFailure.fromJson(reader, customScalarAdapters)
      // Throws a NullPointerException if the failure item carried no __typename.
      return GetTrolleyQuery.Failure(
        __typename = __typename!!,
          trolleyFailure=fragment_trolleyFailure
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTrolleyQuery.Failure
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the TrolleyFailure fragment's fields after __typename within the one JSON object,
      // mirroring the two reads in fromJson.
      TrolleyFailureImpl_ResponseAdapter.TrolleyFailure.toJson(writer, customScalarAdapters, value.trolleyFailure)
    }
  }
}
