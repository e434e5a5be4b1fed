/*
 * Wires the recharge screen's views into a ChangeChongZhiActivity and sends their clicks back to
 * it. The constructor looks up each required view under source, casts it to its expected widget
 * type and stores it in the matching target field. Nine clickable views get a
 * DebouncingOnClickListener that passes the clicked View to target.onViewClicked(View), so the
 * activity tells them apart by the view. unbind may run once, after binding: it nulls every target
 * field, detaches those nine listeners and clears the held view references.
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

public class ChangeChongZhiActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after the first unbind, which is how a
   * second call is detected.
   */
  private ChangeChongZhiActivity target;

  /**
   * The fields from view2131230759 to view2131230924 keep each clickable view so unbind can remove
   * the listener attached in the constructor. Only the constructor and unbind touch them.
   */
  private View view2131230759;

  private View view2131230762;

  private View view2131230914;

  private View view2131230775;

  private View view2131230923;

  private View view2131230928;

  private View view2131230926;

  private View view2131230776;

  private View view2131230924;

  /**
   * Binds against the window's decor view, so setContentView must already have run. Otherwise the
   * required-view lookups find nothing and throw.
   */
  public ChangeChongZhiActivity_ViewBinding(ChangeChongZhiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each clickable view goes through the same steps: it is found, cast and stored in target,
   * remembered for unbind, and then given a listener. findRequiredView and castView throw if a
   * view is missing or has another type, so a layout without one of these ids fails here and not
   * later on a click.
   */
  public ChangeChongZhiActivity_ViewBinding(final ChangeChongZhiActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the exception message shows what
    // needed this view.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131230759 = view;
    // The debouncing listener drops a click that arrives before the previous one is handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are only shown or read, with no listener, are looked up and cast in one call.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.editChange = Utils.findRequiredViewAsType(source, R.id.editChange, "field 'editChange'", EditText.class);
    target.llAliy = Utils.findRequiredViewAsType(source, R.id.llAliy, "field 'llAliy'", LinearLayout.class);
    target.llAliClicked = Utils.findRequiredViewAsType(source, R.id.ll_ali_clicked, "field 'llAliClicked'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.AliPay, "field 'AliPay' and method 'onViewClicked'");
    target.AliPay = Utils.castView(view, R.id.AliPay, "field 'AliPay'", RelativeLayout.class);
    view2131230762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llWeiXin = Utils.findRequiredViewAsType(source, R.id.llWeiXin, "field 'llWeiXin'", LinearLayout.class);
    target.llWeixinClicked = Utils.findRequiredViewAsType(source, R.id.ll_weixin_clicked, "field 'llWeixinClicked'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.weixinPay, "field 'weixinPay' and method 'onViewClicked'");
    target.weixinPay = Utils.castView(view, R.id.weixinPay, "field 'weixinPay'", RelativeLayout.class);
    view2131230914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReCharge, "field 'btnReCharge' and method 'onViewClicked'");
    target.btnReCharge = Utils.castView(view, R.id.btnReCharge, "field 'btnReCharge'", Button.class);
    view2131230775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOnePrice, "field 'tvOnePrice' and method 'onViewClicked'");
    target.tvOnePrice = Utils.castView(view, R.id.tvOnePrice, "field 'tvOnePrice'", TextView.class);
    view2131230923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTwoPrice, "field 'tvTwoPrice' and method 'onViewClicked'");
    target.tvTwoPrice = Utils.castView(view, R.id.tvTwoPrice, "field 'tvTwoPrice'", TextView.class);
    view2131230928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvThreePrice, "field 'tvThreePrice' and method 'onViewClicked'");
    target.tvThreePrice = Utils.castView(view, R.id.tvThreePrice, "field 'tvThreePrice'", TextView.class);
    view2131230926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOne = Utils.findRequiredViewAsType(source, R.id.llOne, "field 'llOne'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvFourPrice, "field 'tvFourPrice' and method 'onViewClicked'");
    target.tvFourPrice = Utils.castView(view, R.id.tvFourPrice, "field 'tvFourPrice'", TextView.class);
    view2131230924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFivePrice, "field 'tvFivePrice' and method 'onViewClicked'");
    target.tvFivePrice = Utils.castView(view, R.id.tvFivePrice, "field 'tvFivePrice'", TextView.class);
    // tvFivePrice is kept in view2131230776, and unbind detaches its listener through that field.
    view2131230776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.llTwo, "field 'llTwo'", LinearLayout.class);
    target.llChongZhi = Utils.findRequiredViewAsType(source, R.id.llChongZhi, "field 'llChongZhi'", LinearLayout.class);
    target.ivClickedAli = Utils.findRequiredViewAsType(source, R.id.iv_clicked_ali, "field 'ivClickedAli'", ImageView.class);
    target.ivClickedWeixin = Utils.findRequiredViewAsType(source, R.id.iv_clicked_weixin, "field 'ivClickedWeixin'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a repeated unbind throw instead
    // of touching the views again.
    ChangeChongZhiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views it no longer shows.
    target.back = null;
    target.titleName = null;
    target.editChange = null;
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
    target.llChongZhi = null;
    target.ivClickedAli = null;
    target.ivClickedWeixin = null;

    // Each anonymous listener holds target, so it is removed through its stored view; otherwise a
    // live view would keep the activity reachable.
    view2131230759.setOnClickListener(null);
    view2131230759 = null;
    view2131230762.setOnClickListener(null);
    view2131230762 = null;
    view2131230914.setOnClickListener(null);
    view2131230914 = null;
    view2131230775.setOnClickListener(null);
    view2131230775 = null;
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
    view2131230928.setOnClickListener(null);
    view2131230928 = null;
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
  }
}
