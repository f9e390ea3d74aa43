/*
 * Selects one nullable boolean, slotTypeValid, for a checkout-readiness fragment, so callers must
 * handle null as well as true and false.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.alrato.sdk.graphql.type.GraphQLBoolean

public object CheckoutReadinessSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("slotTypeValid", GraphQLBoolean.type).build()
  )
}
