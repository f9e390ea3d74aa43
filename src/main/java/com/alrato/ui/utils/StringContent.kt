/*
 * Describes UI text that is resolved later against Android resources: a literal string, a string
 * resource filled with string arguments, or a plurals resource. Each variant is Parcelable, so the
 * description can travel in bundles or saved state before it becomes a string. `resolve` works
 * anywhere Resources are at hand, and `asString` is the Compose entry point, which takes them from
 * the current composition.
 */
package com.alrato.ui.utils

import android.os.Parcelable
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import java.io.Serializable
import kotlinx.parcelize.Parcelize

sealed class StringContent : Parcelable {
    @Composable
    fun asString(): String {
        // Reads resources from the composition's LocalContext, so it can only be called while
        // composing.
        return this.resolve(LocalContext.current.resources)
    }

    abstract fun resolve(resources: android.content.res.Resources): String

    @Parcelize
    data class Text(
        val text: String,
    ) : StringContent() {
        override fun resolve(resources: android.content.res.Resources) = text
    }

    @Parcelize
    data class Resources(
        @StringRes val resId: Int,
        val stringArgs: List<String> = emptyList(),
    ) : StringContent() {
        override fun resolve(resources: android.content.res.Resources): String {
            // With no arguments the raw resource is returned unchecked and untrimmed.
            return if (stringArgs.isEmpty()) {
                resources.getString(resId)
            } else {
                // Throws before formatting if the resource contains any specifier other than %s.
                validateFormat(resources)
                // Trimming applies only to this formatted branch.
                resources.getString(resId, *stringArgs.toTypedArray())
                    .trim()
            }
        }

        // Only plain %s placeholders may be filled with string arguments
        private fun validateFormat(resources: android.content.res.Resources) {
            val stringFormat = resources.getString(resId)
            // Matches %x or positional %1$x with a single digit and one lowercase letter. For
            // "%1$s of %d" it finds both, the filter keeps "%d", and the check throws.
            val formatters = Regex("%(?:[1-9]\\$[a-z]|[a-z])")
            val allowedFormatters =
                formatters.findAll(stringFormat).map { it.value }.filterNot { it.endsWith("s") }
                    .toList()
            if (allowedFormatters.isNotEmpty()) {
                throw IllegalArgumentException(
                    "($stringFormat) must contain " +
                            "only general string parameters (%s) but we found $allowedFormatters"
                )
            }
        }

        companion object
    }


    @Parcelize
    data class Plurals(
        @PluralsRes val resId: Int,
        val quantity: Int,
        val formatArgs: List<Serializable>? = null,
    ) : StringContent() {
        override fun resolve(resources: android.content.res.Resources): String {
            // A null list and an empty list both take the no-argument path.
            return if (!formatArgs.isNullOrEmpty()) {
                resources.getQuantityString(resId, quantity, *formatArgs.toTypedArray())
            } else {
                resources.getQuantityString(resId, quantity)
            }
        }
    }


}
