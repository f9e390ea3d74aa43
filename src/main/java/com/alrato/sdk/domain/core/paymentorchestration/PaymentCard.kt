/*
 * Holds a payment card that can only be built through of, which runs every text field through
 * StringNormalizer.
 */
package com.alrato.sdk.domain.core.paymentorchestration

import strings.StringNormalizer
import com.alrato.sdk.domain.core.creditcard.PaymentCardProvider

class PaymentCard private constructor(val id: String, val name: String, val expiryDate: String, val maskedNumber:
String, val provider: PaymentCardProvider) {

  companion object {
    fun of(id: String, name: String, expiryDate: String, maskedNumber: String): PaymentCard {
      // The provider is worked out from the raw masked number, not from its normalized form.
      return PaymentCard(StringNormalizer.normalize(id), StringNormalizer.normalize(name),
          StringNormalizer.normalize(expiryDate), StringNormalizer.normalize(maskedNumber),
          PaymentCardProvider.fromMaskedNumber(maskedNumber))
    }
  }
}
