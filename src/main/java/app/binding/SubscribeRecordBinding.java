/*
 * Binds one subscription record item: a RadiusLinearLayout root with six SubscribeRecordItemView
 * rows (start time, end time, pay time, pay channel, order id, member name), a refund text and a
 * title. inflate builds the item_subscribe_record layout, optionally attaches it to a parent, and
 * passes the root to bind. bind looks up all eight ids in order, throws a NullPointerException
 * naming the first one missing, and keeps every view it finds.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dravitro.member.vipmanager.view.SubscribeRecordItemView;
import com.valnonix.ai.widget.radiusview.RadiusLinearLayout;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class SubscribeRecordBinding implements ViewBinding {
  public final RadiusLinearLayout rootView;

  public final SubscribeRecordItemView containerEndTime;

  public final SubscribeRecordItemView containerMemberName;

  public final SubscribeRecordItemView containerOrderId;

  public final SubscribeRecordItemView containerPayChannel;

  public final SubscribeRecordItemView containerPayTime;

  public final SubscribeRecordItemView containerStartTime;

  public final TextView tvReFund;

  public final TextView tvSubscribeRecordTitle;

  public SubscribeRecordBinding(RadiusLinearLayout rootView,
      SubscribeRecordItemView containerEndTime,
      SubscribeRecordItemView containerMemberName,
      SubscribeRecordItemView containerOrderId,
      SubscribeRecordItemView containerPayChannel,
      SubscribeRecordItemView containerPayTime,
      SubscribeRecordItemView containerStartTime, TextView tvReFund,
      TextView tvSubscribeRecordTitle) {
    this.rootView = rootView;
    this.containerEndTime = containerEndTime;
    this.containerMemberName = containerMemberName;
    this.containerOrderId = containerOrderId;
    this.containerPayChannel = containerPayChannel;
    this.containerPayTime = containerPayTime;
    this.containerStartTime = containerStartTime;
    this.tvReFund = tvReFund;
    this.tvSubscribeRecordTitle = tvSubscribeRecordTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no LayoutParams built from its layout_ attributes, and
   * nothing is attached.
   */
  @NonNull
  public static SubscribeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // inflate is always called with attachToRoot false. A non-null parent is still used to build
    // the root's LayoutParams, and attaching is left to addView below.
    View root = inflater.inflate(com.mkxzg.portrait.gallery.R.layout.item_subscribe_record, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind runs, so a missing id throws after the view is
    // already attached.
    return bind(root);
  }

  public static SubscribeRecordBinding bind(View rootView) {
    int id;
    // id tracks the current lookup; if container_pay_channel is absent, the break leaves id at
    // R.id.container_pay_channel and the message names that view.
    missingId: {
      id = R.id.container_end_time;
      SubscribeRecordItemView containerEndTime = ViewStorageHelper.findViewRecursive(R.id.container_end_time, rootView);
      if (containerEndTime == null) {
        break missingId;
      }

      id = R.id.container_member_name;
      SubscribeRecordItemView containerMemberName = ViewStorageHelper.findViewRecursive(R.id.container_member_name, rootView);
      if (containerMemberName == null) {
        break missingId;
      }

      id = R.id.container_order_id;
      SubscribeRecordItemView containerOrderId = ViewStorageHelper.findViewRecursive(R.id.container_order_id, rootView);
      if (containerOrderId == null) {
        break missingId;
      }

      id = R.id.container_pay_channel;
      SubscribeRecordItemView containerPayChannel = ViewStorageHelper.findViewRecursive(R.id.container_pay_channel, rootView);
      if (containerPayChannel == null) {
        break missingId;
      }

      id = R.id.container_pay_time;
      SubscribeRecordItemView containerPayTime = ViewStorageHelper.findViewRecursive(R.id.container_pay_time, rootView);
      if (containerPayTime == null) {
        break missingId;
      }

      id = R.id.container_start_time;
      SubscribeRecordItemView containerStartTime = ViewStorageHelper.findViewRecursive(R.id.container_start_time, rootView);
      if (containerStartTime == null) {
        break missingId;
      }

      id = R.id.tv_re_fund;
      TextView tvReFund = ViewStorageHelper.findViewRecursive(R.id.tv_re_fund, rootView);
      if (tvReFund == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_record_title;
      TextView tvSubscribeRecordTitle = ViewStorageHelper.findViewRecursive(R.id.tv_subscribe_record_title, rootView);
      if (tvSubscribeRecordTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a RadiusLinearLayout; any other root type raises
      // ClassCastException after all eight lookups have passed.
      return new SubscribeRecordBinding((RadiusLinearLayout) rootView, containerEndTime,
          containerMemberName, containerOrderId, containerPayChannel, containerPayTime,
          containerStartTime, tvReFund, tvSubscribeRecordTitle);
    }
    // getResourceName converts the id to its package:type/entry form; for an unknown id it throws
    // Resources.NotFoundException itself.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
