/*
 * Binds the views of a paid-order detail screen into WeddingCeleOrderInfoHasPayActivity's fields.
 * Ten of those views are display-only TextViews and one is a clickable back row. Unlike the other
 * bindings in this package, the click calls onViewClicked() with no argument, so the back row is
 * the only source this class routes to it. unbind clears all eleven fields and the single
 * listener, and it throws if called again.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class WeddingCeleOrderInfoHasPayActivity_ViewBinding implements Unbinder {
    private WeddingCeleOrderInfoHasPayActivity target;

    /**
     * The back row is the only view retained, because it is the only one with a listener to
     * detach.
     */
    private View backView;


    /**
     * Uses the window's decor view as the root, so the content view must already be set.
     */
    public WeddingCeleOrderInfoHasPayActivity_ViewBinding(WeddingCeleOrderInfoHasPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }


    public WeddingCeleOrderInfoHasPayActivity_ViewBinding(final WeddingCeleOrderInfoHasPayActivity target, View source) {
        this.target = target;

        View view;
        // Throws if no view with id back exists, and castView then requires that view to be a
        // LinearLayout.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        this.backView = view;
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // No view is passed here, so the handler has no source to tell apart, and the
                // debounce still drops rapid repeat taps.
                target.onViewClicked();
            }
        });
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tvPayStatus, "field 'tvPayStatus'", TextView.class);
        target.tvStartPoint = Utils.findRequiredViewAsType(source, R.id.tvStartPoint, "field 'tvStartPoint'", TextView.class);
        target.tvEndPoint = Utils.findRequiredViewAsType(source, R.id.tvEndPoint, "field 'tvEndPoint'", TextView.class);
        target.tvTicketSum = Utils.findRequiredViewAsType(source, R.id.tvTicketSum, "field 'tvTicketSum'", TextView.class);
        // The layout id (tvCreateTime_two) and the field name (tvCreateTimeTwo) differ in form,
        // and the description string names the field for the exception message.
        target.tvCreateTimeTwo = Utils.findRequiredViewAsType(source, R.id.tvCreateTime_two, "field 'tvCreateTimeTwo'", TextView.class);
        target.tvJineTwo = Utils.findRequiredViewAsType(source, R.id.tv_jine_two, "field 'tvJineTwo'", TextView.class);
        target.jineTwo = Utils.findRequiredViewAsType(source, R.id.jine_two, "field 'jineTwo'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
        target.tvDeadTime = Utils.findRequiredViewAsType(source, R.id.tvDeadTime, "field 'tvDeadTime'", TextView.class);
    }

    @Override
    public void unbind() {
        WeddingCeleOrderInfoHasPayActivity target = this.target;
        // Once this.target is nulled below, any repeat call throws here before touching the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.titleName = null;
        target.tvPayStatus = null;
        target.tvStartPoint = null;
        target.tvEndPoint = null;
        target.tvTicketSum = null;
        target.tvCreateTimeTwo = null;
        target.tvJineTwo = null;
        target.jineTwo = null;
        target.tvOrderTime = null;
        target.tvDeadTime = null;

        // Removing the listener drops the back view's hold on the activity captured by the
        // anonymous listener.
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
