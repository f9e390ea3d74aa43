/*
 * Converts contact address JSON to and from the ContactAddress model. The outer adapter reads
 * fields by name into locals and builds the model once the loop ends. It hands the addressee field
 * to the inner Addressee adapter, wrapped so that it is buffered and may be null. The inner
 * adapter reads the type name, rewinds, and lets the Addressee fragment adapter read the same
 * object a second time.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContactAddressImpl_ResponseAdapter {
    object ContactAddress : Adapter<com.alrato.sdk.graphql.fragment.ContactAddress> {
        /**
         * Order matters: selectName returns an index into this list, and the when branches in
         * fromJson expect 0 for id through 8 for addressee, so a new field must be appended here
         * with a branch of the same index.
         */
        val RESPONSE_NAMES = listOf(
            "id",
            "line1",
            "line2",
            "line3",
            "town",
            "region",
            "country",
            "postalCode",
            "addressee"
        )
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.ContactAddress {
            // Every field starts null, so a key missing from the response stays null; for input
            // {"id":"a1","town":"X"} only id and town are set.
            var id: String? = null
            var line1: String? = null
            var line2: String? = null
            var line3: String? = null
            var town: String? = null
            var region: String? = null
            var country: String? = null
            var postalCode: String? = null
            var addressee: com.alrato.sdk.graphql.fragment.ContactAddress.Addressee? = null
            while (true) {
                // The loop ends on any result that has no branch, which includes the end of the
                // object, so keys may arrive in any order.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> line1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> line2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> line3 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> town = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> region = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> postalCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the nested object so the Addressee adapter can rewind it,
                    // and nullable() turns a JSON null into a null addressee.
                    8 -> addressee = Addressee.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.alrato.sdk.graphql.fragment.ContactAddress(
                id = id,
                line1 = line1,
                line2 = line2,
                line3 = line3,
                town = town,
                region = region,
                country = country,
                postalCode = postalCode,
                addressee = addressee
            )
        }

        /**
         * Writes all nine names every time, nulls included, and calls no beginObject or endObject,
         * so the caller must open and close the object around it.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.ContactAddress) {
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("line1")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.line1)
            writer.name("line2")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.line2)
            writer.name("line3")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.line3)
            writer.name("town")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.town)
            writer.name("region")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.region)
            writer.name("country")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)
            writer.name("postalCode")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.postalCode)
            writer.name("addressee")
            // Uses the same buffered, nullable wrapper as fromJson, so a missing addressee is
            // written as null.
            Addressee.obj(true).nullable().toJson(writer, customScalarAdapters, value.addressee)
        }
    }

    object Addressee : Adapter<com.alrato.sdk.graphql.fragment.ContactAddress.Addressee> {
        val RESPONSE_NAMES = listOf("__typename")
        /**
         * Reads only __typename on the first pass; the fragment fields are read on the second pass
         * after the rewind, which depends on the reader having been buffered by obj(true).
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.ContactAddress.Addressee {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Go back to the start of the object so the fragment adapter reads it again
            reader.rewind()
            val addressee = AddresseeImpl_ResponseAdapter.Addressee.fromJson(reader, customScalarAdapters)
            // The !! throws if the response has no __typename, so this key is required even though
            // every ContactAddress field is optional.
            return com.alrato.sdk.graphql.fragment.ContactAddress.Addressee(__typename = __typename!!, addressee = addressee)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.ContactAddress.Addressee) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment adapter writes its fields into the same object right after __typename,
            // so both parts form one flat JSON object.
            AddresseeImpl_ResponseAdapter.Addressee.toJson(writer, customScalarAdapters, value.addressee)
        }
    }
}
