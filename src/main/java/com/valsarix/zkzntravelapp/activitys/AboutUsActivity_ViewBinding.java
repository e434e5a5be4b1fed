/*
 * Binds AboutUsActivity's views with ButterKnife. It looks up each required view in the given
 * root, stores it in the activity's field, and routes clicks on six of these views through one
 * shared debouncing listener to onViewClicked. It keeps its own references to the clickable views
 * so unbind can detach their listeners, and unbind clears every field it set. Calling unbind a
 * second time throws.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
  private AboutUsActivity target;

  private View backView;
  private View llCheckupdateView;
  private View llServiceXieYiView;
  private View llYinSiXieYiView;
  private View rlWXGZHView;
  private View rlWaitorphoneView;

  public AboutUsActivity_ViewBinding(AboutUsActivity target) {
    // With no root given, the window's decor view is used, so the lookups search the activity's
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  public AboutUsActivity_ViewBinding(final AboutUsActivity target, View source) {
    this.target = target;

    View view;
    // One listener instance serves all clickable views, and rapid repeated clicks are suppressed;
    // the target's onViewClicked tells the views apart by id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Display-only views are found and cast in one step; a missing view or a wrong type makes the
    // lookup throw with the field name in its message.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    target.waitorPhone = Utils.findRequiredViewAsType(source, R.id.waitor_phone, "field 'waitorPhone'", TextView.class);
    // Clickable views take two steps: the plain view is found and then cast for the field, and the
    // uncast view is kept so its listener can be removed later. The same pattern repeats for the
    // other five clickable views.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.ll_checkupdate, "field 'llCheckupdate' and method 'onViewClicked'");
    target.llCheckupdate = Utils.castView(view, R.id.ll_checkupdate, "field 'llCheckupdate'", LinearLayout.class);
    llCheckupdateView = view;
    view.setOnClickListener(click);
    target.llNew = Utils.findRequiredViewAsType(source, R.id.ll_new, "field 'llNew'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llServiceXieYi, "field 'llServiceXieYi' and method 'onViewClicked'");
    target.llServiceXieYi = Utils.castView(view, R.id.llServiceXieYi, "field 'llServiceXieYi'", RelativeLayout.class);
    llServiceXieYiView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.llYinSiXieYi, "field 'llYinSiXieYi' and method 'onViewClicked'");
    target.llYinSiXieYi = Utils.castView(view, R.id.llYinSiXieYi, "field 'llYinSiXieYi'", RelativeLayout.class);
    llYinSiXieYiView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.rl_wxgzh, "field 'rlWXGZH' and method 'onViewClicked'");
    target.rlWXGZH = Utils.castView(view, R.id.rl_wxgzh, "field 'rlWXGZH'", RelativeLayout.class);
    rlWXGZHView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.rl_waitorphone, "field 'rlWaitorphone' and method 'onViewClicked'");
    target.rlWaitorphone = Utils.castView(view, R.id.rl_waitorphone, "field 'rlWaitorphone'", RelativeLayout.class);
    rlWaitorphoneView = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    AboutUsActivity target = this.target;
    // A null target means unbind has already run, so a second call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tvAppVersion = null;
    target.waitorPhone = null;
    target.back = null;
    target.llCheckupdate = null;
    target.llNew = null;
    target.llServiceXieYi = null;
    target.llYinSiXieYi = null;
    target.rlWXGZH = null;
    target.rlWaitorphone = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the listener, which points back at the target.
    for (View view : new View[]{backView, llCheckupdateView, llServiceXieYiView, llYinSiXieYiView, rlWXGZHView, rlWaitorphoneView}) {
      view.setOnClickListener(null);
    }
    backView = null;
    llCheckupdateView = null;
    llServiceXieYiView = null;
    llYinSiXieYiView = null;
    rlWXGZHView = null;
    rlWaitorphoneView = null;
  }
}
