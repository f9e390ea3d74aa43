package com.alrato.sdk.graphql.fragment

import g5.b_2
import g5.d_2
import g5.s_2
import k5.f_2
import k5.g_2

object ContactAddressImpl_ResponseAdapter {
    object ContactAddress : b_2<com.alrato.sdk.graphql.fragment.ContactAddress> {
        /**
         * A name's position in this list is the number matched in fromJson's when branches, so
         * reordering or inserting names means renumbering those branches.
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
        override fun fromJson(reader: f_2, customScalarAdapters: s_2): com.alrato.sdk.graphql.fragment.ContactAddress {
            // Each field starts null and stays null if its key never appears in the response.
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
                // Any result outside 0..8 ends the loop, so fields not read by then keep their
                // null defaults.
                when (reader.t2(RESPONSE_NAMES)) {
                    0 -> id = d_2.i.fromJson(reader, customScalarAdapters)
                    1 -> line1 = d_2.i.fromJson(reader, customScalarAdapters)
                    2 -> line2 = d_2.i.fromJson(reader, customScalarAdapters)
                    3 -> line3 = d_2.i.fromJson(reader, customScalarAdapters)
                    4 -> town = d_2.i.fromJson(reader, customScalarAdapters)
                    5 -> region = d_2.i.fromJson(reader, customScalarAdapters)
                    6 -> country = d_2.i.fromJson(reader, customScalarAdapters)
                    7 -> postalCode = d_2.i.fromJson(reader, customScalarAdapters)
                    // Parsed by the Addressee adapter declared below.
                    8 -> addressee = d_2.b(d_2.c(Addressee, true)).fromJson(reader, customScalarAdapters)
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
         * Every key is written unconditionally, in RESPONSE_NAMES order.
         */
        override fun toJson(writer: g_2, customScalarAdapters: s_2, value: com.alrato.sdk.graphql.fragment.ContactAddress) {
            writer.g("id")
            d_2.i.toJson(writer, customScalarAdapters, value.id)
            writer.g("line1")
            d_2.i.toJson(writer, customScalarAdapters, value.line1)
            writer.g("line2")
            d_2.i.toJson(writer, customScalarAdapters, value.line2)
            writer.g("line3")
            d_2.i.toJson(writer, customScalarAdapters, value.line3)
            writer.g("town")
            d_2.i.toJson(writer, customScalarAdapters, value.town)
            writer.g("region")
            d_2.i.toJson(writer, customScalarAdapters, value.region)
            writer.g("country")
            d_2.i.toJson(writer, customScalarAdapters, value.country)
            writer.g("postalCode")
            d_2.i.toJson(writer, customScalarAdapters, value.postalCode)
            writer.g("addressee")
            d_2.b(d_2.c(Addressee, true)).toJson(writer, customScalarAdapters, value.addressee)
        }
    }

    /**
     * Reads the same JSON object twice: first for __typename, then for the fragment's fields.
     */
    object Addressee : b_2<com.alrato.sdk.graphql.fragment.ContactAddress.Addressee> {
        val RESPONSE_NAMES = listOf("__typename")
        override fun fromJson(reader: f_2, customScalarAdapters: s_2): com.alrato.sdk.graphql.fragment.ContactAddress.Addressee {
            var __typename: String? = null
            while (true) {
                when (reader.t2(RESPONSE_NAMES)) {
                    0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Go back to the start of the object so the fragment adapter reads it again
            reader.K()
            // The shared Addressee fragment is parsed from the same object after the rewind.
            val addressee = AddresseeImpl_ResponseAdapter.Addressee.fromJson(reader, customScalarAdapters)
            // Throws NullPointerException if the object had no __typename key.
            return com.alrato.sdk.graphql.fragment.ContactAddress.Addressee(__typename = __typename!!, addressee = addressee)
        }

        override fun toJson(writer: g_2, customScalarAdapters: s_2, value: com.alrato.sdk.graphql.fragment.ContactAddress.Addressee) {
            writer.g("__typename")
            d_2.a.toJson(writer, customScalarAdapters, value.__typename)
            // Fragment fields are written into the same object after __typename, not under a
            // nested key.
            AddresseeImpl_ResponseAdapter.Addressee.toJson(writer, customScalarAdapters, value.addressee)
        }
    }
}
