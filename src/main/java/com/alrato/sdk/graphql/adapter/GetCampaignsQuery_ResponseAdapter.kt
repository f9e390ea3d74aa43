/*
 * Reads the campaigns query response into GetCampaignsQuery.Data, which holds a non-null list of
 * Campaign, and serializes that list back. Data reads the campaigns array and hands each element
 * to Campaign through obj().list(). Campaign collects six string fields by matching selectName
 * against RESPONSE_NAMES. Every field is declared non-null, so a response missing any of them
 * fails with NullPointerException from the !! checks instead of yielding partial data.
 */
package com.alrato.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.alrato.sdk.graphql.GetCampaignsQuery

object GetCampaignsQuery_ResponseAdapter {
  object Campaign : Adapter<GetCampaignsQuery.Campaign> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCampaignsQuery.Campaign {
      var id: String? = null
      var name: String? = null
      var marketingStartDate: String? = null
      var marketingEndDate: String? = null
      var startDate: String? = null
      var endDate: String? = null
      // The loop accepts the six names in any order, because each one is matched by its index in
      // RESPONSE_NAMES rather than by its position in the JSON.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> marketingStartDate = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> marketingEndDate = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> startDate = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> endDate = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If any of the six names never appears, its variable stays null and the matching !! throws,
      // so a Campaign is never built with a missing field.
      return GetCampaignsQuery.Campaign(
        id = id!!,
        name = name!!,
        marketingStartDate = marketingStartDate!!,
        marketingEndDate = marketingEndDate!!,
        startDate = startDate!!,
        endDate = endDate!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCampaignsQuery.Campaign) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("marketingStartDate")
      StringAdapter.toJson(writer, customScalarAdapters, value.marketingStartDate)
      writer.name("marketingEndDate")
      StringAdapter.toJson(writer, customScalarAdapters, value.marketingEndDate)
      writer.name("startDate")
      StringAdapter.toJson(writer, customScalarAdapters, value.startDate)
      writer.name("endDate")
      StringAdapter.toJson(writer, customScalarAdapters, value.endDate)
    }

    /**
     * The index of each name here must match its branch in fromJson, for example 2 for
     * marketingStartDate.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "marketingStartDate", "marketingEndDate", "startDate", "endDate")
  }

  object Data : Adapter<GetCampaignsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCampaignsQuery.Data {
      var _campaigns: List<GetCampaignsQuery.Campaign>? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // There is no nullable() here, unlike the memberships list in the other query's adapter,
          // so neither the array nor any element may be JSON null.
          0 -> _campaigns = Campaign.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without a campaigns key leaves _campaigns null, and the !! turns that into an
      // exception instead of an empty list.
      return GetCampaignsQuery.Data(
        campaigns = _campaigns!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCampaignsQuery.Data) {
      writer.name("campaigns")
      // The same obj().list() chain is used as in fromJson, so the written array has one object
      // per Campaign, in list order.
      Campaign.obj().list().toJson(writer, customScalarAdapters, value.campaigns)
    }

    val RESPONSE_NAMES: List<String> = listOf("campaigns")
  }
}
