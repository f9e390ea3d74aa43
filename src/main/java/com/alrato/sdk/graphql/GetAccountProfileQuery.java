/*
 * Builds one fixed GraphQL query for the account profile and turns its response into immutable
 * value objects. The query object hands out the query text, operation name, shared empty variables
 * and a root mapper. Reading runs top-down: AccountProfileDataMapper, then AccountProfileMapper,
 * then ContactAddressMapper, then ContactAddressFragmentsMapper, each handing the reader into a
 * callback for the nested object. Writing runs the other way through the marshaller chain,
 * emitting fields in the order of each class's FIELDS array. Every value class caches its toString
 * and hashCode after the first call, which holds because all their fields are final.
 */
package com.alrato.sdk.graphql;

import java.io.IOException;
import java.util.Collections;

import fragment.ContactAddressFragment;

import okio.f_2;

import x6.m_2;
import x6.n_2;
import x6.o;
import x6.q_2;
import x6.s_2;

import z6.h_2;
import z6.k_2;
import z6.p_2;
import z6.r_2;

/**
 * AccountProfileData appears twice in the type arguments because f returns the parsed data
 * unchanged; the third argument is the variables type, filled from m_2.b.
 */
public final class GetAccountProfileQuery implements o<GetAccountProfileQuery.AccountProfileData, GetAccountProfileQuery.AccountProfileData, m_2.c_2> {
  /**
   * The text carries both fragments it spreads, ContactAddress and Addressee, since Addressee is
   * spread from inside ContactAddress. Only id, email, contactAddress and created are modelled in
   * this class; the address fields are left to ContactAddressFragment.
   */
  public static final String QUERY =
      k_2.a("query GetAccountProfile {\n"
          + "  getAccountProfile {\n"
          + "    __typename\n"
          + "    id\n"
          + "    email\n"
          + "    contactAddress {\n"
          + "      __typename\n"
          + "      ...ContactAddress\n"
          + "    }\n"
          + "    created\n"
          + "  }\n"
          + "}\n"
          + "fragment ContactAddress on Address {\n"
          + "  __typename\n"
          + "  id\n"
          + "  line1\n"
          + "  line2\n"
          + "  line3\n"
          + "  town\n"
          + "  region\n"
          + "  country\n"
          + "  postalCode\n"
          + "  addressee {\n"
          + "    __typename\n"
          + "    ...Addressee\n"
          + "  }\n"
          + "}\n"
          + "fragment Addressee on Addressee {\n"
          + "  __typename\n"
          + "  title\n"
          + "  firstName\n"
          + "  lastName\n"
          + "  contactNumber\n"
          + "}");

  /**
   * One shared instance whose name matches the operation name declared in QUERY.
   */
  public static final n_2 OPERATION_NAME = new n_2() {
    @Override
    public String name() {
      return "GetAccountProfile";
    }
  };

  /**
   * Each instance holds m_2.b because the query declares no arguments.
   */
  private final m_2.c_2 variables = m_2.b;

  /**
   * The Builder constructor is package-private, so outside this package builder().build() is the
   * way to get an instance, and it takes no inputs.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public String c() {
    return "6195c694d742e7a753e6129e9a55bfe82a202f3d53c180cb7a4ef887664b3f31";
  }

  @Override
  public String b() {
    return QUERY;
  }

  @Override
  public m_2.c_2 e() {
    return variables;
  }

  @Override
  public z6.m_2<AccountProfileData> a() {
    // A new root mapper on each call; it creates its own child mappers as fields, so calls share
    // no mapper state.
    return new AccountProfileData.AccountProfileDataMapper();
  }

  @Override
  public AccountProfileData f(AccountProfileData data) {
    return data;
  }

  @Override
  public f_2 d(boolean withAutoPersistedQueries, boolean withQueryDocument, s_2 scalarTypeAdapters) {
    // Passes this query, both flags and the scalar adapters unchanged to h_2.a, which builds the
    // body.
    return h_2.a(this, withAutoPersistedQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public n_2 name() {
    return OPERATION_NAME;
  }

  public static final class Builder {
    Builder() {
    }

    public GetAccountProfileQuery build() {
      return new GetAccountProfileQuery();
    }
  }

  /**
   * Holds only the typename and the fragment wrapper; the address fields themselves are reached
   * through getFragments().
   */
  public static class ContactAddress {
    static final q_2[] FIELDS = {
        q_2.h("__typename", "__typename", null, false, Collections.emptyList()),
        q_2.h("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String typename;

    private final ContactAddressFragments fragments;

    /**
     * The caches are filled on first use and are volatile so other threads see the stored value.
     * Two threads may both compute it at once, which gives equal results because the fields are
     * final.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeMemoized;

    /**
     * Both arguments go through r_2.b with a message naming the field; unlike AccountProfile, this
     * class has no optional fields.
     */
    public ContactAddress(String typename, ContactAddressFragments fragments) {
      this.typename = r_2.b(typename, "__typename == null");
      this.fragments = r_2.b(fragments, "fragments == null");
    }

    public ContactAddressFragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes typename first and then hands the same writer to the fragments' marshaller, so the
     * order matches the mapper's reads.
     */
    public z6.n_2 marshaller() {
      return new z6.n_2() {
        @Override
        public void a(p_2 writer) {
          writer.h(FIELDS[0], ContactAddress.this.typename);
          ContactAddress.this.fragments.getMarshaller().a(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "ContactAddress{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ContactAddress) {
        ContactAddress that = (ContactAddress) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeMemoized) {
        // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash. Starting
        // from 1, the first round gives 1000003 ^ typename.hashCode().
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeMemoized = true;
      }
      return cachedHashCode;
    }

    public static final class ContactAddressMapper implements z6.m_2<ContactAddress> {
      final ContactAddressFragments.ContactAddressFragmentsMapper fragmentsMapper = new ContactAddressFragments.ContactAddressFragmentsMapper();

      @Override
      public ContactAddress a(z6.o reader) throws IOException {
        final String typename = reader.c(FIELDS[0]);
        final ContactAddressFragments fragments = fragmentsMapper.a(reader);
        return new ContactAddress(typename, fragments);
      }
    }

    /**
     * Wraps the one fragment this selection spreads; equality and hash depend only on that
     * fragment.
     */
    public static class ContactAddressFragments {
      final ContactAddressFragment contactAddress;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeMemoized;

      public ContactAddressFragments(ContactAddressFragment contactAddress) {
        this.contactAddress = r_2.b(contactAddress, "contactAddress == null");
      }

      public ContactAddressFragment getContactAddress() {
        return this.contactAddress;
      }

      public z6.n_2 getMarshaller() {
        return new z6.n_2() {
          @Override
          public void a(p_2 writer) {
            // All writing is left to the fragment's own marshaller.
            writer.a(contactAddress.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if (this.cachedToString == null) {
          this.cachedToString = "Fragments{"
            + "contactAddress=" + contactAddress
            + "}";
        }
        return this.cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ContactAddressFragments) {
          ContactAddressFragments that = (ContactAddressFragments) o;
          return this.contactAddress.equals(that.contactAddress);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeMemoized) {
          // With one field the result is 1000003 ^ contactAddress.hashCode().
          int h = 1;
          h *= 1000003;
          h ^= contactAddress.hashCode();
          cachedHashCode = h;
          hashCodeMemoized = true;
        }
        return cachedHashCode;
      }

      public static final class ContactAddressFragmentsMapper implements z6.m_2<ContactAddressFragments> {
        /**
         * This FIELDS is built with q_2.d on __typename and is separate from
         * ContactAddress.FIELDS; it is the entry given to reader.h below.
         */
        final static q_2[] FIELDS = new q_2[] {
          q_2.d("__typename", "__typename", Collections.emptyList())
        };

        /**
         * Created once per mapper and reused for each callback.
         */
        final ContactAddressFragment.Mapper contactAddressMapper = new ContactAddressFragment.Mapper();

        @Override
        public ContactAddressFragments a(z6.o reader) throws IOException {
          ContactAddressFragment contactAddress = reader.h(FIELDS[0], new z6.o.c_2<ContactAddressFragment>() {
            @Override
            public ContactAddressFragment a(z6.o reader) throws IOException {
              return contactAddressMapper.a(reader);
            }
          });
          return new ContactAddressFragments(contactAddress);
        }
      }
    }
  }

  public static class AccountProfile {
    /**
     * The mapper and marshaller address these entries by index 0 to 4, so reordering them without
     * updating both would swap values between fields.
     */
    static final q_2[] FIELDS = {
        q_2.h("__typename", "__typename", null, false, Collections.emptyList()),
        q_2.h("id", "id", null, true, Collections.emptyList()),
        q_2.h("email", "email", null, true, Collections.emptyList()),
        q_2.g("contactAddress", "contactAddress", null, true, Collections.emptyList()),
        q_2.h("created", "created", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    final String email;

    final ContactAddress contactAddress;

    final String created;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeMemoized;

    /**
     * Only typename goes through r_2.b; the other four are stored as given, so null is accepted
     * for each.
     */
    public AccountProfile(String typename, String id, String email, ContactAddress contactAddress, String created) {
      this.typename = r_2.b(typename, "__typename == null");
      this.id = id;
      this.email = email;
      this.contactAddress = contactAddress;
      this.created = created;
    }

    public String getId() {
      return this.id;
    }

    public String getEmail() {
      return this.email;
    }

    public ContactAddress getContactAddress() {
      return this.contactAddress;
    }

    public z6.n_2 marshaller() {
      return new z6.n_2() {
        @Override
        public void a(p_2 writer) {
          writer.h(FIELDS[0], AccountProfile.this.typename);
          writer.h(FIELDS[1], AccountProfile.this.id);
          writer.h(FIELDS[2], AccountProfile.this.email);
          // An absent address passes null to the writer instead of a marshaller.
          writer.c(FIELDS[3], AccountProfile.this.contactAddress != null ? AccountProfile.this.contactAddress.marshaller() : null);
          writer.h(FIELDS[4], AccountProfile.this.created);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        // Labelled with the operation name, not the class name.
        this.cachedToString = "GetAccountProfile{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "email=" + email + ", "
          + "contactAddress=" + contactAddress + ", "
          + "created=" + created
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AccountProfile) {
        AccountProfile that = (AccountProfile) o;
        // typename is compared directly because the constructor required it; for each optional
        // field two nulls count as equal.
        return this.typename.equals(that.typename)
         && (this.id == null ? that.id == null : this.id.equals(that.id))
         && (this.email == null ? that.email == null : this.email.equals(that.email))
         && (this.contactAddress == null ? that.contactAddress == null : this.contactAddress.equals(that.contactAddress))
         && (this.created == null ? that.created == null : this.created.equals(that.created));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeMemoized) {
        // Five rounds of multiply-by-1000003 then XOR, with int overflow wrapping. A null field
        // adds 0, so a profile with only typename t set hashes to (1000003 ^ t.hashCode())
        // multiplied by 1000003 four more times.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (email == null) ? 0 : email.hashCode();
        h *= 1000003;
        h ^= (contactAddress == null) ? 0 : contactAddress.hashCode();
        h *= 1000003;
        h ^= (created == null) ? 0 : created.hashCode();
        cachedHashCode = h;
        hashCodeMemoized = true;
      }
      return cachedHashCode;
    }

    public static final class AccountProfileMapper implements z6.m_2<AccountProfile> {
      final ContactAddress.ContactAddressMapper contactAddressMapper = new ContactAddress.ContactAddressMapper();

      @Override
      public AccountProfile a(z6.o reader) throws IOException {
        final String typename = reader.c(FIELDS[0]);
        final String id = reader.c(FIELDS[1]);
        final String email = reader.c(FIELDS[2]);
        final ContactAddress contactAddress = reader.g(FIELDS[3], new z6.o.c_2<ContactAddress>() {
          @Override
          public ContactAddress a(z6.o reader) throws IOException {
            return contactAddressMapper.a(reader);
          }
        });
        final String created = reader.c(FIELDS[4]);
        return new AccountProfile(typename, id, email, contactAddress, created);
      }
    }
  }

  /**
   * Root of the response; the top-level profile is optional, so the object also builds when it is
   * absent.
   */
  public static class AccountProfileData implements m_2.b_2 {
    static final q_2[] FIELDS = {
        q_2.g("getAccountProfile", "getAccountProfile", null, true, Collections.emptyList())
    };

    final AccountProfile accountProfile;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeMemoized;

    public AccountProfileData(AccountProfile accountProfile) {
      this.accountProfile = accountProfile;
    }

    public AccountProfile getAccountProfile() {
      return this.accountProfile;
    }

    @Override
    public z6.n_2 a() {
      return new z6.n_2() {
        @Override
        public void a(p_2 writer) {
          // A missing profile is passed to the writer as null rather than as a marshaller.
          writer.c(FIELDS[0], accountProfile != null ? accountProfile.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "Data{"
          + "getAccountProfile=" + accountProfile
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AccountProfileData) {
        AccountProfileData that = (AccountProfileData) o;
        // Two roots without a profile compare equal.
        return (this.accountProfile == null) ? (that.accountProfile == null) : this.accountProfile.equals(that.accountProfile);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeMemoized) {
        // With no profile this gives 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (accountProfile == null) ? 0 : accountProfile.hashCode();
        cachedHashCode = h;
        hashCodeMemoized = true;
      }
      return cachedHashCode;
    }

    public static final class AccountProfileDataMapper implements z6.m_2<AccountProfileData> {
      final AccountProfile.AccountProfileMapper accountProfileMapper = new AccountProfile.AccountProfileMapper();

      @Override
      public AccountProfileData a(z6.o reader) throws IOException {
        final AccountProfile accountProfile = reader.g(FIELDS[0], new z6.o.c_2<AccountProfile>() {
          @Override
          public AccountProfile a(z6.o reader) throws IOException {
            return accountProfileMapper.a(reader);
          }
        });
        return new AccountProfileData(accountProfile);
      }
    }
  }
}
