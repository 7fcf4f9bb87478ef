/*
 * Inflates and binds the web view screen layout, exposing its loading indicator, head bar and
 * WebView as typed fields. Both inflate overloads inflate the layout without attaching it,
 * optionally add the root to the parent afterwards, and hand it to bind. bind looks up each child
 * id in turn and throws, naming the first missing one, so only a fully bound layout yields an
 * instance.
 */
package app.binding3;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravitro.common.widget.HeadBar;
import com.dravitro.common.widget.QMUILoadingView;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class WebViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  
  @NonNull
  public final QMUILoadingView loadingView;
  
  @NonNull
  public final HeadBar toolbar;
  
  @NonNull
  public final WebView webView;
  
  public WebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUILoadingView loadingView, @NonNull HeadBar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's own root; parent, when
    // given, only supplies layout params here.
    View root = inflater.inflate(com.mkxzg.portrait.gallery.R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      // Attaching separately keeps root as the layout root instead of the parent; parent must be
      // non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.loading_view;
      QMUILoadingView loadingView = (QMUILoadingView) ViewStorageHelper.findViewRecursive(R.id.loading_view, rootView);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      HeadBar toolbar = (HeadBar) ViewStorageHelper.findViewRecursive(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = (WebView) ViewStorageHelper.findViewRecursive(R.id.web_view, rootView);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new WebViewBinding((ConstraintLayout) rootView, loadingView, toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
