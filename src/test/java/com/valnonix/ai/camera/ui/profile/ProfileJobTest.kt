/*
 * Exercises one's own profile, opened from the mine fragment of the tab that openTab shows. Each
 * test seeds the server's state under its lock, taps the profile entry and builds the profile from
 * the started intent. The first test checks that only the user's own post is listed, that the star
 * count survives the edit dialog, and that only three nickname changes are accepted. The second
 * checks that the template tab lists only the user's own template.
 */
package com.valnonix.ai.camera.ui.profile

import android.view.View
import android.widget.EditText
import app.userinfo.ModifyUserInfoDialog
import com.mkxzg.portrait.gallery.R
import community.CommunityListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.PostRec
import standin.StandInServer
import testsupport.MemberSession.idle
import testsupport.MemberSession.openTab
import testsupport.MemberSession.until

/** One's own profile from the record tab: the author's posts only, the edit dialog, and the nickname change limit. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobTest {
    @get:org.junit.Rule
    val freshProcess = testsupport.FreshProcess()
    private lateinit var server: StandInServer

    @Before
    fun start() { server = StandInServer.start() }

    @After
    fun stop() { server.stop(); com.valnonix.ai.camera.ui.splash.forgetAppPreferences() }

    @Test
    fun ownPostsEditAndNicknameLimit() {
        val main = openTab(server, 1)
        // Seeding happens under the server's lock, because the server's threads read the same
        // state.
        val me = synchronized(server.state) {
            val s = server.state
            // The logged-in user is the one with a phone number. likeNum = 1 shows up as the star
            // count "1".
            val me = s.users.values.first { it.phone != null }
            me.likeNum = 1
            // Post 900 belongs to this user ("mine") and post 901 to a newly created user
            // ("theirs"). Each uses the first template's thirdId and has one image.
            listOf(me.bizId to "mine", s.newUser().bizId to "theirs").forEachIndexed { i, (author, desc) ->
                s.posts[900L + i] = PostRec(900L + i, author, desc, s.templates.values.first().thirdId, "", System.currentTimeMillis()).apply { materials.add(server.baseUrl + "files/x.jpg") }
            }
            me
        }
        val mine = main.supportFragmentManager.fragments.filterIsInstance<app.gallery.MineFragment>().first()
        mine.requireView().findViewById<View>(R.id.tv_user_profile)!!.performClick()
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle(300)
        val posts = profile.supportFragmentManager.fragments.filterIsInstance<CommunityListFragment>().first()
        assertTrue("the author's posts", until { posts.viewModel.uiState.value.feed.isNotEmpty() })
        // Only the user's own post is in the feed.
        assertEquals(listOf("mine"), posts.viewModel.uiState.value.feed.map { it.desc })

        val edit = profile.findViewById<View>(R.id.tv_edit)!!
        assertTrue("stars shown", until { profile.mBinding.starCounts.text.toString() == "1" })
        assertEquals("own profile: edit shown", View.VISIBLE, edit.visibility)
        // Four attempts in a row. Each round opens the dialog again, waits for the nickname check
        // and confirms a new name.
        for (name in listOf("Ann1", "Ann2", "Ann3", "Ann4")) {
            edit.performClick(); idle(400)
            // The last fragment that is still added, so a dialog left from an earlier round is
            // never picked.
            val dialog = profile.supportFragmentManager.fragments.filterIsInstance<ModifyUserInfoDialog>().last { it.isAdded }
            until { dialog.viewModel.nicknameCheckLiveData.value != null }
            assertEquals("the dialog keeps the stars", "1", profile.mBinding.starCounts.text.toString())
            dialog.requireView().findViewById<EditText>(R.id.et_input_nick_name)!!.setText(name)
            dialog.requireView().findViewById<View>(R.id.tv_confirm)!!.performClick()
            until(4) { !dialog.isAdded }
            // A dialog still showing after the wait is dismissed, so the next round opens a fresh
            // one.
            if (dialog.isAdded) dialog.dismiss()
            Thread.sleep(350)
        }
        // The server's record, read under the lock, holds the third name, because the fourth
        // change was not accepted.
        assertEquals("three changes, the fourth refused", "Ann3", synchronized(server.state) { me.nickname })
        // The app's stored count of changes matches the three the server accepted.
        assertEquals("changes used, as the server counts them", 3, app.core.AppPreferences.updateNickNameTimes)
    }
    @Test
    fun templateTabShowsTheAuthorsTemplates() {
        val main = openTab(server, 1)
        synchronized(server.state) {
            val s = server.state
            val me = s.users.values.first { it.phone != null }
            s.templates[990L] = standin.TemplateRec(990L, "t990", "mine", me.bizId, 0, System.currentTimeMillis())
        }
        val mine = main.supportFragmentManager.fragments.filterIsInstance<app.gallery.MineFragment>().first()
        mine.requireView().findViewById<View>(R.id.tv_user_profile)!!.performClick()
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        profile.findViewById<View>(R.id.tv_template)!!.performClick()
        idle(300)
        val tab = profile.supportFragmentManager.fragments.filterIsInstance<app.user.template.UserTemplateFragment>().first()
        val list = tab.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!
        assertTrue("the template cards", until { (list.adapter?.itemCount ?: 0) > 0 })
        // Exactly one card: templates by other authors are not listed.
        assertEquals("only the author's own template", 1, list.adapter!!.itemCount)
    }
}
