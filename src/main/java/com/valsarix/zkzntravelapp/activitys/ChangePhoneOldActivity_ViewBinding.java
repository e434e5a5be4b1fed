/*
 * Binds ChangePhoneOldActivity's title, code input and three clickable views (back, getSms,
 * toNext) to its fields. All three send the clicked view to the shared onViewClicked(View), which
 * branches on id. Each clickable view is kept in its own field so unbind can detach exactly those
 * listeners. A missing id or wrong widget type makes the constructor throw.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class ChangePhoneOldActivity_ViewBinding implements Unbinder {
  private ChangePhoneOldActivity target;

  /**
   * Kept references to the back, getSms and toNext views, in that order, held only so unbind can
   * remove their listeners.
   */
  private View view2131361935;

  private View view2131362284;

  private View view2131363749;

  @UiThread
  public ChangePhoneOldActivity_ViewBinding(ChangePhoneOldActivity target) {
    // Uses the decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneOldActivity_ViewBinding(final ChangePhoneOldActivity target, View source) {
    this.target = target;

    View view;
    // The local view is reused across the three clickable lookups; each is cast into its field and
    // then stored in its kept reference.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131361935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two fields have no listeners, so they are fetched and cast in one call and not kept.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.editSms = Utils.findRequiredViewAsType(source, R.id.editSms, "field 'editSms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getSms, "field 'getSms' and method 'onViewClicked'");
    target.getSms = Utils.castView(view, R.id.getSms, "field 'getSms'", Button.class);
    view2131362284 = view;
    // Debouncing keeps a fast double tap from issuing two code requests before the activity
    // disables the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toNext, "field 'toNext' and method 'onViewClicked'");
    target.toNext = Utils.castView(view, R.id.toNext, "field 'toNext'", Button.class);
    view2131363749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's switch matches R.id.toNext and checks that the code field is not empty
        // before posting.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneOldActivity target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.editSms = null;
    target.getSms = null;
    target.toNext = null;

    // Removing the listeners, which captured target, and clearing the references stops the views
    // and the activity from staying reachable after unbind.
    view2131361935.setOnClickListener(null);
    view2131361935 = null;
    view2131362284.setOnClickListener(null);
    view2131362284 = null;
    view2131363749.setOnClickListener(null);
    view2131363749 = null;
  }
}
