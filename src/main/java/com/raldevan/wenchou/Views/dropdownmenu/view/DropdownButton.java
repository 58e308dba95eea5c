/*
 * Implements the clickable header of a dropdown column: a RelativeLayout that inflates a label and
 * an underline from dropdown_button, reads colors and arrow icons from DropdownButton attributes
 * with resource fallbacks, and restyles itself through setChecked. The checked look shows the up
 * icon, the checked text color and, if enabled, the underline; the unchecked look shows the down
 * icon and the normal color, and removes the underline.
 */
package com.raldevan.wenchou.Views.dropdownmenu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldevan.wenchou.R;

/**
 * <p>Description:下拉按钮类 </p>
 */

public class DropdownButton extends RelativeLayout {

    private TextView textView;
    private View bottomLine;
    private Drawable upIcon, downIcon;
    private boolean showBottomLine;
    private int checkedTextColor;
    private int bottomLineColor;
    private int normalTextColor;
    /**
     * Only records the last value passed to setChecked so getChecked can report it; changing it
     * alone does not restyle the view.
     */
    private boolean checked = false;//设置ckecked属性时调用，设置Button样式

    public DropdownButton(Context context) {
        this(context,null);
    }

    public DropdownButton(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public DropdownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showBottomLine = true;
        LayoutInflater.from(context).inflate(R.layout.dropdown_button,this,true);
        textView = (TextView) findViewById(R.id.textView);
        bottomLine = findViewById(R.id.bottomLine);

        // Attributes are read by position: 0 underline toggle, 1 underline color, 2 down icon, 3
        // normal text color, 4 up icon, 5 checked text color, so these indices must follow the
        // declared order of the DropdownButton styleable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DropdownButton);
        if (typedArray != null) {
            showBottomLine = typedArray.getBoolean(0, true);
            checkedTextColor = typedArray.getColor(5, getResources().getColor(R.color.ea5413));
            upIcon = typedArray.getDrawable(4);
            if (upIcon == null) {
                upIcon = getResources().getDrawable(R.drawable.ic_up);
            }
            bottomLineColor = typedArray.getColor(1, getResources().getColor(R.color.ea5413));
            normalTextColor = typedArray.getColor(3, getResources().getColor(R.color.font_black_content));
            downIcon = typedArray.getDrawable(2);
            if (downIcon == null) {
                downIcon = getResources().getDrawable(R.drawable.ic_dn);
            }
            typedArray.recycle();
        }
        // Only the normal color is applied at construction; no arrow icon appears until setChecked
        // is first called.
        textView.setTextColor(normalTextColor);

    }

    /**
     * 设置BUTTON标题文本
     * @param text 文本内容
     */
    public void setText(CharSequence text) { textView.setText(text);}
    /**
     * 获取BUTTON的CHECKED属性
     * @return (bool)true默认选中过状态，false默认未选中状态。
     */
    public boolean getChecked(){
        return checked;
    }

    /**
     * 设置按钮显示样式
     * @param checked 是否选择状态。
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        // Both branches replace the end drawable at its intrinsic size. Unchecked always hides the
        // underline with GONE so it takes no layout space, while checked shows it only when
        // showBottomLine is true.
        if(checked){
            Drawable drawable =  upIcon;
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            textView.setTextColor(checkedTextColor);
            bottomLine.setBackgroundColor(bottomLineColor);
            if(showBottomLine){
                bottomLine.setVisibility(View.VISIBLE);
            }
        } else {
            Drawable drawable = downIcon;
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            textView.setTextColor(normalTextColor);
            bottomLine.setVisibility(View.GONE);
        }
    }


}
