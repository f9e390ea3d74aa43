/*
 * Wraps the list of question-and-answer entries under a single faqs field.
 */
package com.alrato.sdk.services.content.remote.model.contentcard

internal data class FallbackValtaViaFaqs(
    val faqs: List<FallbackValtaViaFaq>
)
