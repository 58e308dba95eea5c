/*
 * Hosts two tabbed child fragments in the vp container and switches between them with a radio
 * group, starting or stopping video playback as this fragment is shown or hidden. init binds
 * views, sets the title, hides the back area and registers itself as the group's listener before
 * calling getData. getData builds both children and checks the first tab. That check fires
 * onCheckedChanged, which calls changeShow to add the chosen child on first use, show it and hide
 * the other. Each add, show and hide is its own committed transaction on the child fragment
 * manager.
 */
package com.raldevan.wenchou.fragment.liveFragment;

import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.fragment.BaseFragment;

import ijkvideoplayer.IJKVideoPlayer;
import ijkvideoplayer.PlayerManager;

public class LiveFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener{

    @BindView(R.id.rb_finance)
    RadioButton rbFinance;
    @BindView(R.id.rb_art)
    RadioButton rbArt;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.vp)
    FrameLayout vp;
    @BindView(R.id.title_name)
    TextView mTextView;
    @BindView(R.id.back_per_info)
    RelativeLayout mBasePerinfo;
    Unbinder unbinder;


    /**
     * Index 0 backs rb_finance and index 1 backs rb_art. getData fills both slots before any tab
     * switch.
     */
    private BaseFragment[] mBaseFragment = new BaseFragment[2];
    private FragmentManager mSupportFragmentManager;

    @Override
    public View getLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_live_play, null);
    }

    @Override
    protected void init() {
        unbinder = ButterKnife.bind(this, rootView);
        mTextView.setText("直播");
        mBasePerinfo.setVisibility(View.GONE);
        mSupportFragmentManager = getChildFragmentManager();
        // The listener must be set before getData checks the first button, or the initial tab
        // would never be added or shown.
        rg.setOnCheckedChangeListener(this);
        getData();
    }
    private void getData() {
        // Children are looked up by the same tags changeShow adds them with, so instances restored
        // by the child fragment manager are reused instead of new ones being added.
        BaseFragment finance = (BaseFragment) mSupportFragmentManager.findFragmentByTag("sLiveFragment");
        BaseFragment art = (BaseFragment) mSupportFragmentManager.findFragmentByTag("sReoverFragment");
        mBaseFragment[0] = finance != null ? finance : LiveTitleFragment.newInstance("101");
        mBaseFragment[1] = art != null ? art : LiveTitleFragment.newInstance("104");//艺术
        rbFinance.setChecked(true);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rb_finance:
                changeShow(mBaseFragment[0], "sLiveFragment");
                break;

            case R.id.rb_art:
                changeShow(mBaseFragment[1], "sReoverFragment");
                break;
        }
    }

    public void changeShow(BaseFragment startFragment, String tag) {

        // Each child is added only once; later switches just toggle its visibility, which keeps
        // its state.
        if (!startFragment.isAdded()) {
            addFrag(R.id.vp, startFragment, tag);
        }
        showFrag(startFragment);
        // Hides each slot other than the chosen one, which with two slots is exactly the other
        // tab.
        for (BaseFragment frag : mBaseFragment) {
            if (startFragment != frag) {
                hideFrag(frag);
            }
        }

    }

    public void addFrag(@IdRes int viewId, BaseFragment fragment, String tag) {
        FragmentTransaction transaction = mSupportFragmentManager.beginTransaction();
        transaction.add(viewId, fragment, tag);
        transaction.commit();
    }

    public void hideFrag(BaseFragment fragment) {
        FragmentTransaction transaction = mSupportFragmentManager.beginTransaction();
        transaction.hide(fragment);
        transaction.commit();
    }

    public void showFrag(BaseFragment fragment) {
        FragmentTransaction transaction = mSupportFragmentManager.beginTransaction();
        transaction.show(fragment);
        transaction.commit();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("onHiddenChanged", "" + hidden);
        // Reacts to hide and show on this fragment itself: becoming visible resumes the player,
        // and becoming hidden releases all videos.
        if(!hidden){
            PlayerManager.resumeVideo();
        }else{
            IJKVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("fragment", "" + isVisibleToUser);
        // Only the not-visible case is handled here; a visible hint does nothing beyond logging.
        if (!isVisibleToUser){
            Log.e("fragment", "" + isVisibleToUser);
            IJKVideoPlayer.releaseAllVideos();
        }
    }
}
