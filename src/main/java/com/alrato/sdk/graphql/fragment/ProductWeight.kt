/*
 * Holds a nullable list of units whose entries may be null.
 */
package com.alrato.sdk.graphql.fragment

import com.alrato.sdk.graphql.type.UnitOfMeasurement

public data class ProductWeight(
  public val uoms: List<UnitOfMeasurement?>?
)
