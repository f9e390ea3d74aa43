package com.alrato.sdk.domain.core.content

/**
 * A finished HTML document (the terms and conditions page), ready to be shown in a web view.
 */
data class HtmlText(val content: String)
