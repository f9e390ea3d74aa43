/*
 * Builds category cache keys by adding a category_ prefix and replacing each slash in the id with
 * an underscore.
 */
package app.cachekeys

import kotlin.jvm.JvmInline

@JvmInline
value class CacheKeys private constructor(private val value: String) {
    companion object {

        fun categoryKey(categoryId: String) =
            CacheKeys("category_${categoryId.replace("/", "_")}")
    }
}
