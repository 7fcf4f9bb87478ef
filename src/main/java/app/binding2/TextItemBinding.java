/*
 * Wraps a layout whose root is itself an AppCompatTextView, so bind needs no child lookup.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class TextItemBinding implements ViewBinding {
  public final AppCompatTextView rootView;

  public final AppCompatTextView primaryText;

  public TextItemBinding(AppCompatTextView rootView, AppCompatTextView primaryText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static TextItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView textView = (AppCompatTextView) rootView;
    // The same view serves as both rootView and primaryText; a root of any other type fails the
    // cast with ClassCastException.
    return new TextItemBinding(textView, textView);
  }
}
