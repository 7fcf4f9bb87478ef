/*
 * Thin static wrappers give JVM callers flowOn, launchIn, distinctUntilChanged, first-value and
 * full collection of flows, each delegating to one kotlinx.coroutines operator with no state of
 * its own. toFeed maps raw responses to feed items in list order. A null list gives an empty list,
 * and entries that are not CommunityResponse, nulls included, are dropped. Each post's author head
 * sculpture becomes the avatar URL and its material list becomes the image URLs. The two
 * checkNotNull overloads throw NullPointerException, one bare and one with a message.
 */
package app.util3

import app.model3.CommunityResponse
import community.CommunityItemUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlin.coroutines.CoroutineContext

/**
 * Small helpers around kotlinx.coroutines flows, callable from Kotlin and Java.
 */
object FlowUtils {

    /** Runs the upstream of [delegate] in [context]. */
    @JvmStatic
    fun <T> flowOn(delegate: Flow<T>, context: CoroutineContext): Flow<T> = delegate.flowOn(context)

    /** Same as [flowOn]. */
    @JvmStatic
    fun <T> onDispatcher(delegate: Flow<T>, context: CoroutineContext): Flow<T> = delegate.flowOn(context)

    /** Starts collecting [flow] in [scope]; the returned job cancels the collection. */
    @JvmStatic
    fun <T> launchIn(flow: Flow<T>, scope: CoroutineScope): Job = flow.launchIn(scope)

    /** Same as [launchIn]. */
    @JvmStatic
    fun <T> n(flow: Flow<T>, scope: CoroutineScope): Job = flow.launchIn(scope)

    /** [flow] without consecutive repeated values. */
    @JvmStatic
    fun <T> g(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    /** Collects [flow] with its upstream running in [context], dropping the values. */
    suspend fun <T> launchFlow(flow: Flow<T>, context: CoroutineContext) {
        // Not @JvmStatic, so Java reaches it through FlowUtils.INSTANCE. It suspends until the
        // flow completes and rethrows any failure from upstream.
        flow.flowOn(context).collect()
    }

    /** Collects every value of [flow], dropping them; returns when the flow completes. */
    suspend fun <T> collectAll(flow: Flow<T>) {
        // collect without an argument runs the flow only for its side effects, so a flow that
        // never completes keeps this call suspended.
        flow.collect()
    }

    /** Returns the first value of [flow] (null when it completes empty) and stops collecting. */
    suspend fun <T> collectFirst(flow: Flow<T>): T? = flow.firstOrNull()

    /** Exposes [flow] as a plain Flow. */
    @JvmStatic
    fun <T> wrap(flow: Flow<T>): Flow<T> = flow

    /** Read-only view of [state]. */
    @JvmStatic
    fun <T> asStateFlow(state: MutableStateFlow<T>): StateFlow<T> = state.asStateFlow()

    /** The community posts in [data] as feed items, in order; other entries are skipped. */
    @JvmStatic
    fun toFeed(data: List<*>?): List<CommunityItemUiState> =
        data.orEmpty().filterIsInstance<CommunityResponse>().map { post ->
            CommunityItemUiState(
                communityId = post.id,
                desc = post.desc,
                likeNum = post.likeNum,
                useNum = post.useNum,
                templateId = post.templateId,
                templateName = post.templateName,
                templateAuthorName = post.templateAuthorName,
                templateUseStatus = post.templateUseStatus,
                belongOfficial = post.belongOfficial,
                belongMine = post.belongMine,
                thumbnailImageUrl = post.thumbnailImageUrl,
                likeStatus = post.likeStatus,
                communityAuthorName = post.communityAuthorName,
                communityAvatarUrl = post.communityAuthorHeadSculpture,
                thirdId = post.thirdId,
                imgUrls = post.communityMaterialList.map { it.url },
            )
        }

    /** Throws NullPointerException when [value] is null. */
    @JvmStatic
    fun checkNotNull(value: Any?) {
        // This form has no message. The two-argument overload names the value instead, so name
        // "view" gives "view must not be null".
        if (value == null) throw NullPointerException()
    }

    /** Throws NullPointerException naming [name] when [value] is null. */
    @JvmStatic
    fun checkNotNull(value: Any?, name: String) {
        if (value == null) throw NullPointerException("$name must not be null")
    }
}
