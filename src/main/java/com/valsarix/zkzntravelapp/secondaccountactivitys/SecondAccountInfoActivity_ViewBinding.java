/*
 * Looks up the views of SecondAccountInfoActivity's layout, stores them in the activity's fields
 * and routes clicks on the back, btnXiaoKa and copeCardNo views to its onViewClicked. The
 * constructor must run after the activity's content view is set, because every lookup is required
 * and fails when an id is missing. unbind then reverses the work once, nulling every field and
 * detaching the three listeners.
 */
package com.valsarix.zkzntravelapp.secondaccountactivitys;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class SecondAccountInfoActivity_ViewBinding implements Unbinder {
  private SecondAccountInfoActivity target;

  /**
   * Clickable views are kept here as well as in the activity, so unbind can still detach their
   * listeners after the target reference has been dropped.
   */
  private View view2131361935;

  private View view2131361995;

  private View view2131362094;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's whole window can
   * be found. Calling it before setContentView makes the required lookups fail.
   */
  public SecondAccountInfoActivity_ViewBinding(SecondAccountInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SecondAccountInfoActivity_ViewBinding(final SecondAccountInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the description string when the id is
    // absent, and castView throws if the found view is not a LinearLayout. A layout change
    // therefore shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131361935 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap calls onViewClicked once. All three clickable views share that one
    // handler, which tells them apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are found and cast in one step, and each must exist with the
    // declared type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rlName, "field 'rlName'", RelativeLayout.class);
    target.oneLine = Utils.findRequiredViewAsType(source, R.id.one_line, "field 'oneLine'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tvCardNo, "field 'tvCardNo'", TextView.class);
    target.rlCardNo = Utils.findRequiredViewAsType(source, R.id.rlCardNo, "field 'rlCardNo'", RelativeLayout.class);
    target.twoLine = Utils.findRequiredViewAsType(source, R.id.two_line, "field 'twoLine'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.rlUserName = Utils.findRequiredViewAsType(source, R.id.rlUserName, "field 'rlUserName'", RelativeLayout.class);
    target.threeLine = Utils.findRequiredViewAsType(source, R.id.three_line, "field 'threeLine'", TextView.class);
    target.tvRegisterDate = Utils.findRequiredViewAsType(source, R.id.tvRegisterDate, "field 'tvRegisterDate'", TextView.class);
    target.rlRegisterDate = Utils.findRequiredViewAsType(source, R.id.rlRegisterDate, "field 'rlRegisterDate'", RelativeLayout.class);
    target.fourLine = Utils.findRequiredViewAsType(source, R.id.four_line, "field 'fourLine'", TextView.class);
    target.tvBindCardInfo = Utils.findRequiredViewAsType(source, R.id.tvBindCardInfo, "field 'tvBindCardInfo'", TextView.class);
    target.cardNo = Utils.findRequiredViewAsType(source, R.id.cardNo, "field 'cardNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnXiaoKa, "field 'btnXiaoKa' and method 'onViewClicked'");
    target.btnXiaoKa = Utils.castView(view, R.id.btnXiaoKa, "field 'btnXiaoKa'", Button.class);
    view2131361995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.copeCardNo, "field 'copeCardNo' and method 'onViewClicked'");
    target.copeCardNo = Utils.castView(view, R.id.copeCardNo, "field 'copeCardNo'", TextView.class);
    view2131362094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field before anything else makes a second unbind
    // throw instead of clearing twice.
    SecondAccountInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even if the activity object outlives its
    // layout.
    target.back = null;
    target.titleName = null;
    target.tvHint = null;
    target.rlName = null;
    target.oneLine = null;
    target.tvCardNo = null;
    target.rlCardNo = null;
    target.twoLine = null;
    target.tvUserName = null;
    target.rlUserName = null;
    target.threeLine = null;
    target.tvRegisterDate = null;
    target.rlRegisterDate = null;
    target.fourLine = null;
    target.tvBindCardInfo = null;
    target.cardNo = null;
    target.btnXiaoKa = null;
    target.copeCardNo = null;

    // Removing each listener breaks the link from the view back to the target through the
    // anonymous listener.
    view2131361935.setOnClickListener(null);
    view2131361935 = null;
    view2131361995.setOnClickListener(null);
    view2131361995 = null;
    view2131362094.setOnClickListener(null);
    view2131362094 = null;
  }
}
