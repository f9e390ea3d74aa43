/*
 * Declares two slot values, HOME and BOOK_SLOT, with no extra data.
 */
package app.messaging

enum class HomeSlot { HOME, BOOK_SLOT }
