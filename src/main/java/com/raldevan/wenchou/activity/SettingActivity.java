/*
 * Settings screen that sends taps on seven rows through one onClick, which either opens another
 * activity, clears cached data after confirmation, or starts an update check. On Android 6.0 and
 * above, the update path first asks for storage read permission, then gives the installed version
 * code to a VersionPresenter built with this activity as its view. showVersion, the VersionView
 * callback, compares the server version with the installed one. When the server version is newer,
 * it drives AllenVersionChecker's download flow with a custom dialog and notification. That dialog
 * reads versionShow and updateLog, which showVersion fills before starting the flow.
 */
package com.raldevan.wenchou.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.dialog.LayoutDialog;
import com.raldevan.wenchou.activity.view.VersionView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.VersionDate;
import com.raldevan.wenchou.presenter.VersionPresenter;
import com.raldevan.wenchou.utils.AppUtils;
import com.raldevan.wenchou.utils.CacheUtils;
import com.raldevan.wenchou.utils.LogUtil;
import com.raldevan.wenchou.utils.PermissionUtils;
import com.raldevan.wenchou.utils.SharedPrefs;
import com.raldevan.wenchou.utils.ToastUtils;

import java.util.List;

/**
 * 设置页面
 */

public class SettingActivity extends BaseActivity implements VersionView {

    /**
     * Filled by the generated binder from this activity's layout; each RelativeLayout below is a
     * tappable row handled by onClick.
     */
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.back_per_info)
    RelativeLayout mBackPerInfo;
    @BindView(R.id.legal_permit)
    RelativeLayout mLegalPermit;
    @BindView(R.id.about_us)
    RelativeLayout mAboutUs;
    @BindView(R.id.contact_us)
    RelativeLayout mContactUs;
    @BindView(R.id.opinion)
    RelativeLayout mOpinion;
    @BindView(R.id.clear_cache)
    RelativeLayout mClearCache;
    @BindView(R.id.version_update)
    RelativeLayout mVersionUpdate;
    @BindView(R.id.huancun_per_forward)
    TextView mHuancunPerForward;
    @BindView(R.id.version_me)
    TextView mVersionName;

    /**
     * Kept in fields rather than locals because the custom version dialog, built later by the
     * update library, reads them when it is shown.
     */
    private String versionShow;
    private StringBuilder updateLog;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_setting;
    }

    @Override
    protected void initViews() {
        mTitleName.setText("更多");
        // A null pendingState leaves the version label empty; otherwise the value gets a "V"
        // prefix, e.g. "2.1" becomes "V2.1".
        if (PhoneLiveApplication.pendingState == null) {
            mVersionName.setText("");
        } else {
            mVersionName.setText("V" + PhoneLiveApplication.pendingState + "");
        }
    }

    /**
     * The switch dispatches on view.getId(), so every id listed here needs a matching case to do
     * anything.
     */
    @OnClick({R.id.back_per_info, R.id.legal_permit, R.id.about_us, R.id.contact_us, R.id.opinion, R.id.clear_cache, R.id.version_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_per_info://返回
                finish();
                break;
            case R.id.legal_permit://法律许可
                Intent legalIntent = new Intent(this, LegalNoticeActivity.class);
                legalIntent.putExtra("url", ApiUrls.wgRegUrl);
                legalIntent.putExtra("title", "法律许可");
                startActivity(legalIntent);
                break;
            case R.id.about_us://关于我们
                Intent aboutusIntent = new Intent(this.context, ContectUsActivity.class);
                aboutusIntent.putExtra("url", "http://static.portal.example/images/app_html/aboutus.html");
                aboutusIntent.putExtra("title", "关于我们");
                startActivity(aboutusIntent);
                break;
            case R.id.contact_us://联系我们
                // Opens the same activity as the about-us row but passes only a title, no "url"
                // extra.
                startActivity(new Intent(this.context, ContectUsActivity.class).putExtra("title", "联系我们"));
                break;
            case R.id.opinion://意见反馈
                startActivity(new Intent(this.context, OpinionsActivity.class));
                break;
            case R.id.clear_cache://清除缓存
                clearCache();
                break;
            case R.id.version_update://版本检测
                // On Android 6.0 and above, storage read permission is checked at runtime; below
                // that, the check is skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtils.requestPermissions(SettingActivity.this,
                                Manifest.permission.READ_EXTERNAL_STORAGE);
                        // Without permission, the tap only requests it and leaves. The version
                        // check does not start, and the result handler below reacts only to
                        // denials, so the user taps again after granting.
                        break;
                    }
                }
                // The installed version code of this package is sent to the presenter as a string.
                int versionCode = AppUtils.getVersionCode(this, "com.raldevan.wenchou");
                VersionPresenter versionPresenter = new VersionPresenter(this);
                versionPresenter.checkVersion(String.valueOf(versionCode), this);

                break;
            default:
                break;
        }
    }

    /*清除缓存*/
    private void clearCache() {
        // Nothing is removed until the positive button is pressed; the negative button just
        // cancels the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(context).
                setMessage("确定清除本地缓存吗?").setTitle("提示").
                setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Besides the cached files, the "NetNavNum" entry of the "preference"
                        // store is dropped too.
                        SharedPrefs sharedPrefs = new SharedPrefs(context, "preference");
                        sharedPrefs.remove("NetNavNum");
                        CacheUtils.clearAllCache(context);
                        // The size label is set to a fixed "0 KB" in grey rather than measured
                        // again.
                        mHuancunPerForward.setText("0 KB");
                        mHuancunPerForward.setTextColor(Color.parseColor("#a4a4a4"));
                    }
                }).
                setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
        // Dialog buttons exist only after show(), so their colours are set after it.
        alertDialog.show();
        //设置按钮颜色
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().
                getColor(R.color.black));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().
                getColor(R.color.black));
    }

    /*权限检测回调*/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Scans results in request order and stops at the first denial; grants need no action
        // here.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                // After a denial, false here means the system will not prompt again, so only a
                // redirect to system settings can help; a plain denial is left silent.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    LogUtil.log("aa", "勾选了不再提示");
                    new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert)
                            .setMessage("对不起，您设置了不再提示权限，导致不能下载更新，请您到手机系统设置中手动授权")
                            .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // Opens this app's details page in system settings, where the
                                    // permission can be granted by hand.
                                    Uri uri = Uri.fromParts("package", PhoneLiveApplication.getContext().getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);

                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
                // Returns after the first denied permission, so at most one dialog appears per
                // result.
                return;
            }
        }

    }

    /*检测版本回调*/
    @Override
    public void showVersion(VersionDate.BodyBean bodyBean) {
        String version = bodyBean.getVersion();
        String upinfo = bodyBean.getUpinfo();//下载地址
        // Both sides are integer version codes; e.g. server "12" against installed 11 starts the
        // update, while 11 or lower shows the up-to-date toast. A non-numeric version string
        // throws NumberFormatException.
        if (Integer.parseInt(version) > AppUtils.getVersionCode(context)) {
            versionShow = bodyBean.getVersion_show();
            List<String> uplogList = bodyBean.getUplog();
            updateLog = new StringBuilder();
            // Numbers each log line from 1, e.g. ["Fix A", "Add B"] becomes "1.Fix A；\n2.Add
            // B；\n".
            for (int i = 0; i < uplogList.size(); i++) {
                updateLog.append((i + 1) + "." + uplogList.get(i) + "；\n");
            }
            // downloadOnly takes the title, log text and download URL built here; upinfo goes in
            // as the download URL, and forced redownload fetches the file again even if it was
            // downloaded before.
            AllenVersionChecker
                    .getInstance()
                    .downloadOnly(buildUIData(versionShow, updateLog.toString(), upinfo))
                    .setOnCancelListener(new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    })
                    .setNotificationBuilder(buildNotification())
                    .setForceRedownload(true)
                    .setCustomVersionDialogListener(createDialogListener())//自定义版本更新dialog UI
                    .executeMission(SettingActivity.this);
        } else {
            ToastUtils.showShort(context, "已是最新版本");
        }
    }
    /*版本自定义ui*/
    private CustomVersionDialogListener createDialogListener() {
        // The library calls this with its own context to get the dialog; the title and body come
        // from fields set in showVersion, so those must be filled before executeMission runs.
        return (context, versionBundle) -> {
            LayoutDialog baseDialog = new LayoutDialog(context, R.style.BaseDialog,
                    R.layout.versionupdate);
            TextView tv_title = (TextView) baseDialog.findViewById(R.id.tv_title);
            TextView tv_msg = (TextView) baseDialog.findViewById(R.id.tv_msg);
            // E.g. versionShow "2.1" gives the title "发现新版本(V2.1)".
            tv_title.setText("发现新版本(V" + versionShow + ")");
            tv_msg.setText(updateLog.toString());
            baseDialog.setCanceledOnTouchOutside(true);
            return baseDialog;
        };
    }
    /*版本自定义ui*/
    private UIData buildUIData(String title, String url, String content) {
        // The second parameter becomes the shown content and the third the download URL, so
        // showVersion passes the log text second and upinfo third.
        UIData uiData = UIData.create();
        uiData.setTitle(title);
        uiData.setDownloadUrl(content);
        uiData.setContent(url);
        return uiData;
    }
    //自定义新的notification
    private NotificationBuilder buildNotification() {
        // Notification for the library's download, with ringtone, the app logo and text from the
        // custom_content_text string.
        return NotificationBuilder.create()
                .setRingtone(true)
                .setIcon(R.mipmap.logo)
                .setTicker("示例应用")
                .setContentTitle("今日财界更新了啦 !")
                .setContentText(getString(R.string.custom_content_text));
    }

    /**
     * Overridden with an empty body; this screen selects no images.
     */
    @Override
    public void initImageSelector() {

    }
}
