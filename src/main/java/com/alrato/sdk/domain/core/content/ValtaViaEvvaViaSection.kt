/*
 * One read-only page section holding a non-null header and text.
 */
package com.alrato.sdk.domain.core.content

data class ValtaViaEvvaViaSection(val header: String, val text: String)
