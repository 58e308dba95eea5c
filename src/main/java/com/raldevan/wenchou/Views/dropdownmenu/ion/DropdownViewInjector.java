package com.raldevan.wenchou.Views.dropdownmenu.ion;

import android.app.Activity;
import android.view.View;

import com.raldevan.wenchou.Views.dropdownmenu.view.DropdownButton;
import com.raldevan.wenchou.Views.dropdownmenu.view.DropdownColumnView;

import java.lang.reflect.Field;

/**
 * Resets the dropdown buttons and columns of fields marked with ViewInject.
 */
public class DropdownViewInjector {

    /**
     * Hides the mask and resets the views of the activity's annotated fields.
     */
    public static void resetViews(Activity activity, View maskView) {

        maskView.clearAnimation();
        maskView.setVisibility(View.GONE);
        // getDeclaredFields lists only fields declared on the activity's own class, not inherited
        // ones. The field's value is never read; the view is found again by viewId.
        for (Field field : activity.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(ViewInject.class)) {
                ViewInject viewInject = field.getAnnotation(ViewInject.class);
                // The type is compared by fully qualified name, so a field typed as a subclass or
                // a supertype is skipped.
                if (field.getType().getName().equals("com.raldevan.wenchou.Views.dropdownmenu.view.DropdownButton")) {
                    // viewId must name a view in the activity's layout. Otherwise findViewById
                    // returns null and the call below fails.
                    DropdownButton button = (DropdownButton) activity.findViewById(viewInject.viewId());
                    button.setChecked(false);
                }
                if (field.getType().getName().equals("com.raldevan.wenchou.Views.dropdownmenu.view.DropdownColumnView")) {
                    DropdownColumnView button = (DropdownColumnView) activity.findViewById(viewInject.viewId());
                    // Both clearing the animation and setting GONE are needed. Either one alone
                    // leaves a column that can still draw after hideColumn.
                    button.setVisibility(View.GONE);
                    button.clearAnimation();
                }
            }
        }
    }

    /**
     * Hides the mask and resets the views of the target's annotated fields.
     * @param targetContainer the object whose annotated fields are scanned
     * @param container       the view in which the annotated views are looked up
     * @param maskView        the mask view to hide
     */
    public static void resetViews(Object targetContainer, View container, View maskView) {
        maskView.clearAnimation();
        maskView.setVisibility(View.GONE);
        // Same scan as above, over targetContainer's own declared fields. The views are looked up
        // under container, so each viewId must be inside that view.
        for (Field field : targetContainer.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(ViewInject.class)) {
                ViewInject viewInject = field.getAnnotation(ViewInject.class);
                if (field.getType().getName().equals("com.raldevan.wenchou.Views.dropdownmenu.view.DropdownButton")) {
                    DropdownButton button = (DropdownButton) container.findViewById(viewInject.viewId());
                    button.setChecked(false);
                }
                if (field.getType().getName().equals("com.raldevan.wenchou.Views.dropdownmenu.view.DropdownColumnView")) {
                    DropdownColumnView button = (DropdownColumnView) container.findViewById(viewInject.viewId());
                    button.setVisibility(View.GONE);
                    button.clearAnimation();
                }
            }
        }
    }
}
