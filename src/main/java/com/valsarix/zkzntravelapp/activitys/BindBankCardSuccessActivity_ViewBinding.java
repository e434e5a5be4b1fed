/*
 * Binds BindBankCardSuccessActivity's fields back, titleName, lltwo and btnComplete to its layout
 * views, and forwards clicks on back and btnComplete to its onViewClicked method through
 * debouncing listeners. unbind clears the fields and detaches both listeners, and it may run only
 * once.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class BindBankCardSuccessActivity_ViewBinding implements Unbinder {
  private BindBankCardSuccessActivity target;

  private View view2131361935;

  private View view2131361976;

  public BindBankCardSuccessActivity_ViewBinding(BindBankCardSuccessActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BindBankCardSuccessActivity_ViewBinding(final BindBankCardSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // Here back is cast to LinearLayout, so the activity's field must have that type for the cast
    // to succeed.
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131361935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // titleName and lltwo have no click handling and are only looked up by type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.lltwo = Utils.findRequiredViewAsType(source, R.id.lltwo, "field 'lltwo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
    view2131361976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindBankCardSuccessActivity target = this.target;
    // Clearing target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.lltwo = null;
    target.btnComplete = null;

    // Only the two clickable views have listeners to remove.
    view2131361935.setOnClickListener(null);
    view2131361935 = null;
    view2131361976.setOnClickListener(null);
    view2131361976 = null;
  }
}
