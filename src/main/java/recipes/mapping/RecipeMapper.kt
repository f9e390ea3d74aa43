package recipes.mapping

import app.recipes2.RecipeCategory
import app.recipes2.RecipeCategoryWithTags
import app.recipes2.RecipeId2 as RecipeId
import app.recipes2.RecipeSubCategories
import app.utils2.nullIfEmpty
import com.alrato.recipes.data.remote.model.content.RemoteNavigationLink
import com.alrato.recipes.data.remote.model.content.RemoteNode
import com.alrato.recipes.data.remote.model.content.RemoteResourceType
import com.alrato.recipes.data.remote.model.content.categories.RemoteCategories
import com.alrato.recipes.data.remote.model.content.categories.RemoteCategoryWithTags
import com.alrato.recipes.domain.model.categories.CategoryTags

/**
 * Find a node of a specific type in a list of nodes
 */
fun List<RemoteNode>.findNodeByType(
    resourceType: RemoteResourceType,
) = find { it.resourceType == resourceType.path }

/**
 * Maps a navigation link to a RecipeCategory; path and title are required
 */
fun RemoteNavigationLink.toNavigationLink(): RecipeCategory {
    // Null path or title throws IllegalArgumentException, which toNavigationLinks catches to skip
    // that link.
    require(path != null && title != null)
    val id = RecipeId.fromPath(path)
    // A missing thumbnail or image gives an empty URL instead of null.
    val imgUrl = thumbnail?.dynamicImages?.highQuality100 ?: ""
    return RecipeCategory(id, title, imgUrl)
}

/**
 * Finds and maps the tag and name node
 */
fun RemoteCategoryWithTags.toCategoryTags(): RecipeCategoryWithTags {

    // Throws if there is no TAGS node or its tag list is empty.
    val tagList = requireNotNull(this.locations.root
        .findNodeByType(RemoteResourceType.TAGS)
        ?.tagList
        ?.nullIfEmpty())
    val tags = CategoryTags.of(tagList)

    // Stays null when no NAVIGATION node exists.
    val categoryName = this.locations
        .root
        .findNodeByType(RemoteResourceType.NAVIGATION)
        ?.navigationTitle

    return RecipeCategoryWithTags(
        tags = tags,
        title = categoryName
    )
}

/**
 * Maps the categories to a list of RecipeCategory
 */
fun RemoteCategories.toNavigationLinksFromCategories() : List<RecipeCategory> {
    // Throws IllegalArgumentException when the root has no NAVIGATION node.
    val navigationNode = requireNotNull(this.locations.root
        .findNodeByType(RemoteResourceType.NAVIGATION))
    // Links lacking a path or title are dropped, so the list may be shorter or empty.
    return navigationNode.navigationLinks.toNavigationLinks()
}

/**
 * Maps the navigation links to a list of RecipeCategory
 */
fun List<RemoteNavigationLink>.toNavigationLinks(): List<RecipeCategory> =
    mapNotNull { runCatching { it.toNavigationLink() }.getOrNull()}

/**
 * Maps the RemoteCategoryWithTags to a RecipeSubCategories
 */
fun RemoteCategoryWithTags.toCategoryContent(): RecipeSubCategories {

    val nodes = this.locations.root

    val navigationNode = requireNotNull(nodes.findNodeByType(RemoteResourceType.NAVIGATION))
    val categories = navigationNode.navigationLinks.toNavigationLinks()

    // Throws when the TAGS node is absent or has no tags.
    val categoryName = requireNotNull(nodes.findNodeByType(RemoteResourceType.TAGS)
        ?.tagList?.nullIfEmpty())
    val tags = CategoryTags.of(categoryName)

    val title = nodes.findNodeByType(RemoteResourceType.NAVIGATION)?.navigationTitle
    // No high-quality image URL gives an empty string.
    val imgUrl = this.image.dynamicImageUrls.highQuality100 ?: ""

    return RecipeSubCategories(
        categories = categories,
        title = title,
        imageUrl = imgUrl,
        tags = tags
    )
}
