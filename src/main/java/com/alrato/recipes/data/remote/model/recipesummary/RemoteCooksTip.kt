/*
 * Wraps a cook's tip as one plain-text string that can never be null.
 */
package com.alrato.recipes.data.remote.model.recipesummary

data class RemoteCooksTip(
    val plainText: String
)
