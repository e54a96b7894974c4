package coroutines.context

/**
 * A left context plus one element. Elements are folded from the leftmost to this one, and get
 * looks at this element before the left side.
 */
class CombinedContext(val left: CoroutineContext, val element: CoroutineContext.Element) : CoroutineContext {

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        element[key] ?: left[key]

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * Drops the element with this key. What remains collapses to a lone element, or to
     * EmptyContext, so that PlusAccumulator's identity checks see it.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (element[key] != null) return left
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }
}
