/*
 * Contract for reading, saving and defaulting onboarding versions per type and customer.
 */
package app.onboarding2

interface OnboardingVersionStore {
    suspend fun getLatestVersion(type: OnboardingType, customerId: Int): Int?
    fun getDefaultVersion(onboardingTypePerCustomerId: OnboardingType): Int
    suspend fun saveVersion(type: OnboardingType, customerId: Int, version: Int)
}
