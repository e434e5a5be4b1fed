/*
 * Assigns the recharge screen's views to fields of the recharge activity: card number and balance,
 * amount entry, six preset amounts, pay-type selector, recharge button, root layout and title bar.
 * No click listeners are attached here, so the activity has to set up any handling of these views
 * itself. unbind only drops the field references and throws if it is called twice.
 */
package com.valsarix.zkzntravelapp.nfc.yw.jz;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class JzM1ChongZhiActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value means the bindings were already
   * released.
   */
  private JzM1ChongZhiActivity target;

  /**
   * Searches the activity's decor view, so the content layout must already be set.
   */
  public JzM1ChongZhiActivity_ViewBinding(JzM1ChongZhiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JzM1ChongZhiActivity_ViewBinding(JzM1ChongZhiActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong class throws, and the message
    // names the field from the quoted text.
    target.cardNo = Utils.findRequiredViewAsType(source, R.id.card_no, "field 'cardNo'", TextView.class);
    target.cardBalance = Utils.findRequiredViewAsType(source, R.id.card_balance, "field 'cardBalance'", TextView.class);
    target.tvChooseMoney = Utils.findRequiredViewAsType(source, R.id.tv_choose_money, "field 'tvChooseMoney'", TextView.class);
    target.etInputMoney = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'etInputMoney'", EditText.class);
    target.llChongzhiInput = Utils.findRequiredViewAsType(source, R.id.ll_chongzhi_input, "field 'llChongzhiInput'", LinearLayout.class);
    // Each of the six preset amounts is a separate TextView with its own id, from
    // recharge_money_10 through recharge_money_200.
    target.rechargeMoney10 = Utils.findRequiredViewAsType(source, R.id.recharge_money_10, "field 'rechargeMoney10'", TextView.class);
    target.rechargeMoney20 = Utils.findRequiredViewAsType(source, R.id.recharge_money_20, "field 'rechargeMoney20'", TextView.class);
    target.rechargeMoney30 = Utils.findRequiredViewAsType(source, R.id.recharge_money_30, "field 'rechargeMoney30'", TextView.class);
    target.rechargeMoney50 = Utils.findRequiredViewAsType(source, R.id.recharge_money_50, "field 'rechargeMoney50'", TextView.class);
    target.rechargeMoney100 = Utils.findRequiredViewAsType(source, R.id.recharge_money_100, "field 'rechargeMoney100'", TextView.class);
    target.rechargeMoney200 = Utils.findRequiredViewAsType(source, R.id.recharge_money_200, "field 'rechargeMoney200'", TextView.class);
    target.ivPaytypechoose = Utils.findRequiredViewAsType(source, R.id.iv_paytypechoose, "field 'ivPaytypechoose'", ImageView.class);
    target.llChongzhiPaytype = Utils.findRequiredViewAsType(source, R.id.ll_chongzhi_paytype, "field 'llChongzhiPaytype'", LinearLayout.class);
    // Field names do not always follow the ids: btRecharge binds btn_recharge, and ivBack below is
    // a LinearLayout bound to R.id.back.
    target.btRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btRecharge'", Button.class);
    target.activityRecharge = Utils.findRequiredViewAsType(source, R.id.activity_recharge, "field 'activityRecharge'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'ivBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    JzM1ChongZhiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released even if the activity object outlives its
    // layout.
    target.cardNo = null;
    target.cardBalance = null;
    target.tvChooseMoney = null;
    target.etInputMoney = null;
    target.llChongzhiInput = null;
    target.rechargeMoney10 = null;
    target.rechargeMoney20 = null;
    target.rechargeMoney30 = null;
    target.rechargeMoney50 = null;
    target.rechargeMoney100 = null;
    target.rechargeMoney200 = null;
    target.ivPaytypechoose = null;
    target.llChongzhiPaytype = null;
    target.btRecharge = null;
    target.activityRecharge = null;
    target.ivBack = null;
    target.tvTitle = null;
  }
}
