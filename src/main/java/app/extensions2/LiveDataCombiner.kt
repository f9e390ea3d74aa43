/*
 * Combines several LiveData sources into one MediatorLiveData that emits a Pair, Triple, Quintuple
 * or Sextuple of their latest values. Each zip function keeps one Ref.ObjectRef box per source,
 * shared by the observers it registers with addSource. An observer writes its new value into its
 * box, then calls the matching update function, which forwards to a private emit function that
 * reads every box and sets the result only when the needed values are non-null. Sources are
 * observed only while the result has an active observer, and setting the result must happen on the
 * main thread.
 */
package app.extensions2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.tuples.Quintuple
import app.tuples.Sextuple
import kotlin.jvm.internal.Ref

/**
 * Public entry that forwards unchanged to the private lenient emitter, so the rule for when a
 * lenient pair is emitted lives in one place.
 */
fun <A, B> updateLenientPair(
    refA: Ref.ObjectRef<A?>,
    refB: Ref.ObjectRef<B?>,
    result: MediatorLiveData<Pair<A, B?>>
) {
    emitLenientPair(refA, refB, result)
}

/**
 * Forwards to the strict pair emitter; callers holding the same boxes can re-run the check without
 * a new source value.
 */
fun <A, B> updatePair(
    refA: Ref.ObjectRef<A?>,
    refB: Ref.ObjectRef<B?>,
    result: MediatorLiveData<Pair<A, B>>
) {
    emitPair(refA, refB, result)
}

/**
 * Same forwarding for three boxes; nothing is emitted while any box is empty.
 */
fun <A, B, C> updateTriple(
    refA: Ref.ObjectRef<A?>,
    refB: Ref.ObjectRef<B?>,
    refC: Ref.ObjectRef<C?>,
    result: MediatorLiveData<Triple<A, B, C>>
) {
    emitTriple(refA, refB, refC, result)
}

/**
 * Five-box version of the same forwarding.
 */
fun <A, B, C, D, E> updateQuint(
    refA: Ref.ObjectRef<A?>,
    refB: Ref.ObjectRef<B?>,
    refC: Ref.ObjectRef<C?>,
    refD: Ref.ObjectRef<D?>,
    refE: Ref.ObjectRef<E?>,
    result: MediatorLiveData<Quintuple<A, B, C, D, E>>
) {
    emitQuint(refA, refB, refC, refD, refE, result)
}

/**
 * Six-box version of the same forwarding.
 */
fun <A, B, C, D, E, F> updateSextet(
    refA: Ref.ObjectRef<A?>,
    refB: Ref.ObjectRef<B?>,
    refC: Ref.ObjectRef<C?>,
    refD: Ref.ObjectRef<D?>,
    refE: Ref.ObjectRef<E?>,
    refF: Ref.ObjectRef<F?>,
    result: MediatorLiveData<Sextuple<A, B, C, D, E, F>>
) {
    emitSextet(refA, refB, refC, refD, refE, refF, result)
}

/**
 * Example: sourceB emits "x" first and nothing is emitted; sourceA then emits 1 and the result
 * gets (1, "x"); sourceA emits 2 and the result gets (2, "x").
 */
fun <A, B> zipLenient(
    sourceA: LiveData<A>,
    sourceB: LiveData<B>
): MediatorLiveData<Pair<A, B?>> {
    val result = MediatorLiveData<Pair<A, B?>>()

    val refA = Ref.ObjectRef<A?>()
    val refB = Ref.ObjectRef<B?>()

    // The box must be written before the update call, or the emitter would read the previous
    // value.
    result.addSource(sourceA) { elem1: A? ->
        refA.element = elem1
        updateLenientPair(refA, refB, result)
    }

    result.addSource(sourceB) { elem2: B? ->
        refB.element = elem2
        updateLenientPair(refA, refB, result)
    }

    return result
}

/**
 * Example: a emits 1 and nothing happens; b emits "x" and (1, "x") is emitted; a emits 2 and (2,
 * "x") follows. There is no equality check, so an unchanged pair is emitted again.
 */
fun <A, B> zip(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A, B>> {
    val result = MediatorLiveData<Pair<A, B>>()

    val refA = Ref.ObjectRef<A?>()
    val refB = Ref.ObjectRef<B?>()

    result.addSource(a) { elem1: A? ->
        refA.element = elem1
        updatePair(refA, refB, result)
    }

    result.addSource(b) { elem2: B? ->
        refB.element = elem2
        updatePair(refA, refB, result)
    }

    return result
}

/**
 * Waits until all three sources have delivered a non-null value, then re-emits on every later
 * change.
 */
fun <A, B, C> zipTriple(a: LiveData<A>, b: LiveData<B>, c: LiveData<C>): LiveData<Triple<A, B, C>> {
    val result = MediatorLiveData<Triple<A, B, C>>()

    val refA = Ref.ObjectRef<A?>()
    val refB = Ref.ObjectRef<B?>()
    val refC = Ref.ObjectRef<C?>()

    result.addSource(a) { elem1: A? ->
        refA.element = elem1
        updateTriple(refA, refB, refC, result)
    }

    result.addSource(b) { elem2: B? ->
        refB.element = elem2
        updateTriple(refA, refB, refC, result)
    }

    result.addSource(c) { elem3: C? ->
        refC.element = elem3
        updateTriple(refA, refB, refC, result)
    }

    return result
}

/**
 * If one source later emits null, its box is cleared and emissions stop until it delivers a
 * non-null value again.
 */
fun <A, B, C, D, E> zipQuint(
    a: LiveData<A>,
    b: LiveData<B>,
    c: LiveData<C>,
    d: LiveData<D>,
    e: LiveData<E>
): LiveData<Quintuple<A, B, C, D, E>> {
    val result = MediatorLiveData<Quintuple<A, B, C, D, E>>()

    val refA = Ref.ObjectRef<A?>()
    val refB = Ref.ObjectRef<B?>()
    val refC = Ref.ObjectRef<C?>()
    val refD = Ref.ObjectRef<D?>()
    val refE = Ref.ObjectRef<E?>()

    result.addSource(a) { elem1: A? ->
        refA.element = elem1
        updateQuint(refA, refB, refC, refD, refE, result)
    }

    result.addSource(b) { elem2: B? ->
        refB.element = elem2
        updateQuint(refA, refB, refC, refD, refE, result)
    }

    result.addSource(c) { elem3: C? ->
        refC.element = elem3
        updateQuint(refA, refB, refC, refD, refE, result)
    }

    result.addSource(d) { elem4: D? ->
        refD.element = elem4
        updateQuint(refA, refB, refC, refD, refE, result)
    }

    result.addSource(e) { elem5: E? ->
        refE.element = elem5
        updateQuint(refA, refB, refC, refD, refE, result)
    }

    return result
}

/**
 * The result keeps its last emitted Sextuple while any box is empty.
 */
fun <A, B, C, D, E, F> zipSextet(
    a: LiveData<A>,
    b: LiveData<B>,
    c: LiveData<C>,
    d: LiveData<D>,
    e: LiveData<E>,
    f: LiveData<F>
): LiveData<Sextuple<A, B, C, D, E, F>> {
    val result = MediatorLiveData<Sextuple<A, B, C, D, E, F>>()

    val refA = Ref.ObjectRef<A?>()
    val refB = Ref.ObjectRef<B?>()
    val refC = Ref.ObjectRef<C?>()
    val refD = Ref.ObjectRef<D?>()
    val refE = Ref.ObjectRef<E?>()
    val refF = Ref.ObjectRef<F?>()

    result.addSource(a) { elem1: A? ->
        refA.element = elem1
        updateSextet(refA, refB, refC, refD, refE, refF, result)
    }

    result.addSource(b) { elem2: B? ->
        refB.element = elem2
        updateSextet(refA, refB, refC, refD, refE, refF, result)
    }

    result.addSource(c) { elem3: C? ->
        refC.element = elem3
        updateSextet(refA, refB, refC, refD, refE, refF, result)
    }

    result.addSource(d) { elem4: D? ->
        refD.element = elem4
        updateSextet(refA, refB, refC, refD, refE, refF, result)
    }

    result.addSource(e) { elem5: E? ->
        refE.element = elem5
        updateSextet(refA, refB, refC, refD, refE, refF, result)
    }

    result.addSource(f) { elem6: F? ->
        refF.element = elem6
        updateSextet(refA, refB, refC, refD, refE, refF, result)
    }

    return result
}

// Emits as soon as the first value is present; the second one may still be null.
private fun <A, B> emitLenientPair(
    refA: Ref.ObjectRef<A?>,
    refB: Ref.ObjectRef<B?>,
    result: MediatorLiveData<Pair<A, B?>>
) {
    val a = refA.element
    val b = refB.element

    // Example: refA holds 1, refB still null, so (1, null) is emitted; if refA is null nothing is
    // emitted, whatever refB holds.
    if (a != null) {
        result.value = a to b
    }
}

private fun <A, B> emitPair(
    refA: Ref.ObjectRef<A?>,
    refB: Ref.ObjectRef<B?>,
    result: MediatorLiveData<Pair<A, B>>
) {
    val a = refA.element
    val b = refB.element

    // Both values must be non-null; a null in either box leaves the previous result in place.
    if (a != null && b != null) {
        result.value = a to b
    }
}

private fun <A, B, C> emitTriple(
    refA: Ref.ObjectRef<A?>,
    refB: Ref.ObjectRef<B?>,
    refC: Ref.ObjectRef<C?>,
    result: MediatorLiveData<Triple<A, B, C>>
) {
    val a = refA.element
    val b = refB.element
    val c = refC.element

    // Example: a and b set, c null, so no Triple is built.
    if (a != null && b != null && c != null) {
        result.value = Triple(a, b, c)
    }
}

private fun <A, B, C, D, E> emitQuint(
    refA: Ref.ObjectRef<A?>,
    refB: Ref.ObjectRef<B?>,
    refC: Ref.ObjectRef<C?>,
    refD: Ref.ObjectRef<D?>,
    refE: Ref.ObjectRef<E?>,
    result: MediatorLiveData<Quintuple<A, B, C, D, E>>
) {
    val a = refA.element
    val b = refB.element
    val c = refC.element
    val d = refD.element
    val e = refE.element

    // Any one null among the five blocks the emission.
    if (a != null && b != null && c != null && d != null && e != null) {
        result.value = Quintuple(a, b, c, d, e)
    }
}

private fun <A, B, C, D, E, F> emitSextet(
    refA: Ref.ObjectRef<A?>,
    refB: Ref.ObjectRef<B?>,
    refC: Ref.ObjectRef<C?>,
    refD: Ref.ObjectRef<D?>,
    refE: Ref.ObjectRef<E?>,
    refF: Ref.ObjectRef<F?>,
    result: MediatorLiveData<Sextuple<A, B, C, D, E, F>>
) {
    val a = refA.element
    val b = refB.element
    val c = refC.element
    val d = refD.element
    val e = refE.element
    val f = refF.element

    // Emits only once all six boxes are filled.
    if (a != null && b != null && c != null && d != null && e != null && f != null) {
        result.value = Sextuple(a, b, c, d, e, f)
    }
}
