/*
 * Shows the signed-in user's profile from the launch extras: avatar, nickname and a masked uname.
 * Taps open screens for editing avatar, nickname, password, phone number and real-name status.
 * Avatar and nickname edits come back through onActivityResult and update both the stored fields
 * and the views. Leaving through the back row, or pressing any key, posts a ShareInfo event with
 * the current values. The logout button opens a confirm dialog that calls the logout API, removes
 * the saved login keys and posts ShareInfo(true).
 */
package com.raldevan.wenchou.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.event.ShareInfo;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.HttpClient;
import com.raldevan.wenchou.utils.SharedPrefs;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PerInfoActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_per_info;
    }

    private RelativeLayout backPerInfo, verifiedForward, phoneNumber, avatarForward, nickForward;
    private CircleImageView avatar;
    private TextView nick, phoneNumberTv;
    private Button btnModify;
    /**
     * These hold the current avatar URL, nickname and uname. They are filled from the launch
     * intent, updated by onActivityResult and sent out by postUserInfoEvent.
     */
    private String head, nickname, uname;
    private HttpClient helper;


    @Override
    protected void initViews() {
        // ButterKnife.bind must run before findViews, because findViews registers a click listener
        // on the bound realName field, which would still be null otherwise.
        ButterKnife.bind(this);
        helper = HttpClient.getInstance(this);
        findViews();
        loadUserInfo();
    }


    /**
     * A uname of at least 7 characters is masked, e.g. "12345678901" is shown as "123****8901";
     * a shorter one is shown as it is.
     */
    private void loadUserInfo() {
        // Any extra may be missing and come back null; a null or empty head falls back to the
        // default picture.
        Intent intent=getIntent();
        head = intent.getStringExtra("head");
        nickname = intent.getStringExtra("nickname");
        uname = intent.getStringExtra("uname");

        if (!"".equals(head) && head != null) {
            Glide.with(context).load(head).into(avatar);
        } else {
            Glide.with(context).load(Integer.valueOf(R.drawable.com_def_pic)).into(avatar);
        }
        // The nickname is shown as given. For the mask below, a uname of exactly 7 characters such
        // as "1234567" becomes "123****", because the tail from index 7 is empty.
        nick.setText(nickname);
        // Mask the middle digits of the phone number
        phoneNumberTv.setText(uname == null || uname.length() < 7 ? uname
                : uname.substring(0, 3) + "****" + uname.substring(7, uname.length()));
    }

    /**
     * These views are looked up by hand rather than bound; every row, the logout button and
     * realName share this activity's onClick.
     */
    private void findViews() {
        backPerInfo = (RelativeLayout) findViewById(R.id.back_per_info);
        avatarForward = (RelativeLayout) findViewById(R.id.avatar_forward);
        nickForward = (RelativeLayout) findViewById(R.id.nick_forward);
        verifiedForward = (RelativeLayout) findViewById(R.id.verified_forward);
        phoneNumber = (RelativeLayout) findViewById(R.id.phone_number);
        avatar = (CircleImageView) findViewById(R.id.avatar);
        nick = (TextView) findViewById(R.id.nick);
        phoneNumberTv = (TextView) findViewById(R.id.phone_number_tv);
        btnModify = (Button) findViewById(R.id.btn_modify);

        avatarForward.setOnClickListener(this);
        nickForward.setOnClickListener(this);
        backPerInfo.setOnClickListener(this);
        btnModify.setOnClickListener(this);
        verifiedForward.setOnClickListener(this);
        phoneNumber.setOnClickListener(this);
        realName.setOnClickListener(this);
    }

    @BindView(R.id.real_name)
    TextView realName;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_per_info:
                // The event is posted before finish, so subscribers get the values even when
                // nothing was edited.
                postUserInfoEvent();
                finish();
                break;
            case R.id.avatar_forward:
                Intent intent2 = new Intent(this, AvatorModifyActivity.class);
                intent2.putExtra("avator", head);
                intent2.putExtra("nickname", nickname);
                // Request codes 1111 and 2222 let onActivityResult tell avatar results from
                // nickname results. Both editors receive the current avatar and nickname under the
                // keys "avator" and "nickname".
                startActivityForResult(intent2, 1111);
                break;
            case R.id.nick_forward:
                Intent intent3 = new Intent(this, NickModifyActivity.class);
                intent3.putExtra("avator", head);
                intent3.putExtra("nickname", nickname);
                startActivityForResult(intent3, 2222);
                break;
            case R.id.verified_forward:
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;
            case R.id.phone_number:
                startActivity(new Intent(this, ChangePhoneNumeberActivity.class));
                break;
            // btn_modify opens the logout confirmation built by initImageSelector.
            case R.id.btn_modify:
                initImageSelector();
                break;

            case R.id.real_name:
                startActivity(new Intent(this,RealNameActivity.class));
                break;
            default:
                break;
        }
    }

    public void initImageSelector() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage("你确定退出登录吗？")
                .setTitle("提示")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The callbacks of logout do nothing, so the key removal, the
                        // ShareInfo(true) event, the reset of startTime to 0 and finish all run
                        // whatever the server answers.
                        logout();
                        new SharedPrefs(PhoneLiveApplication.getContext(), "preference").remove("userid");
                        new SharedPrefs(PhoneLiveApplication.getContext(), "preference").remove("token");
                        new SharedPrefs(PhoneLiveApplication.getContext(), "preference").remove("user_name");
                        new SharedPrefs(PhoneLiveApplication.getContext(), "preference").remove("user_head");
                        new SharedPrefs(PhoneLiveApplication.getContext(), "preference").remove("userIsReal");
                        EventBus.getDefault().post(new ShareInfo(true));
                        PhoneLiveApplication.startTime = 0l;
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                }).create();
        dialog.show();
        // Button colours are set after show(), because the dialog's buttons are only available
        // once it has been shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
    }

    private void logout() {
        HttpRequest request = new HttpRequest(this);
        Map<Object, Object> params = new HashMap<>();
        params.put("userid", PhoneLiveApplication.userId);
        params.put("token", PhoneLiveApplication.token);
        request.sendRequest(params, new HashMap(), ApiUrls.logoutUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onFaile(Object errorEvent) {

            }

            @Override
            public void onSuccess(String result, Gson gson) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is applied only when its code is 0 and it has a data intent; anything else
        // leaves the current avatar and nickname unchanged.
        if (resultCode != 0 || data == null)
            return;
        switch (requestCode) {
            case 1111:
                head = null;
                head = data.getStringExtra("avator");
                // The returned "avator" extra replaces head, so a later postUserInfoEvent sends
                // the new URL.
                Glide.with(this).load(head).into(avatar);
                break;
            case 2222:
                nickname = null;
                nickname = data.getStringExtra("nickname");
                nick.setText(nickname);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This runs for every key press, not only back, and the default handling always follows,
        // so one visit can post several events.
        postUserInfoEvent();
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The false flag separates this event from the ShareInfo(true) posted on logout. The nickname
     * goes into the image setter, the avatar URL into url and the uname into name, so subscribers
     * must read them from those slots.
     */
    private void postUserInfoEvent() {
        ShareInfo eventBean = new ShareInfo(false);
        eventBean.setImage(nickname);
        eventBean.setUrl(head);
        eventBean.setName(uname);
        EventBus.getDefault().post(eventBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Concatenating with "" turns userIsReal into a string whatever its type, so a null
        // becomes "null" and does not match. The check runs on every resume, so coming back from
        // RealNameActivity can lock the row and clear its drawables; nothing here unlocks it
        // again.
        if ("1".equals("" + PhoneLiveApplication.userIsReal)) {
            realName.setClickable(false);
            realName.setText("已实名认证");
            realName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
