/*
 * Lists the terms-and-conditions variants, each paired with a fixed string value.
 */
package com.alrato.sdk.domain.core.termsandconditions

enum class TermsAndConditions(val value: String) {

    DEFAULT("terms-and-conditions"),
    RALTEZO("raltezo-terms-and-conditions"),
}
