/*
 * Works as a container: newInstance stores a type string under AppKeys.dataKey, and init passes
 * that same string to a child PlatfromMainFragment placed in fl_discovery. The static mFull flag
 * is shared by every instance.
 */
package com.raldevan.wenchou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.app.AppKeys;
import com.raldevan.wenchou.fragment.platformfragment.PlatfromMainFragment;

/**
 * 发现(首页第四个标签)：内容是从业者平台 PlatfromMainFragment(精选、关注、从业者、直播四个列表，
 * 筛选、搜索、发布、申请入驻)。
 */
public class DiscoveryFragment extends BaseFragment {
    /** 列表里的播放器处于全屏时为 true(由 DiscoveryHolder 设置) */
    public static boolean mFull;

    public static DiscoveryFragment newInstance(String type) {
        DiscoveryFragment fragment = new DiscoveryFragment();
        Bundle args = new Bundle();
        args.putString(AppKeys.dataKey, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_discovery, container, false);
    }

    @Override
    protected void init() {
        // Adds the child only when the container holds none yet, so a child already restored by
        // the child manager is not covered by a second copy; the call needs the arguments that
        // newInstance sets.
        if (getChildFragmentManager().findFragmentById(R.id.fl_discovery) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_discovery, PlatfromMainFragment.newInstance(getArguments().getString(AppKeys.dataKey)))
                    .commit();
        }
    }
}
