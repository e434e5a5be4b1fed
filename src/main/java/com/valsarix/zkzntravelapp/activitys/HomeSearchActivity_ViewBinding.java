/*
 * Binds the views of HomeSearchActivity's layout into its fields, routes clicks on six of them to
 * its onViewClicked handlers, and undoes both in unbind. The two-argument constructor looks up
 * each view in source through the Utils helpers and assigns the cast view to the activity field.
 * Those helpers take a description string that names the field when a required view is absent.
 * Each clickable view is also kept in a private field so unbind can detach its listener. The
 * one-argument constructor uses the activity window's decor view as source. unbind works once per
 * binding; a second call throws.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class HomeSearchActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, and also serves as the flag that shows whether unbind has already run.
   */
  private HomeSearchActivity target;

  /**
   * Each of the six View fields keeps a view that was given a click listener, so unbind can clear
   * that listener without looking the view up again.
   */
  private View view7f090153;

  private View view7f0901ff;

  private View view7f0903cb;

  private View view7f0902c5;

  private View view7f0902c3;

  private View view7f090111;

  public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
    // Uses the decor view so lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public HomeSearchActivity_ViewBinding(final HomeSearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchVoice = Utils.findRequiredViewAsType(source, R.id.search_voice, "field 'searchVoice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view7f090153 = view;
    // DebouncingOnClickListener passes the click to doClick, and this listener forwards the
    // clicked view so the activity's onViewClicked can tell the views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f090111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.resultList = Utils.findRequiredViewAsType(source, R.id.resultList, "field 'resultList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.llVoice, "field 'llVoice' and method 'onViewClicked'");
    target.llVoice = Utils.castView(view, R.id.llVoice, "field 'llVoice'", LinearLayout.class);
    view7f0903cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other listeners, this one calls the no-argument onViewClicked, so the clicked
        // view is not passed on.
        target.onViewClicked();
      }
    });
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.currentLoca, "field 'currentLoca' and method 'onViewClicked'");
    target.currentLoca = Utils.castView(view, R.id.currentLoca, "field 'currentLoca'", LinearLayout.class);
    view7f0902c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mapchooseAddress, "field 'mapchooseAddress' and method 'onViewClicked'");
    target.mapchooseAddress = Utils.castView(view, R.id.mapchooseAddress, "field 'mapchooseAddress'", LinearLayout.class);
    view7f0902c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", LinearLayout.class);
    view7f0901ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlUpdateDataThreeOrAll = Utils.findRequiredViewAsType(source, R.id.rl_updateDataThreeOrAll, "field 'rlUpdateDataThreeOrAll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeSearchActivity target = this.target;
    // Checked before anything is cleared, so a repeated unbind fails without touching the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchVoice = null;
    target.cancel = null;
    target.back = null;
    target.resultList = null;
    target.llVoice = null;
    target.ivVoice = null;
    target.currentLoca = null;
    target.mapchooseAddress = null;
    target.clear = null;
    target.rlUpdateDataThreeOrAll = null;

    // The listeners captured the final target from the constructor, so they would still reach the
    // activity until they are detached here.
    view7f090153.setOnClickListener(null);
    view7f090153 = null;
    view7f090111.setOnClickListener(null);
    view7f090111 = null;
    view7f0903cb.setOnClickListener(null);
    view7f0903cb = null;
    view7f0902c5.setOnClickListener(null);
    view7f0902c5 = null;
    view7f0902c3.setOnClickListener(null);
    view7f0902c3 = null;
    view7f0901ff.setOnClickListener(null);
    view7f0901ff = null;
  }
}
