/*
 * Converts the Restriction fragment between JSON and its Kotlin model through Apollo's Adapter
 * interface. The Restriction adapter reads one field, availableDates, as a nullable list of
 * nullable entries and hands each entry to the AvailableDate adapter. That adapter reads
 * __typename, rewinds the reader and passes the same JSON object to
 * AvailableDateImpl_ResponseAdapter, which fills a nested fragment value. Writing follows the same
 * field order, and the caller opens and closes each object.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RestrictionImpl_ResponseAdapter {

  object Restriction : Adapter<com.alrato.sdk.graphql.fragment.Restriction> {
    /**
     * Index positions here must match the branches of the when in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "availableDates"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.Restriction {
      var availableDates: List<com.alrato.sdk.graphql.fragment.Restriction.AvailableDate?>? = null

      while (true) {
        // selectName skips names not in the list and returns a non-zero index once no listed name
        // remains, which ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers apply from the inside out: obj(true) buffers each element so its rewind
          // can replay it, then elements may be null, then the whole list may be null; for
          // example, [null, {...}] gives a two-entry list whose first entry is null.
          0 -> availableDates = AvailableDate.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If availableDates never appears, the model gets null.
      return com.alrato.sdk.graphql.fragment.Restriction(
        availableDates = availableDates
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.Restriction) {
      writer.name("availableDates")
      // Uses the same wrapper chain as fromJson, so a null list is written as JSON null.
      AvailableDate.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.availableDates)
    }
  }

  object AvailableDate : Adapter<com.alrato.sdk.graphql.fragment.Restriction.AvailableDate> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.Restriction.AvailableDate {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // __typename must be a non-null string here; StringAdapter takes no JSON null.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewind so the fragment adapter reads the same object from the start
      reader.rewind()
      // Needs a rewindable reader, which the buffering from obj(true) in the parent adapter
      // provides.
      val availableDate = AvailableDateImpl_ResponseAdapter.AvailableDate.fromJson(reader, customScalarAdapters)

      // The !! below throws if the object had no __typename.
      return com.alrato.sdk.graphql.fragment.Restriction.AvailableDate(
        __typename = __typename!!,
        availableDate = availableDate
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.Restriction.AvailableDate) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields go into the same JSON object right after __typename, not into a nested
      // one.
      AvailableDateImpl_ResponseAdapter.AvailableDate.toJson(writer, customScalarAdapters, value.availableDate)
    }
  }
}
