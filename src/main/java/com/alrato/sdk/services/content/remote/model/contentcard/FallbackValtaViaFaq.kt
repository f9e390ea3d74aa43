/*
 * One question-and-answer pair, collected into a list by FallbackValtaViaFaqs.
 */
package com.alrato.sdk.services.content.remote.model.contentcard

internal data class FallbackValtaViaFaq(
    val question: String,
    val answer: String
)
