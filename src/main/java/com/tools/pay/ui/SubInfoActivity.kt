/*
 * Shows the current subscription's account info on a screen with a white status bar and wires up
 * its buttons. onCreate inflates the layout and attaches click listeners to the back,
 * subscription-list and cancel views. It then starts two independent coroutines on the activity's
 * lifecycle scope. One runs SubInfoBindLambda to fill the name, avatar, VIP badge and date views,
 * and the other runs SubInfoUpdateTask.
 */
package com.tools.pay.ui

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mkxzg.portrait.gallery.R
import androidx.appcompat.app.AppCompatActivity
import app.click.ActivityClickListener
import app.context.AppContextHolder
import kotlinx.coroutines.launch
import pay.SubInfoUpdateTask
import app.ui3.ViewClickListener
import app.miretro.SubInfoBackClickListener
import app.miretro.SubInfoBindLambda

class SubInfoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.WHITE
        // Dark status-bar icons need API 23; on older devices the bar stays white with default
        // icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        setContentView(R.layout.pay_sdk_sub_info)

        // With !!, a view missing from the layout fails here with a NullPointerException instead
        // of later on first use.
        val backView: View = findViewById<View>(R.id.back)!!
        backView.setOnClickListener(SubInfoBackClickListener(this))

        val subListView: View = findViewById<View>(R.id.sub_list)!!
        subListView.setOnClickListener(ActivityClickListener(this, 1))

        val cancelView: View = findViewById<View>(R.id.cancel_sub)!!
        cancelView.setOnClickListener(ViewClickListener(3, this))
        // The cancel button starts disabled, and nothing in onCreate enables it.
        cancelView.isEnabled = false

        val nameView: TextView = findViewById<TextView>(R.id.name)!!
        val dateView: TextView = findViewById<TextView>(R.id.date)!!
        val avatarView: ImageView = findViewById<ImageView>(R.id.avatar)!!
        val vipView: ImageView = findViewById<ImageView>(R.id.vip_badge)!!

        // The binding and the update task are launched separately, so neither waits for the other
        // and both run after onCreate returns.
        AppContextHolder.getLifecycleScope(this).launch {
            SubInfoBindLambda(nameView, avatarView, vipView, dateView, this@SubInfoActivity)()
        }

        AppContextHolder.getLifecycleScope(this).launch(block = SubInfoUpdateTask(this, null))
    }

    companion object {
        const val ZERO = 0

    }
}
