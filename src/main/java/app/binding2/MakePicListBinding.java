/*
 * Holds the recycler view, HeadBar toolbar and make-picture text of a screen rooted in a
 * LinearLayoutCompat. bind needs all three children and fails with a NullPointerException carrying
 * the first missing child's resource name, so a returned binding has no null field.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravitro.common.widget.HeadBar;
import com.mkxzg.portrait.gallery.R;
import app.util.ViewStorageHelper;

public final class MakePicListBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HeadBar toolbar;

  @NonNull
  public final TextView tvMakePic;

  public MakePicListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView, @NonNull HeadBar toolbar, @NonNull TextView tvMakePic) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvMakePic = tvMakePic;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MakePicListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup uses the camel-case recyclerView ID, unlike the recycler_view ID in other
      // bindings here, so the layout's ID must use this spelling.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewStorageHelper.findViewRecursive(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      HeadBar toolbar = ViewStorageHelper.findViewRecursive(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_make_pic;
      TextView tvMakePic = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvMakePic == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; any other class fails the cast with
      // ClassCastException, and this happens only after all three children were found.
      return new MakePicListBinding((LinearLayoutCompat) rootView, recyclerView, toolbar,
          tvMakePic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
