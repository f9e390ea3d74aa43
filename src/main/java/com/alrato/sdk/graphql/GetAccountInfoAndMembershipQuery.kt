/*
 * Defines a GraphQL query with no variables that fetches an account profile (id, email, contact
 * address) and a list of memberships in one request. The Apollo client sends the text from
 * document() under name() and id(), uses rootField() as the selection tree, and passes the JSON
 * reply through adapter() to build the nested Data classes below. serializeVariables writes
 * nothing, and equals and hashCode make every instance count as the same query.
 */
package com.alrato.sdk.graphql

import com.alrato.sdk.graphql.adapter.GetAccountInfoAndMembershipQuery_ResponseAdapter
import com.alrato.sdk.graphql.selections.GetAccountInfoAndMembershipQuerySelections
import com.alrato.sdk.graphql.type.Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
class GetAccountInfoAndMembershipQuery : com.apollographql.apollo3.api.Query<GetAccountInfoAndMembershipQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * Left empty because the operation declares no variables, so nothing is written to the writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * obj(false) adapts Data as a JSON object without buffering its fields first.
   */
  override fun adapter(): Adapter<Data> = GetAccountInfoAndMembershipQuery_ResponseAdapter.Data.obj(false)

  /**
   * The root field is named data and typed as Query, which matches the top-level key of a GraphQL
   * response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
  .selections(GetAccountInfoAndMembershipQuerySelections.__root)
  .build()

  // The query has no variables, so all instances are equal.
  override fun equals(other: Any?): Boolean =
      other != null && other::class == GetAccountInfoAndMembershipQuery::class

  /**
   * Every instance gets the same hash, which keeps hashCode consistent with equals.
   */
  override fun hashCode(): Int = GetAccountInfoAndMembershipQuery::class.hashCode()

  /**
   * Both top-level fields are nullable, so either part of the reply can be missing while the other
   * is still read.
   */
  data class Data(
    val getAccountProfile: GetAccountProfile?,
    val getMemberships: GetMemberships?
  ) : com.apollographql.apollo3.api.Query.Data

  data class GetAccountProfile(
    val id: String?,
    val email: String?,
    val contactAddress: ContactAddress?
  )

  /**
   * The address fields live in the ContactAddress fragment class, which is spread here through
   * ...ContactAddress.
   */
  data class ContactAddress(
    val __typename: String,
    val contactAddress: com.alrato.sdk.graphql.fragment.ContactAddress
  )

  /**
   * The list and each of its entries may be null, so callers must check both levels.
   */
  data class GetMemberships(
    val memberships: List<Membership?>?
  )

  data class Membership(
    val number: String?,
    val type: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "32545e42608ee6c13cc632ee2c2f7f6d828e51323fa83313195f2c79ed16e288"

    /**
     * The text carries the Addressee and ContactAddress fragment definitions because the query
     * spreads ContactAddress, which in turn spreads Addressee.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetAccountInfoAndMembership { getAccountProfile { id email contactAddress { __typename ...ContactAddress } } getMemberships { memberships { number type } } }  fragment Addressee on Addressee { title firstName lastName contactNumber }  fragment ContactAddress on Address { id line1 line2 line3 town region country postalCode addressee { __typename ...Addressee } }"

    const val OPERATION_NAME: String = "GetAccountInfoAndMembership"
  }
}
