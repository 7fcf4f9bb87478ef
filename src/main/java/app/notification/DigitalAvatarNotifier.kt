/*
 * Builds and posts a notification that reports a finished digital avatar. show() loads the image
 * URL, center-crops it into a rounded square and puts it, together with the
 * digital_avatar_finished text, into the supplied RemoteViews. It then wraps an intent to
 * DigitalSelectResultActivity carrying the train result in a PendingIntent and posts the
 * notification on its own channel. The RemoteViews is changed in place before it is attached, so
 * each call fills it again.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.config.SdkHolder
import app.model.TrainResultBean
import app.ui4.AppUtils
import app.util2.ActionBinder
import app.util2.CropMath
import app.view.ViewUtils
import com.valnonix.ai.camera.app.App
import com.valnonix.ai.camera.ui.digitalselect.DigitalSelectResultActivity
import com.mkxzg.portrait.gallery.R

class DigitalAvatarNotifier(
  private val imageUrl: String,
  private val remoteViews: RemoteViews,
  private val trainResult: TrainResultBean
) {
  suspend fun show() {
    // When the load gives null, cropping is skipped and bitmap stays null, so the placeholder is
    // used below.
    val bitmap = SdkHolder.sdk.load(imageUrl, ActionBinder.defaultConfig())?.let { bitmap ->
      val dstWidth = ViewUtils.getDimenPx(R.dimen.dp_40)
      val dstHeight = ViewUtils.getDimenPx(R.dimen.dp_40)
      val radius = ViewUtils.getDimenPx(R.dimen.dp_10).toFloat()
      // Scale to fill the target size and center the overflowing side.
      var scale = 1f
      var dx = 0f
      var dy = 0f
      // Cross-multiplied aspect test, true when the source is wider than the target, so the height
      // is matched and the width overflows; e.g. 200x100 into 40x40 px gives 8000 > 4000 and scale
      // 0.4, leaving an 80 px wide image to shift sideways.
      if (bitmap.width * dstHeight > dstWidth * bitmap.height) {
        scale = dstHeight.toFloat() / bitmap.height
        dx = CropMath.centerOffset(bitmap.width, scale, dstWidth, 2f)
      } else {
        // Otherwise the width is matched and the extra height is shifted vertically; equal aspect
        // ratios also land here.
        scale = dstWidth.toFloat() / bitmap.width
        dy = CropMath.centerOffset(bitmap.height, scale, dstHeight, 2f)
      }
      // preScale comes before the earlier translate, so points are scaled first and dx, dy act in
      // target pixels.
      val matrix =
        Matrix().apply {
          postTranslate(dx, dy)
          preScale(scale, scale)
        }

      Bitmap.createBitmap(
        dstWidth,
        dstHeight,
        Bitmap.Config.ARGB_8888
      ).also { croppedBitmap ->
        val canvas = Canvas(croppedBitmap)
        val paint =
          Paint(
            Paint.ANTI_ALIAS_FLAG
          )
        // The rounded rectangle is drawn first as an opaque mask in the default paint color.
        canvas.drawRoundRect(
          RectF(
            0f,
            0f,
            dstWidth.toFloat(),
            dstHeight.toFloat()
          ),
          radius,
          radius,
          paint
        )
        // SRC_IN keeps the bitmap only where the mask was drawn, which gives the dp_10 corners.
        paint.xfermode =
          PorterDuffXfermode(
            PorterDuff.Mode.SRC_IN
          )
        canvas.drawBitmap(
          bitmap,
          matrix,
          paint
        )
      }
    }
    // setImageViewBitmap returns Unit, so the elvis branch runs only when no bitmap was made.
    bitmap?.let {
      remoteViews.setImageViewBitmap(
        R.id.iv_video_cover,
        it
      )
    } ?: remoteViews.setImageViewResource(
      R.id.iv_video_cover,
      R.drawable.placeholder_round_corner_4
    )
    remoteViews.setTextViewText(
      R.id.tv_content,
      AppUtils.getString2(R.string.digital_avatar_finished)
    )

    Intent(
      App.instance,
      DigitalSelectResultActivity::class.java
    ).run {
      putExtra(
        "param:train_result",
        trainResult
      )

      // Android 12 and later reject a PendingIntent that has no explicit mutability flag.
      val intentFlag =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        else PendingIntent.FLAG_UPDATE_CURRENT
      remoteViews.setImageViewResource(
        R.id.iv_check_detail,
        R.drawable.ic_next
      )
      // Every notification from here uses request code 1000 for the same activity, so
      // FLAG_UPDATE_CURRENT puts the newest trainResult into any earlier pending intent that is
      // still shown.
      PendingIntent.getActivity(
        App.instance,
        1000,
        this,
        intentFlag
      )
    }.let { pendingIntent ->
      NotificationCompat.Builder(App.instance).let { builder ->
        builder.setWhen(System.currentTimeMillis())
        builder.setSmallIcon(R.drawable.ic_notification_small_icon)
        builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        builder.setCustomContentView(remoteViews)

        builder.setContentIntent(pendingIntent)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setDefaults(NotificationCompat.DEFAULT_ALL)
        builder.setAutoCancel(true)
        builder.setOngoing(false)
        // Priority matters only before Android 8; from then on the channel's IMPORTANCE_HIGH
        // decides.
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        builder.setChannelId("channel_id_my_creation")
        (App.instance.getSystemService(
          Context.NOTIFICATION_SERVICE
        ) as NotificationManager).run {
          // Creating a channel with an id that already exists does not reset its importance, so
          // this can run on every call.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createNotificationChannel(
            NotificationChannel(
              "channel_id_my_creation", "作品制作提醒", NotificationManager.IMPORTANCE_HIGH
            )
          )
          // Using the URL's hash as the id makes a second notice for the same image replace the
          // first.
          notify(
            imageUrl.hashCode(),
            builder.build().apply {
              // This assignment replaces the flags the builder produced instead of adding to them,
              // leaving only auto-cancel.
              flags = Notification.FLAG_AUTO_CANCEL
            }
          )
        }

      }
    }
  }
}
