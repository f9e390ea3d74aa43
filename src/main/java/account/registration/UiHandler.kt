package account.registration

/**
 * The receiver of registration UiEvents. Each event casts it to the handler it needs
 * (PersonalDetailsHandler, AddressHandler or CountryHandler).
 */
interface UiHandler
