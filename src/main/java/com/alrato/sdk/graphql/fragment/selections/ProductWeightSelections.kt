/*
 * Selects only `uoms`, a nullable list of nullable UnitOfMeasurement values. They are selected
 * without child fields, so each entry is read as a leaf value.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.UnitOfMeasurement
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list

object ProductWeightSelections {
	val __root = listOf<CompiledSelection>(
		CompiledField.Builder("uoms", UnitOfMeasurement.type.list()).build()
	)
}
