/*
 * Enumerates the two view types, SUMMARY and EXTENDED, with no other data.
 */
package com.alrato.sdk.services.search.client.model

enum class ViewType {
    SUMMARY, EXTENDED
}
