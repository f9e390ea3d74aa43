package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.Optional as Input

/**
 * Every field defaults to Absent; a present null is a separate allowed value.
 */
data class AccountPreferencesInput(
  val allowSubstitutions: Input<Boolean?> = Input.Absent,
  val carrierBags: Input<Boolean?> = Input.Absent,
  val defaultBranchId: Input<String?> = Input.Absent,
  val defaultDeliveryAddressId: Input<String?> = Input.Absent
)
