/*
 * Connects the card-info screen's views to fields on its activity and sends recharge-button taps
 * to the activity's no-argument onClick. The constructor fills every field and keeps the button
 * view so that unbind can later clear both the fields and the listener. Calling unbind a second
 * time throws.
 */
package com.valsarix.zkzntravelapp.nfc.yw.jz;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class JzM1CardInfoActivity_ViewBinding implements Unbinder {
  private JzM1CardInfoActivity target;

  private View btRechargeView;

  /**
   * Searches the activity window's decor view, so setContentView must already have run or the
   * required lookups fail.
   */
  public JzM1CardInfoActivity_ViewBinding(JzM1CardInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JzM1CardInfoActivity_ViewBinding(final JzM1CardInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another class, and the
    // quoted text names the field in the message.
    target.tvBalanceNo = Utils.findRequiredViewAsType(source, R.id.tv_balance_no, "field 'tvBalanceNo'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    target.lvTradeInfo = Utils.findRequiredViewAsType(source, R.id.lv_trade_info, "field 'lvTradeInfo'", ListView.class);
    // The button is both assigned to a field and given a listener, so the raw view is also kept in
    // btRechargeView for unbind.
    view = Utils.findRequiredView(source, R.id.bt_recharge, "field 'btRecharge' and method 'onClick'");
    target.btRecharge = Utils.castView(view, R.id.bt_recharge, "field 'btRecharge'", Button.class);
    btRechargeView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so one press
    // triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tradeTxt = Utils.findRequiredViewAsType(source, R.id.trade_txt, "field 'tradeTxt'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
  }

  @Override
  public void unbind() {
    JzM1CardInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalanceNo = null;
    target.tvCardNo = null;
    target.lvTradeInfo = null;
    target.btRecharge = null;
    target.tradeTxt = null;
    target.back = null;
    target.titleName = null;

    btRechargeView.setOnClickListener(null);
    btRechargeView = null;
  }
}
