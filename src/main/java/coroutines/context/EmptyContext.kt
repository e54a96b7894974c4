package coroutines.context

/**
 * The context with no element: it finds nothing, folds to the initial value, and adding it on
 * either side of plus leaves the other side as it is.
 */
object EmptyContext : CoroutineContext {
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this

    override fun plus(context: CoroutineContext): CoroutineContext = context
}
