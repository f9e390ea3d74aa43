package com.alrato.sdk.domain.core.content

/**
 * Class representing an CMS content category data
 * @property id - Id of the content category to be used for analytics
 * @property text - Text to be displayed on the category
 * @property deepLink - Deeplink to be used for navigation when user clicks on the category
 */
data class ContentCategory(
    val id: String,
    val text: String,
    val deepLink: String,
)
