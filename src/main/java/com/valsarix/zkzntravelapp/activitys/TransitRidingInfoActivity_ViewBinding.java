/*
 * Binds the views of TransitRidingInfoActivity through ButterKnife. The constructor looks up each
 * required view under a root view, casts it and assigns it to the activity's field. It also routes
 * back-button clicks to onViewClicked through a debouncing listener. unbind, allowed only once,
 * nulls every field and detaches that listener.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class TransitRidingInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a second call.
   */
  private TransitRidingInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View viewBack;

  /**
   * Uses the window's decor view as the root, so it must run after the activity's content view is
   * set, or the lookups fail.
   */
  public TransitRidingInfoActivity_ViewBinding(TransitRidingInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransitRidingInfoActivity_ViewBinding(final TransitRidingInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent under source, using the description string in the error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // Fails if the view found is not a LinearLayout, so the layout and the field type must agree.
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    viewBack = view;
    // A debouncing listener ignores a second click that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Combines the lookup and the cast; each of these fields must exist in the layout with the
    // stated type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvCostType = Utils.findRequiredViewAsType(source, R.id.tv_costType, "field 'tvCostType'", TextView.class);
    target.tvCostNum = Utils.findRequiredViewAsType(source, R.id.tv_costNum, "field 'tvCostNum'", TextView.class);
    target.tvDealSuccess = Utils.findRequiredViewAsType(source, R.id.tv_dealSuccess, "field 'tvDealSuccess'", TextView.class);
    target.tvOrderSum = Utils.findRequiredViewAsType(source, R.id.tv_orderSum, "field 'tvOrderSum'", TextView.class);
    target.tvYouHuiGongHui = Utils.findRequiredViewAsType(source, R.id.tv_youHuiGongHui, "field 'tvYouHuiGongHui'", TextView.class);
    target.tvYouHuiDanWei = Utils.findRequiredViewAsType(source, R.id.tv_youHuiDanWei, "field 'tvYouHuiDanWei'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tvOrderId'", TextView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_payMethod, "field 'tvPayMethod'", TextView.class);
    target.tvRidingTime = Utils.findRequiredViewAsType(source, R.id.tv_ridingTime, "field 'tvRidingTime'", TextView.class);
    target.tvRidingPlace = Utils.findRequiredViewAsType(source, R.id.tv_ridingPlace, "field 'tvRidingPlace'", TextView.class);
    target.tvRidingRoute = Utils.findRequiredViewAsType(source, R.id.tv_ridingRoute, "field 'tvRidingRoute'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tvCreateTime'", TextView.class);
    target.tvLineGonghui = Utils.findRequiredViewAsType(source, R.id.tv_lineGonghui, "field 'tvLineGonghui'", TextView.class);
    target.rlGonghuiReduce = Utils.findRequiredViewAsType(source, R.id.rl_gonghui_reduce, "field 'rlGonghuiReduce'", RelativeLayout.class);
    target.rlCompanyReduce = Utils.findRequiredViewAsType(source, R.id.rl_company_reduce, "field 'rlCompanyReduce'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TransitRidingInfoActivity target = this.target;
    // A second unbind throws rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later call sees null and fails at the check above.
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object is still
    // referenced.
    target.back = null;
    target.titleName = null;
    target.tvCostType = null;
    target.tvCostNum = null;
    target.tvDealSuccess = null;
    target.tvOrderSum = null;
    target.tvYouHuiGongHui = null;
    target.tvYouHuiDanWei = null;
    target.tvOrderId = null;
    target.tvPayMethod = null;
    target.tvRidingTime = null;
    target.tvRidingPlace = null;
    target.tvRidingRoute = null;
    target.tvCreateTime = null;
    target.tvLineGonghui = null;
    target.rlGonghuiReduce = null;
    target.rlCompanyReduce = null;

    // Removes the listener, which holds the activity, from the back view before dropping the
    // reference.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
