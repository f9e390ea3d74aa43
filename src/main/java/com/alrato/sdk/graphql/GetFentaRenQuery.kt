package com.alrato.sdk.graphql

import com.alrato.sdk.graphql.adapter.GetFentaRenQuery_ResponseAdapter
import com.alrato.sdk.graphql.selections.GetFentaRenQuerySelections
import com.alrato.sdk.graphql.type.Query

import g5.G_2
import g5.K_2
import g5.b_2
import g5.d_2
import g5.j_2
import g5.s_2

import k5.g_2

class GetFentaRenQuery : K_2<GetFentaRenQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * The operation declares no variables, so nothing is written.
   */
  override fun serializeVariables(writer: g_2, customScalarAdapters: s_2): Unit {
  }

  override fun adapter(): b_2<Data> = d_2.d(GetFentaRenQuery_ResponseAdapter.Data)

  fun rootField(): j_2 =
      j_2.a_2("data", Query.type).d(GetFentaRenQuerySelections.__root).c()

  data class Data(
    val fentaRen: FentaRen?
  ) : G_2.a_2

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
