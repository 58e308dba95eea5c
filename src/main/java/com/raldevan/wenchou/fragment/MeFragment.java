/*
 * Drives the user's personal page. setData shows the not-logged-in layout and a default avatar
 * when the login check fails; otherwise it asks UserApi to load user info, and getUserInfo fills
 * the avatar and nickname from a loaded bean. setData runs from init, from every onResume and on
 * each ShareInfo event, so the page follows login changes. Taps on the bound views reach
 * onViewClicked, which mostly checks login before opening a screen, while the avatar and rl_vip
 * pass the loaded head, nickname and uname through startActivityAndData. init registers with
 * EventBus and onDestroyView unregisters.
 */
package com.raldevan.wenchou.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;
import com.raldevan.wenchou.activity.AllChannelActivity;
import com.raldevan.wenchou.activity.BlockChainActivity;
import com.raldevan.wenchou.activity.MemberActivity;
import com.raldevan.wenchou.activity.LoginActivity;
import com.raldevan.wenchou.activity.MessageActivity;
import com.raldevan.wenchou.activity.MyOderActivity;
import com.raldevan.wenchou.activity.MySubscribeActivity;
import com.raldevan.wenchou.activity.NewMyCollectiionActivity;
import com.raldevan.wenchou.activity.PerInfoActivity;
import com.raldevan.wenchou.activity.RealNameActivity;
import com.raldevan.wenchou.activity.RegisterActivity;
import com.raldevan.wenchou.activity.SettingActivity;
import com.raldevan.wenchou.activity.WealthManagementActivity;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.PlayBlackBean;
import com.raldevan.wenchou.bean.UserInfoBean;
import com.raldevan.wenchou.event.ShareInfo;
import com.raldevan.wenchou.presenter.UserApi;
import com.raldevan.wenchou.shop.ShoppingCartActivity;
import com.raldevan.wenchou.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：我的
 */
public class MeFragment extends BaseFragment {

    @BindView(R.id.username)
    TextView mUsername;
    @BindView(R.id.avantor_mefragment)
    CircleImageView mAvantor;
    @BindView(R.id.tv_ILive)
    RelativeLayout tvILive;
    @BindView(R.id.tv_ogc_land)
    LinearLayout tvOgcLand;


    /**
     * onDestroyView calls unbind only when this field is set.
     */
    private Unbinder unbinder;

    private PlayBlackBean.BodyBean.VideoinfoBean videoBean;
    /**
     * Created in init before setData runs, because both setData and the tv_ILive tap call into it.
     */
    private UserApi mMeFragmentPresenter;
    /**
     * Holds the last bean given to getUserInfo. It is null when logged out or after an account
     * switch, and startActivityAndData opens nothing while it is null.
     */
    private UserInfoBean.BodyBean mBodyBean;
    /**
     * The userId seen by the last logged-in setData, kept so that a later call can tell when a
     * different account has logged in.
     */
    private String mUserid;
    private String mToken;
    @BindView(R.id.btn_reg)
    TextView mBtnReg;
    @BindView(R.id.btn_log)
    TextView mBtnLog;
    @BindView(R.id.not_login_layout)
    LinearLayout mRlUnlog;
    @BindView(R.id.fr_shopcar)
    RelativeLayout mFrShopcar;
    @BindView(R.id.mytransaction)
    RelativeLayout mMytransaction;
    @BindView(R.id.collection)
    LinearLayout mCollection;
    @BindView(R.id.rl_money_manager)
    RelativeLayout mRlMoneyManager;
    @BindView(R.id.rl_share)
    RelativeLayout mRlShare;
    @BindView(R.id.rl_message_manager)
    RelativeLayout mRlMessageManager;
    @BindView(R.id.setting)
    RelativeLayout mSetting;
    @BindView(R.id.rl_columen_manager)
    LinearLayout mRlColumenManager;
    @BindView(R.id.rl_subscribe)
    LinearLayout mRlSubscribe;


    @Override
    public View getLayout(LayoutInflater inflater) {
        // Inflating with a null parent means the layout_* attributes on the root of fragment_user
        // are not resolved against any container.
        return inflater.inflate(R.layout.fragment_user, null);
    }


    @Override
    protected void init() {
        // EventBus throws if the same subscriber registers twice, so this guard lets init run
        // again on the same fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mMeFragmentPresenter = new UserApi(this);
        // 开通会员：带上用户信息打开 MemberActivity
        rootView.findViewById(R.id.rl_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Even after the login check passes, startActivityAndData opens MemberActivity
                // only once user info has been loaded into mBodyBean.
                if (PhoneLiveApplication.checkLogin(mContext, true)) {
                    startActivityAndData(MemberActivity.class);
                }
            }
        });

        setData();


    }

    /**
     * Switches the page between its logged-out and logged-in states; it is safe to call repeatedly
     * because each branch sets both visibilities.
     */
    private void setData() {
        if (!PhoneLiveApplication.checkLogin(mContext, false)) {
            mRlUnlog.setVisibility(View.VISIBLE);
            mUsername.setVisibility(View.GONE);
            mBodyBean = null;
            Glide.with(mContext)
                    .load(R.mipmap.perhead_portrait)
                    .into(mAvantor);
        } else {
            // Example: a user logged in as "A" logs in again as "B"; because "A" does not equal
            // "B", A's info is dropped and cannot be passed on by the avatar or VIP taps. On the
            // first call mUserid is null, which also clears the info.
            if (mUserid == null || !mUserid.equals(PhoneLiveApplication.userId)) {
                mBodyBean = null;
            }
            mUserid = PhoneLiveApplication.userId;
            mToken = PhoneLiveApplication.token;
            mRlUnlog.setVisibility(View.GONE);
            mUsername.setVisibility(View.VISIBLE);
            mMeFragmentPresenter.loadUserInfo();
        }
    }

    /**
     * Keeps the bean for later intents; Glide shows com_def_pic when the head image cannot be
     * loaded.
     */
    public void getUserInfo(UserInfoBean.BodyBean bean) {
        this.mBodyBean = bean;
        Glide.with(mContext).load(bean.getHead()).error(R.drawable.com_def_pic).into(mAvantor);
        mUsername.setText(bean.getNickname());

    }

    /**
     * These callbacks are left empty, so login results and data errors change nothing on this
     * page.
     */
    public void loginSucc() {

    }

    public void loginFail(String field, int errorCode, String msg) {

    }

    public void onGetDataEror() {

    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so setData can touch views whatever
     * thread posted the ShareInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoStateChange(ShareInfo logoStateEvent) {
        setData();

    }

    /**
     * 描述：携带用户信息跳转到指定界面，没有用户信息时不跳转
     */
    public void startActivityAndData(Class clazz) {
        Intent intent = new Intent(mContext, clazz);
        if (null != mBodyBean) {
            // The receiving activity reads these three extras by the keys "head", "nickname" and
            // "uname".
            intent.putExtra("head", mBodyBean.getHead());
            intent.putExtra("nickname", mBodyBean.getNickname());
            intent.putExtra("uname", mBodyBean.getUname());
            startActivity(intent);
        }
    }

    @OnClick({R.id.fr_shopcar, R.id.mytransaction, R.id.collection, R.id.rl_money_manager, R.id.rl_share, R.id.rl_message_manager, R.id.setting, R.id.rl_columen_manager, R.id.rl_subscribe, R.id.tv_ILive, R.id.tv_ogc_land,R.id.btn_reg,R.id.btn_log,R.id.avantor_mefragment})
    public void onViewClicked(View view) {
        // Every case id appears in the @OnClick list. Only setting, btn_reg and btn_log open a
        // screen without a login check.
        switch (view.getId()) {
            case R.id.fr_shopcar:
                if (PhoneLiveApplication.checkLogin(mContext, true)) {
                    startActivity(new Intent(getActivity(), ShoppingCartActivity.class));
                }
                break;
            case R.id.mytransaction:
                if (PhoneLiveApplication.checkLogin(mContext, true)) {
                    startActivity(new Intent(mContext, MyOderActivity.class));
                }
                break;
            case R.id.collection:
                if (PhoneLiveApplication.checkLogin(mContext, true)) {
                    startActivity(new Intent(getActivity(), NewMyCollectiionActivity.class));
                }
                break;
            case R.id.rl_money_manager:
                if (PhoneLiveApplication.checkLogin(mContext, true)) {
                    mContext.startActivity(new Intent(mContext, WealthManagementActivity.class));
                }
                break;
            case R.id.rl_message_manager:
                if (PhoneLiveApplication.checkLogin(mContext, true)) {
                    startActivity(new Intent(mContext, MessageActivity.class));
                }
                break;
            case R.id.setting:
                mContext.startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.rl_columen_manager:
                if (PhoneLiveApplication.checkLogin(mContext, true)) {
                    mContext.startActivity(new Intent(mContext, AllChannelActivity.class));
                }
                break;
            case R.id.tv_ILive:
                if (PhoneLiveApplication.checkLogin(mContext, true)) {
                    // This tap opens no screen here; what follows depends on the presenter's
                    // permission check.
                    mMeFragmentPresenter.checkAnalystPermission();
                }
                break;
            case R.id.rl_subscribe:
                if (PhoneLiveApplication.checkLogin(mContext, true)) {
                    startActivity(new Intent(getActivity(), MySubscribeActivity.class));
                }
                break;
            case R.id.tv_ogc_land:
                if (PhoneLiveApplication.checkLogin(mContext, true)) {
                    // Appending "" turns userIsReal into text, so both an int 1 and the String "1"
                    // match. Any other value, including null (which becomes "null"), sends the
                    // user to RealNameActivity.
                    if ("1".equals(PhoneLiveApplication.userIsReal + "")) {
                        startActivity(new Intent(getActivity(), BlockChainActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), RealNameActivity.class));
                    }
                }
                break;

            case R.id.btn_reg:
                startActivity(new Intent(getActivity(), RegisterActivity.class));
                break;
            case R.id.btn_log:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.avantor_mefragment:
                if (PhoneLiveApplication.checkLogin(mContext, true)) {
                    startActivityAndData(PerInfoActivity.class);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The loop stops at the first denied permission (see the break below), so each result
        // shows at most one dialog.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                boolean showRequestPermission = android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i]);
                //返回false 表示用户禁止了此权限申请。
                if (!showRequestPermission) {
                    //需要去手机系统权限中设置打开该权限
                    LogUtil.log("aa", "勾选了不再提示");
                    new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert)
                            .setMessage("对不起，您设置了不再提示权限，导致不能下载更新，请您到手机系统设置中手动授权")
                            .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // A "package" URI carrying this app's package name opens this
                                    // app's own details page in system settings.
                                    intent.setData(Uri.fromParts("package", PhoneLiveApplication.getContext().getPackageName(), null));
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the guarded register in init, so the next view of this fragment can register
        // again.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            // unbind clears the bound view fields and the click listeners.
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running setData on every resume means that coming back from another screen shows any
        // change in login state.
        setData();
    }

}
