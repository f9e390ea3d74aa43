/*
 * Holds the MarketingPreferenceObject ObjectType, built by name with no other settings.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class MarketingPreferenceObject {
  companion object {
    val type: ObjectType = ObjectType.Builder("MarketingPreferenceObject").build()
  }
}
