/*
 * Hosts two tabs chosen through a radio group, each backed by a fragment placed in the
 * fl_block_chain container. Checking a radio button triggers onCheckedChanged, which changes the
 * root background through applyBackground and shows the matching fragment through showFragment.
 * Fragments are created the first time their tab is selected. After that they are hidden and shown
 * instead of replaced, so each keeps its state while the other tab is visible.
 */
package com.raldevan.wenchou.activity;

import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.fragment.blockfragment.BlockOneFragment;
import com.raldevan.wenchou.fragment.blockfragment.BlockTwoFragment;

import com.raldevan.wenchou.utils.NetworkUtil;

public class BlockChainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{

    public boolean loggedIn;

    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.rb_wg)
    RadioButton rbWg;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;
    @BindView(R.id.rg_block)
    RadioGroup  rgBlock;
    @BindView(R.id.fl_block_chain)
    FrameLayout flBlockChain;
    BlockOneFragment blockOneFragment;
    BlockTwoFragment blockTwoFragment;
    @Override
    public int getLayoutId() {
        return R.layout.activity_block_chain;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // The listener is registered before rbWg is checked so that this check reaches
        // onCheckedChanged and the first tab's fragment is shown at start-up.
        rgBlock.setOnCheckedChangeListener(this);
        rbWg.setChecked(true);
        // loggedIn takes NetworkUtil.isNetworkAvailable on the application context and is read only
        // once, here.
        if (!NetworkUtil.isNetworkAvailable(PhoneLiveApplication.appContext)) {
            loggedIn = false;
        } else {
            loggedIn = true;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rb_wg:
                applyBackground(true);
                showFragment(0);
                break;
            case R.id.rb_mine:
                applyBackground(false);
                showFragment(1);
                break;
            default:
                break;
        }

    }
    public void applyBackground(boolean isWgWindows) {
        // Does nothing unless the application-wide statusBarDarkFont flag is set. When it is set,
        // the layout extends under the status bar and the root takes the selected tab's
        // background.
        if (PhoneLiveApplication.statusBarDarkFont) {
            //布局延伸到状态栏下方
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //背景的设置
            if (isWgWindows){
                rootView.setBackgroundResource(R.mipmap.home_bg);
            }else {
                rootView.setBackgroundResource(R.drawable.bg_my_block);
            }

        }
    }
    private void hideFragments(FragmentTransaction transaction) {
        if (blockOneFragment != null) {
            transaction.hide(blockOneFragment);
        }
        if (blockTwoFragment != null) {
            transaction.hide(blockTwoFragment);
        }
    }

    private void showFragment(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Fragments are first looked up by tag, so instances the FragmentManager already holds,
        // such as after the activity is re-created, are reused instead of being added a second
        // time.
        if (blockOneFragment == null) {
            blockOneFragment = (BlockOneFragment) fragmentManager.findFragmentByTag("block_one");
        }
        if (blockTwoFragment == null) {
            blockTwoFragment = (BlockTwoFragment) fragmentManager.findFragmentByTag("block_two");
        }
        // Both fragments are hidden before the chosen one is added or shown, so only one is
        // visible after the commit; an index other than 0 or 1 commits only the hides.
        hideFragments(transaction);
        switch (index) {

            case 0:
                if (blockOneFragment == null) {
                    blockOneFragment = new BlockOneFragment();
                    transaction.add(R.id.fl_block_chain, blockOneFragment, "block_one");
                } else {
                    transaction.show(blockOneFragment);
                }
                break;
            case 1:
                if (blockTwoFragment == null) {
                    blockTwoFragment = BlockTwoFragment.newInstance("6");
                    transaction.add(R.id.fl_block_chain, blockTwoFragment, "block_two");
                } else {
                    transaction.show(blockTwoFragment);
                }
                break;
        }
        // commit schedules the transaction to run later rather than running it immediately.
        transaction.commit();
    }
}
