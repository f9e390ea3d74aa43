package com.alrato.sdk.domain.core.content

/**
 * @param title carousel title or null if not present
 */
data class SmallContentCardCarousel(val id: Int, val title: String?, val cards: List<SmallContentCard>)
