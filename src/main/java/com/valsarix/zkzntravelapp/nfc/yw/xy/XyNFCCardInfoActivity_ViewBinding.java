/*
 * Binds the card-info activity's views from a root view into its fields and wires the recharge
 * button to the activity's no-argument onClick. The constructor can only run once the layout is
 * set, because every lookup is required. unbind then nulls each bound field, detaches the click
 * listener and may be called only once.
 */
package com.valsarix.zkzntravelapp.nfc.yw.xy;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class XyNFCCardInfoActivity_ViewBinding implements Unbinder {
    private XyNFCCardInfoActivity target;

    /**
     * Kept so that unbind can detach the recharge button's listener.
     */
    private View view2131361974;

    public XyNFCCardInfoActivity_ViewBinding(XyNFCCardInfoActivity target) {
        // The window's decor view is the lookup root, so setContentView must already have run or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public XyNFCCardInfoActivity_ViewBinding(final XyNFCCardInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has another type, and the
        // message names the field.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'ivBack'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'tvTitle'", TextView.class);
        target.tvBalanceNo = Utils.findRequiredViewAsType(source, R.id.tv_balance_no, "field 'tvBalanceNo'", TextView.class);
        target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
        target.lvTradeInfo = Utils.findRequiredViewAsType(source, R.id.lv_trade_info, "field 'lvTradeInfo'", ListView.class);
        // The recharge button is looked up once, stored as a Button field, and given its click
        // handler from that same view.
        view = Utils.findRequiredView(source, R.id.bt_recharge, "field 'btRecharge' and method 'onClick'");
        target.btRecharge = Utils.castView(view, R.id.bt_recharge, "field 'btRecharge'", Button.class);
        view2131361974 = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps triggers the
        // recharge action once.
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
        XyNFCCardInfoActivity target = this.target;
        // A second unbind fails here rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvBalanceNo = null;
        target.tvCardNo = null;
        target.lvTradeInfo = null;
        target.btRecharge = null;
        target.tradeTxt = null;

        // The anonymous listener captures the activity, so removing it stops the button from
        // keeping the activity alive.
        view2131361974.setOnClickListener(null);
        view2131361974 = null;
    }
}
