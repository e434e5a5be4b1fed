/*
 * Binds the recharge-success activity's seven text views and sends taps on three views,
 * continue-recharge, back-to-main and the title-bar back, to its onClick(View). The tapped view is
 * passed on so the activity can tell the three apart by id. Each listened view is kept in its own
 * field for unbind, which nulls the text fields, detaches all three listeners and may run only
 * once.
 */
package com.valsarix.zkzntravelapp.nfc.yw.xy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class XyNFCRechargeSuccActivity_ViewBinding implements Unbinder {
    private XyNFCRechargeSuccActivity target;

    /**
     * These three are held only so unbind can detach their listeners; the activity has no fields
     * for them.
     */
    private View view2131361867;
    private View view2131361864;
    private View view2131361935;

    public XyNFCRechargeSuccActivity_ViewBinding(XyNFCRechargeSuccActivity target) {
        // The decor view is the lookup root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public XyNFCRechargeSuccActivity_ViewBinding(final XyNFCRechargeSuccActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or wrong type throws here with the field named, so the layout must hold all
        // seven text views.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'tvTitle'", TextView.class);
        target.txtTradeMoney = Utils.findRequiredViewAsType(source, R.id.activity_recharge_success_tradeMoney, "field 'txtTradeMoney'", TextView.class);
        target.txtOrderNo = Utils.findRequiredViewAsType(source, R.id.activity_recharge_success_orderNo, "field 'txtOrderNo'", TextView.class);
        target.txtCardNo = Utils.findRequiredViewAsType(source, R.id.activity_recharge_success_cardNo, "field 'txtCardNo'", TextView.class);
        target.txtPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'txtPayType'", TextView.class);
        target.txtCardBalance = Utils.findRequiredViewAsType(source, R.id.activity_recharge_success_cardBalance, "field 'txtCardBalance'", TextView.class);
        target.txtTradeDate = Utils.findRequiredViewAsType(source, R.id.activity_recharge_success_tradeDate, "field 'txtTradeDate'", TextView.class);
        // The local view is reused for each lookup, so each one is saved to its field before the
        // next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.activity_recharge_success_continueRecharge, "method 'onClick'");
        view2131361867 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the tapped view lets the activity's switch pick the action by id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_recharge_success_backToMain, "method 'onClick'");
        view2131361864 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view2131361935 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        XyNFCRechargeSuccActivity target = this.target;
        // A second unbind fails here instead of dereferencing the cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.txtTradeMoney = null;
        target.txtOrderNo = null;
        target.txtCardNo = null;
        target.txtPayType = null;
        target.txtCardBalance = null;
        target.txtTradeDate = null;

        // Each listener captures the activity; detaching all three lets the views release it.
        view2131361867.setOnClickListener(null);
        view2131361867 = null;
        view2131361864.setOnClickListener(null);
        view2131361864 = null;
        view2131361935.setOnClickListener(null);
        view2131361935 = null;
    }
}
