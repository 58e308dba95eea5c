package com.raldevan.wenchou.Views.dropdownmenu.ion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field whose view, found by viewId, is reset by DropdownViewInjector.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
    /**
     * The resource id that resetViews passes to findViewById for the annotated field.
     */
    int viewId();
}
