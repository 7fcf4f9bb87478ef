/*
 * Binds UserReportBean items to rows inflated from item_member_user_report; BaseBindingAdapter
 * passes the binding from createViewHolder into bindViewHolder.
 */
package app.context

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui3.BaseBindingAdapter
import app.binding.UserInfoBinding
import com.mkxzg.portrait.gallery.R

/**
 * Description: 会员用户列表
 */
class MemberUserReportAdapter : BaseBindingAdapter() {

    override fun createViewHolder(inflater: LayoutInflater, viewGroup: ViewGroup): ViewBinding {
        val view = inflater.inflate(R.layout.item_member_user_report, viewGroup, false)
        return UserInfoBinding.bind(view)
    }

    override fun bindViewHolder(binding: ViewBinding, data: Any, position: Int) {
        // Both casts assume the binding came from createViewHolder and that every list item is a
        // UserReportBean; anything else throws ClassCastException.
        val holder = binding as UserInfoBinding
        val item = data as UserReportBean
        // userIcon is used as a drawable resource id.
        holder.avatar.setImageResource(item.userIcon)
        holder.username.text = item.userName
        holder.report.text = item.userReport
    }
}
