/*
 * Immutable screen state holding six boolean flags, two enabled switches and an optional
 * validation result, which the derived properties compare against.
 */
package app.content4

data class QuaneTixViewState(
        val yesToAll: Boolean = false,
        val noToAll: Boolean = false,
        val groceryBrand: Boolean = false,
        val loyaltyScheme: Boolean = false,
        val departmentStoreBrand: Boolean = false,
        val financialServices: Boolean = false,
        val validationResult: ValidationResult? = null,
        val radiosEnabled: Boolean = true,
        val checkboxesEnabled: Boolean = true
) {
    /**
     * False while validationResult is null, so a state with no result yet reads as neither
     * no-content nor valid.
     */
    val isNoContent: Boolean
        get() {
            return validationResult == ValidationResult.NO_CONTENT
        }

    val isValid: Boolean
        get() {
            return validationResult == ValidationResult.VALID
        }
}
