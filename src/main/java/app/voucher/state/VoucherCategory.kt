/*
 * Translates one-to-one between the model voucher categories and the categories the UI uses.
 * SPENDSTRETCH becomes MONEY_OFF and GOODWILL becomes COMPLIMENTARY, while IPICK and NEWSPAPERS
 * keep their names. Both when blocks have no else, so a new constant on either side fails
 * compilation until it is mapped.
 */
package app.voucher.state

import app.voucher.model.VoucherCategory as ModelVoucherCategory

enum class VoucherCategory {
    IPICK,
    MONEY_OFF,
    COMPLIMENTARY,
    NEWSPAPERS;

    companion object {
        fun fromSupportedCategory(supportedCategory: ModelVoucherCategory): VoucherCategory {
            return when (supportedCategory) {
                ModelVoucherCategory.IPICK -> IPICK
                ModelVoucherCategory.SPENDSTRETCH -> MONEY_OFF
                ModelVoucherCategory.GOODWILL -> COMPLIMENTARY
                ModelVoucherCategory.NEWSPAPERS -> NEWSPAPERS
            }
        }
    }

    internal fun toSupportedCategory(): ModelVoucherCategory {
        return when (this) {
            IPICK -> ModelVoucherCategory.IPICK
            MONEY_OFF -> ModelVoucherCategory.SPENDSTRETCH
            COMPLIMENTARY -> ModelVoucherCategory.GOODWILL
            NEWSPAPERS -> ModelVoucherCategory.NEWSPAPERS
        }
    }
}
