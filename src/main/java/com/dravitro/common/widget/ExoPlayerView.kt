/*
 * A StyledPlayerView that owns its ExoPlayer and attaches it to itself once XML inflation
 * finishes. The player is built lazily through ExoPlayerCreator with the view's context.
 */
package com.dravitro.common.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView

class ExoPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    StyledPlayerView(context, attrs) {

    /**
     * Nothing is built until exoPlayer is first read, which onFinishInflate does when it assigns
     * player.
     */
    internal val exoPlayerLazy: Lazy<ExoPlayer> = lazy(ExoPlayerCreator(context))

    val exoPlayer: ExoPlayer get() = exoPlayerLazy.value

    override fun onFinishInflate() {
        super.onFinishInflate()
        // 初始化ExoPlayer
        player = exoPlayer
        // 快门背景设为透明
        setShutterBackgroundColor(0x000000)
    }
}

/** Builds the view's player on first use. */
internal class ExoPlayerCreator(private val context: Context) : () -> ExoPlayer {
    override fun invoke(): ExoPlayer = ExoPlayer.Builder(context).build()
}
