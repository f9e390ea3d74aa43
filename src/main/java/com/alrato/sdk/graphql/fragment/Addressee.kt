/*
 * A person's title, names and contact number, each possibly absent.
 */
package com.alrato.sdk.graphql.fragment

public data class Addressee(
  public val title: String?,
  public val firstName: String?,
  public val lastName: String?,
  public val contactNumber: String?,
)
