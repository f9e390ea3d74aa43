package createdaccount

/**
 * Implemented by the activity that hosts the account-created screen of the registration flow.
 */
interface CreatedAccountListener
