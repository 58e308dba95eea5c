/*
 * Holds one global dropdown state in static fields: the in, out and mask fade-out animations, the
 * mask view, and the column that is open. setup or setupWithContainer must run before showColumn
 * or hideColumn, because they load the animations and set maskView, and a later call replaces what
 * an earlier one set. showColumn closes any open column and opens the new one behind a visible
 * mask. hideColumn animates the column and mask out. When the mask fade ends with no column open,
 * DropdownViewInjector.resetViews hides the mask and every annotated column and unchecks their
 * buttons. Static helpers also filter and look up DropdownItem lists.
 */
package com.raldevan.wenchou.Views.dropdownmenu.anim;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.dropdownmenu.ion.DropdownViewInjector;
import com.raldevan.wenchou.Views.dropdownmenu.model.DropdownItem;
import com.raldevan.wenchou.Views.dropdownmenu.view.DropdownColumnView;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages the opening and closing of the dropdown views.
 */
public class DropdownAnimator {

    public static Animation inAnimation;
    public static Animation outAnimation;
    public static Animation maskOutAnimation;
    /**
     * Null means no column is open; the mask fade-out listener checks it so a column opened during
     * the fade is not reset.
     */
    public static DropdownColumnView currentColumn;
    public static View maskView;

    public static void setup(final Activity activity, View mask) {
        inAnimation = AnimationUtils.loadAnimation(activity, R.anim.dropdown_in);
        outAnimation = AnimationUtils.loadAnimation(activity, R.anim.dropdown_out);
        maskOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.dropdown_mask_out);

        maskView = mask;
        // A tap on the mask closes the open column.
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideColumn();
            }
        });
        // The final reset waits for the end of the mask fade, because hideColumn never sets the
        // column or mask to GONE itself.
        maskOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (currentColumn == null) {
                    DropdownViewInjector.resetViews(activity, maskView);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Same as setup, except that the annotated fields are read from targetContainer and their
     * views are looked up inside container rather than in the activity.
     */
    public static void setupWithContainer(final Activity activity, final Object targetContainer, final View container, final View mask) {
        inAnimation = AnimationUtils.loadAnimation(activity, R.anim.dropdown_in);
        outAnimation = AnimationUtils.loadAnimation(activity, R.anim.dropdown_out);
        maskOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.dropdown_mask_out);

        maskView = mask;
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideColumn();
            }
        });
        maskOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (currentColumn == null) {
                    DropdownViewInjector.resetViews(targetContainer, container, maskView);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Switching from column A to column B: A starts its out animation, is hidden at once and
     * unchecked; then B becomes current, animates in and is checked. The mask stays visible
     * throughout.
     */
    public static void showColumn(DropdownColumnView column) {
        if (currentColumn != null) {
            currentColumn.clearAnimation();
            currentColumn.startAnimation(outAnimation);
            currentColumn.setVisibility(View.GONE);
            currentColumn.button.setChecked(false);
        }
        currentColumn = column;

        // Cancels any running mask fade; currentColumn is already set here, so that fade's end
        // listener will not reset the views.
        maskView.clearAnimation();
        maskView.setVisibility(View.VISIBLE);

        currentColumn.clearAnimation();
        currentColumn.startAnimation(inAnimation);
        currentColumn.setVisibility(View.VISIBLE);
        currentColumn.button.setChecked(true);
    }

    public static void hideColumn() {
        if (currentColumn != null) {
            currentColumn.clearAnimation();
            currentColumn.startAnimation(outAnimation);
            currentColumn.button.setChecked(false);
            maskView.clearAnimation();
            maskView.startAnimation(maskOutAnimation);
        }
        // Cleared even when nothing was open, so a repeated call does nothing and the pending
        // fade-end listener sees null and resets.
        currentColumn = null;
    }


    /**
     * Returns a new list, in the original order, of the items whose parentId equals parId; it is
     * empty when none match.
     */
    public static List<DropdownItem> filterByParentId(List<DropdownItem> list, int parId) {
        List<DropdownItem> resultList = new ArrayList<>();
        for (int i=0;i<list.size() ;i++) {
            if (list.get(i).getParentId()==parId){
                resultList.add(list.get(i));
                continue;
            }
        }
        return resultList;
    }

    /**
     * The item's parentId is matched against topId and its topParentId against parId; e.g. parId 1
     * and topId 5 keep an item with parentId 5 and topParentId 1.
     */
    public static List<DropdownItem> filterByParentAndTop(List<DropdownItem> list, int parId,int topId){
        List<DropdownItem> resultList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getParentId() == topId && list.get(i).getTopParentId() == parId) {
                resultList.add(list.get(i));
                continue;
            }
        }
        return resultList;
    }

    /**
     * Returns the text of the first item with this id, or the initial empty string when no item
     * matches.
     */
    public static String getTextById(List<DropdownItem> list, int Id) {
        String rs = "";
        for (DropdownItem item : list) {
            if (item.getId() == Id) {
                rs = item.getText();
                break;
            }
        }
        return rs;
    }
}
