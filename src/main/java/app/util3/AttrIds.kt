/*
 * Defines five attribute-id arrays, one each for card, image, loading view, shimmer and title bar
 * attributes. It also adds a FlowCollector extension that runs a suspend handler and, if the
 * handler throws, attaches an earlier error to the new one before rethrowing it.
 */
package app.util3

import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * An id's index in its array is its position in this list, so inserting or reordering entries
 * changes the index of every later id.
 */
@JvmField
val cardViewStyleable = intArrayOf(
    android.R.attr.minWidth, android.R.attr.minHeight, R.attr.cardBackgroundColor,
    R.attr.cardCornerRadius, R.attr.cardElevation, R.attr.cardMaxElevation, R.attr.cardPreventCornerOverlap,
    R.attr.cardUseCompatPadding, R.attr.contentPadding, R.attr.contentPaddingBottom, R.attr.contentPaddingLeft,
    R.attr.contentPaddingRight, R.attr.contentPaddingTop
)

@JvmField
val imageStyleable = intArrayOf(
    R.attr.compare, R.attr.flag, R.attr.radius,
    R.attr.scaleType_compare, R.attr.source
)

@JvmField
val loadingViewStyleable = intArrayOf(
    android.R.attr.color, R.attr.qmui_loading_view_size
)

@JvmField
val shimmerStyleable = intArrayOf(
    R.attr.shimmer_auto_start, R.attr.shimmer_base_alpha, R.attr.shimmer_base_color,
    R.attr.shimmer_clip_to_children, R.attr.shimmer_colored, R.attr.shimmer_direction,
    R.attr.shimmer_dropoff, R.attr.shimmer_duration, R.attr.shimmer_fixed_height,
    R.attr.shimmer_fixed_width, R.attr.shimmer_height_ratio, R.attr.shimmer_highlight_alpha,
    R.attr.shimmer_highlight_color, R.attr.shimmer_intensity, R.attr.shimmer_repeat_count,
    R.attr.shimmer_repeat_delay, R.attr.shimmer_repeat_mode, R.attr.shimmer_shape,
    R.attr.shimmer_start_delay, R.attr.shimmer_tilt, R.attr.shimmer_width_ratio
)

@JvmField
val titleBarStyleable = intArrayOf(
    R.attr.bar_back_tint, R.attr.bar_background, R.attr.bar_right_icon,
    R.attr.bar_right_text, R.attr.bar_title, R.attr.bar_title_color
)

// 执行 function，出错时把原有异常 e 附加为被抑制异常后再抛出
suspend fun <T> FlowCollector<T>.handleSuspendError(function: suspend (FlowCollector<T>, Throwable?) -> Unit, e: Throwable?) {
    try {
        function(this, e)
    } catch (t: Throwable) {
        // Throwable.addSuppressed throws IllegalArgumentException when passed the same object,
        // hence the identity check. When the handler succeeds, e is neither thrown nor recorded.
        if (e != null && e !== t) t.addSuppressed(e)
        throw t
    }
}
