/*
 * Binds MineFragment's widget fields and its one click handler to views found under a root view,
 * and later undoes both. The constructor looks up each required view in source. It stores ten of
 * them into the fragment's fields, cast to the expected widget types. It registers a debouncing
 * click listener on fifteen views, and every one of these listeners forwards to
 * target.onViewClicked, so that method must tell the views apart by the view it receives. unbind
 * clears the fields and listeners and may run only once.
 */
package com.valsarix.zkzntravelapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsarix.zkzntravelapp.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private MineFragment target;

  /**
   * Each of the fifteen view fields keeps one view that received a click listener, so unbind can
   * remove that listener later; only the constructor assigns them.
   */
  private View view2131363610;

  private View view2131363137;

  private View view2131363098;

  private View view2131362471;

  private View view2131363061;

  private View view2131364235;

  private View view2131364100;

  private View view2131363063;

  private View view2131363064;

  private View view2131363129;

  private View view2131363135;

  private View view2131363190;

  private View view2131363094;

  private View view2131363134;

  private View view2131363512;

  /**
   * The lookups use the required-view helpers, so a missing view or one of the wrong type fails
   * construction with an exception whose message includes the description string passed alongside
   * it.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The single local view is reused for every lookup; each result is copied into its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", LinearLayout.class);
    view2131363610 = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mycollect, "field 'llMycollect' and method 'onViewClicked'");
    target.llMycollect = Utils.castView(view, R.id.ll_mycollect, "field 'llMycollect'", LinearLayout.class);
    view2131363137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gift, "field 'llGift' and method 'onViewClicked'");
    target.llGift = Utils.castView(view, R.id.ll_gift, "field 'llGift'", LinearLayout.class);
    view2131363098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_protrait, "field 'ivProtrait' and method 'onViewClicked'");
    target.ivProtrait = Utils.castView(view, R.id.iv_protrait, "field 'ivProtrait'", ImageView.class);
    view2131362471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two text views are only stored in fields and get no listener, so no view field keeps
    // them and unbind only nulls the fragment fields.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvIsRealName = Utils.findRequiredViewAsType(source, R.id.tvIsRealName, "field 'tvIsRealName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_YiKaTong, "field 'llYiKaTong' and method 'onViewClicked'");
    target.llYiKaTong = Utils.castView(view, R.id.ll_YiKaTong, "field 'llYiKaTong'", LinearLayout.class);
    view2131363061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfo, "field 'userinfo' and method 'onViewClicked'");
    target.userinfo = Utils.castView(view, R.id.userinfo, "field 'userinfo'", LinearLayout.class);
    view2131364235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The refresh layout is looked up and cast in one call; it gets no click listener.
    target.swipeRLayout = Utils.findRequiredViewAsType(source, R.id.swipeRLayout, "field 'swipeRLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_integral, "field 'tvMineIntegral' and method 'onViewClicked'");
    target.tvMineIntegral = Utils.castView(view, R.id.tv_mine_integral, "field 'tvMineIntegral'", TextView.class);
    view2131364100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here on, the views get a click listener but no fragment field, so the private view
    // fields are their only references here.
    view = Utils.findRequiredView(source, R.id.ll_aboutus, "method 'onViewClicked'");
    view2131363063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ai, "method 'onViewClicked'");
    view2131363064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onViewClicked'");
    view2131363129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_minefunc_shop, "method 'onViewClicked'");
    view2131363135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_union_card, "method 'onViewClicked'");
    view2131363190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ecard_deal, "method 'onViewClicked'");
    view2131363094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_cardcoupon, "method 'onViewClicked'");
    view2131363134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_info, "method 'onViewClicked'");
    view2131363512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Reverses the constructor: it clears the ten fragment fields, then removes each listener and
   * drops each kept view.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field and listener work, so the object counts as unbound from this point
    // on.
    this.target = null;

    // Nulling these stops the fragment from holding views after its view hierarchy is gone.
    target.setting = null;
    target.llMycollect = null;
    target.llGift = null;
    target.ivProtrait = null;
    target.tvName = null;
    target.tvIsRealName = null;
    target.llYiKaTong = null;
    target.userinfo = null;
    target.swipeRLayout = null;
    target.tvMineIntegral = null;

    // Each listener captures target, so removing it is what keeps the view from referring back to
    // the fragment; the field is nulled after the listener is removed.
    view2131363610.setOnClickListener(null);
    view2131363610 = null;
    view2131363137.setOnClickListener(null);
    view2131363137 = null;
    view2131363098.setOnClickListener(null);
    view2131363098 = null;
    view2131362471.setOnClickListener(null);
    view2131362471 = null;
    view2131363061.setOnClickListener(null);
    view2131363061 = null;
    view2131364235.setOnClickListener(null);
    view2131364235 = null;
    view2131364100.setOnClickListener(null);
    view2131364100 = null;
    view2131363063.setOnClickListener(null);
    view2131363063 = null;
    view2131363064.setOnClickListener(null);
    view2131363064 = null;
    view2131363129.setOnClickListener(null);
    view2131363129 = null;
    view2131363135.setOnClickListener(null);
    view2131363135 = null;
    view2131363190.setOnClickListener(null);
    view2131363190 = null;
    view2131363094.setOnClickListener(null);
    view2131363094 = null;
    view2131363134.setOnClickListener(null);
    view2131363134 = null;
    view2131363512.setOnClickListener(null);
    view2131363512 = null;
  }
}
