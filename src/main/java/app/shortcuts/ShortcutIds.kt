/*
 * Wraps shortcut identifier strings in an inline value class whose private constructor limits
 * instances to the four factory ids.
 */
package app.shortcuts

@JvmInline
value class ShortcutIds private constructor(val raw: String) {

    companion object {

        fun bookSlot(): ShortcutIds = ShortcutIds("book_slot")
        fun loyaltyCard(): ShortcutIds = ShortcutIds("raltezo_card")
        fun offers(): ShortcutIds = ShortcutIds("offers")
        fun search(): ShortcutIds = ShortcutIds("search")
    }

}
