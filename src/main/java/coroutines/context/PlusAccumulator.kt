package coroutines.context

/**
 * Runs once for each element of the right-hand context during plus. It first removes any element
 * with the same key from the accumulated context, so the new element replaces the old one. The
 * rest of the body keeps a ContinuationInterceptor as the last element of the result.
 */
object PlusAccumulator : Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
    override fun invoke(acc: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
        return acc.minusKey(element.key).let { remaining ->
            if (remaining === EmptyContext) {
                // When the removal leaves nothing behind, the result is the element alone.
                element
            } else {
                // The interceptor element is always moved to the end of the combined context
                val interceptor: ContinuationInterceptor? =
                    remaining.get(ContinuationInterceptor)
                if (interceptor == null) {
                    CombinedContext(remaining, element)
                } else {
                    remaining.minusKey(ContinuationInterceptor).let { left ->
                        if (left === EmptyContext) {
                            // When the accumulator held only interceptor I, adding B gives (B, I).
                            CombinedContext(element, interceptor)
                        } else {
                            // With an accumulator of (A, I) and element B, left is A, so the
                            // result is ((A, B), I).
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
            }
        }
    }
}
