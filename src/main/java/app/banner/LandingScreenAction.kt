/*
 * Lists four landing-screen actions, and fromName maps a name to one of them ignoring case,
 * returning null when none matches.
 */
package app.banner

enum class LandingScreenAction {
    CLOSE,
    NOTIFICATION,
    CALENDAR,
    LINK;

    companion object {
        fun fromName(name: String): LandingScreenAction? {
            return entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
        }
    }
}
