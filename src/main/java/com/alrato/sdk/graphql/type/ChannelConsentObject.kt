/*
 * Exposes an Apollo ObjectType built under the name "ChannelConsentObject", with no further
 * configuration.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ChannelConsentObject {
  companion object {
    val `type`: ObjectType = ObjectType.Builder("ChannelConsentObject").build()
  }
}
