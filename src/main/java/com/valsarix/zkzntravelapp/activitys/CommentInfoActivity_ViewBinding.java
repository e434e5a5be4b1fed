/*
 * Binds the views of a CommentInfoActivity layout into the activity's fields and routes clicks on
 * some of them to the activity. The constructor looks up each view by resource id under a root
 * view, casts it to the field's type and assigns it. Eight of the views also get a debounced click
 * listener that forwards to target.onViewClicked, and each of those views is kept in a field here.
 * unbind must be called at most once after construction: it nulls the activity's fields and
 * detaches the kept listeners, and a second call throws IllegalStateException.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lzy.ninegrid.NineGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsarix.zkzntravelapp.R;

public class CommentInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private CommentInfoActivity target;

  /**
   * Each view field holds one clickable view so unbind can remove its listener later. There is one
   * field per view that gets a listener.
   */
  private View view2131361935;

  private View view2131362407;

  private View view2131362167;

  private View view2131362399;

  private View view2131362402;

  private View view2131363606;

  private View view2131362258;

  private View view2131363581;

  public CommentInfoActivity_ViewBinding(CommentInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this constructor runs or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public CommentInfoActivity_ViewBinding(final CommentInfoActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view between lookup, cast, storage and listener
    // setup.
    View view;
    // Each call finds the view by id and casts it to the given class. The string names the field
    // for the error raised when the id is absent or the type does not match.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.fabuTime = Utils.findRequiredViewAsType(source, R.id.fabuTime, "field 'fabuTime'", TextView.class);
    target.UserInfo = Utils.findRequiredViewAsType(source, R.id.UserInfo, "field 'UserInfo'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.nineGridView = Utils.findRequiredViewAsType(source, R.id.nineGridView, "field 'nineGridView'", NineGridView.class);
    target.commentSum = Utils.findRequiredViewAsType(source, R.id.commentSum, "field 'commentSum'", TextView.class);
    target.dianzanSum = Utils.findRequiredViewAsType(source, R.id.dianzanSum, "field 'dianzanSum'", TextView.class);
    target.rView = Utils.findRequiredViewAsType(source, R.id.rView, "field 'rView'", RecyclerView.class);
    // Clickable views are found and cast in two steps so the uncast view can be stored in a field
    // and given a listener before moving on.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131361935 = view;
    // The debouncing listener drops rapid repeat clicks. Every listener in this constructor calls
    // the same onViewClicked(v), so the activity must branch on v's id to tell back, share,
    // collect, like and the other targets apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    view2131362407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ecitComment, "field 'ecitComment' and method 'onViewClicked'");
    target.ecitComment = Utils.castView(view, R.id.ecitComment, "field 'ecitComment'", TextView.class);
    view2131362167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCollect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    view2131362399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDianZan, "field 'ivDianZan' and method 'onViewClicked'");
    target.ivDianZan = Utils.castView(view, R.id.ivDianZan, "field 'ivDianZan'", ImageView.class);
    view2131362402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendComment, "field 'sendComment' and method 'onViewClicked'");
    target.sendComment = Utils.castView(view, R.id.sendComment, "field 'sendComment'", TextView.class);
    view2131363606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain lookups resume here. These views get no listener and therefore have no field in this
    // class.
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.newsTitle, "field 'newsTitle'", TextView.class);
    target.ivCommentSum = Utils.findRequiredViewAsType(source, R.id.ivCommentSum, "field 'ivCommentSum'", ImageView.class);
    target.tvCommentSum = Utils.findRequiredViewAsType(source, R.id.tvCommentSum, "field 'tvCommentSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frameCommentSum, "field 'frameCommentSum' and method 'onViewClicked'");
    target.frameCommentSum = Utils.castView(view, R.id.frameCommentSum, "field 'frameCommentSum'", FrameLayout.class);
    view2131362258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editComment = Utils.findRequiredViewAsType(source, R.id.editComment, "field 'editComment'", EditText.class);
    target.llCommentReal = Utils.findRequiredViewAsType(source, R.id.llCommentReal, "field 'llCommentReal'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // The scroll container is also wired to onViewClicked, so a tap on empty scroll area reaches
    // the same handler as the buttons.
    view = Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView' and method 'onViewClicked'");
    target.scrollView = Utils.castView(view, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view2131363581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local and clears the field before any other work. A repeated call
    // then sees null and throws instead of nulling fields twice.
    CommentInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding on to the view hierarchy after
    // unbinding, and any later use of these fields in the activity will throw
    // NullPointerException.
    target.userImage = null;
    target.userName = null;
    target.fabuTime = null;
    target.UserInfo = null;
    target.content = null;
    target.nineGridView = null;
    target.commentSum = null;
    target.dianzanSum = null;
    target.rView = null;
    target.back = null;
    target.ivShare = null;
    target.ecitComment = null;
    target.ivCollect = null;
    target.ivDianZan = null;
    target.sendComment = null;
    target.smartrefresh = null;
    target.newsTitle = null;
    target.ivCommentSum = null;
    target.tvCommentSum = null;
    target.frameCommentSum = null;
    target.editComment = null;
    target.llCommentReal = null;
    target.llBottom = null;
    target.rlBottom = null;
    target.scrollView = null;
    target.llComment = null;
    target.rlTop = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures target. Each view field is then nulled, so the fields are never touched again after
    // this point.
    view2131361935.setOnClickListener(null);
    view2131361935 = null;
    view2131362407.setOnClickListener(null);
    view2131362407 = null;
    view2131362167.setOnClickListener(null);
    view2131362167 = null;
    view2131362399.setOnClickListener(null);
    view2131362399 = null;
    view2131362402.setOnClickListener(null);
    view2131362402 = null;
    view2131363606.setOnClickListener(null);
    view2131363606 = null;
    view2131362258.setOnClickListener(null);
    view2131362258 = null;
    view2131363581.setOnClickListener(null);
    view2131363581 = null;
  }
}
