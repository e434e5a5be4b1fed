/*
 * Fills 25 fields of a DSCardChongZhiActivity with views from its layout: payment rows, price
 * texts, the recharge button and the card panels. Clicks from 11 of these views go to one
 * onViewClicked(View): back, AliPay, weixinPay, btnReCharge, the five price texts, rlHasCard and
 * llToDSCardList. Because all of them share that one method, the activity must decide by the
 * passed view what each click means. Every lookup is required, so a layout lacking any id, or
 * holding a view of another class, fails in the constructor. Each clicked view is kept in its own
 * field here so unbind can remove every listener it added.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class DSCardChongZhiActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and a second unbind detects that and
   * throws.
   */
  private DSCardChongZhiActivity target;

  /**
   * Each View field below holds one view that was given a click listener, so unbind can take that
   * listener off. Views bound only as fields are not recorded here.
   */
  private View view2131361935;

  private View view2131361793;

  private View view2131364271;

  private View view2131361983;

  private View view2131363876;

  private View view2131363923;

  private View view2131363910;

  private View view2131363846;

  private View view2131363845;

  private View view2131363477;

  private View view2131363047;

  public DSCardChongZhiActivity_ViewBinding(DSCardChongZhiActivity target) {
    // Convenience form that searches the window's decor view, which only holds the intended views
    // once the activity has set its content.
    this(target, target.getWindow().getDecorView());
  }

  public DSCardChongZhiActivity_ViewBinding(final DSCardChongZhiActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are first fetched as plain Views so the untyped reference can be stored for
    // unbind. They are then cast for the activity field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131361935 = view;
    // Each clickable view gets its own listener instance, but every one forwards the clicked view
    // to the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.editChange = Utils.findRequiredViewAsType(source, R.id.editChange, "field 'editChange'", EditText.class);
    target.llChongZhi = Utils.findRequiredViewAsType(source, R.id.llChongZhi, "field 'llChongZhi'", LinearLayout.class);
    target.llAliy = Utils.findRequiredViewAsType(source, R.id.llAliy, "field 'llAliy'", LinearLayout.class);
    target.llAliClicked = Utils.findRequiredViewAsType(source, R.id.ll_ali_clicked, "field 'llAliClicked'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.AliPay, "field 'AliPay' and method 'onViewClicked'");
    // castView requires AliPay to be a RelativeLayout or subclass in the layout, or it throws
    // IllegalStateException naming the field.
    target.AliPay = Utils.castView(view, R.id.AliPay, "field 'AliPay'", RelativeLayout.class);
    view2131361793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llWeiXin = Utils.findRequiredViewAsType(source, R.id.llWeiXin, "field 'llWeiXin'", LinearLayout.class);
    target.llWeixinClicked = Utils.findRequiredViewAsType(source, R.id.ll_weixin_clicked, "field 'llWeixinClicked'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.weixinPay, "field 'weixinPay' and method 'onViewClicked'");
    target.weixinPay = Utils.castView(view, R.id.weixinPay, "field 'weixinPay'", RelativeLayout.class);
    view2131364271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReCharge, "field 'btnReCharge' and method 'onViewClicked'");
    target.btnReCharge = Utils.castView(view, R.id.btnReCharge, "field 'btnReCharge'", Button.class);
    view2131361983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five price views are TextViews made clickable. How each price reacts depends on how the
    // activity's onViewClicked reads the view passed to it.
    view = Utils.findRequiredView(source, R.id.tvOnePrice, "field 'tvOnePrice' and method 'onViewClicked'");
    target.tvOnePrice = Utils.castView(view, R.id.tvOnePrice, "field 'tvOnePrice'", TextView.class);
    view2131363876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTwoPrice, "field 'tvTwoPrice' and method 'onViewClicked'");
    target.tvTwoPrice = Utils.castView(view, R.id.tvTwoPrice, "field 'tvTwoPrice'", TextView.class);
    view2131363923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvThreePrice, "field 'tvThreePrice' and method 'onViewClicked'");
    target.tvThreePrice = Utils.castView(view, R.id.tvThreePrice, "field 'tvThreePrice'", TextView.class);
    view2131363910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOne = Utils.findRequiredViewAsType(source, R.id.llOne, "field 'llOne'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvFourPrice, "field 'tvFourPrice' and method 'onViewClicked'");
    target.tvFourPrice = Utils.castView(view, R.id.tvFourPrice, "field 'tvFourPrice'", TextView.class);
    view2131363846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFivePrice, "field 'tvFivePrice' and method 'onViewClicked'");
    target.tvFivePrice = Utils.castView(view, R.id.tvFivePrice, "field 'tvFivePrice'", TextView.class);
    view2131363845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.llTwo, "field 'llTwo'", LinearLayout.class);
    target.ivClickedAli = Utils.findRequiredViewAsType(source, R.id.iv_clicked_ali, "field 'ivClickedAli'", ImageView.class);
    target.ivClickedWeixin = Utils.findRequiredViewAsType(source, R.id.iv_clicked_weixin, "field 'ivClickedWeixin'", ImageView.class);
    target.llToChooseDSCard = Utils.findRequiredViewAsType(source, R.id.llToChooseDSCard, "field 'llToChooseDSCard'", LinearLayout.class);
    // rlHasCard is cast to LinearLayout while rlNoCard below is a RelativeLayout; each cast must
    // match the class used in the layout, whatever the field's prefix.
    view = Utils.findRequiredView(source, R.id.rlHasCard, "field 'rlHasCard' and method 'onViewClicked'");
    target.rlHasCard = Utils.castView(view, R.id.rlHasCard, "field 'rlHasCard'", LinearLayout.class);
    view2131363477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llToDSCardList, "field 'llToDSCardList' and method 'onViewClicked'");
    target.llToDSCardList = Utils.castView(view, R.id.llToDSCardList, "field 'llToDSCardList'", LinearLayout.class);
    view2131363047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlNoCard and cardChongZhiName are bound without listeners, so no View field is kept for
    // them.
    target.rlNoCard = Utils.findRequiredViewAsType(source, R.id.rlNoCard, "field 'rlNoCard'", RelativeLayout.class);
    target.cardChongZhiName = Utils.findRequiredViewAsType(source, R.id.cardChongZhiName, "field 'cardChongZhiName'", TextView.class);
  }

  @Override
  public void unbind() {
    DSCardChongZhiActivity target = this.target;
    // A cleared target means this binding has already been released, so repeating unbind throws
    // rather than nulling fields of an activity it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields stops the activity from reaching the views through them after
    // unbind.
    target.back = null;
    target.titleName = null;
    target.editChange = null;
    target.llChongZhi = null;
    target.llAliy = null;
    target.llAliClicked = null;
    target.AliPay = null;
    target.llWeiXin = null;
    target.llWeixinClicked = null;
    target.weixinPay = null;
    target.btnReCharge = null;
    target.tvOnePrice = null;
    target.tvTwoPrice = null;
    target.tvThreePrice = null;
    target.llOne = null;
    target.tvFourPrice = null;
    target.tvFivePrice = null;
    target.llTwo = null;
    target.ivClickedAli = null;
    target.ivClickedWeixin = null;
    target.llToChooseDSCard = null;
    target.rlHasCard = null;
    target.llToDSCardList = null;
    target.rlNoCard = null;
    target.cardChongZhiName = null;

    // Each stored view is non-null here, because the constructor assigns all eleven before it
    // returns. Removing the listeners also drops their captured reference to the activity.
    view2131361935.setOnClickListener(null);
    view2131361935 = null;
    view2131361793.setOnClickListener(null);
    view2131361793 = null;
    view2131364271.setOnClickListener(null);
    view2131364271 = null;
    view2131361983.setOnClickListener(null);
    view2131361983 = null;
    view2131363876.setOnClickListener(null);
    view2131363876 = null;
    view2131363923.setOnClickListener(null);
    view2131363923 = null;
    view2131363910.setOnClickListener(null);
    view2131363910 = null;
    view2131363846.setOnClickListener(null);
    view2131363846 = null;
    view2131363845.setOnClickListener(null);
    view2131363845 = null;
    view2131363477.setOnClickListener(null);
    view2131363477 = null;
    view2131363047.setOnClickListener(null);
    view2131363047 = null;
  }
}
