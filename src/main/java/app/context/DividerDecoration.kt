/*
 * Draws a flat divider along the bottom edge of each RecyclerView row except the last. The divider
 * is painted over the row itself rather than in added spacing.
 */
package app.context

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.mkxzg.portrait.gallery.R
import androidx.core.view.children

class DividerDecoration : RecyclerView.ItemDecoration() {

    /**
     * Opaque light grey fill used for every divider strip.
     */
    val paint = Paint().apply { color = Color.parseColor("#FFEFEFEF") }

    val dividerHeight = MemberHolder.context.resources.getDimensionPixelOffset(R.dimen.dp_1_5)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // Iterates the children of the parent; the last child gets no divider
        parent.children.asSequence().forEachIndexed { index, it ->
            if (index < parent.childCount - 1) {
                // The strip spans the child's full width and its bottom dividerHeight pixels; with
                // three children, only indices 0 and 1 get one.
                c.drawRect(
                    it.left.toFloat(),
                    (it.bottom - dividerHeight).toFloat(),
                    it.right.toFloat(),
                    it.bottom.toFloat(),
                    paint
                )
            }
        }
    }
}
