/*
 * Builds a PIN entry in code. initStyle places an invisible numeric EditText under a row of equal
 * boxes, and every text change redraws the boxes through showText. Once the text reaches the box
 * count, it is handed to the OnTextFinishListener. initStyle must run before clearText, because it
 * creates the EditText; setShowPwd checks for that itself. Calling initStyle again discards all
 * child views and rebuilds them.
 */
package com.valsarix.zkzntravelapp.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 支付密码输入框：一个隐藏的数字输入框，上面盖着一排格子显示已输入的位数，输满后回调onFinish
 */
public class PayPwdEditText extends RelativeLayout {
    private EditText editText;
    /**
     * Its length, set by initStyle, is the required number of digits.
     */
    private TextView[] pwdViews = new TextView[0];
    private boolean showPwd;
    /**
     * Drawable resource ids: itemBgFocus marks the box the next digit goes into, and itemBg marks
     * every other box.
     */
    private int itemBg, itemBgFocus;
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context) {
        super(context);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param bgdrawable    整体背景
     * @param pwdlength     密码位数
     * @param splilinewidth 格子间分隔线宽度(px)
     * @param splilinecolor 分隔线颜色
     * @param pwdcolor      密码文字颜色
     * @param pwdsize       密码文字大小(sp)
     * @param itemBg        格子背景
     * @param itemBgFocus   正在输入的格子背景
     */
    public void initStyle(int bgdrawable, int pwdlength, float splilinewidth, int splilinecolor,
                          int pwdcolor, int pwdsize, int itemBg, int itemBgFocus) {
        removeAllViews();
        setBackgroundResource(bgdrawable);
        this.itemBg = itemBg;
        this.itemBgFocus = itemBgFocus;
        editText = new EditText(getContext());
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Input is capped at pwdlength, so the text never grows past the number of boxes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdlength)});
        // Text colour, background and cursor are all hidden, so the digits are seen only through
        // the boxes.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackground(null);
        editText.setCursorVisible(false);
        // Added first, so the box row added afterwards is drawn over it.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout boxes = new LinearLayout(getContext());
        pwdViews = new TextView[pwdlength];
        for (int i = 0; i < pwdlength; i++) {
            // A separator goes before every box except the first, so n boxes get n - 1 lines.
            if (i > 0) {
                View line = new View(getContext());
                // splilinecolor and pwdcolor are colour resource ids resolved through
                // getResources, not ARGB values.
                line.setBackgroundColor(getResources().getColor(splilinecolor));
                boxes.addView(line, new LinearLayout.LayoutParams((int) splilinewidth, LayoutParams.MATCH_PARENT));
            }
            pwdViews[i] = new TextView(getContext());
            pwdViews[i].setGravity(Gravity.CENTER);
            pwdViews[i].setTextColor(getResources().getColor(pwdcolor));
            pwdViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, pwdsize);
            // Width 0 with weight 1 splits the space left after the fixed-width separators equally
            // among the boxes.
            boxes.addView(pwdViews[i], new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The box row covers the EditText and receives the taps, so each tap is forwarded as focus
        // plus a soft-keyboard request.
        boxes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showText();
                // Fires on every change that leaves the text at full length; with six boxes, the
                // sixth digit calls onFinish with all six.
                if (s.length() == pwdViews.length && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
        // Draws the empty state at once: with no text, box 0 gets the focus background.
        showText();
    }

    private void showText() {
        String text = editText.getText().toString();
        for (int i = 0; i < pwdViews.length; i++) {
            // For the text "12" and six boxes, boxes 0 and 1 show a dot (or the digit when showPwd
            // is set), box 2 gets itemBgFocus, and boxes 3 to 5 stay empty on itemBg; at full
            // length no index equals the length, so no box is marked.
            pwdViews[i].setText(i < text.length() ? (showPwd ? String.valueOf(text.charAt(i)) : "●") : "");
            pwdViews[i].setBackgroundResource(i == text.length() ? itemBgFocus : itemBg);
        }
    }

    /**
     * @param showPwd true显示数字，false显示圆点
     */
    public void setShowPwd(boolean showPwd) {
        this.showPwd = showPwd;
        if (editText != null) showText();
    }

    public void clearText() {
        // The change passes through the text watcher, so the boxes are redrawn; empty text never
        // reaches the box count unless pwdlength is 0, so onFinish is not called.
        editText.setText("");
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    public interface OnTextFinishListener {
        void onFinish(String str);
    }
}
