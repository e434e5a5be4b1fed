/*
 * Binds the write-card activity's back control, title and prompt text, and routes back taps to
 * onViewClicked with the tapped view. The back control is both stored on the activity and given
 * the listener. unbind nulls all three fields, detaches the listener and throws on a second call.
 */
package com.valsarix.zkzntravelapp.nfc.yw.xy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class XyNFCWriteCardActivity_ViewBinding implements Unbinder {
    private XyNFCWriteCardActivity target;

    private View view2131361935;

    public XyNFCWriteCardActivity_ViewBinding(XyNFCWriteCardActivity target) {
        // The decor view is the lookup root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public XyNFCWriteCardActivity_ViewBinding(final XyNFCWriteCardActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the listener; castView throws if the view is not a
        // LinearLayout.
        view = Utils.findRequiredView(source, R.id.back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.back, "field 'ivBack'", LinearLayout.class);
        view2131361935 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'tvTitle'", TextView.class);
        // The prompt view with id tv_card_prompt is stored in the activity's txtNotice field.
        target.txtNotice = Utils.findRequiredViewAsType(source, R.id.tv_card_prompt, "field 'txtNotice'", TextView.class);
    }

    @Override
    public void unbind() {
        XyNFCWriteCardActivity target = this.target;
        // Calling unbind twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.txtNotice = null;

        // Detaching drops the activity reference captured by the anonymous listener.
        view2131361935.setOnClickListener(null);
        view2131361935 = null;
    }
}
