/*
 * Holds the account fields sent as a GraphQL input object. Each property defaults to
 * Optional.Absent, so only fields a caller wraps in Optional.Present are sent, and
 * Optional.Present(null) sends an explicit null.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.Optional

/**
 * Equality and copy come from the data class, so copy(lastName = Optional.Absent) drops just that
 * field from a later request, and preferences nests an AccountPreferencesInput under the same
 * rules.
 */
data class AccountInput(
  val id: Optional<String?> = Optional.Absent,
  val email: Optional<String?> = Optional.Absent,
  val title: Optional<String?> = Optional.Absent,
  val firstName: Optional<String?> = Optional.Absent,
  val lastName: Optional<String?> = Optional.Absent,
  val created: Optional<String?> = Optional.Absent,
  val contactTelephonePrimary: Optional<String?> = Optional.Absent,
  val contactTelephoneSecondary: Optional<String?> = Optional.Absent,
  val password: Optional<String?> = Optional.Absent,
  val lastCustomerOrder: Optional<String?> = Optional.Absent,
  val lastCustomerOrderId: Optional<String?> = Optional.Absent,
  val softLocked: Optional<Boolean?> = Optional.Absent,
  val hardLocked: Optional<Boolean?> = Optional.Absent,
  val lastLogin: Optional<String?> = Optional.Absent,
  val preferences: Optional<AccountPreferencesInput?> = Optional.Absent,
  val clientId: Optional<String?> = Optional.Absent,
)
