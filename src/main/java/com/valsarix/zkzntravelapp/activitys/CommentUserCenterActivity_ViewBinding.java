/*
 * Puts the views of a CommentUserCenterActivity's user page into its fields: header, avatar, name,
 * count, the list inside a refresh layout, and the no-data and no-network panels. A click on the
 * back view calls the activity's no-argument onViewClicked. Back is the only view given a
 * listener, so it is the only view this class keeps. unbind nulls every activity field, detaches
 * that listener and leaves the binding unusable for a second call.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsarix.zkzntravelapp.R;

public class CommentUserCenterActivity_ViewBinding implements Unbinder {
  private CommentUserCenterActivity target;

  private View view2131361935;

  public CommentUserCenterActivity_ViewBinding(CommentUserCenterActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set as the
    // content view when this is called.
    this(target, target.getWindow().getDecorView());
  }

  public CommentUserCenterActivity_ViewBinding(final CommentUserCenterActivity target,
      View source) {
    this.target = target;

    View view;
    // Back is looked up as a plain View and then cast, because the untyped View is what unbind
    // needs to clear the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131361935 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until a re-enable step posted
    // to the main thread has run. A fast double tap therefore makes only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each findRequiredViewAsType throws IllegalStateException naming the field when the id is
    // absent or the view is not of the given class. A layout mismatch therefore fails here and not
    // later in the activity.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.llPortrait = Utils.findRequiredViewAsType(source, R.id.ll_portrait, "field 'llPortrait'", ImageView.class);
    target.llUserName = Utils.findRequiredViewAsType(source, R.id.ll_userName, "field 'llUserName'", TextView.class);
    target.fabuSum = Utils.findRequiredViewAsType(source, R.id.fabuSum, "field 'fabuSum'", TextView.class);
    target.mRViewUser = Utils.findRequiredViewAsType(source, R.id.UserRView, "field 'mRViewUser'", RecyclerView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.llNoNetWork = Utils.findRequiredViewAsType(source, R.id.ll_noNetWork, "field 'llNoNetWork'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommentUserCenterActivity target = this.target;
    // target is nulled on the first unbind, which is how a repeated call is detected and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.llPortrait = null;
    target.llUserName = null;
    target.fabuSum = null;
    target.mRViewUser = null;
    target.smartrefresh = null;
    target.llNoData = null;
    target.llNoNetWork = null;

    // Detaching the listener matters because it holds the activity through the captured target;
    // only nulling fields would leave that link.
    view2131361935.setOnClickListener(null);
    view2131361935 = null;
  }
}
