/*
 * Collects the text and images of a post before publishing, with all input read lazily from intent
 * extras. onCreate fills a draggable image list and a text field capped at 140 characters, and it
 * presets the text only when the publish type is 1. PublishTextWatcher and PublishClickListener
 * both receive this activity, which gives them access to its public fields and to updateTextCount.
 * The companion offers two ways in: type 1 is started directly with a template id and description,
 * and type 0 goes through a result launcher with a task id and third id.
 */
package com.valnonix.ai.camera.ui.community.publish

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import app.ui3.BaseActivity
import com.mkxzg.portrait.gallery.R
import app.context.RenewActivity
import app.binding2.PublishBinding
import app.dialog.LoadingDialog
import app.util2.LogFormatter
import app.util2.TagFormatter
import app.log.AppLog
import app.review.ImageDragCallback
import app.review.PublishClickListener
import app.review.PublishImageAdapter
import app.review.PublishTextWatcher
import app.review.ReviewTextViewModel
import app.account.ImmersionBarHelper
import app.ui4.DebugFlags
import app.ui4.IntentExtras
import app.ui4.AppUtils as ResourceHelper

/**
 * Screen for editing the text and images of a post before publishing it.
 */
class PublishEditActivity : RenewActivity() {

    /**
     * loading dialog
     */
    var loadingDialog: LoadingDialog? = null

    /**
     * binding
     */
    val binding by lazy { PublishBinding.bind(layoutInflater.inflate(R.layout.activity_publish_edit, null, false)) }

    /**
     * adapter
     */
    val imageAdapter = PublishImageAdapter()

    /**
     * template image urls
     */
    private val templateImageUrls by lazy { intent?.getStringArrayListExtra("template_image_urls") ?: arrayListOf() }

    /**
     * template name
     */
    private val templateName by lazy { IntentExtras.getString(intent, "template_name", "") }

    /**
     * image task id
     */
    val imageTaskId by lazy { IntentExtras.getString(intent, "image_task_id", "") }

    /**
     * third id
     */
    val thirdId by lazy { IntentExtras.getString(intent, "third_id", "") }

    /**
     * template id
     */
    val templateId by lazy { intent?.getLongExtra("template_id", 0) ?: 0L }

    /**
     * publish type
     */
    private val publishType by lazy { IntentExtras.getInt(0, "publish_type", intent) }

    /**
     * template description
     */
    private val templateDesc by lazy { IntentExtras.getString(intent, "template_desc", "") }

    /**
     * viewModel
     */
    val viewModel by viewModels<ReviewTextViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        ImmersionBarHelper.initStatusBarDefault(this, true, true)

        binding.apply {
            // view
            recyclerView.adapter = imageAdapter
            // The adapter gets its own copy of the URL list, separate from the list held by the
            // lazy field.
            imageAdapter.setItems(ArrayList(templateImageUrls))
            // The drag callback wraps the adapter, so items can be reordered by dragging within
            // the RecyclerView.
            val itemTouchHelper = ItemTouchHelper(ImageDragCallback(imageAdapter))
            itemTouchHelper.attachToRecyclerView(recyclerView)
            tvTemplateName.text = templateName
            updateTextCount(0)
            // This runs before the watcher is attached at the next lines, so the watcher does not
            // see the preset text. That is why the count is set again explicitly below.
            if (isTemplatePublish()) etPublishContent.setText(templateDesc)
            // This 140 matches the limit used in updateTextCount.
            etPublishContent.filters = arrayOf(InputFilter.LengthFilter(140))
            etPublishContent.addTextChangedListener(PublishTextWatcher(this@PublishEditActivity))
            // For example, a preset description of 30 characters shows "30/140". Without a preset
            // the counter shows "0/140".
            updateTextCount(etPublishContent.text.toString().length)
            // listener
            tvPublish.setOnClickListener(PublishClickListener(tvPublish, this@PublishEditActivity))
        }
    }

    /**
     * is template publish
     */
    fun isTemplatePublish() = publishType == 1

    /**
     * Shows the content length against the 140 character limit, highlighting the count once the limit is reached.
     */
    fun updateTextCount(count: Int) {
        // The builder is frozen into an immutable SpannedString before it is set as the text.
        binding.tvLimitCount.setText(SpannableStringBuilder().apply {
            // At 140 or more, the count and its slash get the warning color. For example, 140
            // gives "140/" tinted and "140" in the normal color.
            if (count >= 140) {
                val colorSpan = ForegroundColorSpan(ResourceHelper.getColor(R.color.color_DB4444))
                val start = length
                append("$count/")
                // With an exclusive end, text appended later, such as the limit, does not extend
                // this span.
                setSpan(colorSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                append("$count/")
            }
            // The limit part always gets its own color span, whatever the count.
            val colorSpan = ForegroundColorSpan(ResourceHelper.getColor(R.color.color_333333))
            val start = length
            append("140")
            setSpan(colorSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }.let { SpannedString(it) })
    }

    /**
     * publish edit navigator
     */
    companion object PublishEditNavigator {
        /**
         * Opens the screen to edit a published post (publish type 1): [templateId] is the post's
         * id, with its text and images preset.
         */
        fun start(context: android.content.Context, templateId: Long, templateDesc: String, templateName: String, templateUrls: List<String>) {
            // This intent carries no image_task_id or third_id, so those lazy fields fall back to
            // "".
            val intent = Intent(context, PublishEditActivity::class.java).apply {
                putExtra("publish_type", 1)
                putExtra("template_id", templateId)
                putExtra("template_desc", templateDesc)
                putExtra("template_name", templateName)
                putStringArrayListExtra("template_image_urls", ArrayList(templateUrls))
            }
            context.startActivity(intent)
        }

        /**
         * Starts publish type 0 through the caller's launcher so the caller gets a result. With no
         * template_desc or template_id, the text starts empty and templateId reads 0. A null
         * context only logs, and only in debug builds, then returns without launching.
         */
        fun start(context: BaseActivity?, imageTaskId: String, thirdId: String, templateName: String, templateUrls: ArrayList<String>, launcher: ActivityResultLauncher<Intent>) {
            if (context == null) {
                if (DebugFlags.isDebug()) {
                    val logger = AppLog.logger
                    logger.log(LogFormatter.format(TagFormatter.format(logger, "REFACE_TAG", '['), "] ", "start activity failed, context is null"))
                }
                return
            }
            val intent = Intent(context, PublishEditActivity::class.java).apply {
                putExtra("publish_type", 0)
                putExtra("image_task_id", imageTaskId)
                putExtra("third_id", thirdId)
                putExtra("template_name", templateName)
                // The caller's list is copied into a new ArrayList for the extra.
                putStringArrayListExtra("template_image_urls", ArrayList(templateUrls))
            }
            launcher.launch(intent)
        }
    }
}
