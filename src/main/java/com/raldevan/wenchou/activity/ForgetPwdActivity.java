/*
 * Resets a password through a phone verification code. The send-code text checks the number,
 * starts a 60-second countdown and posts a signed SMS-code request. The submit button validates
 * the code and both passwords, then posts the reset request and closes the screen when the server
 * reports success. A Timer ticks every second on its own thread and posts to countDownHandler,
 * which updates the send-code text on the main thread. The two eye icons switch their password
 * fields between masked and visible, and both the back area and the login link open LoginActivity
 * and finish.
 */
package com.raldevan.wenchou.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.bean.FindPwdBean;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.EditTextUtil;
import com.raldevan.wenchou.utils.HttpClient;
import com.raldevan.wenchou.utils.SignUtils;
import com.raldevan.wenchou.utils.StringUtils2;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

// 忘记密码界面
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled only in the reset request's onSuccess, from the server's JSON reply.
     */
    private FindPwdBean findPwdResult;

    private EditText phoneEditText;
    private EditText codeEditText;
    private TextView sendCodeButton;
    private TextView restTimeText;
    private EditText passwordEditText;
    private EditText confirmPasswordEditText;
    private Button findPwdButton;
    private TextView loginText;
    private ImageView eyeOneView;

    /**
     * True means the next tap reveals the text: the toggle then switches to the visible-password
     * type and sets this to false. The confirm flag follows the same rule for its own field.
     */
    private boolean passwordVisible = true; // 密码可见性
    private boolean confirmVisible = true; // 确认密码可见性

    private RelativeLayout backLayout; // 标题栏的返回按钮
    private HttpClient requestManager; // 网络请求器
    private LinearLayout loadingLayout; // 加载页面
    /**
     * Created lazily in startCountDown and set back to null by cancelCountDown, so null means no
     * countdown is running.
     */
    private Timer countDownTimer = null; // 计时器
    /**
     * Seconds still to show. Each tick displays it first and then decrements it; resetCountDown
     * puts it back to 60.
     */
    private int countDown = 60;
    private TextView titleText;
    private ImageView eyeTwoView;

    /**
     * Trace from 60: ticks show 60秒, 59秒 … 0秒. On the tick that shows 0, resetCountDown replaces
     * the text with "重新发送" within the same message, restores the counter and re-enables the
     * button. The cancelCountDown that follows then finds the timer already null and does nothing.
     */
    private Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            sendCodeButton.setText(countDown + "秒");
            sendCodeButton.setAlpha(0.5f);
            if (countDown == 0) {
                resetCountDown();
                cancelCountDown();
            } else {
                --countDown;
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    protected void initViews() {
        requestManager = HttpClient.getInstance(this);
        loadingLayout = (LinearLayout) findViewById(R.id.pb_loading);
        phoneEditText = (EditText) findViewById(R.id.edt_forgetpwd_phoneNumber);
        sendCodeButton = (TextView) findViewById(R.id.tv_forget_password_YZM);
        codeEditText = (EditText) findViewById(R.id.edt_forgetpwd_YZM);
        restTimeText = (TextView) findViewById(R.id.tv_forget_restTime);
        passwordEditText = (EditText) findViewById(R.id.edt_forgetpwd_setPassword);
        eyeOneView = (ImageView) findViewById(R.id.imgv_forgetpwd_eyesone);
        confirmPasswordEditText = (EditText) findViewById(R.id.edt_forgetpwd_confirm);
        eyeTwoView = (ImageView) findViewById(R.id.forgetpwd_eyestwo);
        findPwdButton = (Button) findViewById(R.id.bt_findpwd);
        loginText = (TextView) findViewById(R.id.tv_forgetpwd_login);
        titleText = (TextView) findViewById(R.id.title_name);
        backLayout = (RelativeLayout) findViewById(R.id.back_per_info);

        // These fields and restTimeText get listeners too, but onClick has no case for their ids,
        // so their taps reach default and do nothing.
        codeEditText.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        restTimeText.setOnClickListener(this);
        passwordEditText.setOnClickListener(this);
        eyeOneView.setOnClickListener(this);
        confirmPasswordEditText.setOnClickListener(this);
        eyeTwoView.setOnClickListener(this);
        findPwdButton.setOnClickListener(this);
        loginText.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        titleText.setText("忘记密码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_per_info:
                // Login is started before finish, so this screen leaves the stack and back does
                // not return to it.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.tv_forget_password_YZM:
                sendVerifyCode();
                break;
            case R.id.bt_findpwd:
                submitReset();
                break;
            case R.id.tv_forgetpwd_login:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.imgv_forgetpwd_eyesone:
                togglePasswordVisible();
                break;
            case R.id.forgetpwd_eyestwo:
                toggleConfirmVisible();
                break;
            default:
                break;
        }
    }

    /**
     * Plain text needs TYPE_CLASS_TEXT ORed with the visible-password variation, while masking
     * needs TYPE_CLASS_TEXT ORed with the password variation.
     */
    private void togglePasswordVisible() {
        if (passwordVisible) {
            eyeOneView.setBackgroundResource(R.mipmap.bit_eye_sel);
            passwordVisible = false;
            passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            eyeOneView.setBackgroundResource(R.mipmap.bit_eye_nor);
            passwordVisible = true;
        }
        // After the input type changes, the cursor is put back at the end of the current text.
        CharSequence charSequence = passwordEditText.getText();
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    /**
     * Works like togglePasswordVisible, but uses the confirm field, the second eye icon and
     * confirmVisible.
     */
    private void toggleConfirmVisible() {
        if (confirmVisible) {
            eyeTwoView.setBackgroundResource(R.mipmap.bit_eye_sel);
            confirmVisible = false;
            confirmPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            confirmPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            eyeTwoView.setBackgroundResource(R.mipmap.bit_eye_nor);
            confirmVisible = true;
        }
        CharSequence charSequence = confirmPasswordEditText.getText();
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    /**
     * Checks run in order: the code is non-empty, it is exactly 6 characters, the password is
     * non-empty, and both passwords match. The phone field is sent as entered.
     */
    private void submitReset() {

        String inputCode = EditTextUtil.getText(codeEditText);
        String inputPwd = EditTextUtil.getText(passwordEditText);
        String inputSecPwd = EditTextUtil.getText(confirmPasswordEditText);

        // The first check reads the field through EditTextUtil.isEmpty; the later ones use the
        // strings read above. The length check counts characters, not digits: "12345" fails with
        // the format toast, while any six characters pass.
        if (EditTextUtil.isEmpty(codeEditText)) {
            Toast.makeText(context, "验证码不能为空", Toast.LENGTH_SHORT).show();
        } else if (inputCode.length() != 6) {
            Toast.makeText(context, "验证码格式错误，请重新输入", Toast.LENGTH_SHORT).show();
        } else if (inputPwd.isEmpty()) {
            AppToast.show("密码不能为空");
        } else if (!inputSecPwd.equals(inputPwd)) {
            AppToast.show("两次密码不一样");
        } else {
            // The overlay is shown before the request, and both callbacks hide it again.
            loadingLayout.setVisibility(View.VISIBLE);
            requestResetPassword();
        }

    }

    // 忘记密码的请求,成功则关闭当前页面
    private void requestResetPassword() {
        // Builds the envelope as header (empty userid and token) plus body. If a put throws, the
        // error is only printed and the request is still sent with whatever was built so far.
        JSONObject header = new JSONObject();
        JSONObject body = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        String phoneNumberString = phoneEditText.getText().toString();
        String passwordString = passwordEditText.getText().toString();
        String codeString = codeEditText.getText().toString();
        try {
            header.put("userid", "");
            header.put("token", "");

            body.put("user_name", phoneNumberString);
            body.put("password", passwordString);
            body.put("yzm", codeString);

            jsonObject.put("header", header);
            jsonObject.put("body", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("请求的url--->" + ApiUrls.findPassUrl);
        requestManager.post(ApiUrls.findPassUrl, jsonObject.toString(), new HttpClient.HttpCallback() {
            @Override
            public void onFailure(IOException e) {
                // On a network failure the overlay is hidden and a message is shown.
                loadingLayout.setVisibility(View.GONE);
                AppToast.show("网络错误，密码未修改");
            }

            @Override
            public void onSuccess(String result) {
                loadingLayout.setVisibility(View.GONE);
                System.out.println("返回的数据---------------->" + result);
                // 解析请求返回JSON数据
                Gson gson = new Gson();
                findPwdResult = gson.fromJson(result, FindPwdBean.class);
                // Success needs both the header code 0 and the body result "0". A non-zero header
                // code shows the server's own message; code 0 with any other result shows "修改失败!".
                if (findPwdResult.getHeader().getCode() == 0) {
                    if (findPwdResult.getBody().getResult().equals("0")) {
                        Toast.makeText(context, "修改成功!", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(context, "修改失败!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // 输出错误提示
                    AppToast.show(findPwdResult.getHeader().getMsg());
                }
            }
        });
    }

    /**
     * Checks run in order: an empty phone gets a prompt, a number that passes
     * StringUtils2.isMobile starts the countdown and the request, and anything else gets a format
     * toast.
     */
    private void sendVerifyCode() {
        String phoneString = phoneEditText.getText().toString();
        // 1,手机号不能为空
        if (phoneString.isEmpty()) {
            Toast.makeText(context, "请输入手机号!", Toast.LENGTH_SHORT).show();
        } else if (StringUtils2.isMobile(phoneString)) {
            // The grey background stays for the whole countdown, until resetCountDown sets the
            // other colour. The countdown starts before the request is sent, and neither callback
            // changes it.
            sendCodeButton.setBackgroundColor(Color.parseColor("#d9d9d9"));
            startCountDown();
            JSONObject header = new JSONObject();
            JSONObject body = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            try {
                header.put("userid", "");
                header.put("token", "");
                body.put("phone", phoneString);
                body.put("reason", 2);
                // The signed string repeats the body's phone and reason values in the form
                // "phone--<phone>--reason--2", so changing reason in the body means changing it
                // here too.
                body.put("checkstr", SignUtils.sign("phone--" + phoneString + "--reason--2"));
                jsonObject.put("header", header);
                jsonObject.put("body", body);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 请求服务器发送验证码
            requestManager.post(ApiUrls.smsCodeUrl, jsonObject.toString(), new HttpClient.HttpCallback() {
                @Override
                public void onFailure(IOException e) {
                }

                @Override
                public void onSuccess(String result) {
                }
            });
        } else {
            Toast.makeText(context, "手机号格式不正确", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Making the button unclickable blocks further taps until resetCountDown. The Timer is a
     * daemon; its first run comes at once (delay 0), then one every 1000 ms, so "60秒" appears
     * right after the tap.
     */
    private void startCountDown() {
        sendCodeButton.setClickable(false);
        if (countDownTimer == null) {
            countDownTimer = new Timer(true);
        }
        countDownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the timer's thread, so it only posts a message; the views
                // change in countDownHandler on the main thread.
                countDownHandler.sendEmptyMessage(1);
            }
        }, 0, 1000);
    }

    // 重置计时器
    private void resetCountDown() {
        cancelCountDown();
        this.countDown = 60;
        this.sendCodeButton.setClickable(true);
        sendCodeButton.setText("重新发送");
        sendCodeButton.setAlpha(0.9f);
        sendCodeButton.setBackgroundColor(Color.parseColor("#bc000f"));
    }

    /**
     * A cancelled Timer cannot take new tasks, so the field is nulled to make startCountDown build
     * a fresh one next time.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelCountDown();
        // Removes messages already posted by ticks, so none of them reaches the handler after the
        // activity is gone.
        countDownHandler.removeCallbacksAndMessages(null);
    }

}
