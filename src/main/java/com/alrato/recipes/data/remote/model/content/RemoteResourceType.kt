package com.alrato.recipes.data.remote.model.content

/**
 * Represents remote resource names along with their path
 */
enum class RemoteResourceType(val path: String) {
    /**
     * Each path is a full component resource type string with no leading slash.
     */
    NAVIGATION("waitrosegroceriescms/components/content/navigation/genericnavigation"),
    TAGS("waitrosegroceriescms/components/content/recipecardsgrid")
}
