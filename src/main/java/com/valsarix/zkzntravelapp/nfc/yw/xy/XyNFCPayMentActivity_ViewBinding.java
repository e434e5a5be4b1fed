/*
 * Binds the payment activity's title and order list into its fields and routes taps on the back
 * arrow to the activity's no-argument onClick. The back arrow is looked up only to attach its
 * listener and is not stored on the activity. unbind clears both fields and that listener, and
 * throws if called twice.
 */
package com.valsarix.zkzntravelapp.nfc.yw.xy;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class XyNFCPayMentActivity_ViewBinding implements Unbinder {
    private XyNFCPayMentActivity target;

    private View view2131362420;

    public XyNFCPayMentActivity_ViewBinding(XyNFCPayMentActivity target) {
        // The decor view is the lookup root, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public XyNFCPayMentActivity_ViewBinding(final XyNFCPayMentActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lvOrder'", ListView.class);
        // The message names only the method because this view has no matching field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view2131362420 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        XyNFCPayMentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.lvOrder = null;

        // The listener captures the activity, so clearing it drops the view's hold on that
        // activity.
        view2131362420.setOnClickListener(null);
        view2131362420 = null;
    }
}
