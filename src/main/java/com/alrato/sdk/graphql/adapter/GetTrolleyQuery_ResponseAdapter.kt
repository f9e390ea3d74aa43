package com.alrato.sdk.graphql.adapter

import com.alrato.sdk.graphql.GetTrolleyQuery
import com.alrato.sdk.graphql.fragment.CheckoutReadinessImpl_ResponseAdapter
import com.alrato.sdk.graphql.fragment.TrolleyFailureImpl_ResponseAdapter
import com.alrato.sdk.graphql.fragment.TrolleyProductImpl_ResponseAdapter
import com.alrato.sdk.graphql.fragment.TrolleyResponseImpl_ResponseAdapter
import com.alrato.sdk.graphql.type.ValsaNia
import com.alrato.sdk.graphql.type.adapter.ValsaNia_ResponseAdapter
import g5.b_2
import g5.d_2
import g5.s_2
import k5.f_2
import k5.g_2

object GetTrolleyQuery_ResponseAdapter {

  object Data : b_2<GetTrolleyQuery.Data> {
    val RESPONSE_NAMES = listOf<String>(
      "getTrolley"
    )

    override fun fromJson(reader: f_2, customScalarAdapters: s_2): GetTrolleyQuery.Data {
      var getTrolley: GetTrolleyQuery.GetTrolley? = null
      while(true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> getTrolley =
              d_2.b(d_2.c(GetTrolley)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTrolleyQuery.Data(
        getTrolley = getTrolley
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: s_2,
      value: GetTrolleyQuery.Data
    ) {
      writer.g("getTrolley")
      d_2.b(d_2.c(GetTrolley)).toJson(writer, customScalarAdapters, value.getTrolley)
    }
  }

  object GetTrolley : b_2<GetTrolleyQuery.GetTrolley> {
    /**
     * A name's position here is its branch index in fromJson: "checkoutReadiness" is 0 and
     * "failures" is 5. Inserting a name means renumbering every later branch.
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
     * None of the six fields is required here, unlike __typename in the nested adapters, so a
     * sparse response still builds a GetTrolley.
     */
    override fun fromJson(reader: f_2, customScalarAdapters: s_2): GetTrolleyQuery.GetTrolley {
      var checkoutReadiness: GetTrolleyQuery.CheckoutReadiness? = null
      // The declared type allows both a null list and null entries within it, and failures below
      // follows the same pattern.
      var products: List<GetTrolleyQuery.Product?>? = null
      var slotChangeable: Boolean? = null
      var trolley: GetTrolleyQuery.Trolley? = null
      var valsaNia: ValsaNia? = null
      var failures: List<GetTrolleyQuery.Failure?>? = null
      // Any t2 result outside 0..5 ends the loop. Absent fields stay null, and a repeated name
      // keeps the last value read.
      while(true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> checkoutReadiness =
              d_2.b(d_2.c(CheckoutReadiness, true)).fromJson(reader, customScalarAdapters)
          1 -> products =
              d_2.b(d_2.a(d_2.b(d_2.c(Product, true)))).fromJson(reader, customScalarAdapters)
          2 -> slotChangeable = d_2.l.fromJson(reader, customScalarAdapters)
          3 -> trolley =
              d_2.b(d_2.c(Trolley, true)).fromJson(reader, customScalarAdapters)
          4 -> valsaNia =
              d_2.b(ValsaNia_ResponseAdapter).fromJson(reader, customScalarAdapters)
          5 -> failures =
              d_2.b(d_2.a(d_2.b(d_2.c(Failure, true)))).fromJson(reader, customScalarAdapters)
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
      writer: g_2,
      customScalarAdapters: s_2,
      value: GetTrolleyQuery.GetTrolley
    ) {
      // Fields are written in RESPONSE_NAMES order, and every name is emitted even when its value
      // is null.
      writer.g("checkoutReadiness")
      d_2.b(d_2.c(CheckoutReadiness, true)).toJson(writer, customScalarAdapters, value.checkoutReadiness)

      writer.g("products")
      d_2.b(d_2.a(d_2.b(d_2.c(Product, true)))).toJson(writer, customScalarAdapters, value.products)

      writer.g("slotChangeable")
      d_2.l.toJson(writer, customScalarAdapters, value.slotChangeable)

      writer.g("trolley")
      d_2.b(d_2.c(Trolley, true)).toJson(writer, customScalarAdapters, value.trolley)

      writer.g("valsaNia")
      d_2.b(ValsaNia_ResponseAdapter).toJson(writer, customScalarAdapters, value.valsaNia)

      writer.g("failures")
      d_2.b(d_2.a(d_2.b(d_2.c(Failure, true)))).toJson(writer, customScalarAdapters, value.failures)
    }
  }

  object CheckoutReadiness : b_2<GetTrolleyQuery.CheckoutReadiness> {
    val RESPONSE_NAMES = listOf<String>(
      "__typename"
    )

    override fun fromJson(reader: f_2, customScalarAdapters: s_2): GetTrolleyQuery.CheckoutReadiness {
      // Kept apart from the fragment. If the object has no "__typename", the !! below throws
      // NullPointerException.
      var __typename: String? = null
      while(true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the fragment adapter reads the same object from the start
      reader.K()
      // Must follow the rewind. Called before it, the fragment adapter would start where the loop
      // above stopped rather than at the object's first name.
      val fragment_checkoutReadiness =
          CheckoutReadinessImpl_ResponseAdapter.CheckoutReadiness.fromJson(reader, customScalarAdapters)
      return GetTrolleyQuery.CheckoutReadiness(
        __typename = __typename!!,
          checkoutReadiness=fragment_checkoutReadiness
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: s_2,
      value: GetTrolleyQuery.CheckoutReadiness
    ) {
      writer.g("__typename")
      d_2.a.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before this call, so the fragment's fields land in the same object as
      // __typename rather than under a key of their own.
      CheckoutReadinessImpl_ResponseAdapter.CheckoutReadiness.toJson(writer, customScalarAdapters, value.checkoutReadiness)
    }
  }

  object Product : b_2<GetTrolleyQuery.Product> {
    val RESPONSE_NAMES = listOf<String>(
      "__typename"
    )

    override fun fromJson(reader: f_2, customScalarAdapters: s_2): GetTrolleyQuery.Product {
      // Same read, rewind and delegate order as CheckoutReadiness. A missing "__typename" throws
      // at __typename!!.
      var __typename: String? = null
      while(true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the fragment adapter reads the same object from the start
      reader.K()
      val fragment_trolleyProduct =
          TrolleyProductImpl_ResponseAdapter.TrolleyProduct.fromJson(reader, customScalarAdapters)
      return GetTrolleyQuery.Product(
        __typename = __typename!!,
          trolleyProduct=fragment_trolleyProduct
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: s_2,
      value: GetTrolleyQuery.Product
    ) {
      writer.g("__typename")
      d_2.a.toJson(writer, customScalarAdapters, value.__typename)
      TrolleyProductImpl_ResponseAdapter.TrolleyProduct.toJson(writer, customScalarAdapters, value.trolleyProduct)
    }
  }

  object Trolley : b_2<GetTrolleyQuery.Trolley> {
    val RESPONSE_NAMES = listOf<String>(
      "__typename"
    )

    override fun fromJson(reader: f_2, customScalarAdapters: s_2): GetTrolleyQuery.Trolley {
      // Same read, rewind and delegate order as CheckoutReadiness. A missing "__typename" throws
      // at __typename!!.
      var __typename: String? = null
      while(true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the fragment adapter reads the same object from the start
      reader.K()
      val fragment_trolleyResponse =
          TrolleyResponseImpl_ResponseAdapter.TrolleyResponse.fromJson(reader, customScalarAdapters)
      return GetTrolleyQuery.Trolley(
        __typename = __typename!!,
          trolleyResponse=fragment_trolleyResponse
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: s_2,
      value: GetTrolleyQuery.Trolley
    ) {
      writer.g("__typename")
      d_2.a.toJson(writer, customScalarAdapters, value.__typename)
      TrolleyResponseImpl_ResponseAdapter.TrolleyResponse.toJson(writer, customScalarAdapters, value.trolleyResponse)
    }
  }

  object Failure : b_2<GetTrolleyQuery.Failure> {
    val RESPONSE_NAMES = listOf<String>(
      "__typename"
    )

    override fun fromJson(reader: f_2, customScalarAdapters: s_2): GetTrolleyQuery.Failure {
      // Same read, rewind and delegate order as CheckoutReadiness. A missing "__typename" throws
      // at __typename!!.
      var __typename: String? = null
      while(true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the fragment adapter reads the same object from the start
      reader.K()
      val fragment_trolleyFailure =
          TrolleyFailureImpl_ResponseAdapter.TrolleyFailure.fromJson(reader, customScalarAdapters)
      return GetTrolleyQuery.Failure(
        __typename = __typename!!,
          trolleyFailure=fragment_trolleyFailure
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: s_2,
      value: GetTrolleyQuery.Failure
    ) {
      writer.g("__typename")
      d_2.a.toJson(writer, customScalarAdapters, value.__typename)
      TrolleyFailureImpl_ResponseAdapter.TrolleyFailure.toJson(writer, customScalarAdapters, value.trolleyFailure)
    }
  }
}
