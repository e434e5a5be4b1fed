/*
 * Connects CardBagsDSInfoActivity's view fields to layout views by id, and routes clicks on the
 * back, recharge, refund, ride-record, real-time and scan views to its single onViewClicked. The
 * constructor assigns the fields and listeners. unbind then nulls them and removes the listeners,
 * and it may run only once per instance.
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

public class CardBagsDSInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the bindings as already released.
   */
  private CardBagsDSInfoActivity target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners later.
   */
  private View viewBack;
  private View viewChongZhi;
  private View viewTuiKuan;
  private View viewRidingRecord;
  private View viewRealTime;
  private View viewSaoMa;

  /**
   * Uses the window's decor view as the search root, so the activity's content must be set before
   * this runs.
   */
  public CardBagsDSInfoActivity_ViewBinding(CardBagsDSInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardBagsDSInfoActivity_ViewBinding(final CardBagsDSInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with a message naming the field and method;
    // castView then checks the view's type before assignment.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    viewBack = view;
    // Debounced listener that ignores rapid repeat taps. It passes the clicked view so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handlers are looked up and type-checked in one call.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvIcCardNo = Utils.findRequiredViewAsType(source, R.id.tvIcCardNo, "field 'tvIcCardNo'", TextView.class);
    target.tvIcCardYuE = Utils.findRequiredViewAsType(source, R.id.tvIcCardYuE, "field 'tvIcCardYuE'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvIccardChongZhi, "field 'tvIccardChongZhi' and method 'onViewClicked'");
    target.tvIccardChongZhi = Utils.castView(view, R.id.tvIccardChongZhi, "field 'tvIccardChongZhi'", TextView.class);
    viewChongZhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvIccardTuiKuan, "field 'tvIccardTuiKuan' and method 'onViewClicked'");
    target.tvIccardTuiKuan = Utils.castView(view, R.id.tvIccardTuiKuan, "field 'tvIccardTuiKuan'", TextView.class);
    viewTuiKuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvIccardRidingRecord, "field 'tvIccardRidingRecord' and method 'onViewClicked'");
    target.tvIccardRidingRecord = Utils.castView(view, R.id.tvIccardRidingRecord, "field 'tvIccardRidingRecord'", TextView.class);
    viewRidingRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvIccardRealTime, "field 'tvIccardRealTime' and method 'onViewClicked'");
    target.tvIccardRealTime = Utils.castView(view, R.id.tvIccardRealTime, "field 'tvIccardRealTime'", TextView.class);
    viewRealTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llIcCardTransit = Utils.findRequiredViewAsType(source, R.id.llIcCardTransit, "field 'llIcCardTransit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSaoMa, "field 'btnSaoMa' and method 'onViewClicked'");
    target.btnSaoMa = Utils.castView(view, R.id.btnSaoMa, "field 'btnSaoMa'", Button.class);
    viewSaoMa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The layout id iv_card_bg is bound to the field ivcardImg; renaming either one breaks the
    // binding.
    target.ivcardImg = Utils.findRequiredViewAsType(source, R.id.iv_card_bg, "field 'ivcardImg'", ImageView.class);
    target.tvIcCardDeposit = Utils.findRequiredViewAsType(source, R.id.tvIcCardDeposit, "field 'tvIcCardDeposit'", TextView.class);
    target.unionIcon = Utils.findRequiredViewAsType(source, R.id.unionIcon, "field 'unionIcon'", TextView.class);
    target.ivUnionIcon = Utils.findRequiredViewAsType(source, R.id.ivUnionIcon, "field 'ivUnionIcon'", ImageView.class);
    target.llUnionIcon = Utils.findRequiredViewAsType(source, R.id.llUnionIcon, "field 'llUnionIcon'", LinearLayout.class);
  }

  /**
   * A second call throws IllegalStateException, because target is nulled on the first.
   */
  @Override
  public void unbind() {
    CardBagsDSInfoActivity target = this.target;
    // Guards against double unbinding before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.tvCardName = null;
    target.tvIcCardNo = null;
    target.tvIcCardYuE = null;
    target.tvIccardChongZhi = null;
    target.tvIccardTuiKuan = null;
    target.tvIccardRidingRecord = null;
    target.tvIccardRealTime = null;
    target.llIcCardTransit = null;
    target.btnSaoMa = null;
    target.ivcardImg = null;
    target.tvIcCardDeposit = null;
    target.unionIcon = null;
    target.ivUnionIcon = null;
    target.llUnionIcon = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewChongZhi.setOnClickListener(null);
    viewChongZhi = null;
    viewTuiKuan.setOnClickListener(null);
    viewTuiKuan = null;
    viewRidingRecord.setOnClickListener(null);
    viewRidingRecord = null;
    viewRealTime.setOnClickListener(null);
    viewRealTime = null;
    viewSaoMa.setOnClickListener(null);
    viewSaoMa = null;
  }
}
