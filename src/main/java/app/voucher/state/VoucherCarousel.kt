package app.voucher.state

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

data class VoucherCarousel(
    val selectableVouchers: PersistentList<UiVoucher> = persistentListOf(),
) {

    // Orders vouchers by the position of their id in the given list of ids
    private inner class VoucherOrderComparator(
        private val ids: List<String>
    ) : Comparator<UiVoucher> {
        /**
         * Ids absent from the list give -1 and sort first; sortedWith is stable, so ties keep
         * their current order.
         */
        override fun compare(o: UiVoucher, o1: UiVoucher) =
            compareValues(
                ids.indexOf(o.id),
                ids.indexOf(o1.id)
            )
    }

    // Provides a check that items in the current carousel are the same (by id) as those freshly
    // loaded.
    private fun haveSameIds(v1: List<UiVoucher>, v2: List<UiVoucher>): Boolean {
        // Sizes are checked first because sets collapse duplicate ids.
        if (v1.size != v2.size) return false

        val ids1 = v1.map { it.id }.toSet()
        val ids2 = v2.map { it.id }.toSet()

        return ids1 == ids2
    }

    private fun sortVouchers(
        sortedList: List<UiVoucher>,
    ): PersistentList<UiVoucher> {

        // Reorders only when both lists hold the same ids; otherwise the current list is kept and
        // the fresh order is ignored.
        if (haveSameIds(selectableVouchers, sortedList)) {
            val order = sortedList.map { it.id }
            return this.selectableVouchers.sortedWith(
                VoucherOrderComparator(order)
            ).toPersistentList()
        } else return selectableVouchers
    }

    fun sortIfInteracted(
        sortAfterInteraction: Boolean,
        orderedVouchers: List<UiVoucher>
    ): VoucherCarousel {
        // Without interaction the same instance is returned unchanged.
        if (sortAfterInteraction) {
            // Only perform any ordering corrections once user interaction has been detected
            return copy(selectableVouchers = sortVouchers(orderedVouchers))
        }
        return this
    }
}
