/*
 * Binds seven labels on the recharge-success screen to fields of XcNFCRechargeSuccActivity. Taps
 * on three buttons (continue, back-to-main and back) go to its onClick(View), which tells them
 * apart by id. Views are looked up by resource id under the given root, and a missing view or one
 * of the wrong type fails during construction. unbind nulls the fields, detaches the three
 * listeners and throws if it is called again.
 */
package com.valsarix.zkzntravelapp.nfc.yw.xc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class XcNFCRechargeSuccActivity_ViewBinding implements Unbinder {
  private XcNFCRechargeSuccActivity target;

  private View viewContinueRecharge;

  private View viewBackToMain;

  private View viewBack;

  public XcNFCRechargeSuccActivity_ViewBinding(XcNFCRechargeSuccActivity target) {
    // The decor view is the lookup root, so this constructor must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public XcNFCRechargeSuccActivity_ViewBinding(final XcNFCRechargeSuccActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'tvTitle'", TextView.class);
    target.txtTradeMoney = Utils.findRequiredViewAsType(source, R.id.activity_recharge_success_tradeMoney, "field 'txtTradeMoney'", TextView.class);
    target.txtOrderNo = Utils.findRequiredViewAsType(source, R.id.activity_recharge_success_orderNo, "field 'txtOrderNo'", TextView.class);
    target.txtCardNo = Utils.findRequiredViewAsType(source, R.id.activity_recharge_success_cardNo, "field 'txtCardNo'", TextView.class);
    target.txtPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'txtPayType'", TextView.class);
    target.txtCardBalance = Utils.findRequiredViewAsType(source, R.id.activity_recharge_success_cardBalance, "field 'txtCardBalance'", TextView.class);
    target.txtTradeDate = Utils.findRequiredViewAsType(source, R.id.activity_recharge_success_tradeDate, "field 'txtTradeDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_recharge_success_continueRecharge, "method 'onClick'");
    viewContinueRecharge = view;
    // Each listener passes the clicked view on, so the activity's switch on v.getId() decides what
    // happens. All three share the debouncing that ignores a repeat click posted before the first
    // one finishes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_recharge_success_backToMain, "method 'onClick'");
    viewBackToMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XcNFCRechargeSuccActivity target = this.target;
    // target is cleared before the fields are, so a second call throws here rather than nulling
    // the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.txtTradeMoney = null;
    target.txtOrderNo = null;
    target.txtCardNo = null;
    target.txtPayType = null;
    target.txtCardBalance = null;
    target.txtTradeDate = null;

    // The listener references are held apart from the activity's fields because these buttons have
    // no field there. Without them the listeners could not be removed.
    viewContinueRecharge.setOnClickListener(null);
    viewContinueRecharge = null;
    viewBackToMain.setOnClickListener(null);
    viewBackToMain = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
