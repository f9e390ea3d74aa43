package com.alrato.sdk.graphql.adapter

import adapters.ScalarAdapters
import adapters.ValueAdapter
import adapters.ValueAdapters
import com.alrato.sdk.graphql.AddContactAddressAndQuaneTixListMutation
import json.JsonStreamReader
import json.JsonStreamWriter

/**
 * Each nested object handles one level of the mutation response. Nested objects are delegated to
 * sibling adapters by name, so renaming one means updating every obj(...) call that refers to it.
 */
public object AddContactAddressAndQuaneTixListMutation_ResponseAdapter {
  public object Data : ValueAdapter<AddContactAddressAndQuaneTixListMutation.Data> {
    /**
     * The position of each name is the index matched in fromJson's when. Reordering or inserting
     * names without renumbering the branches puts values into the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("addAddress", "setQuaneTixList")

    public override fun fromJson(reader: JsonStreamReader, customScalarAdapters: ScalarAdapters):
        AddContactAddressAndQuaneTixListMutation.Data {
      var addAddress: AddContactAddressAndQuaneTixListMutation.AddAddress? = null
      var setQuaneTixList:
          List<AddContactAddressAndQuaneTixListMutation.SetQuaneTixList>? =
          null

      // Fields may arrive in any order. A field that never arrives keeps its null default, and a
      // repeated field overwrites the earlier value.
      while (true) {
        // Any index outside the listed branches ends the loop, and the object is built from
        // whatever was read up to that point.
        when (reader.nextFieldIndex(RESPONSE_NAMES)) {
          0 -> addAddress = ValueAdapters.nullable(ValueAdapters.obj(AddAddress, false)).fromJson(reader, customScalarAdapters)
          // Both the list and each of its entries may be null, so a response like [null, {...}]
          // keeps its null slot rather than dropping it.
          1 -> setQuaneTixList = ValueAdapters.nullable(ValueAdapters.list(ValueAdapters.nullable(ValueAdapters.obj(SetQuaneTixList, false)))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddContactAddressAndQuaneTixListMutation.Data(
        addAddress = addAddress,
        setQuaneTixList = setQuaneTixList
      )
    }

    public override fun toJson(
      writer: JsonStreamWriter,
      customScalarAdapters: ScalarAdapters,
      `value`: AddContactAddressAndQuaneTixListMutation.Data
    ) {
      // Names are written unconditionally, so null fields appear in the output as explicit nulls
      // rather than being left out.
      writer.writeName("addAddress")
      ValueAdapters.nullable(ValueAdapters.obj(AddAddress, false)).toJson(writer, customScalarAdapters, value.addAddress)
      writer.writeName("setQuaneTixList")
      ValueAdapters.nullable(ValueAdapters.list(ValueAdapters.nullable(ValueAdapters.obj(SetQuaneTixList, false)))).toJson(writer, customScalarAdapters, value.setQuaneTixList)
    }
  }

  public object AddAddress :
      ValueAdapter<AddContactAddressAndQuaneTixListMutation.AddAddress> {
    /**
     * The when below depends on this order: "addressee" is index 8 and "created" is index 9.
     */
    public val RESPONSE_NAMES: List<String> = listOf("line1", "line2", "line3", "town", "region",
        "country", "postalCode", "id", "addressee", "created")

    /**
     * Every field is optional, so an empty object yields an AddAddress with all properties null.
     */
    public override fun fromJson(reader: JsonStreamReader, customScalarAdapters: ScalarAdapters):
        AddContactAddressAndQuaneTixListMutation.AddAddress {
      var line1: String? = null
      var line2: String? = null
      var line3: String? = null
      var town: String? = null
      var region: String? = null
      var country: String? = null
      var postalCode: String? = null
      var id: String? = null
      var addressee:
          AddContactAddressAndQuaneTixListMutation.Addressee? = null
      var created: String? = null

      while (true) {
        when (reader.nextFieldIndex(RESPONSE_NAMES)) {
          0 -> line1 = ValueAdapters.nullableString.fromJson(reader, customScalarAdapters)
          1 -> line2 = ValueAdapters.nullableString.fromJson(reader, customScalarAdapters)
          2 -> line3 = ValueAdapters.nullableString.fromJson(reader, customScalarAdapters)
          3 -> town = ValueAdapters.nullableString.fromJson(reader, customScalarAdapters)
          4 -> region = ValueAdapters.nullableString.fromJson(reader, customScalarAdapters)
          5 -> country = ValueAdapters.nullableString.fromJson(reader, customScalarAdapters)
          6 -> postalCode = ValueAdapters.nullableString.fromJson(reader, customScalarAdapters)
          7 -> id = ValueAdapters.nullableString.fromJson(reader, customScalarAdapters)
          // A null addressee stays null rather than becoming an Addressee with empty fields.
          8 -> addressee = ValueAdapters.nullable(ValueAdapters.obj(Addressee, false)).fromJson(reader, customScalarAdapters)
          9 -> created = ValueAdapters.nullableString.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddContactAddressAndQuaneTixListMutation.AddAddress(
        line1 = line1,
        line2 = line2,
        line3 = line3,
        town = town,
        region = region,
        country = country,
        postalCode = postalCode,
        id = id,
        addressee = addressee,
        created = created
      )
    }

    public override fun toJson(
      writer: JsonStreamWriter,
      customScalarAdapters: ScalarAdapters,
      `value`: AddContactAddressAndQuaneTixListMutation.AddAddress
    ) {
      // Writes the same ten names that fromJson reads, so a value written here reads back with
      // every field in place.
      writer.writeName("line1")
      ValueAdapters.nullableString.toJson(writer, customScalarAdapters, value.line1)
      writer.writeName("line2")
      ValueAdapters.nullableString.toJson(writer, customScalarAdapters, value.line2)
      writer.writeName("line3")
      ValueAdapters.nullableString.toJson(writer, customScalarAdapters, value.line3)
      writer.writeName("town")
      ValueAdapters.nullableString.toJson(writer, customScalarAdapters, value.town)
      writer.writeName("region")
      ValueAdapters.nullableString.toJson(writer, customScalarAdapters, value.region)
      writer.writeName("country")
      ValueAdapters.nullableString.toJson(writer, customScalarAdapters, value.country)
      writer.writeName("postalCode")
      ValueAdapters.nullableString.toJson(writer, customScalarAdapters, value.postalCode)
      writer.writeName("id")
      ValueAdapters.nullableString.toJson(writer, customScalarAdapters, value.id)
      writer.writeName("addressee")
      ValueAdapters.nullable(ValueAdapters.obj(Addressee, false)).toJson(writer, customScalarAdapters, value.addressee)
      writer.writeName("created")
      ValueAdapters.nullableString.toJson(writer, customScalarAdapters, value.created)
    }
  }

  public object Addressee : ValueAdapter<AddContactAddressAndQuaneTixListMutation.Addressee>
      {
    /**
     * Indices 0 to 4 map in order to contactNumber, firstName, lastName, modified and title.
     */
    public val RESPONSE_NAMES: List<String> = listOf("contactNumber", "firstName", "lastName",
        "modified", "title")

    public override fun fromJson(reader: JsonStreamReader, customScalarAdapters: ScalarAdapters):
        AddContactAddressAndQuaneTixListMutation.Addressee {
      var contactNumber: String? = null
      var firstName: String? = null
      var lastName: String? = null
      var modified: String? = null
      var title: String? = null

      while (true) {
        when (reader.nextFieldIndex(RESPONSE_NAMES)) {
          0 -> contactNumber = ValueAdapters.nullableString.fromJson(reader, customScalarAdapters)
          1 -> firstName = ValueAdapters.nullableString.fromJson(reader, customScalarAdapters)
          2 -> lastName = ValueAdapters.nullableString.fromJson(reader, customScalarAdapters)
          3 -> modified = ValueAdapters.nullableString.fromJson(reader, customScalarAdapters)
          4 -> title = ValueAdapters.nullableString.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddContactAddressAndQuaneTixListMutation.Addressee(
        contactNumber = contactNumber,
        firstName = firstName,
        lastName = lastName,
        modified = modified,
        title = title
      )
    }

    public override fun toJson(
      writer: JsonStreamWriter,
      customScalarAdapters: ScalarAdapters,
      `value`: AddContactAddressAndQuaneTixListMutation.Addressee
    ) {
      writer.writeName("contactNumber")
      ValueAdapters.nullableString.toJson(writer, customScalarAdapters, value.contactNumber)
      writer.writeName("firstName")
      ValueAdapters.nullableString.toJson(writer, customScalarAdapters, value.firstName)
      writer.writeName("lastName")
      ValueAdapters.nullableString.toJson(writer, customScalarAdapters, value.lastName)
      writer.writeName("modified")
      ValueAdapters.nullableString.toJson(writer, customScalarAdapters, value.modified)
      writer.writeName("title")
      ValueAdapters.nullableString.toJson(writer, customScalarAdapters, value.title)
    }
  }

  /**
   * Decodes one entry of the setQuaneTixList array. Null entries are handled by the
   * nullable wrapper in Data.
   */
  public object SetQuaneTixList :
      ValueAdapter<AddContactAddressAndQuaneTixListMutation.SetQuaneTixList> {
    public val RESPONSE_NAMES: List<String> = listOf("consent", "entity")

    public override fun fromJson(reader: JsonStreamReader, customScalarAdapters: ScalarAdapters):
        AddContactAddressAndQuaneTixListMutation.SetQuaneTixList {
      var consent: AddContactAddressAndQuaneTixListMutation.Consent? = null
      var entity: String? = null

      while (true) {
        when (reader.nextFieldIndex(RESPONSE_NAMES)) {
          0 -> consent = ValueAdapters.nullable(ValueAdapters.obj(Consent, false)).fromJson(reader, customScalarAdapters)
          1 -> entity = ValueAdapters.nullableString.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddContactAddressAndQuaneTixListMutation.SetQuaneTixList(
        consent = consent,
        entity = entity
      )
    }

    public override fun toJson(
      writer: JsonStreamWriter,
      customScalarAdapters: ScalarAdapters,
      `value`: AddContactAddressAndQuaneTixListMutation.SetQuaneTixList
    ) {
      writer.writeName("consent")
      ValueAdapters.nullable(ValueAdapters.obj(Consent, false)).toJson(writer, customScalarAdapters, value.consent)
      writer.writeName("entity")
      ValueAdapters.nullableString.toJson(writer, customScalarAdapters, value.entity)
    }
  }

  public object Consent : ValueAdapter<AddContactAddressAndQuaneTixListMutation.Consent> {
    /**
     * Keys are matched exactly as written, so the uppercase "SMS" and "EMAIL" must match the
     * casing in the response.
     */
    public val RESPONSE_NAMES: List<String> = listOf("SMS", "EMAIL")

    public override fun fromJson(reader: JsonStreamReader, customScalarAdapters: ScalarAdapters):
        AddContactAddressAndQuaneTixListMutation.Consent {
      // A missing flag stays null, which is distinct from false.
      var SMS: Boolean? = null
      var EMAIL: Boolean? = null

      while (true) {
        when (reader.nextFieldIndex(RESPONSE_NAMES)) {
          0 -> SMS = ValueAdapters.nullableBoolean.fromJson(reader, customScalarAdapters)
          1 -> EMAIL = ValueAdapters.nullableBoolean.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddContactAddressAndQuaneTixListMutation.Consent(
        SMS = SMS,
        EMAIL = EMAIL
      )
    }

    public override fun toJson(
      writer: JsonStreamWriter,
      customScalarAdapters: ScalarAdapters,
      `value`: AddContactAddressAndQuaneTixListMutation.Consent
    ) {
      writer.writeName("SMS")
      ValueAdapters.nullableBoolean.toJson(writer, customScalarAdapters, value.SMS)
      writer.writeName("EMAIL")
      ValueAdapters.nullableBoolean.toJson(writer, customScalarAdapters, value.EMAIL)
    }
  }
}
