package registration

/** Outcome of a membership registration. */
enum class RegistrationResult { ADD_ADDRESS_FAIL, MY_ALRATO_CARD_FAIL, MY_ALRATO_CARD_FAIL_ALREADY_LINKED, SUCCESS }
