/*
 * Groups the callback interfaces the dropdown uses to report events: a view click, an item being
 * clicked, selected or deselected, an item opened or closed, and a single-choice change. Each
 * callback passes the DropdownItem involved, except the click callback, which passes the View.
 */
package com.raldevan.wenchou.Views.dropdownmenu.listener;

import android.view.View;

import com.raldevan.wenchou.Views.dropdownmenu.model.DropdownItem;

public interface DropdownListeners {

    interface OnViewClickListener {

        abstract void onViewClick(View view);
    }

    interface OnItemActionListener {

        abstract void onItemClicked(DropdownItem item);

        abstract void onItemSelected(DropdownItem item);

        abstract void onItemDeselected(DropdownItem item);
    }

    interface OnItemChangeListener {

        abstract void onItemOpened(DropdownItem item);

        abstract void onItemClosed(DropdownItem item);
    }

    interface OnSingleChangeListener {

        abstract void onSingleChanged(DropdownItem item);
    }
}
