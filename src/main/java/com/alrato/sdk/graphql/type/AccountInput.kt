package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.Optional as I_2

/**
 * Every property has the same default, so callers pass only the fields they need by name;
 * AccountInput() leaves all sixteen at that default.
 */
data class AccountInput(
  val id: I_2<String?> = I_2.Absent,
  val email: I_2<String?> = I_2.Absent,
  val title: I_2<String?> = I_2.Absent,
  val firstName: I_2<String?> = I_2.Absent,
  val lastName: I_2<String?> = I_2.Absent,
  val created: I_2<String?> = I_2.Absent,
  val contactTelephonePrimary: I_2<String?> = I_2.Absent,
  val contactTelephoneSecondary: I_2<String?> = I_2.Absent,
  val password: I_2<String?> = I_2.Absent,
  val lastCustomerOrder: I_2<String?> = I_2.Absent,
  val lastCustomerOrderId: I_2<String?> = I_2.Absent,
  val softLocked: I_2<Boolean?> = I_2.Absent,
  val hardLocked: I_2<Boolean?> = I_2.Absent,
  val lastLogin: I_2<String?> = I_2.Absent,
  val preferences: I_2<AccountPreferencesInput?> = I_2.Absent,
  val clientId: I_2<String?> = I_2.Absent,
)
