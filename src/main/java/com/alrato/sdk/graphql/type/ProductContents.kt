package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType as f0_2

public class ProductContents {
  public companion object {
    /**
     * Built once, on first access to the companion object.
     */
    public val type: f0_2 = f0_2.Builder("ProductContents").build()
  }
}
