/*
 * Defines a GraphQL query named SlotCharges that sends an optional SlotChargeInput and reads back
 * a charge amount, its currency code and a list of failures. Builder holds the input wrapper, and
 * the constructor passes it to Variables, which puts it in a value map and writes it out only when
 * the wrapper's c flag is true. On the response side, DataMapper reads slotCharges through
 * SlotChargesMapper, which uses FailureMapper for each list item, and each marshaller writes the
 * same fields back in the same order. Data, SlotCharges and Failure hold only final fields and
 * compute hashCode and toString once, then cache them.
 */
package com.alrato.sdk.graphql;

import com.alrato.sdk.graphql.type.FailureType;
import com.alrato.sdk.graphql.type.SlotChargeInput;

import d.a.a.h.j;
import d.a.a.h.n;
import d.a.a.h.o;
import d.a.a.h.q;
import d.a.a.h.s;
import d.a.a.h.u.g_2;
import d.a.a.h.u.h_2;
import d.a.a.h.u.k;
import d.a.a.h.u.m;
import d.a.a.h.u.p;
import d.a.a.h.u.r;

import h.i_2;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SlotChargesQuery implements o<SlotChargesQuery.Data, SlotChargesQuery.Data, SlotChargesQuery.Variables> {
  /**
   * The query passes the $input variable as the slotChargeInput argument and asks for __typename
   * at both object levels, which matches the fields that SlotChargesMapper and FailureMapper read.
   */
  public static final String QUERY_DOCUMENT = k.a(
    "query SlotCharges($input: SlotChargeInput) {\n"
        + "  slotCharges(slotChargeInput: $input) {\n"
        + "    __typename\n"
        + "    amount\n"
        + "    currencyCode\n"
        + "    failures {\n"
        + "      __typename\n"
        + "      message\n"
        + "      type\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * Returned by name(); the string matches the operation name in QUERY_DOCUMENT.
   */
  public static final n OPERATION_NAME = new n() {
    @Override
    public String name() {
      return "SlotCharges";
    }
  };

  private final SlotChargesQuery.Variables variables;

  /**
   * The wrapper is passed to r.b with the message "input == null", and Variables are built once
   * here, so a query object always keeps the input it was created with.
   */
  public SlotChargesQuery(
      j<SlotChargeInput> input) {
    r.b(input, "input == null");
    variables = new SlotChargesQuery.Variables(input);
  }

  public static SlotChargesQuery.Builder builder() {
    return new SlotChargesQuery.Builder();
  }

  @Override
  public String b() {
    return "cc2741d60861e73090f6e13ae4161eaddd94429c5df745c02c1e9dbefbf709f7";
  }

  @Override
  public String d() {
    return QUERY_DOCUMENT;
  }

  /**
   * Parsed data is returned unchanged, which is why Data serves as both type arguments here.
   */
  @Override
  public SlotChargesQuery.Data e(SlotChargesQuery.Data data) {
    return data;
  }

  @Override
  public m<SlotChargesQuery.Data> c() {
    return new SlotChargesQuery.Data.DataMapper();
  }

  @Override
  public n name() {
    return OPERATION_NAME;
  }

  @Override
  public SlotChargesQuery.Variables f() {
    return variables;
  }

  @Override
  public i_2 a(boolean autoPersistQueries, boolean withQueryDocument,
      s scalarTypeAdapters) {
    return h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * The builder starts from j.a(), and each input() call replaces the field with j.b(input), so
   * the last call wins; build() may be called again and creates a new query from the current
   * value.
   */
  public static final class Builder {
    private j<SlotChargeInput> input = j.a();

    Builder() {
    }

    public SlotChargesQuery.Builder input(SlotChargeInput input) {
      this.input = j.b(input);
      return this;
    }

    public SlotChargesQuery build() {
      return new SlotChargesQuery(input);
    }
  }

  public static final class Variables extends d.a.a.h.m.c_2 {
    /**
     * LinkedHashMap keeps insertion order, and transient keeps the map out of Java serialization;
     * it is filled only in the constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final j<SlotChargeInput> input;

    Variables(j<SlotChargeInput> input) {
      this.input = input;
      // The "input" key is added only when input.c is true, so with c false d() returns an empty
      // map; with c true and a null b the key is present with a null value.
      if (input.c) {
        valueMap.put("input", input.b);
      }
    }

    @Override
    public Map<String, Object> d() {
      // Callers get a read-only view, so they cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public d.a.a.h.u.f_2 c() {
      return new d.a.a.h.u.f_2() {
        @Override
        public void a(g_2 writer) throws IOException {
          // This uses the same c guard as the constructor, so the written variables match d(); a
          // null b is written as null instead of calling a() on it.
          if (input.c) {
            writer.c("input", input.b != null ? input.b.a() : null);
          }
        }
      };
    }
  }

  /**
   * Data model for the server response. Fields represent all Query root fields.
   */
  public static class Data implements d.a.a.h.m.b_2 {
    /**
     * There is a single descriptor for slotCharges, whose argument map binds slotChargeInput to
     * the query variable named input, the same name Variables uses.
     */
    static final q[] SLOT_CHARGES_FIELD = new q[] {
      q.g("slotCharges", "slotCharges",
        new d.a.a.h.u.q<String, Object>(1)
          .b("slotChargeInput",
            new d.a.a.h.u.q<String, Object>(2)
              .b("kind", "Variable")
              .b("variableName", "input")
              .a())
          .a()
      , true, Collections.emptyList())
    };

    /**
     * May be null; equals, hashCode, toString and the marshaller each handle null explicitly.
     */
    final SlotChargesQuery.SlotCharges slotCharges;

    /**
     * These caches are filled on first use; since every field is final, computing them again would
     * give the same value.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    /**
     * A separate flag is needed because 0 is a valid hash result, so cachedHashCode alone cannot
     * tell whether the hash has been computed.
     */
    private transient volatile boolean hashCodeComputed;

    public Data(SlotChargesQuery.SlotCharges slotCharges) {
      this.slotCharges = slotCharges;
    }

    public SlotChargesQuery.SlotCharges getSlotCharges() {
      return this.slotCharges;
    }

    @Override
    public d.a.a.h.u.n a() {
      return new d.a.a.h.u.n() {
        @Override
        public void a(p writer) {
          // A null slotCharges is written as null rather than calling marshaller() on it.
          writer.c(SLOT_CHARGES_FIELD[0], slotCharges != null ? slotCharges.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SlotChargesQuery.Data) {
        SlotChargesQuery.Data that = (SlotChargesQuery.Data) o;
        return ((this.slotCharges == null) ? (that.slotCharges == null) : this.slotCharges.equals(that.slotCharges));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Example: with slotCharges null, h = 1 * 1000003 = 1000003, and XOR with 0 leaves
        // 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (slotCharges == null) ? 0 : slotCharges.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
            + "slotCharges=" + slotCharges
            + "}";
      }
      return cachedToString;
    }

    public static final class DataMapper implements m<SlotChargesQuery.Data> {
      /**
       * One SlotChargesMapper is created per DataMapper and reused for every response it reads.
       */
      final SlotChargesQuery.SlotCharges.SlotChargesMapper slotChargesMapper = new SlotChargesQuery.SlotCharges.SlotChargesMapper();

      @Override
      public SlotChargesQuery.Data a(d.a.a.h.u.o reader) {
        // The nested object is read through a callback that delegates to slotChargesMapper.
        final SlotChargesQuery.SlotCharges slotCharges = reader.e(SLOT_CHARGES_FIELD[0], new d.a.a.h.u.o.c_2<SlotChargesQuery.SlotCharges>() {
          @Override
          public SlotChargesQuery.SlotCharges a(d.a.a.h.u.o reader) {
            return slotChargesMapper.a(reader);
          }
        });
        return new SlotChargesQuery.Data(slotCharges);
      }
    }
  }

  public static class SlotCharges {
    /**
     * Order matters: marshaller() and SlotChargesMapper index this array 0 to 3 as __typename,
     * amount, currencyCode, failures.
     */
    static final q[] SLOT_CHARGES_FIELDS = new q[] {
      q.h("__typename", "__typename", null, false, Collections.emptyList()),
      q.c("amount", "amount", null, true, Collections.emptyList()),
      q.h("currencyCode", "currencyCode", null, true, Collections.emptyList()),
      q.f("failures", "failures", null, true, Collections.emptyList())
    };

    /**
     * Holds __typename; unlike the other fields it goes through r.b in the constructor, and equals
     * and hashCode use it without a null check.
     */
    final String typename;

    /**
     * The calculated slot charge
     */
    final Double amount;

    /**
     * The currency code of the amount
     */
    final String currencyCode;

    /**
     * A list of failures
     */
    final List<SlotChargesQuery.Failure> failures;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public SlotCharges(String typename, Double amount,
        String currencyCode, List<SlotChargesQuery.Failure> failures) {
      // Only typename is checked; amount, currencyCode and failures are stored as given and may be
      // null.
      this.typename = r.b(typename, "__typename == null");
      this.amount = amount;
      this.currencyCode = currencyCode;
      this.failures = failures;
    }

    /**
     * The calculated slot charge
     */
    public Double getAmount() {
      return this.amount;
    }

    /**
     * The currency code of the amount
     */
    public String getCurrencyCode() {
      return this.currencyCode;
    }

    /**
     * A list of failures
     */
    public List<SlotChargesQuery.Failure> getFailures() {
      return this.failures;
    }

    public d.a.a.h.u.n marshaller() {
      return new d.a.a.h.u.n() {
        @Override
        public void a(final p writer) {
          // Fields are written in the order of SLOT_CHARGES_FIELDS, and failures go through a list
          // writer that writes each item's own marshaller.
          writer.e(SLOT_CHARGES_FIELDS[0], typename);
          writer.g(SLOT_CHARGES_FIELDS[1], amount);
          writer.e(SLOT_CHARGES_FIELDS[2], currencyCode);
          writer.h(SLOT_CHARGES_FIELDS[3], failures, new p.b_2() {
            @Override
            public void a(List items, p.a listItemWriter) {
              // Every item is cast to Failure, so the list must contain only Failure objects.
              for (Object item : items) {
                listItemWriter.b(((SlotChargesQuery.Failure) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SlotChargesQuery.SlotCharges) {
        SlotChargesQuery.SlotCharges that = (SlotChargesQuery.SlotCharges) o;
        // typename is compared directly, without a null check; the remaining fields are
        // null-aware, so two nulls count as equal.
        return this.typename.equals(that.typename)
         && ((this.amount == null) ? (that.amount == null) : this.amount.equals(that.amount))
         && ((this.currencyCode == null) ? (that.currencyCode == null) : this.currencyCode.equals(that.currencyCode))
         && ((this.failures == null) ? (that.failures == null) : this.failures.equals(that.failures));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Each field is mixed in by multiplying by 1000003 and then XOR-ing its hash, so field
        // order changes the result, and a null field contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (amount == null) ? 0 : amount.hashCode();
        h *= 1000003;
        h ^= (currencyCode == null) ? 0 : currencyCode.hashCode();
        h *= 1000003;
        h ^= (failures == null) ? 0 : failures.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "SlotCharges{"
            + "__typename=" + typename + ", "
            + "amount=" + amount + ", "
            + "currencyCode=" + currencyCode + ", "
            + "failures=" + failures
            + "}";
      }
      return cachedToString;
    }

    public static final class SlotChargesMapper implements m<SlotChargesQuery.SlotCharges> {
      /**
       * One FailureMapper is shared by all the list items this mapper reads.
       */
      final SlotChargesQuery.Failure.FailureMapper failureMapper = new SlotChargesQuery.Failure.FailureMapper();

      @Override
      public SlotChargesQuery.SlotCharges a(d.a.a.h.u.o reader) {
        final String typename = reader.h(SLOT_CHARGES_FIELDS[0]);
        final Double amount = reader.g(SLOT_CHARGES_FIELDS[1]);
        final String currencyCode = reader.h(SLOT_CHARGES_FIELDS[2]);
        // Each list item is read as a nested object and handed to failureMapper, giving one
        // Failure per element.
        final List<SlotChargesQuery.Failure> failures = reader.a(SLOT_CHARGES_FIELDS[3], new d.a.a.h.u.o.b_2<SlotChargesQuery.Failure>() {
          @Override
          public SlotChargesQuery.Failure a(d.a.a.h.u.o.a listItemReader) {
            return listItemReader.a(new d.a.a.h.u.o.c_2<SlotChargesQuery.Failure>() {
              @Override
              public SlotChargesQuery.Failure a(d.a.a.h.u.o reader) {
                return failureMapper.a(reader);
              }
            });
          }
        });
        return new SlotChargesQuery.SlotCharges(typename, amount, currencyCode, failures);
      }
    }
  }

  public static class Failure {
    /**
     * Indexes 0 to 2 mean __typename, message and type in both marshaller() and FailureMapper.
     */
    static final q[] FAILURE_FIELDS = new q[] {
      q.h("__typename", "__typename", null, false, Collections.emptyList()),
      q.h("message", "message", null, true, Collections.emptyList()),
      q.h("type", "type", null, true, Collections.emptyList())
    };

    /**
     * Like SlotCharges.typename, this is checked by r.b in the constructor and used in equals and
     * hashCode without a null check.
     */
    final String typename;

    /**
     * A textual description of the failure
     */
    final String message;

    /**
     * The failure type
     */
    final FailureType type;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Failure(String typename, String message,
        FailureType type) {
      this.typename = r.b(typename, "__typename == null");
      this.message = message;
      this.type = type;
    }

    /**
     * The failure type
     */
    public FailureType getType() {
      return this.type;
    }

    public d.a.a.h.u.n marshaller() {
      return new d.a.a.h.u.n() {
        @Override
        public void a(p writer) {
          writer.e(FAILURE_FIELDS[0], typename);
          writer.e(FAILURE_FIELDS[1], message);
          // The enum goes out as its rawValue() string, and FailureMapper turns it back through
          // FailureType.safeValueOf.
          writer.e(FAILURE_FIELDS[2], type != null ? type.rawValue() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SlotChargesQuery.Failure) {
        SlotChargesQuery.Failure that = (SlotChargesQuery.Failure) o;
        return this.typename.equals(that.typename)
         && ((this.message == null) ? (that.message == null) : this.message.equals(that.message))
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: with message and type null, h = 1000003, then h = (1000003 ^ typename.hashCode())
      // * 1000003, and XOR with 0 leaves it unchanged twice more.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (message == null) ? 0 : message.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Failure{"
            + "__typename=" + typename + ", "
            + "message=" + message + ", "
            + "type=" + type
            + "}";
      }
      return cachedToString;
    }

    public static final class FailureMapper implements m<SlotChargesQuery.Failure> {
      @Override
      public SlotChargesQuery.Failure a(d.a.a.h.u.o reader) {
        final String typename = reader.h(FAILURE_FIELDS[0]);
        final String message = reader.h(FAILURE_FIELDS[1]);
        final FailureType type;
        final String typeStr = reader.h(FAILURE_FIELDS[2]);
        // A null type string stays null and is not passed to safeValueOf; any other string is
        // converted by FailureType.safeValueOf.
        type = typeStr != null ? FailureType.safeValueOf(typeStr) : null;
        return new SlotChargesQuery.Failure(typename, message, type);
      }
    }
  }
}
