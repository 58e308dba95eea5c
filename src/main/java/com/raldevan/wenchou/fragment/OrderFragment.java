/*
 * Inflates the activity_orderfragment layout and performs no setup in init. newInstance creates
 * the fragment with the given index stored in its arguments under ARG_INDEX.
 */
package com.raldevan.wenchou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.raldevan.wenchou.R;

public class OrderFragment extends BaseFragment {

    private static final String ARG_INDEX = "arg_index";

    @Override
    public View getLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_orderfragment, null);
    }

    @Override
    protected void init() {

    }


    public static Fragment newInstance(int index) {

        Bundle args = new Bundle();
        args.putInt(ARG_INDEX, index);
        OrderFragment orderFragment = new OrderFragment();
        orderFragment.setArguments(args);
        return orderFragment;
    }
}
