/*
 * Three named delivery option values, with no fields or behaviour.
 */
package app.config3

enum class DeliveryOption {
  HOME, BOOKSLOT_DELIVERY, BOOKSLOT_COLLECTION
}
