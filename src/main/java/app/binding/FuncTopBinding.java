/*
 * Checks that a top function strip contains three image views and keeps only its LinearLayout
 * root. bind looks up iv_func_top_1, iv_func_top_2 and iv_func_top_3 in that order and reports the
 * first one missing. The views it finds are not stored, so the binding exposes none of them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class FuncTopBinding implements ViewBinding {
  public final LinearLayout rootView;

  public FuncTopBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FuncTopBinding bind(View rootView) {
    int id;
    missingId: {
      // The order of these three lookups decides which id the error names when more than one is
      // missing: iv_func_top_1 is always checked first.
      id = R.id.iv_func_top_1;
      ImageView ivFuncTop1 = ViewStorageHelper.findViewRecursive(R.id.iv_func_top_1, rootView);
      if (ivFuncTop1 == null) {
        break missingId;
      }

      id = R.id.iv_func_top_2;
      ImageView ivFuncTop2 = ViewStorageHelper.findViewRecursive(R.id.iv_func_top_2, rootView);
      if (ivFuncTop2 == null) {
        break missingId;
      }

      id = R.id.iv_func_top_3;
      ImageView ivFuncTop3 = ViewStorageHelper.findViewRecursive(R.id.iv_func_top_3, rootView);
      if (ivFuncTop3 == null) {
        break missingId;
      }

      // The three image views only gate construction; the binding holds rootView alone, and a root
      // other than LinearLayout fails at this cast.
      return new FuncTopBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
