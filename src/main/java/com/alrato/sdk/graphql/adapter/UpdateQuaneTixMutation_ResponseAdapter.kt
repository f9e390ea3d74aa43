/*
 * Converts the JSON response of UpdateQuaneTixMutation to and from its typed model. Data holds a
 * list of SetQuaneTixList entries, and each entry may hold a Consent with two flags. Each fromJson
 * reads one object's fields by their index in RESPONSE_NAMES, in whatever order they arrive, and
 * builds the model after the loop. No field here is required, so a missing key never causes a read
 * to fail. Each toJson writes every key in RESPONSE_NAMES order, writing null for unset values.
 */
package com.alrato.sdk.graphql.adapter

import com.alrato.sdk.graphql.UpdateQuaneTixMutation

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * @see [com.alrato.sdk.graphql.UpdateQuaneTixMutation]
 */
@Suppress("RedundantUnitReturnType", "RemoveRedundantQualifierName", "UNUSED_PARAMETER")
object UpdateQuaneTixMutation_ResponseAdapter {
  object Data : Adapter<com.alrato.sdk.graphql.UpdateQuaneTixMutation.Data> {
    /**
     * The single name maps to branch 0 in fromJson, so adding a second name would need a new
     * branch.
     */
    val RESPONSE_NAMES: List<String> = listOf("setQuaneTixList")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.UpdateQuaneTixMutation.Data {

      var _setQuaneTixList: List<UpdateQuaneTixMutation.SetQuaneTixList?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both the list and each entry may be null. A JSON null or an absent key gives
          // Data(setQuaneTixList = null).
          0 -> _setQuaneTixList = SetQuaneTixList.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.sdk.graphql.UpdateQuaneTixMutation.Data(
        setQuaneTixList = _setQuaneTixList
      )
    }

    /**
     * setQuaneTixList is always written, as null when the list is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.UpdateQuaneTixMutation.Data) {
      writer.name("setQuaneTixList")
      SetQuaneTixList.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.setQuaneTixList)
    }
  }

  object SetQuaneTixList : Adapter<com.alrato.sdk.graphql.UpdateQuaneTixMutation.SetQuaneTixList> {
    val RESPONSE_NAMES: List<String> = listOf("consent", "entity")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.UpdateQuaneTixMutation.SetQuaneTixList {

      var _consent: UpdateQuaneTixMutation.Consent? = null
      var _entity: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null consent skips Consent.fromJson and stays null; a key that repeats
          // overwrites the earlier value.
          0 -> _consent = Consent.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _entity = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Neither field is required, so an entry of {} becomes SetQuaneTixList(consent =
      // null, entity = null).
      return com.alrato.sdk.graphql.UpdateQuaneTixMutation.SetQuaneTixList(
        consent = _consent,
        entity = _entity
      )
    }

    /**
     * Writes consent, then entity; consent is written as a nested object, or as null when it is
     * unset.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.UpdateQuaneTixMutation.SetQuaneTixList) {
      writer.name("consent")
      Consent.obj().nullable().toJson(writer, customScalarAdapters, value.consent)
      writer.name("entity")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.entity)
    }
  }

  object Consent : Adapter<com.alrato.sdk.graphql.UpdateQuaneTixMutation.Consent> {
    /**
     * These keys are upper case both in the JSON and in the model's parameter names; the locals
     * _sMS and _eMAIL only hold the values while reading.
     */
    val RESPONSE_NAMES: List<String> = listOf("SMS", "EMAIL")

    /**
     * Each flag is a nullable Boolean, so {"SMS": true} gives Consent(SMS = true, EMAIL = null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.UpdateQuaneTixMutation.Consent {

      var _sMS: Boolean? = null
      var _eMAIL: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _sMS = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _eMAIL = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.sdk.graphql.UpdateQuaneTixMutation.Consent(
        SMS = _sMS,
        EMAIL = _eMAIL
      )
    }

    /**
     * Writes SMS before EMAIL, with null for an unset flag.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.UpdateQuaneTixMutation.Consent) {
      writer.name("SMS")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.SMS)
      writer.name("EMAIL")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.EMAIL)
    }
  }
}
