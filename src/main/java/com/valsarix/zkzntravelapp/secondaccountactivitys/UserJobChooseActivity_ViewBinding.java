/*
 * Binds the back button, title bar and job ListView of UserJobChooseActivity into its fields and
 * sends back-button clicks to its no-argument onViewClicked(). unbind() clears those fields and
 * removes the only listener set here; it must run once, after binding.
 */
package com.valsarix.zkzntravelapp.secondaccountactivitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class UserJobChooseActivity_ViewBinding implements Unbinder {
  private UserJobChooseActivity target;

  private View view2131361935;

  public UserJobChooseActivity_ViewBinding(UserJobChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Only the back view gets a listener, so it is the only view this class keeps; the no-argument
   * handler works because no other view shares it.
   */
  public UserJobChooseActivity_ViewBinding(final UserJobChooseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131361935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.lvJob = Utils.findRequiredViewAsType(source, R.id.lvJob, "field 'lvJob'", ListView.class);
  }

  @Override
  public void unbind() {
    UserJobChooseActivity target = this.target;
    // A second unbind() throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.lvJob = null;

    // Removing the listener drops its captured reference to the activity.
    view2131361935.setOnClickListener(null);
    view2131361935 = null;
  }
}
