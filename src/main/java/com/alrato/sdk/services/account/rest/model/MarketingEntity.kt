/*
 * Marketing entities; their names are lowercased for GraphQL and parcelled as text.
 */
package com.alrato.sdk.services.account.rest.model

enum class MarketingEntity {
    ALRATO,
    RALTEZO,
    JOHNLEWIS,
    JOHNLEWISFINANCIALSERVICES
}
