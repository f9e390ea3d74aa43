/*
 * Converts the delete-session mutation response between JSON and DeleteSessionMutation.Data, which
 * holds one optional string field, deleteSession.
 */
package com.alrato.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.alrato.sdk.graphql.DeleteSessionMutation

internal object DeleteSessionMutation_ResponseAdapter {
  /**
   * @see DeleteSessionMutation.Data
   */
  internal object Data : Adapter<DeleteSessionMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("deleteSession")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeleteSessionMutation.Data {
      var _deleteSession: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts a JSON null, and if deleteSession never appears the
          // local stays null. Unlike the other responses, Data here is built without a non-null
          // check.
          0 -> _deleteSession = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return DeleteSessionMutation.Data(
        deleteSession = _deleteSession
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DeleteSessionMutation.Data
    ) {
      writer.name("deleteSession")
      // A null deleteSession is written as an explicit JSON null rather than omitted.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deleteSession)
    }
  }
}
