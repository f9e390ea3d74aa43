package com.alrato.groceries.shared.deeplinks.annotations

/**
 * Marks a deep link that can be handled internally by the app
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class AppDeepLink
