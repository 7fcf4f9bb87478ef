/*
 * Binds a title, a content text and a divider view. bind looks up divider_line, tv_content and
 * tv_title in that order. It throws a NullPointerException naming the first id that is absent, and
 * otherwise keeps all three views plus the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class TitleContentBinding implements ViewBinding {
  /**
   * rootView stays a plain View, so bind works whatever the root's class is and needs no cast.
   */
  public final View rootView;

  public final View dividerLine;

  public final TextView content;

  public final TextView title;

  /**
   * tvContent and tvTitle are stored as content and title.
   */
  public TitleContentBinding(View rootView, View dividerLine,
      TextView tvContent, TextView tvTitle) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.content = tvContent;
    this.title = tvTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static TitleContentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.divider_line;
      View dividerLine = ViewStorageHelper.findViewRecursive(R.id.divider_line, rootView);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewStorageHelper.findViewRecursive(R.id.tv_content, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewStorageHelper.findViewRecursive(R.id.tv_title, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Because no cast is made here, a missing id is the only way bind can fail.
      return new TitleContentBinding(rootView, dividerLine, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
