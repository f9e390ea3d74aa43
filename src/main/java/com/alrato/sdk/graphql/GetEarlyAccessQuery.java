/*
 * Builds one fixed GraphQL query that fetches a single Boolean early-access flag and parses the
 * response into two immutable value objects. The query object supplies the query text, operation
 * name, shared empty variables and a root mapper. EarlyAccessDataMapper reads the top-level object
 * and passes the reader into EarlyAccessMapper, while the marshallers write the same fields back
 * in FIELDS order. Both value classes cache toString and hashCode after first use, which stays
 * valid because their fields are final.
 */
package com.alrato.sdk.graphql;

import java.io.IOException;
import java.util.Collections;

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

public final class GetEarlyAccessQuery implements o<GetEarlyAccessQuery.EarlyAccessData, GetEarlyAccessQuery.EarlyAccessData, m_2.c_2> {
  /**
   * No fragments are spread, so the text is just the selection set whose two fields
   * EarlyAccessMapper reads.
   */
  public static final String QUERY =
      k_2.a("query GetEarlyAccess {\n"
          + "  earlyAccess {\n"
          + "    __typename\n"
          + "    christmas2021EarlyAccess\n"
          + "  }\n"
          + "}");

  public static final n_2 OPERATION_NAME = new n_2() {
    @Override
    public String name() {
      return "GetEarlyAccess";
    }
  };

  /**
   * The query declares no arguments, so each instance holds m_2.b.
   */
  private final m_2.c_2 variables = m_2.b;

  /**
   * Builder's constructor is package-private and build() takes no inputs, so each instance is
   * interchangeable.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public String c() {
    return "dadee8b15f3f073fe2821089576e7c1d86843583c1f803617cc833f9a8d20dda";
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
  public z6.m_2<EarlyAccessData> a() {
    return new EarlyAccessData.EarlyAccessDataMapper();
  }

  @Override
  public EarlyAccessData f(EarlyAccessData data) {
    return data;
  }

  @Override
  public f_2 d(boolean withAutoPersistedQueries, boolean withQueryDocument, s_2 scalarTypeAdapters) {
    // Passes this query, both flags and the scalar adapters unchanged to h_2.a.
    return h_2.a(this, withAutoPersistedQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public n_2 name() {
    return OPERATION_NAME;
  }

  public static final class Builder {
    Builder() {
    }

    public GetEarlyAccessQuery build() {
      return new GetEarlyAccessQuery();
    }
  }

  public static class EarlyAccess {
    /**
     * The flag entry is built with q_2.a and is read by index 1 with reader.a and written with
     * writer.b; keep that index in step with both.
     */
    static final q_2[] FIELDS = {
        q_2.h("__typename", "__typename", null, false, Collections.emptyList()),
        q_2.a("christmas2021EarlyAccess", "christmas2021EarlyAccess", null, true, Collections.emptyList())
    };

    final String typename;

    /**
     * Boxed so the flag has three states, true, false and null, and null survives equals and
     * hashCode.
     */
    final Boolean christmas2021EarlyAccess;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeMemoized;

    /**
     * Only typename goes through r_2.b; the flag is stored as given.
     */
    public EarlyAccess(String typename, Boolean christmas2021EarlyAccess) {
      this.typename = r_2.b(typename, "__typename == null");
      this.christmas2021EarlyAccess = christmas2021EarlyAccess;
    }

    public Boolean getChristmas2021EarlyAccess() {
      return this.christmas2021EarlyAccess;
    }

    public z6.n_2 marshaller() {
      return new z6.n_2() {
        @Override
        public void a(p_2 writer) {
          writer.h(FIELDS[0], EarlyAccess.this.typename);
          // Written after typename, matching the mapper's read order.
          writer.b(FIELDS[1], EarlyAccess.this.christmas2021EarlyAccess);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "EarlyAccess{"
          + "__typename=" + typename + ", "
          + "christmas2021EarlyAccess=" + christmas2021EarlyAccess
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof EarlyAccess) {
        EarlyAccess that = (EarlyAccess) o;
        // typename is compared directly because the constructor required it; two null flags count
        // as equal.
        return this.typename.equals(that.typename)
         && (this.christmas2021EarlyAccess == null ? that.christmas2021EarlyAccess == null : this.christmas2021EarlyAccess.equals(that.christmas2021EarlyAccess));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeMemoized) {
        // Two rounds of multiply-by-1000003 then XOR. In the last round the flag contributes
        // Boolean's hash, 1231 for true or 1237 for false, or 0 when null.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (christmas2021EarlyAccess == null) ? 0 : christmas2021EarlyAccess.hashCode();
        cachedHashCode = h;
        hashCodeMemoized = true;
      }
      return cachedHashCode;
    }

    public static final class EarlyAccessMapper implements z6.m_2<EarlyAccess> {
      @Override
      public EarlyAccess a(z6.o reader) throws IOException {
        final String typename = reader.c(FIELDS[0]);
        final Boolean christmas2021EarlyAccess = reader.a(FIELDS[1]);
        return new EarlyAccess(typename, christmas2021EarlyAccess);
      }
    }
  }

  /**
   * Root of the response; earlyAccess is optional, so the object also builds when it is absent.
   */
  public static class EarlyAccessData implements m_2.b_2 {
    static final q_2[] FIELDS = {
        q_2.g("earlyAccess", "earlyAccess", null, true, Collections.emptyList())
    };

    final EarlyAccess earlyAccess;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeMemoized;

    public EarlyAccessData(EarlyAccess earlyAccess) {
      this.earlyAccess = earlyAccess;
    }

    public EarlyAccess getEarlyAccess() {
      return this.earlyAccess;
    }

    @Override
    public z6.n_2 a() {
      return new z6.n_2() {
        @Override
        public void a(p_2 writer) {
          // A missing earlyAccess is passed to the writer as null instead of a marshaller.
          writer.c(FIELDS[0], earlyAccess != null ? earlyAccess.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "Data{"
          + "earlyAccess=" + earlyAccess
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof EarlyAccessData) {
        EarlyAccessData that = (EarlyAccessData) o;
        // Two roots with no earlyAccess compare equal.
        return (this.earlyAccess == null) ? (that.earlyAccess == null) : this.earlyAccess.equals(that.earlyAccess);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeMemoized) {
        // With no earlyAccess this gives 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (earlyAccess == null) ? 0 : earlyAccess.hashCode();
        cachedHashCode = h;
        hashCodeMemoized = true;
      }
      return cachedHashCode;
    }

    public static final class EarlyAccessDataMapper implements z6.m_2<EarlyAccessData> {
      final EarlyAccess.EarlyAccessMapper earlyAccessMapper = new EarlyAccess.EarlyAccessMapper();

      @Override
      public EarlyAccessData a(z6.o reader) throws IOException {
        final EarlyAccess earlyAccess = reader.g(FIELDS[0], new z6.o.c_2<EarlyAccess>() {
          @Override
          public EarlyAccess a(z6.o reader) throws IOException {
            return earlyAccessMapper.a(reader);
          }
        });
        return new EarlyAccessData(earlyAccess);
      }
    }
  }
}
