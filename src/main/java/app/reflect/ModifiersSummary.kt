/*
 * Holds a layout id, an alpha, two packed Long values for scroll and offset, and a list of
 * modifier entries as one immutable value. equals, hashCode and toString handle the two Longs
 * through g_2 helpers, so equals and hashCode must stay consistent with each other.
 */
package app.reflect

import N0.g_2

import modifiers.ModifierEntry

class ModifiersSummary(
    private val layoutId: String?,
    private val alpha: Float,
    private val scroll: Long,
    private val offset: Long,
    private val modifierList: List<ModifierEntry>
) {

    fun getAlpha(): Float = alpha

    fun getLayoutId(): String? = layoutId

    fun getModifierList(): List<ModifierEntry> = modifierList

    fun getOffset(): Long = offset

    fun getScroll(): Long = scroll
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModifiersSummary) return false

        if (layoutId != other.layoutId) return false
        // Unlike ==, compareTo treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches Float.hashCode below.
        if (alpha.compareTo(other.alpha) != 0) return false
        // g_2.j decides whether the packed values are equal, rather than a plain Long comparison.
        if (!g_2.j(scroll, other.scroll)) return false
        if (!g_2.j(offset, other.offset)) return false
        if (modifierList != other.modifierList) return false

        return true
    }

    override fun hashCode(): Int {
        // A null layoutId hashes to 0.
        var result = layoutId.hashCode()
        result = 31 * result + alpha.hashCode()
        result = 31 * result + g_2.o(scroll)
        result = 31 * result + g_2.o(offset)
        result = 31 * result + modifierList.hashCode()
        return result
    }
    override fun toString(): String {
        return "ModifiersSummary(" +
                "layoutId=$layoutId, " +
                "alpha=$alpha, " +
                "scroll=${g_2.t(scroll)}, " +
                "offset=${g_2.t(offset)}, " +
                "modifierList=$modifierList" +
                ")"
    }
}
