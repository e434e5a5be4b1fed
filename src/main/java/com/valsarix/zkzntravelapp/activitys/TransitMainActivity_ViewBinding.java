/*
 * Binds the transit home screen's views to the activity and routes the taps of fifteen views, the
 * back button plus fourteen entry rows, to a single onViewClicked(View) on the activity. Each
 * clickable view is looked up under a root view, cast and stored in the activity's field, and also
 * kept in its own field here. Four views, the three search views and the card RecyclerView, are
 * only assigned and get no listener. unbind() nulls all nineteen activity fields, then detaches
 * each stored listener; a second call throws.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

/**
 * Holds one private reference per clickable view so unbind() can detach the listeners
 * independently of the activity's fields.
 */
public class TransitMainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind(); a null value is what marks the
   * binding as cleared.
   */
  private TransitMainActivity target;

  /**
   * Each of these fifteen fields pairs with one setOnClickListener call in the constructor and one
   * removal in unbind(); adding a clickable view needs all three.
   */
  private View viewBack;
  private View viewChengchema;
  private View viewChengchequan;
  private View viewTransitShishi;
  private View viewTransitnetwork;
  private View viewTransitDingzhiservice;
  private View viewChognzhiTieka;
  private View viewChognzhiBluetooth;
  private View viewTransitZhongchirecord;
  private View viewFindOwner;
  private View viewTransitCardquan;
  private View viewShualianRenZheng;
  private View viewHasopenline;
  private View viewTransitChengcherecord;
  private View viewRiding;

  /**
   * The decor view is the lookup root, so setContentView must already have run; a missing required
   * id throws during construction.
   */
  public TransitMainActivity_ViewBinding(TransitMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it; each listener calls back
   * into this exact activity instance.
   */
  public TransitMainActivity_ViewBinding(final TransitMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the string names the field and method only for
    // that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // Every listener passes its own view v, so onViewClicked must tell the fifteen sources apart,
    // for example by v.getId(); all taps share one entry point.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The search views are assigned without listeners; any interaction with them is set up by the
    // activity itself.
    target.searchIv = Utils.findRequiredViewAsType(source, R.id.search_iv, "field 'searchIv'", ImageView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", TextView.class);
    target.searchVoice = Utils.findRequiredViewAsType(source, R.id.search_voice, "field 'searchVoice'", ImageView.class);
    // Same find, cast, remember and listen sequence as the back view; castView fails if the layout
    // element with this id is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_chengchema, "field 'llChengchema' and method 'onViewClicked'");
    target.llChengchema = Utils.castView(view, R.id.ll_chengchema, "field 'llChengchema'", LinearLayout.class);
    viewChengchema = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chengchequan, "field 'llChengchequan' and method 'onViewClicked'");
    target.llChengchequan = Utils.castView(view, R.id.ll_chengchequan, "field 'llChengchequan'", LinearLayout.class);
    viewChengchequan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The debouncing listener drops a tap that arrives while another click is still being
    // dispatched, so a quick double tap on this row triggers onViewClicked once.
    view = Utils.findRequiredView(source, R.id.ll_transit_shishi, "field 'llTransitShishi' and method 'onViewClicked'");
    target.llTransitShishi = Utils.castView(view, R.id.ll_transit_shishi, "field 'llTransitShishi'", LinearLayout.class);
    viewTransitShishi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_transitnetwork, "field 'llTransitnetwork' and method 'onViewClicked'");
    target.llTransitnetwork = Utils.castView(view, R.id.ll_transitnetwork, "field 'llTransitnetwork'", LinearLayout.class);
    viewTransitnetwork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_transit_dingzhiservice, "field 'llTransitDingzhiservice' and method 'onViewClicked'");
    target.llTransitDingzhiservice = Utils.castView(view, R.id.ll_transit_dingzhiservice, "field 'llTransitDingzhiservice'", LinearLayout.class);
    viewTransitDingzhiservice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chognzhi_tieka, "field 'llChognzhiTieka' and method 'onViewClicked'");
    target.llChognzhiTieka = Utils.castView(view, R.id.ll_chognzhi_tieka, "field 'llChognzhiTieka'", LinearLayout.class);
    viewChognzhiTieka = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Because these rows share one handler, swapping two ids here silently swaps their behaviour;
    // the id received in onViewClicked is the only thing that tells them apart.
    view = Utils.findRequiredView(source, R.id.ll_chognzhi_bluetooth, "field 'llChognzhiBluetooth' and method 'onViewClicked'");
    target.llChognzhiBluetooth = Utils.castView(view, R.id.ll_chognzhi_bluetooth, "field 'llChognzhiBluetooth'", LinearLayout.class);
    viewChognzhiBluetooth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_transit_zhongchirecord, "field 'llTransitZhongchirecord' and method 'onViewClicked'");
    target.llTransitZhongchirecord = Utils.castView(view, R.id.ll_transit_zhongchirecord, "field 'llTransitZhongchirecord'", LinearLayout.class);
    viewTransitZhongchirecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_findOwner, "field 'llFindOwner' and method 'onViewClicked'");
    target.llFindOwner = Utils.castView(view, R.id.ll_findOwner, "field 'llFindOwner'", LinearLayout.class);
    viewFindOwner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_transit_cardquan, "field 'llTransitCardquan' and method 'onViewClicked'");
    target.llTransitCardquan = Utils.castView(view, R.id.ll_transit_cardquan, "field 'llTransitCardquan'", LinearLayout.class);
    viewTransitCardquan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // As with the other rows, the stored view field is what unbind() uses, so the listener is
    // still removed even though the activity's field is nulled first.
    view = Utils.findRequiredView(source, R.id.ll_shualianRenZheng, "field 'llShualianRenZheng' and method 'onViewClicked'");
    target.llShualianRenZheng = Utils.castView(view, R.id.ll_shualianRenZheng, "field 'llShualianRenZheng'", LinearLayout.class);
    viewShualianRenZheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hasopenline, "field 'llHasopenline' and method 'onViewClicked'");
    target.llHasopenline = Utils.castView(view, R.id.ll_hasopenline, "field 'llHasopenline'", LinearLayout.class);
    viewHasopenline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_transit_chengcherecord, "field 'llTransitChengcherecord' and method 'onViewClicked'");
    target.llTransitChengcherecord = Utils.castView(view, R.id.ll_transit_chengcherecord, "field 'llTransitChengcherecord'", LinearLayout.class);
    viewTransitChengcherecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last clickable row; after it only the card RecyclerView remains, which is bound without a
    // click listener.
    view = Utils.findRequiredView(source, R.id.ll_riding, "field 'llRiding' and method 'onViewClicked'");
    target.llRiding = Utils.castView(view, R.id.ll_riding, "field 'llRiding'", LinearLayout.class);
    viewRiding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // RecyclerView from the v7 support library; its adapter and item clicks are left to the
    // activity.
    target.CardRView = Utils.findRequiredViewAsType(source, R.id.CardRView, "field 'CardRView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and then nulled, so a repeated unbind() stops at the null
    // check with IllegalStateException before touching any view.
    TransitMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nineteen activity fields are cleared here, four without listeners and fifteen with them,
    // so the activity holds no view references through this binding afterwards.
    target.back = null;
    target.searchIv = null;
    target.searchEdit = null;
    target.searchVoice = null;
    target.llChengchema = null;
    target.llChengchequan = null;
    target.llTransitShishi = null;
    target.llTransitnetwork = null;
    target.llTransitDingzhiservice = null;
    target.llChognzhiTieka = null;
    target.llChognzhiBluetooth = null;
    target.llTransitZhongchirecord = null;
    target.llFindOwner = null;
    target.llTransitCardquan = null;
    target.llShualianRenZheng = null;
    target.llHasopenline = null;
    target.llTransitChengcherecord = null;
    target.llRiding = null;
    target.CardRView = null;

    // Listeners are removed view by view in the same order they were set; each removal drops the
    // anonymous listener that captured the activity, then the stored reference is cleared.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewChengchema.setOnClickListener(null);
    viewChengchema = null;
    viewChengchequan.setOnClickListener(null);
    viewChengchequan = null;
    viewTransitShishi.setOnClickListener(null);
    viewTransitShishi = null;
    viewTransitnetwork.setOnClickListener(null);
    viewTransitnetwork = null;
    viewTransitDingzhiservice.setOnClickListener(null);
    viewTransitDingzhiservice = null;
    viewChognzhiTieka.setOnClickListener(null);
    viewChognzhiTieka = null;
    viewChognzhiBluetooth.setOnClickListener(null);
    viewChognzhiBluetooth = null;
    viewTransitZhongchirecord.setOnClickListener(null);
    viewTransitZhongchirecord = null;
    viewFindOwner.setOnClickListener(null);
    viewFindOwner = null;
    viewTransitCardquan.setOnClickListener(null);
    viewTransitCardquan = null;
    viewShualianRenZheng.setOnClickListener(null);
    viewShualianRenZheng = null;
    viewHasopenline.setOnClickListener(null);
    viewHasopenline = null;
    viewTransitChengcherecord.setOnClickListener(null);
    viewTransitChengcherecord = null;
    viewRiding.setOnClickListener(null);
    viewRiding = null;
  }
}
