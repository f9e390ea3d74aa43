/*
 * Groups optional account preference fields; each defaults to Optional.Absent, so an unset field
 * stays distinct from an explicit null.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.Optional

data class AccountPreferencesInput(
  val allowSubstitutions: Optional<Boolean?> = Optional.Absent,
  val carrierBags: Optional<Boolean?> = Optional.Absent,
  val defaultBranchId: Optional<String?> = Optional.Absent,
  val defaultDeliveryAddressId: Optional<String?> = Optional.Absent
)
