/*
 * Changes the logged-in user's password. The code request goes out with reason "4" and an empty
 * phone. The code and new password are submitted to changePassUrl after the shared code and
 * password checks.
 */
package com.raldevan.wenchou.activity;

import android.view.View;
import android.widget.TextView;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.utils.AppToast;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码(已登录)：验证码发到账号绑定的手机(cpSmsCodeUrl，reason 4)，
 * 新密码两次，提交到 changePassUrl。
 */
public class ChangePwdActivity extends AccountFormActivity {

    @Override
    protected void initForm() {
        ((TextView) findViewById(R.id.title_name)).setText("修改密码");
        // The phone field is hidden, so checkPhone is never run on this page.
        phoneEdit.setVisibility(View.GONE);
        submitButton.setText("确认修改");
    }

    @Override
    protected void sendCode() {
        // 手机号由服务器按登录用户确定
        requestCode(ApiUrls.cpSmsCodeUrl, "", "4");
    }

    @Override
    protected void submit() {
        // Requires a 6-character code and a password of at least 6 characters, typed the same
        // twice.
        if (!checkCodeAndPassword()) {
            return;
        }
        Map<Object, Object> body = new HashMap<>();
        body.put("reason", "4");
        body.put("yzm", text(codeEdit));
        body.put("password", text(passwordEdit));
        post(ApiUrls.changePassUrl, body, new ResultListener() {
            @Override
            public void onResult(JSONObject body) {
                AppToast.show("修改成功!");
                finish();
            }
        });
    }
}
