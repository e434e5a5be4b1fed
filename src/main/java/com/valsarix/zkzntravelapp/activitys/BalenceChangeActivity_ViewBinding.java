/*
 * Connects BalenceChangeActivity's annotated view fields and its onViewClicked method to the views
 * of its layout. The constructor finds each required view by id, casts it to the field's type, and
 * stores it in the activity. For the eight clickable views, it also keeps the view in its own
 * field and attaches a debouncing listener that forwards to onViewClicked. The layout must already
 * be set when this binding is created. unbind reverses all of this and may run only once.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class BalenceChangeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses it to detect a second call.
   */
  private BalenceChangeActivity target;

  /**
   * Each of the eight View fields holds one clickable view so unbind can later remove its
   * listener.
   */
  private View view2131361935;

  private View view2131363990;

  private View view2131364203;

  private View view2131363834;

  private View view2131363816;

  private View view2131363808;

  private View view2131363922;

  private View view2131361978;

  public BalenceChangeActivity_ViewBinding(BalenceChangeActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run or
    // the ids will not be found.
    this(target, target.getWindow().getDecorView());
  }

  public BalenceChangeActivity_ViewBinding(final BalenceChangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this field-and-method description in the message, if the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131361935 = view;
    // The debouncing listener ignores rapid repeat clicks before passing the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chongzhi, "field 'btnChongZhi' and method 'onViewClicked'");
    target.btnChongZhi = Utils.castView(view, R.id.tv_chongzhi, "field 'btnChongZhi'", TextView.class);
    view2131363990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvtixian, "field 'btnTiXian' and method 'onViewClicked'");
    target.btnTiXian = Utils.castView(view, R.id.tvtixian, "field 'btnTiXian'", TextView.class);
    view2131364203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDealInfo, "field 'tvDealInfo' and method 'onViewClicked'");
    target.tvDealInfo = Utils.castView(view, R.id.tvDealInfo, "field 'tvDealInfo'", TextView.class);
    view2131363834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvChange only shows text and has no click binding, so it is looked up with its type and not
    // kept here.
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tvChange, "field 'tvChange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvChengcheQuan, "field 'tvChengcheQuan' and method 'onViewClicked'");
    target.tvChengcheQuan = Utils.castView(view, R.id.tvChengcheQuan, "field 'tvChengcheQuan'", TextView.class);
    view2131363816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCardBags, "field 'tvCardBags' and method 'onViewClicked'");
    target.tvCardBags = Utils.castView(view, R.id.tvCardBags, "field 'tvCardBags'", TextView.class);
    view2131363808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTwoAccount, "field 'tvTwoAccount' and method 'onViewClicked'");
    target.tvTwoAccount = Utils.castView(view, R.id.tvTwoAccount, "field 'tvTwoAccount'", TextView.class);
    view2131363922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btnFinish, "field 'btnFinish'", Button.class);
    view2131361978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llShow is likewise display-only; the activity toggles its visibility from the tv_chongzhi
    // and btnFinish clicks.
    target.llShow = Utils.findRequiredViewAsType(source, R.id.llShow, "field 'llShow'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BalenceChangeActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree.
    target.back = null;
    target.btnChongZhi = null;
    target.btnTiXian = null;
    target.tvDealInfo = null;
    target.tvChange = null;
    target.tvChengcheQuan = null;
    target.tvCardBags = null;
    target.tvTwoAccount = null;
    target.btnFinish = null;
    target.llShow = null;

    // Removing each listener releases the anonymous listener objects, which hold a reference to
    // the activity.
    view2131361935.setOnClickListener(null);
    view2131361935 = null;
    view2131363990.setOnClickListener(null);
    view2131363990 = null;
    view2131364203.setOnClickListener(null);
    view2131364203 = null;
    view2131363834.setOnClickListener(null);
    view2131363834 = null;
    view2131363816.setOnClickListener(null);
    view2131363816 = null;
    view2131363808.setOnClickListener(null);
    view2131363808 = null;
    view2131363922.setOnClickListener(null);
    view2131363922 = null;
    view2131361978.setOnClickListener(null);
    view2131361978 = null;
  }
}
