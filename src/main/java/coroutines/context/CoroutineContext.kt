/*
 * Models an immutable context as a set of elements looked up by key. Each Element is itself a
 * context holding only that element. plus folds the right-hand side's elements into the left one
 * at a time through PlusAccumulator. Adding EmptyContext returns the left side unchanged.
 */
package coroutines.context

interface CoroutineContext {

    operator fun <E : Element> get(key: Key<E>): E?

    fun <R> fold(initial: R, operation: (R, Element) -> R): R

    fun minusKey(key: Key<*>): CoroutineContext

    interface Key<E: Element>

    interface Element : CoroutineContext {
        val key: Key<*>

        override operator fun <E : Element> get(key: Key<E>): E? {
            // The unchecked cast relies on a key being paired only with elements of its own type.
            return if (this.key == key) this as E else null
        }

        override fun minusKey(key: Key<*>): CoroutineContext {
            return if (this.key == key) EmptyContext else this
        }

        override fun <R> fold(initial: R, operation: (R, Element) -> R): R {
            return operation(initial, this)
        }
    }

    operator fun plus(context: CoroutineContext): CoroutineContext {
        return if (context !== EmptyContext) context.fold(this, PlusAccumulator) else this
    }
}
