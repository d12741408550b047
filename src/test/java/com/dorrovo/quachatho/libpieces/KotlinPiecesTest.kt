/*
 * Checks helpers against stdlib behaviour. collectionToArray must copy a collection whose reported
 * size and iterated count disagree, and must fill a given array. toMap and naturalOrder must match
 * their stdlib counterparts. startCoroutineCancellable must run a suspending receiver block and
 * complete the continuation with its value or its exception.
 */
package com.dorrovo.quachatho.libpieces

import app.coroutines.startCoroutineCancellable
import app.util.compare.naturalOrder
import gc.collectionToArray
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vb.toMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class KotlinPiecesTest {
    /** Reports a size larger than it iterates, as a collection shrinking under the copy would. */
    private class Shrinking(private val items: List<String>, override val size: Int) : AbstractCollection<String>() {
        override fun iterator() = items.iterator()
    }

    @Test
    fun collectionToArrayTrimsGrowsAndMarksTheEnd() {
        // The reported size is 5 but two items iterate, so the copy is cut to the two elements
        // seen.
        assertArrayEquals(arrayOf<Any?>("a", "b"), collectionToArray(Shrinking(listOf("a", "b"), 5)))
        // The reported size is 1 but three items iterate, so the copy grows to hold all three.
        assertArrayEquals(arrayOf<Any?>("a", "b", "c"), collectionToArray(Shrinking(listOf("a", "b", "c"), 1)))
        val target = arrayOfNulls<Any?>(4).also { it.fill("x") }
        val result = collectionToArray(listOf("a"), target)
        assertSame(target, result)
        // A target with spare room is filled in place. The slot after the last element is set to
        // null to mark the end, and later slots keep "x".
        assertEquals("a", result[0]); assertNull(result[1]); assertEquals("x", result[2])
    }

    @Test
    fun mapsAndComparisonsBehaveAsStdlib() {
        assertEquals(mapOf(1 to "a"), listOf(1 to "a").toMap())
        assertEquals(mapOf(1 to "a", 2 to "b"), sequenceOf(1 to "a", 2 to "b").asIterable().toMap())
        assertEquals(listOf(1, 2, 3), listOf(3, 1, 2).sortedWith(naturalOrder()))
    }

    @Test
    fun startCoroutineRunsTheBlockAndResumesWithItsResult() {
        var got: Result<Int>? = null
        val completion = Continuation<Int>(EmptyCoroutineContext) { got = it }
        val block: suspend String.() -> Int = { length }
        // EmptyCoroutineContext has no dispatcher and the block never suspends, so the completion
        // has run by the time this call returns.
        block.startCoroutineCancellable("four", completion)
        assertEquals(4, got!!.getOrThrow())
        val failing: suspend String.() -> Int = { error("boom") }
        // The same completion is reused, and the thrown error reaches it as a failed Result.
        failing.startCoroutineCancellable("x", completion)
        assertEquals("boom", got!!.exceptionOrNull()!!.message)
    }
}
