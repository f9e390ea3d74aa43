package app.recipes2

@JvmInline
value class RecipeId2(val value: String) {
    // Takes the first path segment as the id when the path has more than one segment
    fun firstSegmentId(): RecipeId2? = value.trimStart('/').split("/")
        .takeIf { it.size > 1 }
        ?.let { fromPath(it[0]) }

    override fun toString(): String = value

    companion object {
        /**
         * Removes every occurrence of the CMS recipes prefix; a path without that prefix becomes
         * the id unchanged.
         */
        fun fromPath(path: String): RecipeId2 =
            RecipeId2(path.replace("/content/examplegroceriescms/en/recipes/", ""))
    }
}
