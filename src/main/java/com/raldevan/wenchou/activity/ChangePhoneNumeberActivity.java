/*
 * Changes the logged-in user's phone number. The code is sent to the new number with reason "5",
 * and the number and code are submitted to changePassUrl with the same reason. The password fields
 * are hidden.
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
 * 修改手机号(已登录)：验证码发到新手机号(cpSmsCodeUrl，reason 5)，提交到 changePassUrl。
 */
public class ChangePhoneNumeberActivity extends AccountFormActivity {

    @Override
    protected void initForm() {
        ((TextView) findViewById(R.id.title_name)).setText("修改手机号");
        phoneEdit.setHint("请输入新手机号");
        // Both password fields are hidden because only the phone and code are submitted here.
        passwordEdit.setVisibility(View.GONE);
        passwordAgainEdit.setVisibility(View.GONE);
        submitButton.setText("确认修改");
    }

    @Override
    protected void sendCode() {
        String phone = text(phoneEdit);
        if (checkPhone(phone)) {
            // The phone is checked before requestCode, so a bad number never starts the countdown.
            requestCode(ApiUrls.cpSmsCodeUrl, phone, "5");
        }
    }

    @Override
    protected void submit() {
        String phone = text(phoneEdit);
        if (!checkPhone(phone)) {
            return;
        }
        // Only the code length is checked here; checkCodeAndPassword would also demand the hidden
        // password fields.
        if (text(codeEdit).length() != 6) {
            AppToast.show("验证码格式错误，请重新输入");
            return;
        }
        Map<Object, Object> body = new HashMap<>();
        body.put("reason", "5");
        body.put("phone", phone);
        body.put("yzm", text(codeEdit));
        // Shows success and closes once SimpleApi delivers a body to the listener.
        post(ApiUrls.changePassUrl, body, new ResultListener() {
            @Override
            public void onResult(JSONObject body) {
                AppToast.show("修改成功!");
                finish();
            }
        });
    }
}
