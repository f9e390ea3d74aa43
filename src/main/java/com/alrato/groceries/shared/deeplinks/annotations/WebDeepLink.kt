package com.alrato.groceries.shared.deeplinks.annotations

/**
 * Marks a deep link that can be handled by the web browser
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class WebDeepLink
