/*
 * Holds seven nullable session fields read from a GraphQL response, with tokens and identifiers
 * among them.
 */
package com.alrato.sdk.graphql.fragment

data class SessionPayload(
  val accessToken: String?,
  val refreshToken: String?,
  val customerId: String?,
  val customerOrderId: String?,
  val customerOrderState: String?,
  val defaultBranchId: String?,
  val expiresIn: Int?
)
