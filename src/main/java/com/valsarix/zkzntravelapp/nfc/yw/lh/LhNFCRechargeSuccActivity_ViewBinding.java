/*
 * Connects the recharge success layout to LhNFCRechargeSuccActivity. Seven text views become
 * activity fields. Three views (continue recharging, back to main, back) forward taps to onClick
 * along with the tapped view, and the activity tells them apart by id. Each click target is kept
 * in its own field so that unbind can remove its listener after clearing the activity's view
 * fields. unbind may be called only once.
 */
package com.valsarix.zkzntravelapp.nfc.yw.lh;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class LhNFCRechargeSuccActivity_ViewBinding implements Unbinder {
  private LhNFCRechargeSuccActivity target;

  private View continueRechargeView;

  private View backToMainView;

  private View backView;

  /**
   * Uses the decor view as the search root, so setContentView must have run first.
   */
  public LhNFCRechargeSuccActivity_ViewBinding(LhNFCRechargeSuccActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LhNFCRechargeSuccActivity_ViewBinding(final LhNFCRechargeSuccActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so the layout must contain every id used here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'tvTitle'", TextView.class);
    target.txtTradeMoney = Utils.findRequiredViewAsType(source, R.id.activity_recharge_success_tradeMoney, "field 'txtTradeMoney'", TextView.class);
    target.txtOrderNo = Utils.findRequiredViewAsType(source, R.id.activity_recharge_success_orderNo, "field 'txtOrderNo'", TextView.class);
    target.txtCardNo = Utils.findRequiredViewAsType(source, R.id.activity_recharge_success_cardNo, "field 'txtCardNo'", TextView.class);
    target.txtPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'txtPayType'", TextView.class);
    target.txtCardBalance = Utils.findRequiredViewAsType(source, R.id.activity_recharge_success_cardBalance, "field 'txtCardBalance'", TextView.class);
    target.txtTradeDate = Utils.findRequiredViewAsType(source, R.id.activity_recharge_success_tradeDate, "field 'txtTradeDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_recharge_success_continueRecharge, "method 'onClick'");
    continueRechargeView = view;
    // Passing p0 through is what lets the activity's switch on getId choose between finishing and
    // starting a new read.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_recharge_success_backToMain, "method 'onClick'");
    backToMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LhNFCRechargeSuccActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.txtTradeMoney = null;
    target.txtOrderNo = null;
    target.txtCardNo = null;
    target.txtPayType = null;
    target.txtCardBalance = null;
    target.txtTradeDate = null;

    // The listeners are detached so the views no longer hold a reference to the activity.
    continueRechargeView.setOnClickListener(null);
    continueRechargeView = null;
    backToMainView.setOnClickListener(null);
    backToMainView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
