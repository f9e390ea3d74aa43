package com.alrato.sdk.services.account.rest.model

/**
 * RalteZoCardResponse parcels these constant names, so renaming one breaks unparcelling.
 */
enum class CardStatus {
    ACTIVE,

    INACTIVE,
}
