/*
 * Shows a full-width popup at the bottom of the screen for choosing between the delivery types
 * "快递" and "自提". Each row click reports its type to the listener and checks the matching radio
 * button, without closing the popup. The two buttons are checked and unchecked by hand, which
 * keeps exactly one checked. The listener also hears about every dismissal. Static fields hold the
 * current window and the screen height, and dismiss() clears the window field.
 */
package com.raldevan.wenchou.Views.pop;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.utils.ScreenUtils;

public class DeliveryTypePopup {

    private static PopupWindow popupWindow;
    private static int screenHeight;
    public static void show(final BaseActivity activity, View view, final DeliveryTypeListener listener, String type){
        screenHeight = ScreenUtils.getScreenHeight(activity);
        LinearLayout deliveryTypeView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.delivery_type_pop, null);
        // The final true makes the window focusable, so it receives key events such as back while
        // it is open.
        popupWindow = new PopupWindow(deliveryTypeView, ScreenUtils.getScreenWidth(activity),ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.getContentView().measure(0,0);
        int h = popupWindow.getContentView().getMeasuredHeight();
        final RadioButton kd = (RadioButton) deliveryTypeView.findViewById(R.id.kd);
        final RadioButton zt = (RadioButton) deliveryTypeView.findViewById(R.id.zt);
        // Any type other than "快递", including null, preselects the "自提" button.
        if ("快递".equals(type)) {
            kd.setChecked(true);
            zt.setChecked(false);

        } else {
            kd.setChecked(false);
            zt.setChecked(true);
        }
        deliveryTypeView.findViewById(R.id.kd_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told first; the popup stays open, so the user can change the
                // choice before closing.
                listener.onDeliveryTypeSelected("快递");
                kd.setChecked(true);
                zt.setChecked(false);

            }
        });

        deliveryTypeView.findViewById(R.id.zt_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeliveryTypeSelected("自提");
                kd.setChecked(false);
                zt.setChecked(true);
            }
        });

        deliveryTypeView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_deliverytype);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_nothing));
        // This fires however the window closes, whether through the close button or otherwise, so
        // onDismissed reaches the caller each time.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                listener.onDismissed();
            }
        });


        // y = screenHeight - h puts the popup's bottom edge on the screen's bottom edge; for
        // example, 1920 - 600 = 1320.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, screenHeight - h);

    }

    /**
     * This acts only on a showing window, and it nulls the field, so a repeated call does nothing.
     */
    private static void dismiss(){
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
    public interface DeliveryTypeListener {
        void onDismissed();
        void onDeliveryTypeSelected(String deliveryType);
    }
}
