package com.alrato.sdk.graphql.type

import g5.I_2

/**
 * Every property has the same default, so callers pass only the fields they need by name;
 * AccountInput() leaves all sixteen at that default.
 */
data class AccountInput(
  val id: I_2<String> = I_2.a_2,
  val email: I_2<String> = I_2.a_2,
  val title: I_2<String> = I_2.a_2,
  val firstName: I_2<String> = I_2.a_2,
  val lastName: I_2<String> = I_2.a_2,
  val created: I_2<String> = I_2.a_2,
  val contactTelephonePrimary: I_2<String> = I_2.a_2,
  val contactTelephoneSecondary: I_2<String> = I_2.a_2,
  val password: I_2<String> = I_2.a_2,
  val lastCustomerOrder: I_2<String> = I_2.a_2,
  val lastCustomerOrderId: I_2<String> = I_2.a_2,
  val softLocked: I_2<Boolean> = I_2.a_2,
  val hardLocked: I_2<Boolean> = I_2.a_2,
  val lastLogin: I_2<String> = I_2.a_2,
  val preferences: I_2<AccountPreferencesInput> = I_2.a_2,
  val clientId: I_2<String> = I_2.a_2,
)
