/*
 * Folds long text to foldLine lines with a clickable tail, and recomputes the fold during
 * measurement whenever the available width changes. Public setText stores the full text and resets
 * the state. Text changes made inside this class set the inner flag, so they do not overwrite
 * fullText. foldedWidth caches the width of the last fold, and setting it to zero forces a refold
 * on the next measure.
 */
package com.raldevan.wenchou.Views;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 可折叠文本：超过 defaultFoldLine 行时只显示前几行，末尾加“...全文”。
 * 点“全文”时有 OnSpreadListener 就交给它，否则就地展开全部文字。
 */
public class FolderTextView extends TextView {
    private static final String ELLIPSIS = "...";
    private static final String SPREAD_TEXT = "全文";
    private static final int SPREAD_COLOR = 0xFF3F6FB5;

    private int foldLine = 3;
    // 以下字段由 setText 写入，父类构造时就会调用 setText，所以不写初始值
    private CharSequence fullText;
    /**
     * True once the text has been expanded in place. The next measure then shows fullText instead
     * of folding.
     */
    private boolean spread;
    /**
     * Set while this class writes text itself, so setText keeps fullText.
     */
    private boolean inner;
    /** 上次折叠所用的宽度，0 表示需要重新折叠 */
    private int foldedWidth;
    private OnSpreadListener onSpreadListener;

    public interface OnSpreadListener {
        void onSpread();
    }

    public FolderTextView(Context context) {
        super(context);
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FolderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDefaultFoldLine(int line) {
        // Zeroing the cached width makes the next onMeasure refold with the new line count.
        foldLine = line;
        foldedWidth = 0;
        requestLayout();
    }

    public void setOnSpreadListener(OnSpreadListener listener) {
        this.onSpreadListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!inner) {
            // Null becomes empty text, so later layout and charAt calls always have a value.
            fullText = text == null ? "" : text;
            spread = false;
            foldedWidth = 0;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Runs only when the content width has changed since the last fold, so repeated measures
        // reuse the current text.
        if (width > 0 && width != foldedWidth && fullText != null) {
            foldedWidth = width;
            inner = true;
            // buildFolded returns fullText itself when nothing is cut, so the identity check below
            // tells whether a tail was added.
            CharSequence shown = spread ? fullText : buildFolded(width);
            if (shown != fullText && !(getMovementMethod() instanceof LinkMovementMethod)) {
                // 让“全文”可点（setMovementMethod 会重设一次文字，所以放在 inner 里）
                setMovementMethod(LinkMovementMethod.getInstance());
            }
            super.setText(shown, BufferType.SPANNABLE);
            inner = false;
            // Measured again because the text has just changed, which can change the height.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** 按宽度算出折叠后的文字；不超过 foldLine 行时原样返回 */
    private CharSequence buildFolded(int width) {
        TextPaint paint = getPaint();
        // Laid out at the content width with the view's own spacing, so the line breaks match what
        // TextView will show.
        StaticLayout layout = new StaticLayout(fullText, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        // A foldLine of zero or less turns folding off.
        if (foldLine <= 0 || layout.getLineCount() <= foldLine) {
            return fullText;
        }
        String tail = ELLIPSIS + SPREAD_TEXT;
        int lastLine = foldLine - 1;
        int start = layout.getLineStart(lastLine);
        int end = layout.getLineEnd(lastLine);
        // 末行留出“...全文”的位置
        float room = width - paint.measureText(tail);
        // Drops characters from the end of the last kept line until it fits next to the tail. For
        // example, a width of 300 px and a tail 60 px wide leave 240 px for that line.
        while (end > start && paint.measureText(fullText, start, end) > room) {
            end--;
        }
        // Trailing line breaks are removed so the tail stays on the same line instead of starting
        // a new one.
        while (end > start && (fullText.charAt(end - 1) == '\n' || fullText.charAt(end - 1) == '\r')) {
            end--;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(fullText.subSequence(0, end));
        builder.append(ELLIPSIS);
        int spreadStart = builder.length();
        builder.append(SPREAD_TEXT);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (onSpreadListener != null) {
                    onSpreadListener.onSpread();
                } else {
                    // Expands in place: a zero width forces the next onMeasure to rebuild, and
                    // spread makes it show fullText.
                    spread = true;
                    foldedWidth = 0;
                    requestLayout();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(SPREAD_COLOR);
                // The tail link is drawn in colour only, with no underline.
                ds.setUnderlineText(false);
            }
        }, spreadStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
