/*
 * Shows a screen with four tabs. Each tab shows a PlatformMainListFragment inside the FrameLayout
 * fl, and each has a dropdown column filled from a network category request. Tab text taps go
 * through onClick and dropdown selections through onSingleChanged. Both follow one pattern: hide
 * every tracked list fragment, then create the chosen tab's fragment lazily or reset the existing
 * one, commit, and recolor the tabs with setBtnColor. onCreateView binds the views, and init
 * builds the button arrays before getCatetype's response reaches setRowList, which needs them.
 * EventBus EmptyBean events re-initialize the dropdown animator, and onDestroy unregisters the
 * fragment.
 */
package com.raldevan.wenchou.fragment.platformfragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.popup.PublishPopup;
import com.raldevan.wenchou.Views.dropdownmenu.anim.DropdownAnimator;
import com.raldevan.wenchou.Views.dropdownmenu.ion.DropdownViewInjector;
import com.raldevan.wenchou.Views.dropdownmenu.ion.ViewInject;
import com.raldevan.wenchou.Views.dropdownmenu.listener.DropdownListeners;
import com.raldevan.wenchou.Views.dropdownmenu.model.DropdownItem;
import com.raldevan.wenchou.Views.dropdownmenu.view.DropdownButton;
import com.raldevan.wenchou.Views.dropdownmenu.view.DropdownColumnView;
import com.raldevan.wenchou.activity.PlatSearchActivity;
import com.raldevan.wenchou.activity.QualificApplyActivity;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.AppKeys;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.PlatformHomeTabData;
import com.raldevan.wenchou.event.EmptyBean;
import com.raldevan.wenchou.fragment.BaseFragment;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnSingleChangeListener so each DropdownColumnView set up in setRowList reports
 * selections back to onSingleChanged.
 */
public class PlatfromMainFragment extends BaseFragment
        implements DropdownListeners.OnSingleChangeListener {

    /**
     * Every list fragment added to fl is appended here, so hideFragment can hide all of them
     * before one is shown. Each slot is added once, when it is first created.
     */
    private List<PlatformMainListFragment> mListFragments = new ArrayList<>();


    @BindView(R.id.fl)
    FrameLayout mFrameLayout;
    @BindView(R.id.mask)
    View mask;
    @BindView(R.id.publish_btn)
    LinearLayoutCompat mPblishBtn;
    @BindView(R.id.publish_apply)
    LinearLayoutCompat mApplyBtn;
    @BindView(R.id.to_search)
    RelativeLayout mSearch;
    @BindView(R.id.ll_title_2)
    LinearLayout mTitleLayout2;

    /**
     * One slot per tab, indexed 0 to 3 to match the tab and dropdown positions. Slot 0 is created
     * in init, and the others stay null until their tab or dropdown is first used.
     */
    private PlatformMainListFragment mListFragment0, mListFragment1, mListFragment2,mListFragment3;

    /**
     * Each dropdown field has two annotations: ButterKnife's BindView fills it, and ViewInject
     * marks it for the DropdownViewInjector and DropdownAnimator calls, which receive this
     * fragment.
     */
    @ViewInject(viewId = R.id.btnTyp1)
    @BindView(R.id.btnTyp1)
    DropdownButton btnType1;
    @ViewInject(viewId = R.id.btnTyp2)
    @BindView(R.id.btnTyp2)
    DropdownButton btnTyp2;
    @ViewInject(viewId = R.id.btnTyp3)
    @BindView(R.id.btnTyp3)
    DropdownButton btnTyp3;
    @ViewInject(viewId = R.id.btnTyp4)
    @BindView(R.id.btnTyp4)
    DropdownButton btnTyp4;

    /**
     * Indexed the same way as the list slots. setRowList reads button j's position and size to
     * align column j and binds the two together.
     */
    private DropdownButton[] mDropdownButtons;

    @ViewInject(viewId = R.id.lvType1)
    @BindView(R.id.lvType1)
    DropdownColumnView lvType1;
    @ViewInject(viewId = R.id.lvType2)
    @BindView(R.id.lvType2)
    DropdownColumnView lvType2;
    @ViewInject(viewId = R.id.lvType3)
    @BindView(R.id.lvType3)
    DropdownColumnView lvType3;
    @ViewInject(viewId = R.id.lvType4)
    @BindView(R.id.lvType4)
    DropdownColumnView lvType4;
    @BindView(R.id.tv_btn1)
    TextView mTvBtn1;
    @BindView(R.id.tv_btn2)
    TextView mTvBtn2;
    @BindView(R.id.tv_btn3)
    TextView mTvBtn3;
    @BindView(R.id.tv_btn4)
    TextView mTvBtn4;
    @BindView(R.id.imgv_btn1)
    ImageView mImgvBtn1;
    @BindView(R.id.imgv_btn2)
    ImageView mImgvBtn2;
    @BindView(R.id.imgv_btn3)
    ImageView mImgvBtn3;
    @BindView(R.id.imgv_btn4)
    ImageView mImgvBtn4;
    @BindView(R.id.pb_loading)
    LinearLayout mProgressBar;
    @BindView(R.id.plat_main_titlle_layout)
    RelativeLayout mTitleLayout;
    /**
     * Filled in init in tab order, so setBtnColor's position argument indexes both arrays
     * directly.
     */
    private TextView[] mTvBtns;
    private ImageView[] mImgvBtns;


    /**
     * Stores param1 in the arguments bundle under AppKeys.dataKey.
     */
    public static PlatfromMainFragment newInstance(String param1) {
        PlatfromMainFragment fragment = new PlatfromMainFragment();
        Bundle args = new Bundle();
        args.putString(AppKeys.dataKey, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        // Inflated without a parent, so the layout's root does not take layout params from a
        // container here.
        return inflater.inflate(R.layout.fragment_platform, null);
    }

    @OnClick({R.id.tv_btn1, R.id.tv_btn2, R.id.tv_btn3, R.id.tv_btn4, R.id.imgv_btn1,
            R.id.imgv_btn2, R.id.imgv_btn3, R.id.imgv_btn4, R.id.to_search,
            R.id.publish_btn, R.id.publish_apply})
    public void onClick(View view) {
        // Tabs 1 to 4 switch list fragments, the arrow icons open dropdowns, and the rest open
        // search, the publish popup or the apply screen.
        switch (view.getId()) {
            case R.id.tv_btn1: {
                // Tab pattern: hide all tracked fragments, then either create and add the slot on
                // first use or call resetData("0") and show it again, then commit and highlight
                // the tab.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                hideFragment(transaction);
                if (mListFragment0 == null) {
                    mListFragment0 = PlatformMainListFragment.newInstance("1", "0");
                    mListFragment0.setParentTitleLayout(mTitleLayout, mTitleLayout2);
                    mListFragments.add(mListFragment0);
                    transaction.add(R.id.fl, mListFragment0);
                } else {
                    mListFragment0.resetData("0");
                    transaction.show(mListFragment0);
                }
                transaction.commit();
                setBtnColor(0);
                break;
            }
            case R.id.tv_btn2: {
                // If checkLogin returns false, the method returns before any transaction is
                // started, so the current tab stays visible and the highlight is unchanged.
                if (!PhoneLiveApplication.checkLogin(mContext, true)) {
                    return;
                }
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                hideFragment(transaction);
                if (mListFragment1 == null) {
                    mListFragment1 = PlatformMainListFragment.newInstance("1", "0");
                    mListFragment1.setParentTitleLayout(mTitleLayout, mTitleLayout2);
                    mListFragments.add(mListFragment1);
                    transaction.add(R.id.fl, mListFragment1);
                } else {
                    mListFragment1.resetData("0");
                    transaction.show(mListFragment1);
                }
                transaction.commit();
                setBtnColor(1);
                break;
            }
            case R.id.tv_btn3: {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                hideFragment(transaction);
                if (mListFragment2 == null) {
                    mListFragment2 = PlatformMainListFragment.newInstance("2", "0");
                    mListFragment2.setParentTitleLayout(mTitleLayout, mTitleLayout2);
                    mListFragments.add(mListFragment2);
                    transaction.add(R.id.fl, mListFragment2);
                } else {
                    mListFragment2.resetData("0");
                    transaction.show(mListFragment2);
                }
                transaction.commit();
                setBtnColor(2);
                break;
            }
            case R.id.tv_btn4: {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                hideFragment(transaction);
                if (mListFragment3 == null) {
                    mListFragment3 = PlatformMainListFragment.newInstance("3", "0");
                    mListFragment3.setParentTitleLayout(mTitleLayout, mTitleLayout2);
                    mListFragments.add(mListFragment3);
                    transaction.add(R.id.fl, mListFragment3);
                } else {
                    mListFragment3.resetData("0");
                    transaction.show(mListFragment3);
                }
                transaction.commit();
                setBtnColor(3);
                break;
            }
            // An arrow tap simulates a click on the matching DropdownButton, so it acts like a tap
            // on the button.
            case R.id.imgv_btn1:
                btnType1.performClick();
                break;
            case R.id.imgv_btn2:
                btnTyp2.performClick();
                break;
            case R.id.imgv_btn3:
                btnTyp3.performClick();
                break;
            case R.id.imgv_btn4:
                btnTyp4.performClick();
                break;
            case R.id.to_search:
                Intent intent = new Intent(mContext, PlatSearchActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.publish_btn:
                // A new popup is built on each tap and anchored to the publish button.
                PublishPopup p1 = new PublishPopup(mContext);
                p1.show(mPblishBtn);
                break;
            case R.id.publish_apply:
                // Same login gate as tab 2; the apply screen opens only once checkLogin succeeds.
                if (!PhoneLiveApplication.checkLogin(mContext, true)) {
                    return;
                }
                Intent it1 = new Intent(mContext, QualificApplyActivity.class);
                mContext.startActivity(it1);
                break;
        }
    }

    /**
     * Colors the selected tab and dims the others. For example, setBtnColor(2) gives mTvBtns[2]
     * argb(255, 234, 85, 20) and mImgvBtns[2] the red arrow, while indexes 0, 1 and 3 get
     * argb(255, 30, 30, 30) and the gray arrow. Any value outside 0 to 3 leaves every tab in the
     * unselected state.
     */
    public void setBtnColor(int position) {
        int j = 0;
        for(int i=0;i<mTvBtns.length;i++) {
            if (position == i) {
                mTvBtns[i].setTextColor(Color.argb(255, 234, 85, 20));
            } else {
                mTvBtns[i].setTextColor(Color.argb(255, 30, 30, 30));
            }
        }
        for (; j < mImgvBtns.length; j++) {
            if (position == j) {
                mImgvBtns[j].setImageResource(R.drawable.dropdown_arrow_red);
            } else {
                mImgvBtns[j].setImageResource(R.drawable.dropdown_arrow_gray);
            }
        }
    }

    @Override
    protected void init() {
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // init from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Needs the views bound by onCreateView, because it receives rootView and the mask.
        DropdownAnimator.setupWithContainer(getActivity(), this, rootView, mask);//initDropdownAnimator
        mDropdownButtons = new DropdownButton[]{btnType1, btnTyp2, btnTyp3, btnTyp4};
        mTvBtns = new TextView[]{mTvBtn1, mTvBtn2, mTvBtn3,mTvBtn4};
        mImgvBtns = new ImageView[]{mImgvBtn1, mImgvBtn2, mImgvBtn3,mImgvBtn4};
        // Called after the three arrays are filled, because the response handler reaches
        // setRowList, which reads mDropdownButtons.
        getCatetype();

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The first tab's fragment is created up front with arguments ("0", "1"). Other code
        // relies on this, since onSingleChanged case 0 uses mListFragment0 without a null check.
        mListFragment0 = PlatformMainListFragment.newInstance("0", "1");
        mListFragment0.setParentTitleLayout(mTitleLayout, mTitleLayout2);
        mListFragments.add(mListFragment0);
        transaction.add(R.id.fl, mListFragment0);
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {

        // Resets the dropdown views with the mask, then queues hide for every tracked non-null
        // fragment. The caller must then add or show one fragment and commit the same transaction.
        DropdownViewInjector.resetViews(this, rootView, mask);
        for (PlatformMainListFragment f : mListFragments) {
            if (f != null) {
                transaction.hide(f);
            }
        }
    }

    @Override
    public void onSingleChanged(DropdownItem item) {
        // The item's parent id is the column index set in getType, so it selects the tab. The
        // item's value becomes the fragment's type argument. For example, an item with parent 2
        // and value "7" creates newInstance("2", "7") on first use, and otherwise calls
        // resetData("7") on the existing fragment.
        int type = item.getParentId();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        hideFragment(transaction);
        String typeId = item.getValue();
        switch (type) {
            case 0:
                setBtnColor(0);
                mListFragment0.resetData(typeId);
                transaction.show(mListFragment0);
                break;
            case 1:
                setBtnColor(1);
                if (mListFragment1 == null) {
                    mListFragment1 = PlatformMainListFragment.newInstance("1", typeId);
                    mListFragment1.setParentTitleLayout(mTitleLayout, mTitleLayout2);
                    mListFragments.add(mListFragment1);
                    transaction.add(R.id.fl, mListFragment1);
                } else {
                    mListFragment1.resetData(typeId);
                    transaction.show(mListFragment1);
                }
                break;
            case 2:
                setBtnColor(2);
                if (mListFragment2 == null) {
                    mListFragment2 = PlatformMainListFragment.newInstance("2", typeId);
                    mListFragment2.setParentTitleLayout(mTitleLayout, mTitleLayout2);
                    mListFragments.add(mListFragment2);
                    transaction.add(R.id.fl, mListFragment2);
                } else {
                    mListFragment2.resetData(typeId);
                    transaction.show(mListFragment2);
                }
                break;
            case 3:
                setBtnColor(3);
                if (mListFragment3 == null) {
                    mListFragment3 = PlatformMainListFragment.newInstance("3", typeId);
                    mListFragment3.setParentTitleLayout(mTitleLayout, mTitleLayout2);
                    mListFragments.add(mListFragment3);
                    transaction.add(R.id.fl, mListFragment3);
                } else {
                    mListFragment3.resetData(typeId);
                    transaction.show(mListFragment3);
                }
                break;
        }
        // One commit covers the hides and the add or show. A parent id outside 0 to 3 matches no
        // case, so every fragment ends up hidden.
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        // Must run before init uses any bound field. The view returned by the superclass is the
        // one bound here.
        ButterKnife.bind(this, view);
        return view;
    }

    public void setRowList(
            PlatformHomeTabData.BodyEntity bodyEntity,
            DropdownColumnView... dropdownColumnViews
    ) {
        List<List<PlatformHomeTabData.BodyEntity.ResultEntity>> body = bodyEntity
                .getResult();
        // Column j of the response fills dropdownColumnViews[j] and pairs it with
        // mDropdownButtons[j]. Empty columns are skipped and keep their previous state. For
        // example, a body of four lists where list 1 is empty configures columns 0, 2 and 3 only.
        for (int j = 0; j < body.size(); j++) {
            List<PlatformHomeTabData.BodyEntity.ResultEntity> typeList = body.get(j);
            if (typeList.size() > 0) {
                DropdownColumnView dropdownColumnView = dropdownColumnViews[j];
                LinearLayoutCompat.LayoutParams region;
                region = (LinearLayoutCompat.LayoutParams) dropdownColumnView.getLayoutParams();
                // Puts the column under its button by copying the button's left edge into the
                // start margin and using the button's width. If the buttons have not been laid out
                // yet, both values are 0.
                region.setMarginStart(mDropdownButtons[j].getLeft());
                region.width = mDropdownButtons[j].getWidth();
                dropdownColumnView.setLayoutParams(region);
                dropdownColumnViews[j]
                        .setOnSingleChangedListener(this)
                        .setItems(getType(j, typeList), -1)
                        .bindButton(mDropdownButtons[j]).apply();
            }
        }
    }

    public static List<DropdownItem> getType(
            int types,
            List<PlatformHomeTabData.BodyEntity.ResultEntity> mlist
    ) {
        List<DropdownItem> list = new ArrayList<>();
        // Builds one DropdownItem per entry, with the column index as parent id and the list
        // position as id. For example, types 1 and three entries give ids 0, 1 and 2, all with
        // parent 1, plus each entry's name and value.
        for (int i = 0; i < mlist.size(); i++) list.add(
                new DropdownItem(types, i, mlist.get(i).getTyname(), mlist.get(i).getTyval())
        );
        return list;
    }

    /**
     * 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dropDownInit(EmptyBean empty) {
        // Runs on the main thread for each EmptyBean event, repeating init's animator setup and
        // then resetting the dropdown views.
        DropdownAnimator.setupWithContainer(getActivity(), this, rootView, mask);
        DropdownViewInjector.resetViews(this, rootView, mask);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    public void getCatetype() {
        HttpRequest http = new HttpRequest(getActivity());
        HashMap<Object, Object> data = new HashMap<>();
        Map<Object, Object> param = new HashMap<>();
        // Sends the typeId list as a single comma-separated string, and the response body is
        // parsed into PlatformHomeTabData.
        param.put("typeId", "10,10,15,13");
        http.request(data, param, ApiUrls.cateTypeUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onFaile(Object errData) {

            }

            @Override
            public void onSuccess(String data, Gson gson) {
                // A JsonSyntaxException is caught and leaves itemData null, which leads to the
                // error toast below instead of a crash.
                PlatformHomeTabData itemData = null;
                try {
                    itemData = gson.fromJson(data, PlatformHomeTabData.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (itemData == null) {
                    AppToast.show("服务器数据格式错误");
                }
                else {
                    PlatformHomeTabData.HeaderEntity header = itemData.getHeader();
                    // Code 0 fills the four dropdown columns in tab order. Any other code shows
                    // the header message, and string concatenation turns a null message into the
                    // text "null".
                    if (header.getCode()==0){
                        setRowList(itemData.getBody(), lvType1, lvType2, lvType3,lvType4);
                    }
                    else {
                        AppToast.show(""+header.getMsg());
                    }
                }
            }
        });
    }
}
