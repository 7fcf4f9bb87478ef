/*
 * Mutable holder for one option: its description, an optional drawable, a parameter, a transform
 * type, and loading and selected flags.
 */
package app.renrarel

import android.graphics.drawable.Drawable

data class RenraRelModel(
  var desc: String = "",
  val resDrawable: Drawable? = null,
  var param: Any = "",
  var transformType: Int = 0,
  var showLoading: Boolean = false,
  var selected: Boolean = false
)
