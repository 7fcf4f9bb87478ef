/*
 * Holds typed references to the views of the activity_digital_avatar_head_select layout, so
 * callers can reach them without repeated lookups. The two inflate methods create the view tree
 * and pass its root to bind. bind looks up each required ID in a fixed order, stops at the first
 * one it cannot find and throws with that ID's resource name. Otherwise it builds an instance
 * whose fields are all non-null. The root must be a LinearLayoutCompat, because bind casts it.
 */
package app.binding2;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.util.ViewStorageHelper;
import com.dravitro.common.widget.HeadBar;
import com.mkxzg.portrait.gallery.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import androidx.viewbinding.ViewBinding;

public final class BannerPageBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, cast rather than looked up, and getRoot returns
   * it.
   */
  public final LinearLayoutCompat rootView;

  public final Banner banner;

  public final RectangleIndicator circleIndicator;

  public final LinearLayoutCompat llDownload;

  public final LinearLayoutCompat llShare;

  public final HeadBar toolbar;

  public final AppCompatTextView tvDiamondDownload;

  public final AppCompatTextView tvIndicator;

  public final AppCompatTextView tvProfit;

  public final AppCompatTextView tvSetDefaultHead;

  public final AppCompatTextView tvSize;

  /**
   * Fields are assigned as given, with no null checks; calling bind is what guarantees every one
   * is filled.
   */
  public BannerPageBinding(LinearLayoutCompat rootView, Banner banner,
      RectangleIndicator circleIndicator, LinearLayoutCompat llDownload,
      LinearLayoutCompat llShare, HeadBar toolbar, AppCompatTextView tvDiamondDownload,
      AppCompatTextView tvIndicator, AppCompatTextView tvProfit, AppCompatTextView tvSetDefaultHead,
      AppCompatTextView tvSize) {
    this.rootView = rootView;
    this.banner = banner;
    this.circleIndicator = circleIndicator;
    this.llDownload = llDownload;
    this.llShare = llShare;
    this.toolbar = toolbar;
    this.tvDiamondDownload = tvDiamondDownload;
    this.tvIndicator = tvIndicator;
    this.tvProfit = tvProfit;
    this.tvSetDefaultHead = tvSetDefaultHead;
    this.tvSize = tvSize;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflated root gets no layout parameters generated for
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without adding the view. The view can then be added by hand below, and bind still receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(com.mkxzg.portrait.gallery.R.layout.activity_digital_avatar_head_select, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BannerPageBinding bind(View rootView) {
    // id always holds the last ID tried, so after a failed lookup the code below the block knows
    // which view was missing.
    int id;
    // Any break from this labeled block skips the constructor and falls through to the throw;
    // reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewStorageHelper.findViewRecursive(id, rootView);
      if (banner == null) {
        break missingId;
      }

      id = R.id.circle_indicator;
      RectangleIndicator circleIndicator = ViewStorageHelper.findViewRecursive(id, rootView);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayoutCompat llDownload = ViewStorageHelper.findViewRecursive(id, rootView);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayoutCompat llShare = ViewStorageHelper.findViewRecursive(id, rootView);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.toolbar;
      HeadBar toolbar = ViewStorageHelper.findViewRecursive(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_diamond_download;
      AppCompatTextView tvDiamondDownload = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvDiamondDownload == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      AppCompatTextView tvIndicator = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      AppCompatTextView tvProfit = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_set_default_head;
      AppCompatTextView tvSetDefaultHead = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvSetDefaultHead == null) {
        break missingId;
      }

      id = R.id.tv_size;
      AppCompatTextView tvSize = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvSize == null) {
        break missingId;
      }

      // v_line must exist for bind to succeed, though no field keeps a reference to it.
      id = R.id.v_line;
      View vLine = ViewStorageHelper.findViewRecursive(id, rootView);
      if (vLine == null) {
        break missingId;
      }

      return new BannerPageBinding((LinearLayoutCompat) rootView, banner, circleIndicator,
          llDownload, llShare, toolbar, tvDiamondDownload, tvIndicator, tvProfit, tvSetDefaultHead,
          tvSize);
    }
    // getResourceName turns the numeric ID into package:type/entry form. For example, if banner
    // and circle_indicator are found but ll_download is null, id still holds R.id.ll_download and
    // the message ends in ":id/ll_download". The IDs after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
