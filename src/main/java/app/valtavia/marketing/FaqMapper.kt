/*
 * Converts an SDK FAQ into a UI FAQ entry, copying question and answer unchanged.
 */
package app.valtavia.marketing

import com.alrato.sdk.domain.core.content.ValtaViaFaq

fun ValtaViaFaq.toUiFaq(): FaqEntry = FaqEntry(question = question, answer = answer)
