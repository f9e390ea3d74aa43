package com.alrato.sdk.services.search.client.model


/**
 * The cooking status of a product
 */
enum class CookingStatus {

  COOK, HEAT, SERVE, HEAT_OR_SERVE;

  companion object{
    /**
     * Returns null rather than throwing when no constant matches, where valueOf would throw.
     */
    fun safeValueOf(status: String) = values().firstOrNull { it.name == status }
  }
}
