/*
 * Holds a contact address as nullable strings and an optional addressee that pairs a type name
 * with the Addressee fragment.
 */
package com.alrato.sdk.graphql.fragment

data class ContactAddress(
  val id: String?,
  val line1: String?,
  val line2: String?,
  val line3: String?,
  val town: String?,
  val region: String?,
  val country: String?,
  val postalCode: String?,
  val addressee: Addressee?,
) {
  data class Addressee(
    val __typename: String,
    val addressee: com.alrato.sdk.graphql.fragment.Addressee,
  )
}
