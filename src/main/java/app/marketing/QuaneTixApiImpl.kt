/*
 * Implements QuaneTixApi by turning plain arguments into generated GraphQL mutation objects,
 * passing them to executeMutation from BaseGraphQlClient and suspending on await for the Data.
 * Every optional input field is wrapped with Optional.present, so it is sent even when the list or
 * string is empty. createPolicies returns the request policy for a tag, and the tags it accepts
 * share their names with the mutations built here.
 */
package app.marketing

import android.content.Context
import app.apiclient.ApolloClientProvider
import app.datetime.toLowerCaseUk
import app.extensions.await
import graphql.client.BaseGraphQlClient
import com.apollographql.apollo3.api.Optional
import app.network.RequestPolicy
import app.network.RequestPolicy.RequestPolicyBuilder
import app.network.RequestType
import app.network.TokenRequirement
import app.network.TokenType
import app.resources2.StringResources
import com.alrato.sdk.graphql.AddContactAddressAndQuaneTixListMutation
import com.alrato.sdk.graphql.CreateAccountAndLoginMutation
import com.alrato.sdk.graphql.UpdateQuaneTixMutation
import com.alrato.sdk.graphql.type.AccountInput
import com.alrato.sdk.graphql.type.ChannelConsent
import com.alrato.sdk.graphql.type.MarketingPreference
import com.alrato.sdk.services.account.graph.model.AddAddressRequest
import com.alrato.sdk.services.account.graph.model.AddressAndQuaneTixData
import com.alrato.sdk.services.account.graph.model.MarketingPreferenceRequest
import com.alrato.sdk.services.account.rest.model.Notice

@JvmSuppressWildcards
internal class QuaneTixApiImpl(
  private val context: Context,
  clientFactory: ApolloClientProvider,
) : BaseGraphQlClient(clientFactory),
  QuaneTixApi {

  /**
   * Each preference becomes one MarketingPreference whose two ChannelConsent flags both take its
   * subscribe value, so subscribe = false opts out of both. The entity is sent as its enum name
   * run through toLowerCaseUk, and every entry carries the same source and a one-element notice
   * list.
   */
  override suspend fun updateQuaneTix(
    preferencesList: List<MarketingPreferenceRequest>,
    source: String,
  ): UpdateQuaneTixMutation.Data = executeMutation(
    UpdateQuaneTixMutation(preferences = preferencesList.map { preference ->
      MarketingPreference(
        consent = ChannelConsent(
          Optional.present(preference.subscribe),
          Optional.present(preference.subscribe),
        ).let { Optional.present(it) },
        entity = preference.entity.name.toLowerCaseUk(),
        // The default REST notice is converted into its GraphQL counterpart
        notices = Notice().let { notice ->
          com.alrato.sdk.graphql.type.Notice(
            Optional.present(notice.title),
            Optional.present(notice.version),
          )
        }.let(::listOf).let { Optional.present(it) },
        source = source,
      )
    }.let { Optional.present(it) }),
  ).await()

  /**
   * Only the account creation tag asks for no token, with TokenType.NONE and authentication(true).
   * The other known tags get a plain GraphQL policy, and any other tag throws
   * IllegalArgumentException.
   */
  override fun createPolicies(tag: String): RequestPolicy = when (tag) {
    "AddContactAddressAndQuaneTixList", "AddAddressAndQuaneTixList" -> {
      RequestPolicyBuilder().type(RequestType.GRAPHQL).build()
    }

    "CreateAccountAndLogin" -> {
      RequestPolicyBuilder().auth(TokenRequirement.NO_TOKEN_REQUIRED).type(RequestType.GRAPHQL)
        .tokenType(TokenType.NONE).authentication(true)
        .build()
    }

    "UpdateQuaneTix" -> {
      RequestPolicyBuilder().type(RequestType.GRAPHQL).build()
    }

    else -> throw IllegalArgumentException("Unknown tag")
  }

  /**
   * The account input carries the caller's five fields plus a clientId read from the
   * graph_client_id string resource through the stored Context.
   */
  override suspend fun createAccountAndLogin(
    email: String,
    password: String,
    title: String,
    firstName: String,
    lastName: String,
  ): CreateAccountAndLoginMutation.Data = executeMutation(
    CreateAccountAndLoginMutation(
      account = AccountInput(
        email = email.let { Optional.present(it) },
        password = password.let { Optional.present(it) },
        title = title.let { Optional.present(it) },
        firstName = firstName.let { Optional.present(it) },
        lastName = lastName.let { Optional.present(it) },
        clientId = context.getString(StringResources.graph_client_id).let { Optional.present(it) },
      ).let { Optional.present(it) },
    ),
  ).await()

  override suspend fun addContactAddressAndQuaneTixList(
    defaultAddress: AddAddressRequest,
    preferencesList: List<MarketingPreferenceRequest>,
    source: String,
  ): AddContactAddressAndQuaneTixListMutation.Data {
    // AddressAndQuaneTixData.of converts the address and the preferences, including the source,
    // and only its address and preferences reach the mutation.
    val dataPair = AddressAndQuaneTixData.of(defaultAddress, preferencesList, source)
    // The address is always marked as the contact address and sent with version 2.
    return executeMutation(
      AddContactAddressAndQuaneTixListMutation(
        address = dataPair.address.let { Optional.present(it) },
        version = Optional.present(2),
        setContactAddress = Optional.present(true),
        preferences = Optional.present(dataPair.preferences),
      ),
    ).await()
  }
}
