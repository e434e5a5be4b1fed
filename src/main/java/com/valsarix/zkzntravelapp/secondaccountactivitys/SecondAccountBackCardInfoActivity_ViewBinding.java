/*
 * Links SecondAccountBackCardInfoActivity's twelve view fields to views in a layout and sends
 * clicks on eight of them to onViewClicked. Each click passes the clicked view, and the activity
 * switches on its id. Each clickable view is also kept in a private field of its own so unbind can
 * detach its listener. title, moneyShow, moneyHide and cardNo get no listener. unbind clears the
 * activity's fields, then removes each listener, and may run only once.
 */
package com.valsarix.zkzntravelapp.secondaccountactivitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class SecondAccountBackCardInfoActivity_ViewBinding implements Unbinder {
  private SecondAccountBackCardInfoActivity target;

  /**
   * Private references to the eight clickable views, one per listener, used only by unbind.
   */
  private View view2131361935;

  private View view2131362036;

  private View view2131363988;

  private View view2131361940;

  private View view2131361941;

  private View view2131361944;

  private View view2131361942;

  private View view2131361943;

  public SecondAccountBackCardInfoActivity_ViewBinding(SecondAccountBackCardInfoActivity target) {
    // When no source is given, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SecondAccountBackCardInfoActivity_ViewBinding(final SecondAccountBackCardInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and then castView: the untyped reference holds the listener while the cast
    // result fills the activity field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131361935 = view;
    // Passing p0 lets the activity tell which view was clicked, since all eight listeners call the
    // same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title is only looked up and typed, with no click handling.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    // Tapping this icon toggles the balance between moneyShow and moneyHide in the activity.
    view = Utils.findRequiredView(source, R.id.cardyue_showOrHide, "field 'cardyueShowOrHide' and method 'onViewClicked'");
    target.cardyueShowOrHide = Utils.castView(view, R.id.cardyue_showOrHide, "field 'cardyueShowOrHide'", ImageView.class);
    view2131362036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity's case for this id takes no action.
    view = Utils.findRequiredView(source, R.id.tv_cardservice, "field 'tvCardservice' and method 'onViewClicked'");
    target.tvCardservice = Utils.castView(view, R.id.tv_cardservice, "field 'tvCardservice'", TextView.class);
    view2131363988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Leads to the bank card screen through the activity's switch.
    view = Utils.findRequiredView(source, R.id.bankcard_cardbags, "field 'bankcardCardbags' and method 'onViewClicked'");
    target.bankcardCardbags = Utils.castView(view, R.id.bankcard_cardbags, "field 'bankcardCardbags'", TextView.class);
    view2131361940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Charge and the following withdraw binding both launch the same charge activity; they differ
    // only in the flag the activity sets first.
    view = Utils.findRequiredView(source, R.id.bankcard_charge, "field 'bankcardCharge' and method 'onViewClicked'");
    target.bankcardCharge = Utils.castView(view, R.id.bankcard_charge, "field 'bankcardCharge'", TextView.class);
    view2131361941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bankcard_tixian, "field 'bankcardTixian' and method 'onViewClicked'");
    target.bankcardTixian = Utils.castView(view, R.id.bankcard_tixian, "field 'bankcardTixian'", TextView.class);
    view2131361944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Leads to the transaction record screen.
    view = Utils.findRequiredView(source, R.id.bankcard_dealrecord, "field 'bankcardDealrecord' and method 'onViewClicked'");
    target.bankcardDealrecord = Utils.castView(view, R.id.bankcard_dealrecord, "field 'bankcardDealrecord'", TextView.class);
    view2131361942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The balance, its hidden placeholder and the card number are for display only.
    target.moneyShow = Utils.findRequiredViewAsType(source, R.id.moneyShow, "field 'moneyShow'", TextView.class);
    target.moneyHide = Utils.findRequiredViewAsType(source, R.id.moneyHide, "field 'moneyHide'", TextView.class);
    target.cardNo = Utils.findRequiredViewAsType(source, R.id.cardNo, "field 'cardNo'", TextView.class);
    // Last clickable binding; it leads to the account info screen.
    view = Utils.findRequiredView(source, R.id.bankcard_saccountinfo, "field 'bankcardSaccountinfo' and method 'onViewClicked'");
    target.bankcardSaccountinfo = Utils.castView(view, R.id.bankcard_saccountinfo, "field 'bankcardSaccountinfo'", TextView.class);
    view2131361943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SecondAccountBackCardInfoActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer references these views after unbinding.
    target.back = null;
    target.title = null;
    target.cardyueShowOrHide = null;
    target.tvCardservice = null;
    target.bankcardCardbags = null;
    target.bankcardCharge = null;
    target.bankcardTixian = null;
    target.bankcardDealrecord = null;
    target.moneyShow = null;
    target.moneyHide = null;
    target.cardNo = null;
    target.bankcardSaccountinfo = null;

    // Listeners are removed through the saved views, because the activity fields were just
    // cleared.
    view2131361935.setOnClickListener(null);
    view2131361935 = null;
    view2131362036.setOnClickListener(null);
    view2131362036 = null;
    view2131363988.setOnClickListener(null);
    view2131363988 = null;
    view2131361940.setOnClickListener(null);
    view2131361940 = null;
    view2131361941.setOnClickListener(null);
    view2131361941 = null;
    view2131361944.setOnClickListener(null);
    view2131361944 = null;
    view2131361942.setOnClickListener(null);
    view2131361942 = null;
    view2131361943.setOnClickListener(null);
    view2131361943 = null;
  }
}
