/*
 * Wraps the views of an image-processing comparison screen, either by inflating the
 * activity_transform_image layout itself or by binding a root inflated elsewhere. Both inflate
 * overloads end in bind, which checks eleven IDs in a fixed order, keeps ten of them as typed
 * fields and throws a NullPointerException naming the first ID whose lookup returns null.
 * divider_line must be present even though no field holds it. The root must be a ConstraintLayout,
 * because bind casts it.
 */
package app.binding2;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util.ViewStorageHelper;
import com.dravitro.common.widget.CompareView;
import com.dravitro.common.widget.HeadBar;
import com.valnonix.ai.widget.radiusview.RadiusLinearLayout;
import com.valnonix.ai.widget.radiusview.RadiusTextView;
import com.mkxzg.portrait.gallery.R;

public final class CompareProcessBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CompareView compareView;

  public final RadiusLinearLayout loadingContainer;

  public final AppCompatImageView loadingIcon;

  public final AppCompatImageView photoImage;

  public final RadiusLinearLayout reselectLayout;

  public final RecyclerView recyclerView;

  public final HeadBar toolbar;

  public final RadiusTextView exportButton;

  public final TextView processTitle;

  public final TextView progressText;

  public CompareProcessBinding(ConstraintLayout rootView, CompareView compareView,
      RadiusLinearLayout loadingContainer, AppCompatImageView loadingIcon,
      AppCompatImageView photoImage, RadiusLinearLayout reselectLayout, RecyclerView recyclerView,
      HeadBar toolbar, RadiusTextView exportButton, TextView processTitle, TextView progressText) {
    this.rootView = rootView;
    this.compareView = compareView;
    this.loadingContainer = loadingContainer;
    this.loadingIcon = loadingIcon;
    this.photoImage = photoImage;
    this.reselectLayout = reselectLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.exportButton = exportButton;
    this.processTitle = processTitle;
    this.progressText = progressText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent: the root gets no layout params generated from a parent
   * and is returned without being attached to anything.
   */
  @NonNull
  public static CompareProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView after inflation.
   */
  @NonNull
  public static CompareProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToParent false lets LayoutInflater build layout params from
    // the parent without adding the view, so the inflated root, not the parent, is what gets
    // returned and bound.
    View root = inflater.inflate(com.mkxzg.portrait.gallery.R.layout.activity_transform_image, parent, false);
    // Adding the view after inflation makes it the parent's last child, and it keeps the layout
    // params built during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes any root view, including one inflated by a caller; IDs are checked from compare_view
   * through tv_progress in the order below.
   */
  public static CompareProcessBinding bind(View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    missingId: {
      int compareViewId = R.id.compare_view;
      CompareView compareView = (CompareView) ViewStorageHelper.lookForViews(compareViewId, rootView);
      if (compareView == null) {
        id = compareViewId;
        break missingId;
      }

      int loadingContainerId = R.id.container_loading;
      RadiusLinearLayout loadingContainer = (RadiusLinearLayout) ViewStorageHelper.lookForViews(loadingContainerId, rootView);
      if (loadingContainer == null) {
        id = loadingContainerId;
        break missingId;
      }

      // divider_line only has to be found, and its view is not kept. A layout edit that removes it
      // still fails binding, with that ID in the message.
      if (ViewStorageHelper.lookForViews(R.id.divider_line, rootView) == null) {
        id = R.id.divider_line;
        break missingId;
      }

      int loadingIconId = R.id.iv_loading;
      AppCompatImageView loadingIcon = (AppCompatImageView) ViewStorageHelper.lookForViews(loadingIconId, rootView);
      if (loadingIcon == null) {
        id = loadingIconId;
        break missingId;
      }

      int photoImageId = R.id.iv_photo;
      AppCompatImageView photoImage = (AppCompatImageView) ViewStorageHelper.lookForViews(photoImageId, rootView);
      if (photoImage == null) {
        id = photoImageId;
        break missingId;
      }

      int reselectLayoutId = R.id.ll_reselect_picture;
      RadiusLinearLayout reselectLayout = (RadiusLinearLayout) ViewStorageHelper.lookForViews(reselectLayoutId, rootView);
      if (reselectLayout == null) {
        id = reselectLayoutId;
        break missingId;
      }

      int recyclerViewId = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewStorageHelper.lookForViews(recyclerViewId, rootView);
      if (recyclerView == null) {
        id = recyclerViewId;
        break missingId;
      }

      int toolbarId = R.id.toolbar;
      HeadBar toolbar = (HeadBar) ViewStorageHelper.lookForViews(toolbarId, rootView);
      if (toolbar == null) {
        id = toolbarId;
        break missingId;
      }

      int exportButtonId = R.id.tv_export;
      RadiusTextView exportButton = (RadiusTextView) ViewStorageHelper.lookForViews(exportButtonId, rootView);
      if (exportButton == null) {
        id = exportButtonId;
        break missingId;
      }

      int processTitleId = R.id.tv_photo_process_title;
      TextView processTitle = (TextView) ViewStorageHelper.lookForViews(processTitleId, rootView);
      if (processTitle == null) {
        id = processTitleId;
        break missingId;
      }

      int progressTextId = R.id.tv_progress;
      TextView progressText = (TextView) ViewStorageHelper.lookForViews(progressTextId, rootView);
      if (progressText == null) {
        id = progressTextId;
        break missingId;
      }

      // Only reached when all eleven lookups returned non-null; the root cast throws
      // ClassCastException for any other root type.
      return new CompareProcessBinding((ConstraintLayout) rootView, compareView, loadingContainer, loadingIcon, photoImage, reselectLayout, recyclerView, toolbar, exportButton, processTitle, progressText);
    }
    // Example: a layout missing both iv_photo and tv_export reports iv_photo, because iv_photo is
    // checked earlier in the chain.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
