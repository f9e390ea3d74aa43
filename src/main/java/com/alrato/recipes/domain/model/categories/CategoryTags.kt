/*
 * Wraps a list of string lists and carries it across an Android Parcel. On write, the outer count
 * goes first and then each inner list as a string list. createFromParcel reads that count,
 * rebuilds the same number of inner lists in order, and wraps them through of. The value-class
 * overrides hand the raw list to companion helpers that do the actual work.
 */
package com.alrato.recipes.domain.model.categories

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmInline

@JvmInline
value class CategoryTags(private val value: List<List<String>>) : Parcelable {

    /**
     * The no-argument constructor gives an empty outer list, which writes to a parcel as a single
     * count of 0.
     */
    constructor() : this(emptyList())

    val tags: List<List<String>> get() = value

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryTags> {

        fun checkTags(tags: List<List<String>> = emptyList()): List<List<String>> {
            return tags
        }

        fun of(tags: List<List<String>>): CategoryTags {
            return CategoryTags(tags)
        }

        fun describeTags(tags: List<List<String>>): Int {
            return 0
        }

        override fun createFromParcel(parcel: Parcel): CategoryTags {
            return CategoryTags.of(CategoryTags.readTags(parcel))
        }

        override fun newArray(size: Int): Array<CategoryTags?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads in the same order writeTagsToParcel writes: the count first, then one string list
         * per entry. For example, [["a"],["b","c"]] is read as 2, then ["a"], then ["b","c"].
         */
        private fun readTags(parcel: Parcel): List<List<String>> {
            val size = parcel.readInt()
            // Capacity is set to the count just read, so the reads that follow fill it without
            // resizing.
            val value = ArrayList<List<String>>(size)

            for (i in 0 until size) {
                value.add(parcel.createStringArrayList())
            }

            return checkTags(value)
        }

        /**
         * Equality is structural: the outer lists must match in size and order, and each pair of
         * inner lists must match element by element.
         */
        fun tagsEqual(tags: List<List<String>>, other: List<List<String>>): Boolean {
            return tags == other
        }

        fun equalsTags(tags: List<List<String>>, other: Any?): Boolean {
            if (other !is CategoryTags) return false
            if (!tagsEqual(tags, other.value)) return false
            return true
        }

        fun hashTags(tags: List<List<String>>): Int {
            return tags.hashCode()
        }

        fun tagsToString(tags: List<List<String>>): String {
            return "CategoryTags(value=" + tags + ")"
        }

        /**
         * flags plays no part here, because each inner list is written whole with writeStringList
         * after the outer count.
         */
        fun writeTagsToParcel(tags: List<List<String>>, parcel: Parcel, @Suppress("UNUSED_PARAMETER") flags: Int) {
            parcel.writeInt(tags.size)

            tags.forEach { parcel.writeStringList(it) }
        }
    }

    override fun toString(): String {
        return tagsToString(value)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeTagsToParcel(value, dest, flags)
    }
}
