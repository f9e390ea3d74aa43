package com.alrato.sdk.graphql

import com.alrato.sdk.graphql.adapter.GetFentaRenQuery_ResponseAdapter
import com.alrato.sdk.graphql.selections.GetFentaRenQuerySelections
import com.alrato.sdk.graphql.type.Query

import com.apollographql.apollo3.api.Query as K_2
import com.apollographql.apollo3.api.Adapter as b_2
import com.apollographql.apollo3.api.CompiledField as j_2
import com.apollographql.apollo3.api.CustomScalarAdapters as s_2

import com.apollographql.apollo3.api.json.JsonWriter as g_2
import com.apollographql.apollo3.api.obj

class GetFentaRenQuery : K_2<GetFentaRenQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * The operation declares no variables, so nothing is written.
   */
  override fun serializeVariables(writer: g_2, customScalarAdapters: s_2): Unit {
  }

  override fun adapter(): b_2<Data> = GetFentaRenQuery_ResponseAdapter.Data.obj()

  override fun rootField(): j_2 =
      j_2.Builder("data", Query.type).selections(GetFentaRenQuerySelections.__root).build()

  data class Data(
    val fentaRen: FentaRen?
  ) : K_2.Data

  data class FentaRen(
    val customerId: String?,
    val customerOrderId: String?,
    val customerOrderState: String?,
    val defaultBranchId: String?
  )

  /**
   * The query holds no fields, so every instance equals any other instance of this exact class.
   */
  override fun equals(other: Any?): Boolean = other != null && other.javaClass ==
      GetFentaRenQuery::class.java

  /**
   * One constant value per class keeps equal instances hashing alike, matching equals.
   */
  override fun hashCode(): Int = GetFentaRenQuery::class.hashCode()

  companion object {
    const val OPERATION_ID: String =
        "ede7c3d88c89d947232e6c2aa1d7756506eae24d94636f804da8a8313a153015"

    val OPERATION_DOCUMENT: String
      get() = "query GetFentaRen { fentaRen { customerId customerOrderId customerOrderState defaultBranchId } }"

    const val OPERATION_NAME: String = "GetFentaRen"
  }
}
