/*
 * Fills the public view fields of SmxNFCCardInfoActivity from its layout and clears them again on
 * unbind.
 */
package com.valsarix.zkzntravelapp.nfc.yw.smx;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

/**
 * Binds the views of SmxNFCCardInfoActivity; back and recharge get their listener from the
 * activity.
 */
public class SmxNFCCardInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SmxNFCCardInfoActivity target;

  public SmxNFCCardInfoActivity_ViewBinding(SmxNFCCardInfoActivity target) {
    // Passing the decor view searches the whole window, so the layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public SmxNFCCardInfoActivity_ViewBinding(SmxNFCCardInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is absent or the view has another type, and the
    // message names the field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'ivBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'tvTitle'", TextView.class);
    target.tvBalanceNo = Utils.findRequiredViewAsType(source, R.id.tv_balance_no, "field 'tvBalanceNo'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    target.lvTradeInfo = Utils.findRequiredViewAsType(source, R.id.lv_trade_info, "field 'lvTradeInfo'", ListView.class);
    target.btRecharge = Utils.findRequiredViewAsType(source, R.id.bt_recharge, "field 'btRecharge'", Button.class);
    target.tradeTxt = Utils.findRequiredViewAsType(source, R.id.trade_txt, "field 'tradeTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    SmxNFCCardInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    // After unbind these fields are null, so code that uses them later would throw.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvBalanceNo = null;
    target.tvCardNo = null;
    target.lvTradeInfo = null;
    target.btRecharge = null;
    target.tradeTxt = null;
  }
}
