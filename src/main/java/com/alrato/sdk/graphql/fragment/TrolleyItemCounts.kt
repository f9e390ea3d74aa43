/*
 * Groups three nullable integer counts: hard, soft and no conflicts.
 */
package com.alrato.sdk.graphql.fragment

data class TrolleyItemCounts(
	val hardConflicts: Int?,
	val noConflicts: Int?,
	val softConflicts: Int?,
)
