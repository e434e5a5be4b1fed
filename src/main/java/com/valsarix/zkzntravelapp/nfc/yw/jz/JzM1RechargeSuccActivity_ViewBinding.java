/*
 * Connects the recharge-success screen's result TextViews and title to its activity. Taps on the
 * back bar, the continue-recharge button and the back-to-main button go to the activity's
 * onClick(View), which branches on the clicked view's id. The three clickable views are kept in
 * fields so that unbind can detach their listeners after nulling the activity's view fields.
 */
package com.valsarix.zkzntravelapp.nfc.yw.jz;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class JzM1RechargeSuccActivity_ViewBinding implements Unbinder {
  private JzM1RechargeSuccActivity target;

  /**
   * Raw references to the three clicked views, held only so unbind can remove their listeners.
   */
  private View ivBackView;

  private View continueRechargeView;

  private View backToMainView;

  public JzM1RechargeSuccActivity_ViewBinding(JzM1RechargeSuccActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the listeners below capture this parameter, not the target field that
   * unbind later clears.
   */
  public JzM1RechargeSuccActivity_ViewBinding(final JzM1RechargeSuccActivity target, View source) {
    this.target = target;

    View view;
    target.txtTradeMoney = Utils.findRequiredViewAsType(source, R.id.activity_recharge_success_tradeMoney, "field 'txtTradeMoney'", TextView.class);
    target.txtOrderNo = Utils.findRequiredViewAsType(source, R.id.activity_recharge_success_orderNo, "field 'txtOrderNo'", TextView.class);
    target.txtCardNo = Utils.findRequiredViewAsType(source, R.id.activity_recharge_success_cardNo, "field 'txtCardNo'", TextView.class);
    target.txtPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'txtPayType'", TextView.class);
    target.txtCardBalance = Utils.findRequiredViewAsType(source, R.id.activity_recharge_success_cardBalance, "field 'txtCardBalance'", TextView.class);
    target.txtTradeDate = Utils.findRequiredViewAsType(source, R.id.activity_recharge_success_tradeDate, "field 'txtTradeDate'", TextView.class);
    // The back bar is looked up once, then cast to LinearLayout for the field and used untyped for
    // the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.back, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    // Each listener passes the tapped view itself, so onClick sees that view's id; debouncing
    // drops repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'tvTitle'", TextView.class);
    // This view and back-to-main have no field on the activity; they are looked up only to attach
    // a click handler.
    view = Utils.findRequiredView(source, R.id.activity_recharge_success_continueRecharge, "method 'onClick'");
    continueRechargeView = view;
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
  }

  @Override
  public void unbind() {
    JzM1RechargeSuccActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTradeMoney = null;
    target.txtOrderNo = null;
    target.txtCardNo = null;
    target.txtPayType = null;
    target.txtCardBalance = null;
    target.txtTradeDate = null;
    target.ivBack = null;
    target.tvTitle = null;

    // Each listener keeps the captured activity reachable until it is removed here.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    continueRechargeView.setOnClickListener(null);
    continueRechargeView = null;
    backToMainView.setOnClickListener(null);
    backToMainView = null;
  }
}
