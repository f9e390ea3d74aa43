package app.permissions.model

/**
 * How much of a group of permissions the user has granted, as the value a permissions user
 * property reports.
 */
enum class PermissionsGrantState(val value: String) {
    ALL_GRANTED("all_granted"),
    PARTIALLY_GRANTED("partially_granted"),
    NONE_GRANTED("none_granted");

    companion object {
        /**
         * The reported value for a map of each permission to whether it is granted: all, some or
         * none of them.
         */
        fun from(grants: Map<String, Boolean>): String = when {
            grants.isNotEmpty() && grants.values.all { it } -> ALL_GRANTED
            grants.values.any { it } -> PARTIALLY_GRANTED
            else -> NONE_GRANTED
        }.value
    }
}
