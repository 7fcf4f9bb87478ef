/*
 * Binds a MyRadioGroup root and eight RadioButton children found under it. bind works differently
 * from the nested-chain bindings: it casts the root first, then looks up each button in turn. When
 * a lookup returns null, it throws at once with that button's own id, so no running missing-id
 * variable is needed. The constructor and getRoot only store and return the references.
 */
package app.binding2;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.util.ViewStorageHelper;
import com.valnonix.ai.camera.ui.view.MyRadioGroup;
import com.mkxzg.portrait.gallery.R;

public final class RatioGroupBinding implements ViewBinding {

    public final MyRadioGroup rootView;

    public final RadioButton rb16x9;
    public final RadioButton rb2x3;
    public final RadioButton rb3x4;
    public final RadioButton rb4x3;
    public final RadioButton rb9x16;
    public final RadioButton rbInitial;
    public final RadioButton rbSquare;
    public final RadioButton rbUserPhone;

    /**
     * The parameter order matches the field order. All eight buttons share the RadioButton type,
     * so callers must keep the order themselves.
     */
    public RatioGroupBinding(MyRadioGroup rootView,
                             RadioButton rb16x9,
                             RadioButton rb2x3,
                             RadioButton rb3x4,
                             RadioButton rb4x3,
                             RadioButton rb9x16,
                             RadioButton rbInitial,
                             RadioButton rbSquare,
                             RadioButton rbUserPhone) {
        this.rootView = rootView;
        this.rb16x9 = rb16x9;
        this.rb2x3 = rb2x3;
        this.rb3x4 = rb3x4;
        this.rb4x3 = rb4x3;
        this.rb9x16 = rb9x16;
        this.rbInitial = rbInitial;
        this.rbSquare = rbSquare;
        this.rbUserPhone = rbUserPhone;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the MyRadioGroup root typed as View; the rootView field keeps the more specific
        // type.
        return rootView;
    }

    @NonNull
    public static RatioGroupBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root of the wrong class fails with
        // ClassCastException immediately and no child is searched. The other bindings cast the
        // root last.
        MyRadioGroup myRadioGroup = (MyRadioGroup) rootView;

        // Each lookup has its own check. For example, if rb_4_3 is absent, the three buttons
        // before it were found, the message names rb_4_3, and rb_9_16 through rb_user_phone are
        // never looked up.
        RadioButton rb16x9 = (RadioButton) ViewStorageHelper.findViewRecursive(R.id.rb_16_9, rootView);
        if (rb16x9 == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rb_16_9)));

        RadioButton rb2x3 = (RadioButton) ViewStorageHelper.findViewRecursive(R.id.rb_2_3, rootView);
        if (rb2x3 == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rb_2_3)));

        RadioButton rb3x4 = (RadioButton) ViewStorageHelper.findViewRecursive(R.id.rb_3_4, rootView);
        if (rb3x4 == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rb_3_4)));

        RadioButton rb4x3 = (RadioButton) ViewStorageHelper.findViewRecursive(R.id.rb_4_3, rootView);
        if (rb4x3 == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rb_4_3)));

        RadioButton rb9x16 = (RadioButton) ViewStorageHelper.findViewRecursive(R.id.rb_9_16, rootView);
        if (rb9x16 == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rb_9_16)));

        RadioButton rbInitial = (RadioButton) ViewStorageHelper.findViewRecursive(R.id.rb_initial, rootView);
        if (rbInitial == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rb_initial)));

        RadioButton rbSquare = (RadioButton) ViewStorageHelper.findViewRecursive(R.id.rb_square, rootView);
        if (rbSquare == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rb_square)));

        RadioButton rbUserPhone = (RadioButton) ViewStorageHelper.findViewRecursive(R.id.rb_user_phone, rootView);
        if (rbUserPhone == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rb_user_phone)));

        // Reached only after all eight checks passed. The arguments follow the constructor's
        // order, and swapping two would compile since all share one type.
        return new RatioGroupBinding(
                myRadioGroup,
                rb16x9,
                rb2x3,
                rb3x4,
                rb4x3,
                rb9x16,
                rbInitial,
                rbSquare,
                rbUserPhone
        );
    }
}
