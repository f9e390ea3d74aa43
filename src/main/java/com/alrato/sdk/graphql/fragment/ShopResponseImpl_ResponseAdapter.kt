/*
 * Converts between JSON and ShopResponse objects for a GraphQL client. ShopResponse.fromJson reads
 * fields by name into local variables and passes the trolley to the nested Trolley adapter. That
 * adapter reads only __typename, rewinds, and hands the same object to
 * ShopTrolleyImpl_ResponseAdapter. toJson writes the fields back in a fixed order, and the
 * trolley's __typename and the ShopTrolley fields share one JSON object. A required field that is
 * missing from the input fails at the final construction, not during reading.
 */
package com.alrato.sdk.graphql.fragment

import com.alrato.sdk.graphql.type.ShopStatus
import com.alrato.sdk.graphql.type.adapter.ShopStatus_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ShopResponseImpl_ResponseAdapter {
  object Trolley : Adapter<com.alrato.sdk.graphql.fragment.ShopResponse.Trolley> {
    /**
     * Only __typename is matched here; the trolley's other fields are left to the ShopTrolley
     * adapter after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.ShopResponse.Trolley {
      var __typename: String? = null
      // Loops until selectName returns anything other than 0, so __typename is the only field
      // stored by this pass.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds so the fragment adapter reads the same object from the start
      reader.rewind()
      val shopTrolley = ShopTrolleyImpl_ResponseAdapter.ShopTrolley.fromJson(reader, customScalarAdapters)
      // __typename!! throws if the trolley object had no __typename key.
      return com.alrato.sdk.graphql.fragment.ShopResponse.Trolley(
          __typename = __typename!!,
          shopTrolley = shopTrolley
        )
    }

    /**
     * Writes no object start or end itself; the obj(true) wrapper at the call site supplies them,
     * so __typename and the ShopTrolley fields end up in one object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.ShopResponse.Trolley) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val shopTrolley = value.shopTrolley
      ShopTrolleyImpl_ResponseAdapter.ShopTrolley.toJson(writer, customScalarAdapters, shopTrolley)
    }
  }

  object ShopResponse : Adapter<com.alrato.sdk.graphql.fragment.ShopResponse> {
    /**
     * The position of each name is the index matched in fromJson, so reordering this list means
     * changing the when branches too.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "branchId", "trolley", "transactionId", "rescanId", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.ShopResponse {
      var id: String? = null
      var branchId: String? = null
      var trolley: com.alrato.sdk.graphql.fragment.ShopResponse.Trolley? = null
      var transactionId: String? = null
      var rescanId: String? = null
      var status: ShopStatus? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> branchId = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) wraps Trolley with object begin and end handling and with buffering, which
          // the rewind inside Trolley.fromJson relies on.
          2 -> trolley = Trolley.obj(true).fromJson(reader, customScalarAdapters)
          // The nullable adapter accepts a JSON null, and an absent key also leaves this null.
          3 -> transactionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> rescanId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> status = ShopStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, branchId, trolley and status are required: each !! throws a NullPointerException if
      // its key never appeared in the object.
      return com.alrato.sdk.graphql.fragment.ShopResponse(
          id = id!!,
          branchId = branchId!!,
          trolley = trolley!!,
          transactionId = transactionId,
          rescanId = rescanId,
          status = status!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.ShopResponse) {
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
}
