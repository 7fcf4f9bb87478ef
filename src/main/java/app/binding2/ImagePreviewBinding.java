/*
 * Binds the image preview screen, which has a LinearLayoutCompat root. That screen holds a banner,
 * its indicator, a header bar, four action containers and several text labels. bind searches for
 * seventeen ids one at a time. It stops at the first one that is missing and throws an exception
 * naming that id. If all are found, bind builds the binding from fifteen of those views plus the
 * root. The guideline gl_v and the view v_line must be present, but the binding does not keep them
 * as fields.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;

import app.util.ViewStorageHelper;
import com.dravitro.common.widget.HeadBar;
import com.mkxzg.portrait.gallery.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import androidx.viewbinding.ViewBinding;

/** ImagePreviewBinding 的 ViewBinding 封装. */
public final class ImagePreviewBinding implements ViewBinding {
  /**
   * The same object bind received as rootView, cast to LinearLayoutCompat.
   */
  public final LinearLayoutCompat rootView;

  public final Banner banner;

  public final RectangleIndicator circleIndicator;

  public final AppCompatImageView ivCollect;

  public final LinearLayoutCompat llCollect;

  public final LinearLayoutCompat llDownload;

  public final LinearLayoutCompat llSave;

  public final LinearLayoutCompat llShare;

  public final HeadBar toolbar;

  public final AppCompatTextView tvDiamondDownload;

  public final AppCompatTextView tvDiamondHd;

  public final AppCompatTextView tvIndicator;

  public final AppCompatTextView tvMakeAgain;

  public final AppCompatTextView tvProfit;

  public final AppCompatTextView tvPublish;

  public final AppCompatTextView tvSize;

  public ImagePreviewBinding(LinearLayoutCompat rootView, Banner banner,
      RectangleIndicator circleIndicator,
      AppCompatImageView ivCollect, LinearLayoutCompat llCollect,
      LinearLayoutCompat llDownload, LinearLayoutCompat llSave,
      LinearLayoutCompat llShare, HeadBar toolbar,
      AppCompatTextView tvDiamondDownload, AppCompatTextView tvDiamondHd,
      AppCompatTextView tvIndicator, AppCompatTextView tvMakeAgain,
      AppCompatTextView tvProfit, AppCompatTextView tvPublish,
      AppCompatTextView tvSize) {
    this.rootView = rootView;
    this.banner = banner;
    this.circleIndicator = circleIndicator;
    this.ivCollect = ivCollect;
    this.llCollect = llCollect;
    this.llDownload = llDownload;
    this.llSave = llSave;
    this.llShare = llShare;
    this.toolbar = toolbar;
    this.tvDiamondDownload = tvDiamondDownload;
    this.tvDiamondHd = tvDiamondHd;
    this.tvIndicator = tvIndicator;
    this.tvMakeAgain = tvMakeAgain;
    this.tvProfit = tvProfit;
    this.tvPublish = tvPublish;
    this.tvSize = tvSize;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Each lookup sets id before calling findViewRecursive, so id always names the lookup that was
   * running when the block exited. For example, if tv_make_again is absent, the checks from banner
   * through tv_indicator pass and id becomes R.id.tv_make_again. The null result then breaks out
   * before tv_profit, tv_publish, tv_size or v_line are tried. The message names tv_make_again
   * even if tv_size is also absent.
   */
  public static ImagePreviewBinding bind(View rootView) {
    int id;
    missingId:
    {
      // The order of the lookups decides which id is reported when several are missing. Changing
      // the order changes the error message but not whether bind succeeds.
      id = R.id.banner;
      Banner banner = (Banner) ViewStorageHelper.findViewRecursive(id, rootView);
      if (banner == null) {
        break missingId;
      }

      id = R.id.circle_indicator;
      RectangleIndicator circleIndicator =
          (RectangleIndicator) ViewStorageHelper.findViewRecursive(id, rootView);
      if (circleIndicator == null) {
        break missingId;
      }

      // The guideline must exist, or bind throws. It is cast to Guideline to check its type and is
      // not stored.
      id = R.id.gl_v;
      Guideline glV = (Guideline) ViewStorageHelper.findViewRecursive(id, rootView);
      if (glV == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      AppCompatImageView ivCollect =
          (AppCompatImageView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayoutCompat llCollect =
          (LinearLayoutCompat) ViewStorageHelper.findViewRecursive(id, rootView);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayoutCompat llDownload =
          (LinearLayoutCompat) ViewStorageHelper.findViewRecursive(id, rootView);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayoutCompat llSave =
          (LinearLayoutCompat) ViewStorageHelper.findViewRecursive(id, rootView);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayoutCompat llShare =
          (LinearLayoutCompat) ViewStorageHelper.findViewRecursive(id, rootView);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.toolbar;
      HeadBar toolbar = (HeadBar) ViewStorageHelper.findViewRecursive(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_diamond_download;
      AppCompatTextView tvDiamondDownload =
          (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvDiamondDownload == null) {
        break missingId;
      }

      id = R.id.tv_diamond_HD;
      AppCompatTextView tvDiamondHd =
          (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvDiamondHd == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      AppCompatTextView tvIndicator =
          (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tv_make_again;
      AppCompatTextView tvMakeAgain =
          (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvMakeAgain == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      AppCompatTextView tvProfit =
          (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      AppCompatTextView tvPublish =
          (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_size;
      AppCompatTextView tvSize =
          (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvSize == null) {
        break missingId;
      }

      // The last required view, looked up as a plain View with no cast. Like glV, it only has to
      // be present.
      id = R.id.v_line;
      View vLine = ViewStorageHelper.findViewRecursive(id, rootView);
      if (vLine == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several neighbouring
      // parameters share a type, so a swap would still compile but would bind the wrong view.
      return new ImagePreviewBinding((LinearLayoutCompat) rootView, banner, circleIndicator,
          ivCollect, llCollect, llDownload, llSave, llShare, toolbar, tvDiamondDownload,
          tvDiamondHd, tvIndicator, tvMakeAgain, tvProfit, tvPublish, tvSize);
    }
    // Reached only after a break. id holds the first id in lookup order whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
