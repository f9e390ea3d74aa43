/*
 * Converts Addressee values to and from GraphQL response JSON, one field at a time. fromJson reads
 * names from an object that is already open and matches each against RESPONSE_NAMES by position.
 * toJson writes the same four names in the same order. Neither method opens or closes the object,
 * so the caller must.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter

public object AddresseeImpl_ResponseAdapter {
  public object Addressee : Adapter<com.alrato.sdk.graphql.fragment.Addressee> {
    /**
     * The order matters: selectName returns an index into this list, and the when branches in
     * fromJson are keyed to those indices.
     */
    public val RESPONSE_NAMES: List<String> = listOf("title", "firstName", "lastName",
        "contactNumber")

    @Suppress("NAME_SHADOWING")
    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): com.alrato.sdk.graphql.fragment.Addressee {
      // Each field starts null, so a field missing from the response stays null in the result
      // rather than failing.
      var title: String? = null
      var firstName: String? = null
      var lastName: String? = null
      var contactNumber: String? = null
      while (true) {
        // Any result other than 0 to 3 ends the loop, and the object is built from whatever was
        // read.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> firstName =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> contactNumber =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.sdk.graphql.fragment.Addressee(
        title = title,
        firstName = firstName,
        lastName = lastName,
        contactNumber = contactNumber,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.alrato.sdk.graphql.fragment.Addressee,
    ) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("contactNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.contactNumber)
    }
  }
}
