/*
 * Text view that, when its text changes after layout, plays a 400 ms animation sliding the new
 * text up from one view-height below into place.
 */
package com.raldevan.wenchou.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * 上下滚动的单行文字：换成新内容时，新文字从下方滚入。
 */
public class UpDownTextView extends TextView {
    private static final long DURATION = 400;

    public UpDownTextView(Context context) {
        super(context);
    }

    public UpDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Compared before super.setText, since afterwards getText would already equal the new
        // text; setting the same text again plays nothing.
        boolean changed = !TextUtils.equals(text, getText());
        super.setText(text, type);
        // Height is 0 before the first layout, so text set in the constructor or from XML appears
        // without animation.
        if (changed && getHeight() > 0) {
            Animation rollIn = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
            rollIn.setDuration(DURATION);
            startAnimation(rollIn);
        }
    }
}
