package app.marketing

import android.content.Context
import app.apiclient.ApolloClientProvider
import app.datetime.toLowerCaseUk
import app.extensions.await
import graphql.client.BaseGraphQlClient
import app.input.Input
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

/**
 * Tags not listed in createPolicies throw IllegalArgumentException, so each mutation name used
 * here needs a branch.
 */
@JvmSuppressWildcards
internal class QuaneTixApiImpl(
  private val context: Context,
  clientFactory: ApolloClientProvider,
) : BaseGraphQlClient(clientFactory),
  QuaneTixApi {

  /**
   * Both ChannelConsent fields take the same subscribe flag, so one choice sets both channels. The
   * entity is sent as its lowercased enum name. Every preference carries one notice built from a
   * default Notice(). An empty list still sends the mutation with no preferences.
   */
  override suspend fun updateQuaneTix(
    preferencesList: List<MarketingPreferenceRequest>,
    source: String,
  ): UpdateQuaneTixMutation.Data = executeMutation(
    UpdateQuaneTixMutation(preferences = preferencesList.map { preference ->
      MarketingPreference(
        channels = ChannelConsent(
          Input.inputFactory.of(preference.subscribe),
          Input.inputFactory.of(preference.subscribe),
        ).let(Input.inputFactory::of),
        entity = preference.entity.name.toLowerCaseUk(),
        // The default REST notice is converted into its GraphQL counterpart
        notices = Notice().let { notice ->
          com.alrato.sdk.graphql.type.Notice(
            Input.inputFactory.of(notice.title),
            Input.inputFactory.of(notice.version),
          )
        }.let(::listOf).let(Input.inputFactory::of),
        source = source,
      )
    }.let(Input.inputFactory::of)),
  ).await()

  /**
   * Both address-and-preferences tags share one plain GraphQL policy.
   */
  override fun createPolicies(tag: String): RequestPolicy = when (tag) {
    "AddContactAddressAndQuaneTixList", "AddAddressAndQuaneTixList" -> {
      RequestPolicyBuilder().type(RequestType.GRAPHQL).build()
    }

    "CreateAccountAndLogin" -> {
      // Account creation happens before any login, so no token is required or sent.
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
   * clientId comes from string resources at call time and is not supplied by the caller.
   */
  override suspend fun createAccountAndLogin(
    email: String,
    password: String,
    title: String,
    firstName: String,
    lastName: String,
  ): CreateAccountAndLoginMutation.Data = executeMutation(
    CreateAccountAndLoginMutation(
      input = AccountInput(
        emailAddress = email.let(Input.inputFactory::of),
        password = password.let(Input.inputFactory::of),
        title = title.let(Input.inputFactory::of),
        firstname = firstName.let(Input.inputFactory::of),
        lastname = lastName.let(Input.inputFactory::of),
        clientId = context.getString(StringResources.graph_client_id).let(Input.inputFactory::of),
      ).let(Input.inputFactory::of),
    ),
  ).await()

  override suspend fun addContactAddressAndQuaneTixList(
    defaultAddress: AddAddressRequest,
    preferencesList: List<MarketingPreferenceRequest>,
    source: String,
  ): AddContactAddressAndQuaneTixListMutation.Data {
    // Address and preferences are built together from the caller's inputs. The mutation below
    // reads both.
    val dataPair = AddressAndQuaneTixData.of(defaultAddress, preferencesList, source)
    // The address is always marked as default and sent with addressId 2.
    return executeMutation(
      AddContactAddressAndQuaneTixListMutation(
        address = dataPair.address.let(Input.inputFactory::of),
        addressId = Input.inputFactory.of(2),
        isDefaultAddress = Input.inputFactory.of(true),
        preferenceList = Input.inputFactory.of(dataPair.preferences),
      ),
    ).await()
  }
}
