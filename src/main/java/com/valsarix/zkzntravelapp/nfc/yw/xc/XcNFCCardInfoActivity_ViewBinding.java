/*
 * Binds the card-info screen's views to fields of XcNFCCardInfoActivity by resource id and sends
 * taps on the recharge button to its no-argument onClick. The constructor fills every field and
 * installs the listener. unbind reverses this once, nulling the fields and detaching the listener,
 * and throws if it is called a second time.
 */
package com.valsarix.zkzntravelapp.nfc.yw.xc;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class XcNFCCardInfoActivity_ViewBinding implements Unbinder {
  private XcNFCCardInfoActivity target;

  private View viewBtRecharge;

  public XcNFCCardInfoActivity_ViewBinding(XcNFCCardInfoActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public XcNFCCardInfoActivity_ViewBinding(final XcNFCCardInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'ivBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'tvTitle'", TextView.class);
    target.tvBalanceNo = Utils.findRequiredViewAsType(source, R.id.tv_balance_no, "field 'tvBalanceNo'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    target.lvTradeInfo = Utils.findRequiredViewAsType(source, R.id.lv_trade_info, "field 'lvTradeInfo'", ListView.class);
    view = Utils.findRequiredView(source, R.id.bt_recharge, "field 'btRecharge' and method 'onClick'");
    target.btRecharge = Utils.castView(view, R.id.bt_recharge, "field 'btRecharge'", Button.class);
    // The view is kept separately so unbind can still detach the listener after target.btRecharge
    // has been nulled.
    viewBtRecharge = view;
    // The debouncing listener ignores a repeat click posted before it re-enables itself, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tradeTxt = Utils.findRequiredViewAsType(source, R.id.trade_txt, "field 'tradeTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    XcNFCCardInfoActivity target = this.target;
    // Clearing target first makes a second unbind fail fast here instead of touching views that
    // are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvBalanceNo = null;
    target.tvCardNo = null;
    target.lvTradeInfo = null;
    target.btRecharge = null;
    target.tradeTxt = null;

    viewBtRecharge.setOnClickListener(null);
    viewBtRecharge = null;
  }
}
