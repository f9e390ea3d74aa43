/*
 * Bundles the query flags for a line search into fixed presets. Each subclass passes its own
 * values to the sealed base class, so a caller picks a preset instead of setting flags, and code
 * that receives a LineSearchParams reads the same properties whatever the subclass is.
 */
package app.search.params

import com.alrato.sdk.domain.core.product.LineNumber
import com.alrato.sdk.services.search.client.model.ViewType

/**
 * Each subclass fixes the flags for one kind of line search. excludeLinesWithConflicts is false in
 * all of them, and only ByLineNumberAndBranch changes viewType from SUMMARY.
 */
sealed class LineSearchParams(
    val lineNumbers: List<String>,
    val excludeLinesWithConflicts: Boolean,
    val filterByCustomerSlot: Boolean,
    val includeOrderId: Boolean,
    val branchId: String? = null,
    val viewType: ViewType = ViewType.SUMMARY
) {

    /**
     * Turns the customer-slot filter on and the order-id flag off, leaving branchId null and
     * viewType SUMMARY.
     */
    class SlotLines(lineNumbers: List<String>) : LineSearchParams(
        lineNumbers = lineNumbers,
        excludeLinesWithConflicts = false,
        filterByCustomerSlot = true,
        includeOrderId = false
    )

    /**
     * Wraps the single LineNumber in a one-element list of its value. The branch is passed through
     * even when it is null, and the slot filter stays off either way.
     */
    class ByLineNumberAndBranch(lineNumber: LineNumber, branchId: String?) : LineSearchParams(
        lineNumbers = listOf(lineNumber.value),
        excludeLinesWithConflicts = false,
        filterByCustomerSlot = false,
        includeOrderId = true,
        branchId = branchId,
        viewType = ViewType.EXTENDED
    )

    // Only filters by the customer's slot when no branch is given
    class BranchLineNumbers(lineNumbers: List<LineNumber>, branchId: String?) : LineSearchParams(
        lineNumbers = lineNumbers.map { it.value },
        excludeLinesWithConflicts = false,
        filterByCustomerSlot = branchId == null,
        includeOrderId = true,
        branchId = branchId
    )

    /**
     * Has the same flags as BranchLineNumbers but takes raw strings, so there is no mapping step.
     * For example, a null branchId gives filterByCustomerSlot true, and any non-null branch gives
     * false.
     */
    class BranchLines(lineNumbers: List<String>, branchId: String?) : LineSearchParams(
        lineNumbers = lineNumbers,
        excludeLinesWithConflicts = false,
        filterByCustomerSlot = branchId == null,
        includeOrderId = true,
        branchId = branchId
    )

    /**
     * Carries exactly the same values as SlotLines, so instances of the two classes expose
     * identical properties.
     */
    class SlotLineIds(lineNumbers: List<String>) : LineSearchParams(
        lineNumbers = lineNumbers,
        excludeLinesWithConflicts = false,
        filterByCustomerSlot = true,
        includeOrderId = false
    )
}
