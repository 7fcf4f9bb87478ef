/*
 * A do-nothing callback that accepts an Activity and ignores it.
 */
package app.context

import android.app.Activity

val ActivityIgnoreLambda = { _: Activity -> }
