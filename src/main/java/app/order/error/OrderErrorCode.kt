/*
 * Lists recognised order error codes and groups some of them into three categories through
 * predicates. Codes without an inline category comment match none of the predicates. Callers that
 * rely only on these predicates therefore treat those codes as uncategorised.
 */
package app.order.error

enum class OrderErrorCode {
    ORDER_WCS_014, // lead time
    ORDER_WCS_015, // cutoff conflict
    ORDER_WCS_017, // cutoff expired
    ORDER_WCS_018, // cutoff expired
    ORDER_ORCHESTRATION_004,
    ORDER_ORCHESTRATION_008,
    ORDER_ORCHESTRATION_012,
    ORDER_ORCHESTRATION_013,
    ORDER_ORCHESTRATION_080, // cutoff expired
    ORDER_ORCHESTRATION_083, // lead time
    ORDER_ORCHESTRATION_084, // cutoff conflict
    ORDER_ORCHESTRATION_091,
    ORDER_ORCHESTRATION_108,
    ORDER_ORCHESTRATION_109,
    ORDER_ORCHESTRATION_111,
    ORDER_ORCHESTRATION_117,
    ORDER_ORCHESTRATION_123,
    ORDER_ORCHESTRATION_124,
    ORDER_ORCHESTRATION_127,
    ORDER_ORCHESTRATION_129,
    ORDER_ORCHESTRATION_136,
    ORDER_ORCHESTRATION_137;

    /**
     * Each predicate compares against fixed constants, and no code belongs to more than one of the
     * three categories.
     */
    fun isCutoffConflictError() = this == ORDER_WCS_015 || this == ORDER_ORCHESTRATION_084
    fun isCutoffExpiredError() = this == ORDER_WCS_017 || this == ORDER_WCS_018 || this == ORDER_ORCHESTRATION_080
    fun isLeadTimeError() = this == ORDER_WCS_014 || this == ORDER_ORCHESTRATION_083
}
