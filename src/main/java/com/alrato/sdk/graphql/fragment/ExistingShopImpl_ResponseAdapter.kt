/*
 * Converts the ExistingShop fragment between its JSON response form and Kotlin objects, in both
 * directions. ExistingShop.fromJson reads six fields by name and passes the nested trolley object
 * to the Trolley adapter through a buffered object wrapper. Trolley reads that object twice: first
 * for __typename, then, after a rewind, for the ShopTrolley fragment fields. The toJson methods
 * mirror this: they write the shop's fields in a fixed order and put the trolley's typename and
 * fragment fields into one object.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.alrato.sdk.graphql.type.ShopStatus
import com.alrato.sdk.graphql.type.adapter.ShopStatus_ResponseAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj

@Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments")
object ExistingShopImpl_ResponseAdapter {
  object ExistingShop : Adapter<com.alrato.sdk.graphql.fragment.ExistingShop> {
    /**
     * Positions in this list are the indexes selectName returns, so 0 is id and 5 is status.
     * Reordering it without changing the when branches would put values in the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = 
        listOf("id", "branchId", "trolley", "transactionId", "rescanId", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.ExistingShop {
      var id: String? = null
      var branchId: String? = null
      var trolley: com.alrato.sdk.graphql.fragment.ExistingShop.Trolley? = null
      var transactionId: String? = null
      var rescanId: String? = null
      var status: ShopStatus? = null
      // Keys may arrive in any order, and each match fills its variable. A repeated key overwrites
      // the earlier value, and any selectName result outside 0 to 5 ends the loop.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
          id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 ->
          branchId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> {
            // obj(true) buffers the trolley object, which is what lets Trolley.fromJson rewind and
            // read the same object a second time.
            trolley =
                Trolley.obj(true).fromJson(reader, customScalarAdapters)
          }
          3 ->
          transactionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 ->
          rescanId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 ->
          status = ShopStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, branchId, trolley and status are required. If any of their keys never appeared, the !!
      // throws a NullPointerException, while transactionId and rescanId may stay null.
      return com.alrato.sdk.graphql.fragment.ExistingShop(
        id = id!!,
        branchId = branchId!!,
        trolley = trolley!!,
        transactionId = transactionId,
        rescanId = rescanId,
        status = status!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.alrato.sdk.graphql.fragment.ExistingShop,
    ) {
      // Every field is written in RESPONSE_NAMES order, and a null transactionId or rescanId is
      // written as JSON null rather than left out.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("branchId")
      StringAdapter.toJson(writer, customScalarAdapters, value.branchId)
      writer.name("trolley")
      Trolley.obj(true).toJson(writer, customScalarAdapters, value.trolley)
      writer.name("transactionId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.transactionId)
      writer.name("rescanId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.rescanId)
      writer.name("status")
      ShopStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }

  object Trolley : Adapter<com.alrato.sdk.graphql.fragment.ExistingShop.Trolley> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.ExistingShop.Trolley {
      var __typename: String? = null
      // This first pass keeps only __typename, and the trolley's other keys are not stored here.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the ShopTrolley fragment fields
      reader.rewind()

      // After the rewind, the fragment adapter starts again from the first key of the same trolley
      // object, so both reads see the same data.
      val shopTrolley = ShopTrolleyImpl_ResponseAdapter.ShopTrolley.fromJson(reader, customScalarAdapters)

      return com.alrato.sdk.graphql.fragment.ExistingShop.Trolley(
        __typename = __typename!!,
        shopTrolley = shopTrolley,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.alrato.sdk.graphql.fragment.ExistingShop.Trolley,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow __typename with no name of their own, so they land in the
      // same JSON object, matching how fromJson reads them.
      ShopTrolleyImpl_ResponseAdapter.ShopTrolley.toJson(writer, customScalarAdapters, value.shopTrolley)
    }
  }
}
