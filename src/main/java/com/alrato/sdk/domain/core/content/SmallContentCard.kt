/*
 * Read-only small card whose image URL, text and deep link are all non-null.
 */
package com.alrato.sdk.domain.core.content

data class SmallContentCard(val imageUrl: String, val text: String, val deepLink: String)
