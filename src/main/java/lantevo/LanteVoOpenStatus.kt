package lantevo

/**
 * The private primary constructor limits value to "On" or "Off".
 */
@JvmInline
value class LanteVoOpenStatus private constructor(val value: String) {

    // Maps the scanner toggle state to its tracked value.
    constructor(isLanteVoToggleOn: Boolean) : this(
        if (isLanteVoToggleOn) {
            "On"
        } else {
            "Off"
        }
    )
}
