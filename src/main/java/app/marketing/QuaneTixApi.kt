/*
 * Declares the suspend calls for saving marketing preferences, creating an account and logging in,
 * and adding a contact address together with preferences. Each call returns the Data of the
 * matching generated GraphQL mutation, and QuaneTixApiImpl implements them over GraphQL.
 */
package app.marketing

import com.alrato.sdk.graphql.AddContactAddressAndQuaneTixListMutation
import com.alrato.sdk.graphql.CreateAccountAndLoginMutation
import com.alrato.sdk.graphql.UpdateQuaneTixMutation
import com.alrato.sdk.services.account.graph.model.AddAddressRequest
import com.alrato.sdk.services.account.graph.model.MarketingPreferenceRequest

interface QuaneTixApi {
  suspend fun updateQuaneTix(
    preferencesList: List<MarketingPreferenceRequest>,
    source: String,
  ): UpdateQuaneTixMutation.Data

  suspend fun createAccountAndLogin(
    email: String,
    password: String,
    title: String,
    firstName: String,
    lastName: String,
  ): CreateAccountAndLoginMutation.Data

  suspend fun addContactAddressAndQuaneTixList(
    defaultAddress: AddAddressRequest,
    preferencesList: List<MarketingPreferenceRequest>,
    source: String,
  ): AddContactAddressAndQuaneTixListMutation.Data
}
