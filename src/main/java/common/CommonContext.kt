package common

import android.content.Context
import app.context.AppContextHolder

/** The application context (AppContextHolder's, set by App). */
val commonContext: Context
    get() = AppContextHolder.commonContext
