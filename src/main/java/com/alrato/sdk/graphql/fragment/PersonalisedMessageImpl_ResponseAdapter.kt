/*
 * Converts a PersonalisedMessage between its model and Apollo JSON streams, reading and writing
 * one required message field.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object PersonalisedMessageImpl_ResponseAdapter {
  object PersonalisedMessage : Adapter<com.alrato.sdk.graphql.fragment.PersonalisedMessage> {
    val RESPONSE_NAMES: List<String> = listOf(
        "message",
    )

    /**
     * Loops until selectName returns anything but 0 and keeps the last message seen; a response
     * without message makes the !! below throw NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.PersonalisedMessage {
      var _message: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.sdk.graphql.fragment.PersonalisedMessage(
        message = _message!!,
      )
    }

    /**
     * Writes just the name and value, and leaves beginning and ending the enclosing object to the
     * caller.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.alrato.sdk.graphql.fragment.PersonalisedMessage,
    ) {
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }
}
