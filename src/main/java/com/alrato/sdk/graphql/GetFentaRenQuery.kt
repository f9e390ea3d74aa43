/*
 * Describes a GraphQL query that takes no variables and asks for the fentaRen field to the Apollo
 * runtime. The companion object supplies the query text, name and id. adapter() parses the
 * response into Data, which holds a nullable FentaRen, and rootField() pairs the root Query type
 * with the generated selections.
 */
package com.alrato.sdk.graphql

import com.alrato.sdk.graphql.adapter.GetFentaRenQuery_ResponseAdapter
import com.alrato.sdk.graphql.selections.GetFentaRenQuerySelections
import com.alrato.sdk.graphql.type.Query

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class GetFentaRenQuery : com.apollographql.apollo3.api.Query<GetFentaRenQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * The body is empty because the query declares no variables, so nothing is written to the JSON
   * writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
  }

  override fun adapter(): Adapter<Data> = GetFentaRenQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", Query.type).selections(GetFentaRenQuerySelections.__root).build()

  data class Data(
    val fentaRen: FentaRen?
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * All four fields are nullable, so the response may return null for any of them, just as it may
   * for fentaRen itself.
   */
  data class FentaRen(
    val customerId: String?,
    val customerOrderId: String?,
    val customerOrderState: String?,
    val defaultBranchId: String?
  )

  /**
   * With no state, any two instances of this exact class are equal, and hashCode below hashes the
   * class so it stays consistent with this.
   */
  override fun equals(other: Any?): Boolean = other != null && other.javaClass ==
      GetFentaRenQuery::class.java

  override fun hashCode(): Int = GetFentaRenQuery::class.hashCode()

  companion object {
    const val OPERATION_ID: String =
        "ede7c3d88c89d947232e6c2aa1d7756506eae24d94636f804da8a8313a153015"

    val OPERATION_DOCUMENT: String
      get() = "query GetFentaRen { fentaRen { customerId customerOrderId customerOrderState defaultBranchId } }"

    const val OPERATION_NAME: String = "GetFentaRen"
  }
}
