package com.alrato.sdk.graphql.fragment

import g5.b_2
import g5.d_2
import g5.s_2
import k5.f_2
import k5.g_2

public object AddresseeImpl_ResponseAdapter {
  public object Addressee : b_2<com.alrato.sdk.graphql.fragment.Addressee> {
    /**
     * Order matters: each index in fromJson refers to a position in this list, so reordering or
     * inserting names shifts every branch.
     */
    public val RESPONSE_NAMES: List<String> = listOf("title", "firstName", "lastName",
        "contactNumber")

    @Suppress("NAME_SHADOWING")
    public override fun fromJson(
      reader: f_2,
      customScalarAdapters: s_2,
    ): com.alrato.sdk.graphql.fragment.Addressee {
      // Each field starts null and stays null if its key never appears.
      var title: String? = null
      var firstName: String? = null
      var lastName: String? = null
      var contactNumber: String? = null
      while (true) {
        // A repeated key overwrites the earlier value; any index other than 0 to 3 ends the loop.
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> title = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> firstName =
              d_2.i.fromJson(reader, customScalarAdapters)
          2 -> lastName = d_2.i.fromJson(reader, customScalarAdapters)
          3 -> contactNumber =
              d_2.i.fromJson(reader, customScalarAdapters)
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
      writer: g_2,
      customScalarAdapters: s_2,
      `value`: com.alrato.sdk.graphql.fragment.Addressee,
    ) {
      writer.g("title")
      d_2.i.toJson(writer, customScalarAdapters, value.title)
      writer.g("firstName")
      d_2.i.toJson(writer, customScalarAdapters, value.firstName)
      writer.g("lastName")
      d_2.i.toJson(writer, customScalarAdapters, value.lastName)
      writer.g("contactNumber")
      d_2.i.toJson(writer, customScalarAdapters,
          value.contactNumber)
    }
  }
}
