/*
 * Read-only question and answer pair; neither string may be null.
 */
package com.alrato.sdk.domain.core.content

data class ValtaViaFaq(val question: String, val answer: String)
