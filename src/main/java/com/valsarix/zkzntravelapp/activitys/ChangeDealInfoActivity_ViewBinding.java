/*
 * Binds the deal-detail screen's back button, title and five text/row pairs into a
 * ChangeDealInfoActivity. The constructor looks up each required view under source and casts it to
 * TextView, LinearLayout or RelativeLayout. Only the back view gets a DebouncingOnClickListener,
 * which calls the no-argument target.onViewClicked(). unbind nulls those fields, removes that
 * listener and may run only once.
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

public class ChangeDealInfoActivity_ViewBinding implements Unbinder {
  private ChangeDealInfoActivity target;

  private View view2131230759;

  /**
   * Uses the window's decor view, so setContentView must come before this call.
   */
  public ChangeDealInfoActivity_ViewBinding(ChangeDealInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeDealInfoActivity_ViewBinding(final ChangeDealInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws here, and the message names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131230759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No View is passed, because back is the only clickable view bound here.
        target.onViewClicked();
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvRandomNo = Utils.findRequiredViewAsType(source, R.id.tvRandomNo, "field 'tvRandomNo'", TextView.class);
    target.rlRandom = Utils.findRequiredViewAsType(source, R.id.rl_random, "field 'rlRandom'", RelativeLayout.class);
    target.tvDealType = Utils.findRequiredViewAsType(source, R.id.tvDealType, "field 'tvDealType'", TextView.class);
    target.rlDealType = Utils.findRequiredViewAsType(source, R.id.rl_dealType, "field 'rlDealType'", RelativeLayout.class);
    target.tvDealPrice = Utils.findRequiredViewAsType(source, R.id.tvDealPrice, "field 'tvDealPrice'", TextView.class);
    target.rlDealPrice = Utils.findRequiredViewAsType(source, R.id.rl_dealPrice, "field 'rlDealPrice'", RelativeLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
    target.rlPayType = Utils.findRequiredViewAsType(source, R.id.rl_payType, "field 'rlPayType'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_Time, "field 'rlTime'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChangeDealInfoActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.tvRandomNo = null;
    target.rlRandom = null;
    target.tvDealType = null;
    target.rlDealType = null;
    target.tvDealPrice = null;
    target.rlDealPrice = null;
    target.tvPayType = null;
    target.rlPayType = null;
    target.tvTime = null;
    target.rlTime = null;

    // Detaching the listener drops its reference to target.
    view2131230759.setOnClickListener(null);
    view2131230759 = null;
  }
}
