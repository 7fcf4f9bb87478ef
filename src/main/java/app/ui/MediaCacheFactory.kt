/*
 * Builds an ExoPlayer SimpleCache in exo_cache under the external cache directory, never evicting
 * entries and keeping its index through a StandaloneDatabaseProvider. MediaCacheHolder's lazy
 * calls it on first access.
 */
package app.ui

import app.context.AppContextHolder
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

object MediaCacheFactory : Function0<Any> {
    override fun invoke(): Any = run {
        SimpleCache(
            File(AppContextHolder.get().externalCacheDir, "exo_cache"),
            NoOpCacheEvictor(),
            StandaloneDatabaseProvider(AppContextHolder.get())
        )
    }
}
