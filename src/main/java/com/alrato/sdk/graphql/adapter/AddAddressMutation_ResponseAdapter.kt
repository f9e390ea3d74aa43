package com.alrato.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.alrato.sdk.graphql.AddAddressMutation

// THIS FILE IS GENERATED, DO NOT EDIT!
object AddAddressMutation_ResponseAdapter {
  object Data: Adapter<AddAddressMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddAddressMutation.Data {
      var addAddress: AddAddressMutation.AddAddress? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> addAddress = AddAddress.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddAddressMutation.Data(
        addAddress = addAddress
      )
    }

    val RESPONSE_NAMES: List<String> = listOf("addAddress")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddAddressMutation.Data) {
      writer.name("addAddress")
      AddAddress.obj().nullable().toJson(writer, customScalarAdapters, value.addAddress)
    }
  }

  object AddAddress: Adapter<AddAddressMutation.AddAddress> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddAddressMutation.AddAddress {
      var line1: String? = null
      var line2: String? = null
      var line3: String? = null
      var town: String? = null
      var region: String? = null
      var country: String? = null
      var postalCode: String? = null
      var id: String? = null
      var isContactAddress: Boolean? = null
      var addressee: AddAddressMutation.Addressee? = null
      var failures: List<AddAddressMutation.Failure?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> line1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> line2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> line3 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> town = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> region = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> postalCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> isContactAddress = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> addressee = Addressee.obj().nullable().fromJson(reader, customScalarAdapters)
          10 -> failures = Failure.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddAddressMutation.AddAddress(
        line1 = line1,
        line2 = line2,
        line3 = line3,
        town = town,
        region = region,
        country = country,
        postalCode = postalCode,
        id = id,
        isContactAddress = isContactAddress,
        addressee = addressee,
        failures = failures
      )
    }

    val RESPONSE_NAMES: List<String> = listOf("line1", "line2", "line3", "town", "region", "country", "postalCode", "id", "isContactAddress", "addressee", "failures")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddAddressMutation.AddAddress) {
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
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isContactAddress")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isContactAddress)
      writer.name("addressee")
      Addressee.obj().nullable().toJson(writer, customScalarAdapters, value.addressee)
      writer.name("failures")
      Failure.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.failures)
    }
  }

  object Addressee: Adapter<AddAddressMutation.Addressee> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddAddressMutation.Addressee {
      var contactNumber: String? = null
      var firstName: String? = null
      var lastName: String? = null
      var title: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> contactNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddAddressMutation.Addressee(
        contactNumber = contactNumber,
        firstName = firstName,
        lastName = lastName,
        title = title
      )
    }

    val RESPONSE_NAMES: List<String> = listOf("contactNumber", "firstName", "lastName", "title")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddAddressMutation.Addressee) {
      writer.name("contactNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.contactNumber)
      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  object Failure: Adapter<AddAddressMutation.Failure> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddAddressMutation.Failure {
      var type: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddAddressMutation.Failure(
        type = type
      )
    }

    val RESPONSE_NAMES: List<String> = listOf("type")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddAddressMutation.Failure) {
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }
}
