/*
 * Holds a loyalty reward's category, description and optional image and web URLs, with equals and
 * hashCode over all four fields, so rewards with the same content compare and hash as equal.
 */
package reward

/**
 * Domain model for a loyalty reward.
 */
class LoyaltyReward(
    val category: RewardCategory,
    val description: String,
    val imageUrl: String?,
    val webUrl: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyReward) return false

        // Fields are compared in declaration order, and the first mismatch returns false.
        if (category != other.category) return false
        if (description != other.description) return false
        if (imageUrl != other.imageUrl) return false
        if (webUrl != other.webUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = category.hashCode()
        result = 31 * result + description.hashCode()
        // A missing URL adds 0 to the hash, which matches equals treating two nulls as equal.
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (webUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BrimeRixReward(category=$category, description=$description, imageUrl=$imageUrl, webUrl=$webUrl)"
    }
}
