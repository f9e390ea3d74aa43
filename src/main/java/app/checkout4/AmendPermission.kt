/*
 * Amend permission text. The private constructor limits creation to the factories, but `withFlag`
 * accepts any string.
 */
package app.checkout4

class AmendPermission private constructor(value: String) {

    val v: String = value

    companion object {
        fun allowed(): AmendPermission {
            return AmendPermission("allowed")
        }

        fun withFlag(flag: String): AmendPermission {
            return AmendPermission(flag)
        }

        fun notAmending(): AmendPermission {
            return AmendPermission("not_amending")
        }
    }
}
