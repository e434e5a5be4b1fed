/*
 * Binds the help-and-feedback screen's views into fields of a HelpAndFaceBackActivity and sends
 * clicks on eight of them to its onViewClicked. The constructor looks up each view by id under a
 * source view, casts it to the field's type and stores it on the target. For each clickable view
 * it also keeps its own reference and installs a debouncing listener; titleName is bound but gets
 * no listener. unbind reverses this: it clears the target's fields, then detaches every listener,
 * and may run only once per binding.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class HelpAndFaceBackActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private HelpAndFaceBackActivity target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener after the
   * target's own fields have been cleared.
   */
  private View view2131361935;

  private View view2131363082;

  private View view2131363210;

  private View view2131363188;

  private View view2131363144;

  private View view2131363095;

  private View view2131363205;

  private View view2131363937;

  public HelpAndFaceBackActivity_ViewBinding(HelpAndFaceBackActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  public HelpAndFaceBackActivity_ViewBinding(final HelpAndFaceBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131361935 = view;
    // All eight listeners forward the clicked view to the same onViewClicked, so the activity must
    // tell the buttons apart by view id; the debouncing base class suppresses rapid repeated
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound with no click handler, so no view reference is kept for it and unbind only clears the
    // field.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_chongzhi, "field 'llChongzhi' and method 'onViewClicked'");
    target.llChongzhi = Utils.castView(view, R.id.ll_chongzhi, "field 'llChongzhi'", LinearLayout.class);
    view2131363082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yue, "field 'llYue' and method 'onViewClicked'");
    target.llYue = Utils.castView(view, R.id.ll_yue, "field 'llYue'", LinearLayout.class);
    view2131363210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tuikuan, "field 'llTuikuan' and method 'onViewClicked'");
    target.llTuikuan = Utils.castView(view, R.id.ll_tuikuan, "field 'llTuikuan'", LinearLayout.class);
    view2131363188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_otherproblem, "field 'llOtherproblem' and method 'onViewClicked'");
    target.llOtherproblem = Utils.castView(view, R.id.ll_otherproblem, "field 'llOtherproblem'", LinearLayout.class);
    view2131363144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_erweima, "field 'llErweima' and method 'onViewClicked'");
    target.llErweima = Utils.castView(view, R.id.ll_erweima, "field 'llErweima'", LinearLayout.class);
    view2131363095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_voicehint, "field 'llVoicehint' and method 'onViewClicked'");
    target.llVoicehint = Utils.castView(view, R.id.ll_voicehint, "field 'llVoicehint'", LinearLayout.class);
    view2131363205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_advicefaceback, "field 'tvAdvicefaceback' and method 'onViewClicked'");
    target.tvAdvicefaceback = Utils.castView(view, R.id.tv_advicefaceback, "field 'tvAdvicefaceback'", TextView.class);
    view2131363937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HelpAndFaceBackActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown so the binding no longer refers to the activity.
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.llChongzhi = null;
    target.llYue = null;
    target.llTuikuan = null;
    target.llOtherproblem = null;
    target.llErweima = null;
    target.llVoicehint = null;
    target.tvAdvicefaceback = null;

    // Removing the listeners matters because each anonymous listener captures the activity, and
    // the views would otherwise keep it reachable.
    view2131361935.setOnClickListener(null);
    view2131361935 = null;
    view2131363082.setOnClickListener(null);
    view2131363082 = null;
    view2131363210.setOnClickListener(null);
    view2131363210 = null;
    view2131363188.setOnClickListener(null);
    view2131363188 = null;
    view2131363144.setOnClickListener(null);
    view2131363144 = null;
    view2131363095.setOnClickListener(null);
    view2131363095 = null;
    view2131363205.setOnClickListener(null);
    view2131363205 = null;
    view2131363937.setOnClickListener(null);
    view2131363937 = null;
  }
}
