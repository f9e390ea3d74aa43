/*
 * Converts the JSON response of the account-and-membership query into
 * GetAccountInfoAndMembershipQuery model objects, and writes those objects back as JSON. Data
 * reads the two top-level fields and passes each nested object to GetAccountProfile or
 * GetMemberships. The profile passes contactAddress to ContactAddress, which in turn hands the
 * fragment's fields to ContactAddressImpl_ResponseAdapter, while GetMemberships reads each list
 * element through Membership. Each fromJson loops on selectName against its RESPONSE_NAMES and
 * fills local variables until selectName returns an index the when has no branch for. Each toJson
 * writes the fields in RESPONSE_NAMES order.
 */
package com.alrato.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.alrato.sdk.graphql.GetAccountInfoAndMembershipQuery
import com.alrato.sdk.graphql.fragment.ContactAddressImpl_ResponseAdapter

object GetAccountInfoAndMembershipQuery_ResponseAdapter {
  object ContactAddress : Adapter<GetAccountInfoAndMembershipQuery.ContactAddress> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAccountInfoAndMembershipQuery.ContactAddress {
      // __typename is the only required value here: if the object never contains it, the !! below
      // throws NullPointerException rather than building a ContactAddress.
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read from the same object, so the reader starts over
      reader.rewind()
      // The fragment adapter reads its own fields from the start of the same object, so both
      // adapters see every key.
      val contactAddress = ContactAddressImpl_ResponseAdapter.ContactAddress.fromJson(reader, customScalarAdapters)
      return GetAccountInfoAndMembershipQuery.ContactAddress(
        __typename = __typename!!,
        contactAddress = contactAddress
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAccountInfoAndMembershipQuery.ContactAddress) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No new object is opened here: the fragment's fields go into the same JSON object right
      // after __typename, because the obj() wrapper at the call site owns begin and end.
      ContactAddressImpl_ResponseAdapter.ContactAddress.toJson(writer, customScalarAdapters, value.contactAddress)
    }

    /**
     * Positions in this list are the numbers matched in fromJson's when, so reordering it changes
     * which variable each field fills.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object Data : Adapter<GetAccountInfoAndMembershipQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAccountInfoAndMembershipQuery.Data {
      var _getAccountProfile: GetAccountInfoAndMembershipQuery.GetAccountProfile? = null
      var _getMemberships: GetAccountInfoAndMembershipQuery.GetMemberships? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // With nullable() wrapped around obj(), a JSON null for either field gives a null
          // property instead of an error.
          0 -> _getAccountProfile = GetAccountProfile.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _getMemberships = GetMemberships.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike ContactAddress, there is no !! here, so a response without these fields still
      // builds Data, with both properties null.
      return GetAccountInfoAndMembershipQuery.Data(
        getAccountProfile = _getAccountProfile,
        getMemberships = _getMemberships
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAccountInfoAndMembershipQuery.Data) {
      writer.name("getAccountProfile")
      GetAccountProfile.obj().nullable().toJson(writer, customScalarAdapters, value.getAccountProfile)
      writer.name("getMemberships")
      GetMemberships.obj().nullable().toJson(writer, customScalarAdapters, value.getMemberships)
    }

    val RESPONSE_NAMES: List<String> = listOf("getAccountProfile", "getMemberships")
  }

  object GetAccountProfile : Adapter<GetAccountInfoAndMembershipQuery.GetAccountProfile> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAccountInfoAndMembershipQuery.GetAccountProfile {
      var id: String? = null
      var email: String? = null
      var contactAddress: GetAccountInfoAndMembershipQuery.ContactAddress? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // Every profile field is nullable, so a missing or null id or email gives a null value
          // and no exception.
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) asks for a buffered object adapter. That is what lets
          // ContactAddress.fromJson rewind the reader and read the same object a second time.
          2 -> contactAddress = ContactAddress.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetAccountInfoAndMembershipQuery.GetAccountProfile(
        id = id,
        email = email,
        contactAddress = contactAddress
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAccountInfoAndMembershipQuery.GetAccountProfile) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("contactAddress")
      ContactAddress.obj(true).nullable().toJson(writer, customScalarAdapters, value.contactAddress)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "email", "contactAddress")
  }

  object GetMemberships : Adapter<GetAccountInfoAndMembershipQuery.GetMemberships> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAccountInfoAndMembershipQuery.GetMemberships {
      var memberships: List<GetAccountInfoAndMembershipQuery.Membership?>? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // Both the list and its elements are nullable, so
          // {"memberships":[null,{"number":"7","type":null}]} gives a two-element list whose first
          // entry is null.
          0 -> memberships = Membership.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetAccountInfoAndMembershipQuery.GetMemberships(
        memberships = memberships
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAccountInfoAndMembershipQuery.GetMemberships) {
      writer.name("memberships")
      Membership.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.memberships)
    }

    val RESPONSE_NAMES: List<String> = listOf("memberships")
  }

  object Membership : Adapter<GetAccountInfoAndMembershipQuery.Membership> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAccountInfoAndMembershipQuery.Membership {
      var number: String? = null
      var type: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> number = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetAccountInfoAndMembershipQuery.Membership(
        number = number,
        type = type
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAccountInfoAndMembershipQuery.Membership) {
      writer.name("number")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.number)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    }

    val RESPONSE_NAMES: List<String> = listOf("number", "type")
  }
}
