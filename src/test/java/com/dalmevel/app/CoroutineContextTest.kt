/*
 * Checks the operator rules of a small CoroutineContext set: replacing an element by key, moving a
 * ContinuationInterceptor to the end, EmptyContext as the identity of plus, and minusKey
 * collapsing down to EmptyContext. Name and Id are two minimal elements whose companion objects
 * serve as keys. elements() flattens a context by folding, so each list follows fold order from
 * left to right.
 */
package com.dalmevel.app

import coroutines.context.CombinedContext
import coroutines.context.ContinuationInterceptor
import coroutines.context.CoroutineContext
import coroutines.context.EmptyContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** Job 13: CoroutineContext.plus through EmptyContext, CombinedContext and ContinuationInterceptor. */
class CoroutineContextTest {
    /**
     * The key is the companion object, so context[Name] looks the element up by the class name
     * alone.
     */
    private class Name(val value: String) : CoroutineContext.Element {
        companion object Key : CoroutineContext.Key<Name>
        override val key: CoroutineContext.Key<*> get() = Key
    }

    private class Id(val value: Int) : CoroutineContext.Element {
        companion object Key : CoroutineContext.Key<Id>
        override val key: CoroutineContext.Key<*> get() = Key
    }

    /**
     * Takes its key from ContinuationInterceptor, so it is found under that key and placed last by
     * plus.
     */
    private class Dispatcher : ContinuationInterceptor

    /**
     * fold starts from the leftmost element, so the list is in the order the elements sit.
     */
    private fun CoroutineContext.elements() = fold(listOf<CoroutineContext.Element>()) { list, e -> list + e }

    @Test
    fun elementWithKeyAlreadyThereReplacesIt() {
        val newer = Name("newer")
        // Adding newer drops the older Name and appends newer on the right, so the order becomes
        // Id then Name.
        val context = Name("older") + Id(1) + newer
        assertSame(newer, context[Name])
        assertEquals(listOf(Id::class, Name::class), context.elements().map { it::class })
    }

    @Test
    fun interceptorEndsUpLastFromEitherSide() {
        val dispatcher = Dispatcher()
        val name = Name("a")
        val id = Id(1)
        // However the dispatcher is added, it ends up after name and id.
        assertEquals(listOf(name, id, dispatcher), (name + dispatcher + id).elements())
        assertEquals(listOf(name, id, dispatcher), (dispatcher + name + id).elements())
        assertEquals(listOf(name, dispatcher), (dispatcher + name).elements())
        assertSame(dispatcher, (name + dispatcher + id)[ContinuationInterceptor])
    }

    @Test
    fun emptyContextOnEitherSideChangesNothing() {
        val context = Name("a") + Id(1)
        // assertSame rather than assertEquals: plus must return the very same object when the
        // other side is empty.
        assertSame(context, context + EmptyContext)
        assertSame(context, EmptyContext + context)
        assertNull(EmptyContext[Name])
        // fold on EmptyContext never calls the operation, so the initial 7 comes back.
        assertEquals(7, EmptyContext.fold(7) { _, _ -> 0 })
    }

    @Test
    fun minusKeyGoesDownToEmptyContext() {
        val name = Name("a")
        val context = name + Id(1)
        // Removing the right-hand element returns the left one itself, not a wrapper.
        assertSame(name, context.minusKey(Id))
        // A key that is not present leaves the context as the same instance.
        assertSame(context, context.minusKey(ContinuationInterceptor))
        assertSame(EmptyContext, context.minusKey(Id).minusKey(Name))
        val three = CombinedContext(context, Dispatcher())
        // three is Name, Id, Dispatcher. Dropping Name leaves Id as the left side, so the context
        // is rebuilt as Id plus Dispatcher; dropping the interceptor then returns Id alone, whose
        // value is 1.
        assertEquals(listOf(1), three.minusKey(Name).minusKey(ContinuationInterceptor).elements().map { (it as Id).value })
    }
}
