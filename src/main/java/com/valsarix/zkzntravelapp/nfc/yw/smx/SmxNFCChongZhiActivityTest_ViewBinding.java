/*
 * Looks up the recharge screen's seventeen views in a given root view and stores each in a field
 * of the target activity, then sets those fields back to null on unbind. Construction must happen
 * after the layout is in place, because every lookup is required and fails on a missing view. No
 * click listeners are attached here, so any clicks on these views have to be wired elsewhere.
 */
package com.valsarix.zkzntravelapp.nfc.yw.smx;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class SmxNFCChongZhiActivityTest_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private SmxNFCChongZhiActivityTest target;

  public SmxNFCChongZhiActivityTest_ViewBinding(SmxNFCChongZhiActivityTest target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public SmxNFCChongZhiActivityTest_ViewBinding(SmxNFCChongZhiActivityTest target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is absent or the view is not of the given
    // class, and the quoted field name appears in the error message; a layout change that drops or
    // retypes any of these ids fails here rather than later.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'ivBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'tvTitle'", TextView.class);
    target.cardNo = Utils.findRequiredViewAsType(source, R.id.card_no, "field 'cardNo'", TextView.class);
    target.cardBalance = Utils.findRequiredViewAsType(source, R.id.card_balance, "field 'cardBalance'", TextView.class);
    target.tvChooseMoney = Utils.findRequiredViewAsType(source, R.id.tv_choose_money, "field 'tvChooseMoney'", TextView.class);
    target.etInputMoney = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'etInputMoney'", EditText.class);
    target.llChongzhiInput = Utils.findRequiredViewAsType(source, R.id.ll_chongzhi_input, "field 'llChongzhiInput'", LinearLayout.class);
    target.rechargeMoney10 = Utils.findRequiredViewAsType(source, R.id.recharge_money_10, "field 'rechargeMoney10'", TextView.class);
    target.rechargeMoney20 = Utils.findRequiredViewAsType(source, R.id.recharge_money_20, "field 'rechargeMoney20'", TextView.class);
    target.rechargeMoney30 = Utils.findRequiredViewAsType(source, R.id.recharge_money_30, "field 'rechargeMoney30'", TextView.class);
    target.rechargeMoney50 = Utils.findRequiredViewAsType(source, R.id.recharge_money_50, "field 'rechargeMoney50'", TextView.class);
    target.rechargeMoney100 = Utils.findRequiredViewAsType(source, R.id.recharge_money_100, "field 'rechargeMoney100'", TextView.class);
    target.rechargeMoney200 = Utils.findRequiredViewAsType(source, R.id.recharge_money_200, "field 'rechargeMoney200'", TextView.class);
    target.ivPaytypechoose = Utils.findRequiredViewAsType(source, R.id.iv_paytypechoose, "field 'ivPaytypechoose'", ImageView.class);
    target.llChongzhiPaytype = Utils.findRequiredViewAsType(source, R.id.ll_chongzhi_paytype, "field 'llChongzhiPaytype'", LinearLayout.class);
    target.btRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btRecharge'", Button.class);
    target.activityRecharge = Utils.findRequiredViewAsType(source, R.id.activity_recharge, "field 'activityRecharge'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field so its views can still be nulled
    // below; a second unbind finds null and throws instead of running twice.
    SmxNFCChongZhiActivityTest target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the view tree after unbinding; any later
    // use of these fields sees null.
    target.ivBack = null;
    target.tvTitle = null;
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
  }
}
