/*
 * Real-name verification screen where the user enters a name and an ID card number. Tapping the
 * check button validates both locally and only then passes them as strings to
 * RealNamePresenter.submitRealName; the back icon finishes the activity.
 */
package com.raldevan.wenchou.activity;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.presenter.RealNamePresenter;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.ValidationUtils;

import java.text.ParseException;

/**
 * 实名认证界面
 */

public class RealNameActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.edit_real_name)
    TextInputEditText editRealName;
    @BindView(R.id.edit_real_idCard)
    TextInputEditText editRealIdCard;
    @BindView(R.id.btn_check_user)
    AppCompatButton btnCheckUser;
    RealNamePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    protected void initViews() {
        // Binds the views before titleName is used on the next lines.
        ButterKnife.bind(this);
        presenter = new RealNamePresenter(this);
        titleName.setText("实名认证");
    }


    @OnClick({R.id.iv_back, R.id.btn_check_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_check_user:
                if (initImageSelector()) {
                    // Appending "" turns each Editable into a String for the presenter.
                    presenter.submitRealName(editRealName.getText() + "",
                            editRealIdCard.getText() + "");
                }
                break;
        }

    }

    /**
     * 校验姓名与身份证号
     */
    private boolean initImageSelector() {

        // A name of 1 character or of 20 or more is rejected, as is any name that fails
        // isValidName.
        if (!ValidationUtils.isValidName(editRealName.getText() + "") || editRealName.getText().length() >= 20 || editRealName.getText().length() < 2) {
            AppToast.show("姓名长度不合法");
            return false;
        }
        try {
            // Returns true only when isValidIdCard passes. A failing ID returns false with no
            // message, and only a ParseException shows the toast.
            if (ValidationUtils.isValidIdCard(editRealIdCard.getText() + "")) {
                return true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
            AppToast.show("身份证号不合法");
        }

        return false;
    }


}
