/*
 * Immutable tab entry pairing an integer id with a display name.
 */
package app.torroza.state

data class GroupTab(
    val id: Int,
    val name: String,
)
