/*
 * Inflates the community post menu with edit, delete and report entries. Each entry forwards its
 * clicks through a debounced listener to the optional onEdit, onDelete or onReport callback.
 * setShowReport shows either the edit/delete group or the report entry, never both, so the caller
 * picks one set per post.
 */
package community

import app.view.ViewUtils
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import com.mkxzg.portrait.gallery.R

class CommunityMenuView(context: FragmentActivity) : FrameLayout(context) {
    lateinit var llEditAndDelete: LinearLayoutCompat
    lateinit var tvReport: AppCompatTextView

    var onEdit: (() -> Unit)? = null
    var onDelete: (() -> Unit)? = null
    var onReport: (() -> Unit)? = null

    init {
        val view = View.inflate(context, R.layout.layout_community_menu, this)
        llEditAndDelete = view.findViewById(R.id.ll_edit_and_delete)!!
        tvReport = view.findViewById(R.id.tv_report)!!

        val tvEdit = view.findViewById<View>(R.id.tv_edit)!!
        tvEdit.setOnClickListener(EditClickListener(tvEdit, this))

        val tvDelete = view.findViewById<View>(R.id.tv_delete)!!
        tvDelete.setOnClickListener(DeleteClickListener(tvDelete, this))

        // This local shadows the tvReport property, but both come from the same R.id.tv_report
        // lookup.
        val tvReport = view.findViewById<View>(R.id.tv_report)!!
        tvReport.setOnClickListener(ReportClickListener(tvReport, this))
    }

    fun setShowReport(showReport: Boolean) {
        ViewUtils.setVisible(llEditAndDelete, !showReport)
        ViewUtils.setVisible(tvReport, showReport)
    }
}
