/*
 * Read-only page value: a title and its ordered list of sections.
 */
package com.alrato.sdk.domain.core.content

data class ValtaViaEvvaVia(val pageTitle: String, val sections: List<ValtaViaEvvaViaSection>)
