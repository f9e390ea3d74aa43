/*
 * A GraphQL fragment that holds one required, non-null message string.
 */
package com.alrato.sdk.graphql.fragment

data class PersonalisedMessage(
  val message: String,
)
