/*
 * Finds the back, title, report text and submit views in a CommentReportActivity's layout and
 * stores them in its fields. Clicks on back and submit both go to the activity's
 * onViewClicked(View), so that method tells them apart by the view it is passed. Each lookup
 * throws if the id is missing or the view has another class. The two clicked views are kept here
 * so that unbind can detach their listeners.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class CommentReportActivity_ViewBinding implements Unbinder {
  private CommentReportActivity target;

  private View view2131361935;

  private View view2131361987;

  public CommentReportActivity_ViewBinding(CommentReportActivity target) {
    // Binds against the window's decor view, so the activity must have set its content view before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CommentReportActivity_ViewBinding(final CommentReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView keeps the plain View, which is stored below for unbind, while castView
    // gives the typed view for the activity field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131361935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.editReport = Utils.findRequiredViewAsType(source, R.id.editReport, "field 'editReport'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    view2131361987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentReportActivity target = this.target;
    // A null target marks the binding as already cleared, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.editReport = null;
    target.btnSubmit = null;

    // The anonymous listeners capture target, so they are removed as well as the fields being
    // nulled. This ends the link from the views back to the activity.
    view2131361935.setOnClickListener(null);
    view2131361935 = null;
    view2131361987.setOnClickListener(null);
    view2131361987 = null;
  }
}
