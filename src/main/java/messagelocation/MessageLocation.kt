package messagelocation

/**
 * The screens a configurable message can target. The names are the location strings of the
 * message configuration.
 */
enum class MessageLocation {
    HOME,
    TROLLEY,
    CHECKOUT,
    BOOK_SLOT,
}
