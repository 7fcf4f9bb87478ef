package app.ui

import app.context.AppContextHolder
import gc.j_2
import gc.m_2
import lb.c_2
import java.io.File

object MediaCacheFactory : Function0<Any> {
    override fun invoke(): Any = run {
        // externalCacheDir may be null, and then "exo_cache" resolves as a relative path.
        m_2(
            File(AppContextHolder.get().externalCacheDir, "exo_cache"),
            j_2(),
            c_2(AppContextHolder.get())
        )
    }
}
