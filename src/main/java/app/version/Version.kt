/*
 * Holds a three-part version made of major, minor and patch, and compares versions part by part.
 * parse removes spaces, splits on dots and sets any missing part to 0. equals and hashCode use the
 * same three fields, so equal versions hash alike. toString always prints all three parts.
 */
package app.version

import app.utils2.removeSpaces

class Version(
    private val major: Int,
    private val minor: Int,
    private val patch: Int,
) {

    companion object {
        /**
         * "1.2" parses to 1.2.0, and any parts after the third are ignored. A non-numeric part, or
         * an empty string, makes toInt throw NumberFormatException.
         */
        fun parse(version: String): Version {
            val ints = version.removeSpaces().split(".").map { it.toInt() }
            return Version(
                ints.getOrNull(0) ?: 0,
                ints.getOrNull(1) ?: 0,
                ints.getOrNull(2) ?: 0,
            )
        }
    }

    /**
     * The result comes from the first part that differs. For example, 1.10.0 vs 1.9.5 compares
     * minor 10 with 9 and gives a positive number, so the patch is never consulted.
     */
    operator fun compareTo(other: Version): Int =
        listOf(major.compareTo(other.major), minor.compareTo(other.minor), patch.compareTo(other.patch)).firstOrNull { it != 0 }
            ?: 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Version) return false

        if (major != other.major) return false
        if (minor != other.minor) return false
        if (patch != other.patch) return false

        return true
    }

    override fun hashCode(): Int {
        var result = major
        result = 31 * result + minor
        result = 31 * result + patch
        return result
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }
}
