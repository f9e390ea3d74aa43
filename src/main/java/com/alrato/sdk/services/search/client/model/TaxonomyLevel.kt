/*
 * Enumerates taxonomy levels: G0 to G3, O0 to O2, N0 to N3, and OP.
 */
package com.alrato.sdk.services.search.client.model

enum class TaxonomyLevel {
    G0, G1, G2, G3,
    O0, O1, O2,
    N0, N1, N2, N3,
    OP
}
