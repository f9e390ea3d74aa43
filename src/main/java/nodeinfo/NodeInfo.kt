/*
 * Holds a node's name, optional text and class fields, link and attributes, and can be created
 * only through the nested Builder because the constructor is private.
 */
package nodeinfo

data class NodeInfo private constructor(
    val nodeName: String,
    val nodeText: String?,
    val nodeHtmlClass: String?,
    val id: String?,
    var href: String?,
    val accessibilityLabel: String?,
    val referencingPropertyName: String?,
    val attributes: Map<String, String>
) {
    /**
     * These are declared in the body, so they are always empty and play no part in equals,
     * hashCode, toString or copy.
     */
    val extras: Map<String, String> = emptyMap()
    val children: List<String> = emptyList()

    class Builder {
        // Calling build before setNodeName throws, because this lateinit property is then read
        // unset.
        private lateinit var nodeName: String
        private var nodeText: String? = null
        private var nodeHtmlClass: String? = null
        private var id: String? = null
        private var href: String? = null
        private var accessibilityLabel: String? = null
        private var referencingPropertyName: String? = null
        private val attributes = mutableMapOf<String, String>()

        fun setNodeName(nodeName: String): Builder {
            this.nodeName = nodeName
            return this
        }

        // Only the name has a setter, so every other field comes out null and attributes comes out
        // empty.
        fun build() = NodeInfo(
            nodeName,
            nodeText,
            nodeHtmlClass,
            id,
            href,
            accessibilityLabel,
            referencingPropertyName,
            attributes
        )
    }
}
