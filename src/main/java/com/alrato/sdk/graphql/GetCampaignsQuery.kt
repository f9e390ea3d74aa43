/*
 * Defines a GraphQL query with no variables that lists campaigns, each with an id, a name and four
 * dates held as strings. The client sends the text from document() under name() and id() and uses
 * rootField() as the selection tree. adapter() then parses the reply into Data. serializeVariables
 * writes nothing, and equals and hashCode treat every instance as the same query.
 */
package com.alrato.sdk.graphql

import com.alrato.sdk.graphql.adapter.GetCampaignsQuery_ResponseAdapter
import com.alrato.sdk.graphql.selections.GetCampaignsQuerySelections
import com.alrato.sdk.graphql.type.Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
class GetCampaignsQuery : com.apollographql.apollo3.api.Query<GetCampaignsQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * obj(false) adapts Data as a JSON object without buffering its fields first.
   */
  override fun adapter(): Adapter<Data> = GetCampaignsQuery_ResponseAdapter.Data.obj(false)

  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
  .selections(GetCampaignsQuerySelections.__root)
  .build()

  // The query has no variables, so all instances are equal.
  override fun equals(other: Any?): Boolean =
      other != null && other::class == GetCampaignsQuery::class

  /**
   * Every instance gets the same hash, which matches equals.
   */
  override fun hashCode(): Int = GetCampaignsQuery::class.hashCode()

  /**
   * Unlike the account query, the list and every Campaign field use non-null types, so the reply
   * must supply each of them.
   */
  data class Data(
    val campaigns: List<Campaign>
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * The four dates stay as raw strings, and nothing here parses them or applies a time zone.
   */
  data class Campaign(
    val id: String,
    val name: String,
    val marketingStartDate: String,
    val marketingEndDate: String,
    val startDate: String,
    val endDate: String
  )

  companion object {
    const val OPERATION_ID: String =
        "d89104ddde63eff9cafe4bc1a922ec406951481bad6727650357ed635018e224"

    /**
     * The fields selected here match the properties of Campaign one for one.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetCampaigns { campaigns { id name marketingStartDate marketingEndDate startDate endDate } }"

    const val OPERATION_NAME: String = "GetCampaigns"
  }
}
