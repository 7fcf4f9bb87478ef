/*
 * Exercises PublishEditActivity against a StandInServer. open builds the activity with publish
 * type 0 extras and two picture URLs under the server's files path. publish types the text and
 * clicks the publish button, and posts reads the server's non-deleted posts under its state lock.
 * The tests cover creating a post with both pictures and a RESULT_OK result, deleting a picture
 * after a drag reorder, the 140-character cut along with a text the moderation rejects, and
 * editing an existing post through PublishEditActivity.start. Consent is agreed before each test,
 * and preferences are forgotten after it.
 */
package com.valnonix.ai.camera.ui.community.publish

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.mkxzg.portrait.gallery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import testsupport.MemberSession.until

/** Publish a made picture (text moderation, 140 characters), and edit a post from the community menu. */
@RunWith(RobolectricTestRunner::class)
class PublishPostJobTest {
    @get:org.junit.Rule
    val freshProcess = testsupport.FreshProcess()
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        com.valnonix.ai.camera.ui.splash.agreeConsentOnSplash()
    }

    @After
    fun stop() { server.stop(); com.valnonix.ai.camera.ui.splash.forgetAppPreferences() }

    /** The extras MakeResultActivity's publish button sets (publish type 0). */
    private fun open(): PublishEditActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PublishEditActivity::class.java)
            .putExtra("publish_type", 0).putExtra("image_task_id", "task1").putExtra("third_id", "t1")
            .putExtra("template_name", "Sunset").putStringArrayListExtra("template_image_urls", arrayListOf(server.baseUrl + "files/a.jpg", server.baseUrl + "files/b.jpg"))
        return Robolectric.buildActivity(PublishEditActivity::class.java, intent).setup().get()
    }

    /**
     * The filtered list is built while the lock is held, so each check reads its own list rather
     * than the server's live map.
     */
    private fun posts() = synchronized(server.state) { server.state.posts.values.filter { !it.deleted }.toList() }

    private fun publish(activity: PublishEditActivity, text: String) {
        activity.findViewById<EditText>(R.id.et_publish_content)!!.setText(text)
        activity.findViewById<View>(R.id.tv_publish)!!.performClick()
    }

    @Test
    fun publishCreatesThePostAndReturnsToTheFeed() {
        val activity = open()
        publish(activity, "evening light")
        // until waits for the post; afterwards exactly one post must exist, and it must carry both
        // picture URLs.
        assertTrue("post created", until { posts().any { it.desc == "evening light" } })
        assertEquals(2, posts().single().materials.size)
        assertTrue(until { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result flag falls back to false, so a result intent without it fails.
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("result_param_publish_success", false))
    }

    /** After a drag swaps the two pictures, a picture's delete removes that picture. */
    @Test
    fun deleteAfterADragRemovesThePictureTapped() {
        val activity = open()
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!
        // A manual measure and layout gives the list view holders for positions 0 and 1; without
        // it, findViewHolderForAdapterPosition returns null and the !! throws.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        val first = list.findViewHolderForAdapterPosition(0)!!
        // onMove is called directly on the drag callback to move the holder at 0 onto position 1,
        // so a.jpg and b.jpg trade places as the method comment describes.
        app.review.ImageDragCallback(activity.imageAdapter).onMove(list, first, list.findViewHolderForAdapterPosition(1)!!)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The delete is pressed on the holder that showed a.jpg, now at position 1, so only b.jpg
        // may remain.
        first.itemView.findViewById<View>(R.id.iv_delete_image)!!.performClick()
        assertEquals(listOf(server.baseUrl + "files/b.jpg"), activity.imageAdapter.items)
    }

    @Test
    fun textIsCutAt140AndRejectedTextIsNotPublished() {
        val activity = open()
        val field = activity.findViewById<EditText>(R.id.et_publish_content)!!
        field.setText("a".repeat(150))
        // The field itself cuts the 150 characters to 140, and the counter then reads 140/140.
        assertEquals(140, field.text.length)
        assertEquals("140/140", activity.findViewById<TextView>(R.id.tv_limit_count)!!.text.toString())

        publish(activity, "join our 赌博 club")
        // until(5) with a condition that is never true only waits out its time, giving the publish
        // request room to come back before the checks.
        until(5) { false }
        assertTrue("the moderation rejects the text", posts().isEmpty())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun editingAPostModifiesIt() {
        val first = open()
        publish(first, "first words")
        assertTrue(until { posts().size == 1 })
        val post = posts().single()
        // what the post's "more" menu opens (CommunityListFragment onEdit)
        PublishEditActivity.start(first, post.id, post.desc, "Sunset", post.materials)
        // The intent that start queued on the first activity is used to build the edit page, which
        // must open prefilled with the post's text.
        val edit = Robolectric.buildActivity(PublishEditActivity::class.java, shadowOf(first).nextStartedActivity).setup().get()
        assertEquals("first words", edit.findViewById<EditText>(R.id.et_publish_content)!!.text.toString())
        publish(edit, "better words")
        // post is the server's own record, so its desc is read under the lock to see the change
        // arrive; the count staying at 1 shows that the edit modified the post rather than adding
        // one.
        assertTrue("post modified", until { synchronized(server.state) { post.desc == "better words" } })
        assertEquals(1, posts().size)
    }
}
