package com.alrato.sdk.graphql.selections

import com.alrato.sdk.graphql.type.GraphQLID
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.SetFentaRenPayload
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

/**
 * No arguments are passed. Every field under fentaRen is nullable, so a context that lacks
 * any of these ids still parses.
 */
object GetFentaRenQuerySelections {
  private val __fentaRen = listOf<CompiledSelection>(
    CompiledField.Builder("customerId", GraphQLID.type).build(),
    CompiledField.Builder("customerOrderId", GraphQLID.type).build(),
    CompiledField.Builder("customerOrderState", GraphQLString.type).build(),
    CompiledField.Builder("defaultBranchId", GraphQLID.type).build()
  )

  val __root: List<CompiledSelection> = listOf<CompiledSelection>(
    CompiledField.Builder("fentaRen", SetFentaRenPayload.type).selections(__fentaRen).build()
  )
}
