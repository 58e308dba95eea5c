/*
 * Lets the user change their nickname. It shows the avatar and nickname passed in by the starting
 * Intent, and on submit it posts the new nickname to the server. submitNick wraps the user id,
 * token and new nick in a JSON envelope and posts it through HttpClient, then parses the reply
 * into ChangeNickNameBean. Only a header code of 0 with body result 0 sends the nickname back to
 * the caller and closes the screen. Any other reply, or a network failure, shows a message and
 * leaves the screen open.
 */
package com.raldevan.wenchou.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.ChangeNickNameBean;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.HttpClient;
import com.raldevan.wenchou.utils.SharedPrefs;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 昵称修改页面
 */
public class NickModifyActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleName;
    private RelativeLayout backButton;
    private CircleImageView avatarView;
    private EditText nickEdit;
    private TextView nickText;
    private TextView modifyButton;
    /**
     * Obtained in initViews before the views are set up, and used only by submitNick.
     */
    private HttpClient httpUtils;
    private ChangeNickNameBean nickResult;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nick_modify;
    }

    @Override
    protected void initViews() {
        httpUtils = HttpClient.getInstance(this);
        initImageSelector();
    }

    private void initImageSelector() {

        titleName = (TextView) findViewById(R.id.title_name);
        titleName.setText("更改昵称");
        backButton = (RelativeLayout) findViewById(R.id.back_per_info);
        avatarView = (CircleImageView) findViewById(R.id.avatar);
        nickEdit = (EditText) findViewById(R.id.edt_name);
        nickText = (TextView) findViewById(R.id.nick);
        modifyButton = (TextView) findViewById(R.id.btn_modify);

        backButton.setOnClickListener(this);
        nickEdit.setOnClickListener(this);
        modifyButton.setOnClickListener(this);
        //设置头像
        Glide.with(this).load(getIntent().getStringExtra("avator")).into(avatarView);
        // The caller supplies the "avator" and "nickname" extras, and the current nickname is
        // shown here as plain text.
        nickText.setText(getIntent().getStringExtra("nickname"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_per_info:
                finish();
                break;
            case R.id.btn_modify:
                submitNick();
                break;
        }
    }

    private void submitNick() {

        final String nick = nickEdit.getText().toString();
        // Only an empty string is rejected, so a nickname made only of spaces is still sent.
        if ("".equals(nick)) {
            AppToast.show("先输入昵称吧");
        } else {

            // The request body has the form {"header":{"userid","token"},"body":{"nick"}}, with
            // credentials taken from PhoneLiveApplication's static fields.
            JSONObject header = new JSONObject();
            JSONObject body = new JSONObject();
            JSONObject subscribeJson = new JSONObject();
            new SharedPrefs(context, "preference").getString("userid");
            new SharedPrefs(context, "preference").getString("token");
            try {
                header.put("userid", PhoneLiveApplication.userId);
                header.put("token", PhoneLiveApplication.token);
                body.put("nick", nick);

                subscribeJson.put("header", header);
                subscribeJson.put("body", body);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("修改昵称--->"+ApiUrls.changeNickUrl);
            System.out.println("修改昵称-->"+body.toString());
            httpUtils.post(ApiUrls.changeNickUrl, subscribeJson.toString(), new HttpClient.HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    System.out.println("修改昵称--->"+result);
                    Gson gson = new Gson();
                    nickResult = gson.fromJson(result, ChangeNickNameBean.class);
                    ChangeNickNameBean.HeaderBean header = nickResult.getHeader();
                    // A non-zero header code means the server refused the request, so its message
                    // is shown and the body is not read.
                    if (header.getCode() != 0) {

                        AppToast.show("" + header.getMsg());
                        return;
                    }
                    // Body result 0 means success, 1 and 2 are the two rejection reasons shown
                    // below, and any other value falls through to a generic toast.
                    if (nickResult.getBody().getResult() == 0) {
                        Toast.makeText(context, "修改昵称成功!", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("nickname", nick);
                        // The result code passed is 0, which equals Activity.RESULT_CANCELED, so
                        // the caller has to read the "nickname" extra without checking for
                        // RESULT_OK.
                        setResult(0, intent);
                        finish();
                    } else if (nickResult.getBody().getResult() == 1) {
                        Toast.makeText(context, "含有N个非法词语!", Toast.LENGTH_SHORT).show();
                    } else if (nickResult.getBody().getResult() == 2) {
                        Toast.makeText(context, "该昵称已经被注册，请换一个试一试", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "双击666!", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(IOException e) {
                    // On an IOException only a toast is shown, and the typed nickname stays in
                    // place for a retry.
                    e.printStackTrace();
                    AppToast.show("修改昵称失败，请检查网络后重试");
                }
            });

        }
    }
}
