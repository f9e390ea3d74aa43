/*
 * Severity categories that classify a SlotMessage.
 */
package com.alrato.sdk.domain.core.mitatra

enum class MessageType {
    ERROR, INFORMATIVE, SUCCESS, WARNING
}
