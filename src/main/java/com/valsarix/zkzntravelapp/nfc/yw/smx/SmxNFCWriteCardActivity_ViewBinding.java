/*
 * Fills three view fields of the write-card activity from its layout and clears them again through
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root. After either constructor, unbind may run once; a second call throws.
 */
package com.valsarix.zkzntravelapp.nfc.yw.smx;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

/**
 * Binds the @BindView fields of SmxNFCWriteCardActivity (back, title, notice). Each lookup throws if the id is missing
 * from the layout or has another view type.
 */
public class SmxNFCWriteCardActivity_ViewBinding implements Unbinder {
    private SmxNFCWriteCardActivity target;

    public SmxNFCWriteCardActivity_ViewBinding(SmxNFCWriteCardActivity target) {
        // Searching from the decor view finds these ids anywhere in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public SmxNFCWriteCardActivity_ViewBinding(SmxNFCWriteCardActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'ivBack'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'tvTitle'", TextView.class);
        target.txtNotice = Utils.findRequiredViewAsType(source, R.id.tv_card_prompt, "field 'txtNotice'", TextView.class);
    }

    @Override
    public void unbind() {
        SmxNFCWriteCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first is what makes a repeated unbind fail at the check above.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.txtNotice = null;
    }
}
