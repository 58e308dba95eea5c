/*
 * Interface through which the block-one fragment gives its presenter the water view and two text
 * views.
 */
package com.raldevan.wenchou.fragment.blockfragment;

import android.widget.TextView;

import com.raldevan.wenchou.Views.WaterView;

public interface IBlockOneFragmentView {
    WaterView getWaterView();

    TextView getLookoverWater();

    TextView getLookover_wgb();
}
