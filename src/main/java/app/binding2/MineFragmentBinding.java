/*
 * Binds a scrollable profile-style screen, exposing 25 children of a NestedScrollView root as
 * typed final fields. bind runs one long nested chain of 37 lookups. Each lookup happens only
 * after every earlier one succeeded, and the first null ends the chain with a NullPointerException
 * naming that id. 25 results are handed to the constructor in field order, and 12 are only tested
 * for presence and then dropped. getRoot returns the root that bind was given.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.util.ViewStorageHelper;
import com.valnonix.ai.camera.ui.mine.view.MineFuncItemView;
import com.valnonix.ai.widget.radiusview.RadiusConstraintLayout;
import com.valnonix.ai.widget.radiusview.RadiusTextView;
import com.valnonix.ai.widget.radiusview.RadiusView;
import com.google.android.material.imageview.ShapeableImageView;
import com.mkxzg.portrait.gallery.R;

public final class MineFragmentBinding implements ViewBinding {
    /**
     * Filled from the view passed to bind and cast to NestedScrollView only at the very end, so
     * the layout's top element must be that class.
     */
    @NonNull
    public final NestedScrollView rootView;

    /**
     * Typed RadiusConstraintLayout, so bind's cast requires the cl_avatar view to be that class or
     * a subclass of it.
     */
    @NonNull
    public final RadiusConstraintLayout clAvatar;

    /**
     * cl_no_vip_guide and cl_vip_guide are both looked up and both kept. Both must therefore be
     * present in the tree for bind to succeed, even if only one is shown at a time.
     */
    @NonNull
    public final ConstraintLayout clNoVipGuide;

    @NonNull
    public final ConstraintLayout clNotificationCenter;

    @NonNull
    public final ConstraintLayout clVipGuide;

    /**
     * Eight fields share the MineFuncItemView type: the seven container fields and shareLog. bind
     * casts each lookup to that type, so another view class under one of these ids makes bind
     * throw ClassCastException.
     */
    @NonNull
    public final MineFuncItemView containerAboutUs;

    @NonNull
    public final MineFuncItemView containerContractServer;

    @NonNull
    public final MineFuncItemView containerFeedback;

    @NonNull
    public final MineFuncItemView containerLogOff;

    @NonNull
    public final MineFuncItemView containerLogout;

    /**
     * Separate from clNotificationCenter: the two come from different ids, cl_notification_center
     * and container_notification_center, and have different types.
     */
    @NonNull
    public final MineFuncItemView containerNotificationCenter;

    @NonNull
    public final MineFuncItemView containerVipCenter;

    /**
     * Must be a ShapeableImageView under iv_avatar; a plain image view under that id would fail
     * bind's cast.
     */
    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivCrown;

    /**
     * Typed LinearLayoutCompat rather than a plain LinearLayout, which bind's cast on
     * ll_total_diamond enforces.
     */
    @NonNull
    public final LinearLayoutCompat llTotalDiamond;

    @NonNull
    public final MineFuncItemView shareLog;

    @NonNull
    public final AppCompatTextView tvDiamondNumber;

    /**
     * The text fields use three types: plain TextView, AppCompatTextView and RadiusTextView. Each
     * cast in bind must match the class actually inflated for that id.
     */
    @NonNull
    public final TextView tvMemberStatus;

    /**
     * One of two RadiusTextView fields, with tvShare; both are cast to that type in bind.
     */
    @NonNull
    public final RadiusTextView tvNotifyNumber;

    @NonNull
    public final AppCompatTextView tvRecharge;

    @NonNull
    public final RadiusTextView tvShare;

    @NonNull
    public final TextView tvShareCash;

    @NonNull
    public final TextView tvUserAccumulateCash;

    @NonNull
    public final TextView tvUserCanWithdraw;

    @NonNull
    public final TextView tvUserId;

    @NonNull
    public final TextView tvUserName;

    /**
     * Stores all 25 children in the order of the field declarations and does no null checks
     * itself. bind is the caller shown here, and it never passes null.
     */
    public MineFragmentBinding(@NonNull NestedScrollView rootView,
            @NonNull RadiusConstraintLayout clAvatar,
            @NonNull ConstraintLayout clNoVipGuide,
            @NonNull ConstraintLayout clNotificationCenter,
            @NonNull ConstraintLayout clVipGuide,
            @NonNull MineFuncItemView containerAboutUs,
            @NonNull MineFuncItemView containerContractServer,
            @NonNull MineFuncItemView containerFeedback,
            @NonNull MineFuncItemView containerLogOff,
            @NonNull MineFuncItemView containerLogout,
            @NonNull MineFuncItemView containerNotificationCenter,
            @NonNull MineFuncItemView containerVipCenter,
            @NonNull ShapeableImageView ivAvatar,
            @NonNull AppCompatImageView ivCrown,
            @NonNull LinearLayoutCompat llTotalDiamond,
            @NonNull MineFuncItemView shareLog,
            @NonNull AppCompatTextView tvDiamondNumber,
            @NonNull TextView tvMemberStatus,
            @NonNull RadiusTextView tvNotifyNumber,
            @NonNull AppCompatTextView tvRecharge,
            @NonNull RadiusTextView tvShare,
            @NonNull TextView tvShareCash,
            @NonNull TextView tvUserAccumulateCash,
            @NonNull TextView tvUserCanWithdraw,
            @NonNull TextView tvUserId,
            @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.clAvatar = clAvatar;
        this.clNoVipGuide = clNoVipGuide;
        this.clNotificationCenter = clNotificationCenter;
        this.clVipGuide = clVipGuide;
        this.containerAboutUs = containerAboutUs;
        this.containerContractServer = containerContractServer;
        this.containerFeedback = containerFeedback;
        this.containerLogOff = containerLogOff;
        this.containerLogout = containerLogout;
        this.containerNotificationCenter = containerNotificationCenter;
        this.containerVipCenter = containerVipCenter;
        this.ivAvatar = ivAvatar;
        this.ivCrown = ivCrown;
        this.llTotalDiamond = llTotalDiamond;
        this.shareLog = shareLog;
        this.tvDiamondNumber = tvDiamondNumber;
        this.tvMemberStatus = tvMemberStatus;
        this.tvNotifyNumber = tvNotifyNumber;
        this.tvRecharge = tvRecharge;
        this.tvShare = tvShare;
        this.tvShareCash = tvShareCash;
        this.tvUserAccumulateCash = tvUserAccumulateCash;
        this.tvUserCanWithdraw = tvUserCanWithdraw;
        this.tvUserId = tvUserId;
        this.tvUserName = tvUserName;
    }

    @NonNull
    public static MineFragmentBinding bind(@NonNull View view) {
        // id of the child checked last, named in the error if it is missing
        int missingId = R.id.cl_avatar;
        // The order of the chain decides which id is reported when several are absent. Inserting a
        // lookup means also assigning missingId just before it, or the message names the previous
        // id.
        RadiusConstraintLayout clAvatar = (RadiusConstraintLayout) ViewStorageHelper.findViewRecursive(R.id.cl_avatar, view);
        if (clAvatar != null) {
            missingId = R.id.cl_no_vip_guide;
            ConstraintLayout clNoVipGuide = (ConstraintLayout) ViewStorageHelper.findViewRecursive(R.id.cl_no_vip_guide, view);
            if (clNoVipGuide != null) {
                missingId = R.id.cl_notification_center;
                ConstraintLayout clNotificationCenter = (ConstraintLayout) ViewStorageHelper.findViewRecursive(R.id.cl_notification_center, view);
                if (clNotificationCenter != null) {
                    missingId = R.id.cl_vip_guide;
                    ConstraintLayout clVipGuide = (ConstraintLayout) ViewStorageHelper.findViewRecursive(R.id.cl_vip_guide, view);
                    if (clVipGuide != null) {
                        missingId = R.id.container_about_us;
                        // container_about_us through container_vip_center are looked up in
                        // alphabetical order of their ids, as are most ids in this chain.
                        MineFuncItemView containerAboutUs = (MineFuncItemView) ViewStorageHelper.findViewRecursive(R.id.container_about_us, view);
                        if (containerAboutUs != null) {
                            missingId = R.id.container_contract_server;
                            MineFuncItemView containerContractServer = (MineFuncItemView) ViewStorageHelper.findViewRecursive(R.id.container_contract_server, view);
                            if (containerContractServer != null) {
                                missingId = R.id.container_feedback;
                                MineFuncItemView containerFeedback = (MineFuncItemView) ViewStorageHelper.findViewRecursive(R.id.container_feedback, view);
                                if (containerFeedback != null) {
                                    missingId = R.id.container_log_off;
                                    MineFuncItemView containerLogOff = (MineFuncItemView) ViewStorageHelper.findViewRecursive(R.id.container_log_off, view);
                                    if (containerLogOff != null) {
                                        missingId = R.id.container_logout;
                                        MineFuncItemView containerLogout = (MineFuncItemView) ViewStorageHelper.findViewRecursive(R.id.container_logout, view);
                                        if (containerLogout != null) {
                                            missingId = R.id.container_notification_center;
                                            MineFuncItemView containerNotificationCenter = (MineFuncItemView) ViewStorageHelper.findViewRecursive(R.id.container_notification_center, view);
                                            if (containerNotificationCenter != null) {
                                                missingId = R.id.container_vip_center;
                                                MineFuncItemView containerVipCenter = (MineFuncItemView) ViewStorageHelper.findViewRecursive(R.id.container_vip_center, view);
                                                if (containerVipCenter != null) {
                                                    // fl_guide is the first of twelve views that must
                                                    // exist but are not stored. Its result is still cast
                                                    // to FrameLayout for the check, so a view of another
                                                    // class under this id throws ClassCastException even
                                                    // though nothing keeps it.
                                                    missingId = R.id.fl_guide;
                                                    if ((FrameLayout) ViewStorageHelper.findViewRecursive(R.id.fl_guide, view) != null) {
                                                        missingId = R.id.iv_avatar;
                                                        ShapeableImageView ivAvatar = (ShapeableImageView) ViewStorageHelper.findViewRecursive(R.id.iv_avatar, view);
                                                        if (ivAvatar != null) {
                                                            missingId = R.id.iv_crown;
                                                            AppCompatImageView ivCrown = (AppCompatImageView) ViewStorageHelper.findViewRecursive(R.id.iv_crown, view);
                                                            if (ivCrown != null) {
                                                                missingId = R.id.iv_vip_icon;
                                                                // iv_vip_icon is checked the same way as fl_guide:
                                                                // it is required, cast to AppCompatImageView, and
                                                                // then discarded.
                                                                if ((AppCompatImageView) ViewStorageHelper.findViewRecursive(R.id.iv_vip_icon, view) != null) {
                                                                    missingId = R.id.ll_total_diamond;
                                                                    LinearLayoutCompat llTotalDiamond = (LinearLayoutCompat) ViewStorageHelper.findViewRecursive(R.id.ll_total_diamond, view);
                                                                    if (llTotalDiamond != null) {
                                                                        missingId = R.id.rv_guide_bottom;
                                                                        // rv_guide_bottom and top_bg are both cast to
                                                                        // RadiusView and neither is kept.
                                                                        if ((RadiusView) ViewStorageHelper.findViewRecursive(R.id.rv_guide_bottom, view) != null) {
                                                                            missingId = R.id.share_log;
                                                                            MineFuncItemView shareLog = (MineFuncItemView) ViewStorageHelper.findViewRecursive(R.id.share_log, view);
                                                                            if (shareLog != null) {
                                                                                missingId = R.id.toolbar;
                                                                                // No cast here, so any view class under toolbar
                                                                                // satisfies the check; only its absence stops
                                                                                // binding.
                                                                                if (ViewStorageHelper.findViewRecursive(R.id.toolbar, view) != null) {
                                                                                    missingId = R.id.top_bg;
                                                                                    if ((RadiusView) ViewStorageHelper.findViewRecursive(R.id.top_bg, view) != null) {
                                                                                        missingId = R.id.tv_1;
                                                                                        // tv_1 is required but not kept, like tv_go_wallet,
                                                                                        // tv_member_center and tv_member_center_desc just
                                                                                        // below.
                                                                                        if ((TextView) ViewStorageHelper.findViewRecursive(R.id.tv_1, view) != null) {
                                                                                            missingId = R.id.tv_diamond_number;
                                                                                            AppCompatTextView tvDiamondNumber = (AppCompatTextView) ViewStorageHelper.findViewRecursive(R.id.tv_diamond_number, view);
                                                                                            if (tvDiamondNumber != null) {
                                                                                                missingId = R.id.tv_go_wallet;
                                                                                                if ((TextView) ViewStorageHelper.findViewRecursive(R.id.tv_go_wallet, view) != null) {
                                                                                                    missingId = R.id.tv_member_center;
                                                                                                    if ((TextView) ViewStorageHelper.findViewRecursive(R.id.tv_member_center, view) != null) {
                                                                                                        missingId = R.id.tv_member_center_desc;
                                                                                                        if ((TextView) ViewStorageHelper.findViewRecursive(R.id.tv_member_center_desc, view) != null) {
                                                                                                            missingId = R.id.tv_member_status;
                                                                                                            TextView tvMemberStatus = (TextView) ViewStorageHelper.findViewRecursive(R.id.tv_member_status, view);
                                                                                                            if (tvMemberStatus != null) {
                                                                                                                missingId = R.id.tv_notify_number;
                                                                                                                RadiusTextView tvNotifyNumber = (RadiusTextView) ViewStorageHelper.findViewRecursive(R.id.tv_notify_number, view);
                                                                                                                if (tvNotifyNumber != null) {
                                                                                                                    missingId = R.id.tv_recharge;
                                                                                                                    AppCompatTextView tvRecharge = (AppCompatTextView) ViewStorageHelper.findViewRecursive(R.id.tv_recharge, view);
                                                                                                                    if (tvRecharge != null) {
                                                                                                                        missingId = R.id.tv_share;
                                                                                                                        RadiusTextView tvShare = (RadiusTextView) ViewStorageHelper.findViewRecursive(R.id.tv_share, view);
                                                                                                                        if (tvShare != null) {
                                                                                                                            missingId = R.id.tv_share_cash;
                                                                                                                            TextView tvShareCash = (TextView) ViewStorageHelper.findViewRecursive(R.id.tv_share_cash, view);
                                                                                                                            if (tvShareCash != null) {
                                                                                                                                missingId = R.id.tv_unlock_now;
                                                                                                                                // tv_unlock_now, tv_user_accumulate_cash_desc and
                                                                                                                                // tv_user_can_withdraw_desc are the last three
                                                                                                                                // presence-only checks. Each must be a TextView or
                                                                                                                                // subclass, and none is stored.
                                                                                                                                if ((TextView) ViewStorageHelper.findViewRecursive(R.id.tv_unlock_now, view) != null) {
                                                                                                                                    missingId = R.id.tv_user_accumulate_cash;
                                                                                                                                    TextView tvUserAccumulateCash = (TextView) ViewStorageHelper.findViewRecursive(R.id.tv_user_accumulate_cash, view);
                                                                                                                                    if (tvUserAccumulateCash != null) {
                                                                                                                                        missingId = R.id.tv_user_accumulate_cash_desc;
                                                                                                                                        if ((TextView) ViewStorageHelper.findViewRecursive(R.id.tv_user_accumulate_cash_desc, view) != null) {
                                                                                                                                            missingId = R.id.tv_user_can_withdraw;
                                                                                                                                            TextView tvUserCanWithdraw = (TextView) ViewStorageHelper.findViewRecursive(R.id.tv_user_can_withdraw, view);
                                                                                                                                            if (tvUserCanWithdraw != null) {
                                                                                                                                                missingId = R.id.tv_user_can_withdraw_desc;
                                                                                                                                                if ((TextView) ViewStorageHelper.findViewRecursive(R.id.tv_user_can_withdraw_desc, view) != null) {
                                                                                                                                                    missingId = R.id.tv_user_id;
                                                                                                                                                    TextView tvUserId = (TextView) ViewStorageHelper.findViewRecursive(R.id.tv_user_id, view);
                                                                                                                                                    if (tvUserId != null) {
                                                                                                                                                        missingId = R.id.tv_user_name;
                                                                                                                                                        TextView tvUserName = (TextView) ViewStorageHelper.findViewRecursive(R.id.tv_user_name, view);
                                                                                                                                                        if (tvUserName != null) {
                                                                                                                                                            // Reached only when all 37 lookups returned
                                                                                                                                                            // non-null. Arguments must line up with the
                                                                                                                                                            // constructor's parameter order. Many of them share
                                                                                                                                                            // a type, such as eight MineFuncItemView and seven
                                                                                                                                                            // TextView, so a swap compiles and binds the wrong
                                                                                                                                                            // view.
                                                                                                                                                            return new MineFragmentBinding((NestedScrollView) view, clAvatar, clNoVipGuide, clNotificationCenter, clVipGuide, containerAboutUs, containerContractServer, containerFeedback, containerLogOff, containerLogout, containerNotificationCenter, containerVipCenter, ivAvatar, ivCrown, llTotalDiamond, shareLog, tvDiamondNumber, tvMemberStatus, tvNotifyNumber, tvRecharge, tvShare, tvShareCash, tvUserAccumulateCash, tvUserCanWithdraw, tvUserId, tvUserName);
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
                    }
                }
            }
        }
        // For example, if tv_share is absent, the 28 lookups before it succeeded, missingId was
        // set to tv_share, and the 29th lookup returned null. Control then falls through every
        // closing brace to this throw. The eight ids after tv_share are never looked up, so a
        // second absent view is not reported until this one is restored.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the root typed as View; callers needing scroll behaviour must use the rootView
        // field instead.
        return this.rootView;
    }
}
