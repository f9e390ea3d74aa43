/*
 * Exposes serializers from kotlinx.serialization's internal package through public functions. Most
 * are extensions on a type's companion, so a caller writes Int.intSerializer(). Scalars and
 * primitive arrays get shared singleton objects. Generic containers get a new serializer built
 * from the element, key or value serializers passed in. Nothing here holds state, so the functions
 * can be called in any order.
 */
package serialization.builtins

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanArraySerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.ByteArraySerializer
import kotlinx.serialization.internal.ByteSerializer
import kotlinx.serialization.internal.CharArraySerializer
import kotlinx.serialization.internal.CharSerializer
import kotlinx.serialization.internal.DoubleArraySerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.DurationSerializer
import kotlinx.serialization.internal.FloatArraySerializer
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.IntArraySerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.LongArraySerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.MapEntrySerializer
import kotlinx.serialization.internal.NothingSerializer
import kotlinx.serialization.internal.NullableSerializer
import kotlinx.serialization.internal.PairSerializer
import kotlinx.serialization.internal.ReferenceArraySerializer
import kotlinx.serialization.internal.ShortArraySerializer
import kotlinx.serialization.internal.ShortSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.internal.UByteArraySerializer
import kotlinx.serialization.internal.UByteSerializer
import kotlinx.serialization.internal.UIntArraySerializer
import kotlinx.serialization.internal.UIntSerializer
import kotlinx.serialization.internal.ULongArraySerializer
import kotlinx.serialization.internal.ULongSerializer
import kotlinx.serialization.internal.UShortArraySerializer
import kotlinx.serialization.internal.UShortSerializer
import kotlinx.serialization.internal.UnitSerializer
import kotlin.reflect.KClass
import kotlin.time.Duration

/**
 * Accessors for the serializers of Kotlin's built-in types.
 */
fun Boolean.Companion.booleanSerializer(): KSerializer<Boolean> =
    BooleanSerializer

/**
 * Each scalar accessor returns a singleton object rather than a new instance, so repeated calls
 * yield the same serializer.
 */
fun Char.Companion.charSerializer(): KSerializer<Char> =
    CharSerializer

fun Byte.Companion.byteSerializer(): KSerializer<Byte> =
    ByteSerializer

fun Short.Companion.shortSerializer(): KSerializer<Short> =
    ShortSerializer

fun Int.Companion.intSerializer(): KSerializer<Int> =
    IntSerializer

fun Long.Companion.longSerializer(): KSerializer<Long> =
    LongSerializer

fun Float.Companion.floatSerializer(): KSerializer<Float> =
    FloatSerializer

fun Double.Companion.doubleSerializer(): KSerializer<Double> =
    DoubleSerializer

fun String.Companion.stringSerializer(): KSerializer<String> =
    StringSerializer

/**
 * Duration has a companion object, so this reads Duration.durationSerializer(), like the primitive
 * accessors above.
 */
fun Duration.Companion.durationSerializer(): KSerializer<Duration> =
    DurationSerializer

/**
 * Nothing has no companion and no instances, so this is a plain top-level function, and no value
 * can ever reach this serializer.
 */
fun nothingSerializer(): KSerializer<Nothing> =
    NothingSerializer

/**
 * Unit is itself an object, so the extension is on Unit rather than on a companion and is called
 * as Unit.unitSerializer().
 */
fun Unit.unitSerializer(): KSerializer<Unit> =
    UnitSerializer

/**
 * The primitive array serializers are reached through top-level functions rather than companion
 * extensions.
 */
fun byteArraySerializer(): KSerializer<ByteArray> =
    ByteArraySerializer

fun shortArraySerializer(): KSerializer<ShortArray> =
    ShortArraySerializer

fun charArraySerializer(): KSerializer<CharArray> =
    CharArraySerializer

fun intArraySerializer(): KSerializer<IntArray> =
    IntArraySerializer

fun longArraySerializer(): KSerializer<LongArray> =
    LongArraySerializer

fun doubleArraySerializer(): KSerializer<DoubleArray> =
    DoubleArraySerializer

fun floatArraySerializer(): KSerializer<FloatArray> =
    FloatArraySerializer

fun booleanArraySerializer(): KSerializer<BooleanArray> =
    BooleanArraySerializer

fun UByte.Companion.ubyteSerializer(): KSerializer<UByte> =
    UByteSerializer

fun UShort.Companion.ushortSerializer(): KSerializer<UShort> =
    UShortSerializer

fun UInt.Companion.uintSerializer(): KSerializer<UInt> =
    UIntSerializer

fun ULong.Companion.ulongSerializer(): KSerializer<ULong> =
    ULongSerializer

/**
 * Unsigned array types are experimental in Kotlin, so callers must opt in to use these four
 * functions.
 */
@ExperimentalUnsignedTypes
fun ubyteArraySerializer(): KSerializer<UByteArray> =
  UByteArraySerializer

@ExperimentalUnsignedTypes
fun ushortArraySerializer(): KSerializer<UShortArray> =
  UShortArraySerializer

@ExperimentalUnsignedTypes
fun uintArraySerializer(): KSerializer<UIntArray> =
  UIntArraySerializer

@ExperimentalUnsignedTypes
fun ulongArraySerializer(): KSerializer<ULongArray> =
  ULongArraySerializer

/**
 * The KClass is needed because erasure hides E at runtime, and a JVM array of the element type
 * must still be created. For example, an Array<String> takes String::class and the String
 * serializer.
 */
fun <T : Any, E : T> arraySerializer(kClass: KClass<T>, elementSerializer: KSerializer<E>): KSerializer<Array<E>> =
  ReferenceArraySerializer(kClass, elementSerializer)

/**
 * Decoding through ArrayListSerializer produces an ArrayList.
 */
fun <T> listSerializer(elementSerializer: KSerializer<T>): KSerializer<List<T>> =
  ArrayListSerializer(elementSerializer)

fun <A, B, C> tripleSerializer(
  aSerializer: KSerializer<A>,
  bSerializer: KSerializer<B>,
  cSerializer: KSerializer<C>
): KSerializer<Triple<A, B, C>> = TripleSerializer(aSerializer, bSerializer, cSerializer)

fun <K, V> pairSerializer(
  keySerializer: KSerializer<K>,
  valueSerializer: KSerializer<V>
): KSerializer<Pair<K, V>> =
  PairSerializer(keySerializer, valueSerializer)

/**
 * Covers a single Map.Entry; whole maps go through mapSerializer below.
 */
fun <K, V> mapEntrySerializer(
  keySerializer: KSerializer<K>,
  valueSerializer: KSerializer<V>
): KSerializer<Map.Entry<K, V>> =
  MapEntrySerializer(keySerializer, valueSerializer)

/**
 * LinkedHashMapSerializer is used, so decoded maps keep the order in which entries appear in the
 * input.
 */
fun <K, V> mapSerializer(
  keySerializer: KSerializer<K>,
  valueSerializer: KSerializer<V>
): KSerializer<Map<K, V>> =
  LinkedHashMapSerializer(keySerializer, valueSerializer)

// Wraps the serializer only when its descriptor is not nullable yet
fun <T : Any> KSerializer<T>.nullableSerializer(): KSerializer<T?> =
  if (!descriptor.isNullable)
    /**
     * Checking the descriptor keeps an already nullable serializer from being wrapped twice.
     * Calling nullableSerializer on String.stringSerializer() wraps it. Calling it again on that
     * result returns the same object through the unchecked cast below.
     */
    NullableSerializer(this)
  else
    this as KSerializer<T?>
