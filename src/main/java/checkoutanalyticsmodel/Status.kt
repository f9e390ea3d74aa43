package checkoutanalyticsmodel

/**
 * The instant checkout status sent with a checkout button event: "instant" when the dialog offers
 * instant checkout, the trolley's own status text while amending, or "none".
 */
class Status private constructor(val value: String) {

    companion object {
        fun of(value: String) = Status(value)

        fun none() = Status("none")

        fun instant() = Status("instant")
    }
}
