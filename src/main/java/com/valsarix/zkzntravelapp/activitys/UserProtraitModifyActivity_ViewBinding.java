/*
 * Binds the views of UserProtraitModifyActivity's layout into that activity's fields, using
 * ButterKnife's Unbinder contract, and routes clicks on three of those views to its onViewClicked
 * handler. The constructor does every lookup and listener wiring in one pass, and unbind later
 * reverses it. The target and the three clickable views are kept in fields so that unbind can null
 * the activity's fields and detach the listeners. Calling unbind a second time throws.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class UserProtraitModifyActivity_ViewBinding implements Unbinder {
    private UserProtraitModifyActivity target;

    /**
     * Only the clickable views are kept, because only they carry listeners that unbind must
     * remove.
     */
    private View backView;
    private View choosePictureView;
    private View submitView;


    /**
     * Searches from the window's decor view, so the activity's content view must already be set or
     * the required lookups below fail.
     */
    public UserProtraitModifyActivity_ViewBinding(UserProtraitModifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }


    /**
     * Each id must exist under source with the stated class, and a missing or mismatched view
     * throws at once instead of leaving a field null. All three listeners call the same
     * onViewClicked and pass the clicked view, so the activity tells them apart by id.
     */
    public UserProtraitModifyActivity_ViewBinding(final UserProtraitModifyActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        this.backView = view;
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        // After one click, the debouncing listener drops further clicks on debounced views until
        // the main thread runs its next posted task, so a fast double tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.choosePicture, "field 'choosePicture' and method 'onViewClicked'");
        this.choosePictureView = view;
        target.choosePicture = Utils.castView(view, R.id.choosePicture, "field 'choosePicture'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.IvUserProtrait = Utils.findRequiredViewAsType(source, R.id.IvUserProtrait, "field 'IvUserProtrait'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        this.submitView = view;
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        UserProtraitModifyActivity target = this.target;
        // Because target is cleared just below, any repeat call lands here and throws instead of
        // touching views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.titleName = null;
        target.choosePicture = null;
        target.IvUserProtrait = null;
        target.submit = null;

        // The listeners are removed because each anonymous listener holds the activity as target
        // and would otherwise keep it reachable from the views.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.choosePictureView.setOnClickListener(null);
        this.choosePictureView = null;
        this.submitView.setOnClickListener(null);
        this.submitView = null;
    }
}
