/*
 * Returns the project's static resource base URL, or an empty string if any step in the chain is
 * null.
 */
package norlavo

internal class ProjectStaticResourceLookup(
    private val owner: ProjectOwner,
) : () -> String {
    override fun invoke(): String =
        owner.configurationProvider.projectConfiguration()
            ?.staticResourceManager()
            ?.baseUrl()
            ?: ""
}
