package ui.core

import kotlin.coroutines.CoroutineContext

/**
 * 协程上下文的key
 */
internal object ContextKey : CoroutineContext.Key<CoroutineContext.Element>
