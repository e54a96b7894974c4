package coroutines.context

/**
 * The element that intercepts continuations. Its companion object is its key, and plus always
 * keeps it last in a combined context.
 */
interface ContinuationInterceptor : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<ContinuationInterceptor>

    override val key: CoroutineContext.Key<*> get() = Key
}
