/*
 * Wraps an already inflated dialog view tree and exposes six of its children as typed final
 * fields, so callers reach them without repeated lookups. The static bind method is the way in. It
 * looks up eleven ids under the given root in a fixed order and throws at the first one that
 * yields null. Otherwise it passes the six kept children plus the root to the constructor. Five of
 * the looked-up views must exist but are not stored, and getRoot hands back the same root that
 * bind received.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util.ViewStorageHelper;
import com.mkxzg.portrait.gallery.R;

public final class DiamondDialogBinding implements ViewBinding {
    /**
     * Filled from the view passed to bind. That view is cast to ConstraintLayout only after every
     * child lookup succeeds, so a root of another class passes all child checks and then fails
     * with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatCheckBox cbTip;

    @NonNull
    public final AppCompatTextView tvCancel;

    @NonNull
    public final AppCompatTextView tvConfirm;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final AppCompatTextView tvContentDiamondNumber;

    @NonNull
    public final AppCompatTextView tvTotalDiamondNumber;

    /**
     * Stores the references exactly as given and does no checks of its own; bind never passes null
     * to it.
     */
    public DiamondDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatCheckBox cbTip,
            @NonNull AppCompatTextView tvCancel,
            @NonNull AppCompatTextView tvConfirm,
            @NonNull AppCompatTextView tvContent,
            @NonNull AppCompatTextView tvContentDiamondNumber,
            @NonNull AppCompatTextView tvTotalDiamondNumber) {
        this.rootView = rootView;
        this.cbTip = cbTip;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvContentDiamondNumber = tvContentDiamondNumber;
        this.tvTotalDiamondNumber = tvTotalDiamondNumber;
    }

    @NonNull
    public static DiamondDialogBinding bind(@NonNull View view) {
        // id of the child checked last, named in the error if it is missing
        int missingId = R.id.cb_tip;
        // Each lookup result is cast to the type its field expects. A null passes the cast and is
        // caught by the next check, but a view of a different class throws ClassCastException
        // before any null check runs.
        AppCompatCheckBox cbTip = (AppCompatCheckBox) ViewStorageHelper.findViewRecursive(R.id.cb_tip, view);
        if (cbTip != null) {
            missingId = R.id.iv_content_diamond;
            // The image under this id is required but not kept: only its presence is tested and
            // the reference is dropped. The same holds for iv_diamond, tv_diamond_number, tv_tip
            // and tv_title below.
            if ((AppCompatImageView) ViewStorageHelper.findViewRecursive(R.id.iv_content_diamond, view) != null) {
                missingId = R.id.iv_diamond;
                if ((AppCompatImageView) ViewStorageHelper.findViewRecursive(R.id.iv_diamond, view) != null) {
                    missingId = R.id.tv_cancel;
                    AppCompatTextView tvCancel = (AppCompatTextView) ViewStorageHelper.findViewRecursive(R.id.tv_cancel, view);
                    if (tvCancel != null) {
                        missingId = R.id.tv_confirm;
                        AppCompatTextView tvConfirm = (AppCompatTextView) ViewStorageHelper.findViewRecursive(R.id.tv_confirm, view);
                        if (tvConfirm != null) {
                            missingId = R.id.tv_content;
                            AppCompatTextView tvContent = (AppCompatTextView) ViewStorageHelper.findViewRecursive(R.id.tv_content, view);
                            if (tvContent != null) {
                                missingId = R.id.tv_content_diamond_number;
                                AppCompatTextView tvContentDiamondNumber = (AppCompatTextView) ViewStorageHelper.findViewRecursive(R.id.tv_content_diamond_number, view);
                                if (tvContentDiamondNumber != null) {
                                    missingId = R.id.tv_diamond_number;
                                    if ((AppCompatTextView) ViewStorageHelper.findViewRecursive(R.id.tv_diamond_number, view) != null) {
                                        missingId = R.id.tv_tip;
                                        if ((AppCompatTextView) ViewStorageHelper.findViewRecursive(R.id.tv_tip, view) != null) {
                                            missingId = R.id.tv_title;
                                            if ((AppCompatTextView) ViewStorageHelper.findViewRecursive(R.id.tv_title, view) != null) {
                                                missingId = R.id.tv_total_diamond_number;
                                                AppCompatTextView tvTotalDiamondNumber = (AppCompatTextView) ViewStorageHelper.findViewRecursive(R.id.tv_total_diamond_number, view);
                                                if (tvTotalDiamondNumber != null) {
                                                    // Reached only when all eleven lookups returned
                                                    // non-null. The six kept children go in the same
                                                    // order as the constructor's parameters; five of
                                                    // them share one type, so a swap would still
                                                    // compile.
                                                    return new DiamondDialogBinding((ConstraintLayout) view, cbTip, tvCancel, tvConfirm, tvContent, tvContentDiamondNumber, tvTotalDiamondNumber);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls out of the nested ifs to here, and missingId still holds the id
        // assigned just before the lookup that returned null. For example, if tv_confirm is
        // absent, four lookups succeeded, missingId was set to tv_confirm, and the message ends
        // with that id's full resource name. Ids after it are never looked up, so only the first
        // absent one is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
