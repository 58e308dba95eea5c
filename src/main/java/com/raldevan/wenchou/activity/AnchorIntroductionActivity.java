/*
 * Fetches a profile description for the account named by the starting intent's "name" extra and
 * shows its picture, name, works, region and notification text. initViews only triggers the
 * request. The body {"body":{"Owner_Account": name}} is posted with HttpClient, and the URL,
 * parameters and reply are printed to standard output. The reply is parsed with Gson into
 * AnchorBean before the views are filled.
 */
package com.raldevan.wenchou.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.bean.AnchorBean;
import com.raldevan.wenchou.utils.HttpClient;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AnchorIntroductionActivity extends BaseActivity {

    @BindView(R.id.civ_avantor_icon)
    CircleImageView civAvantorIcon;
    @BindView(R.id.tv_avantor_name)
    TextView tvAvantorName;
    @BindView(R.id.tv_avantor_work)
    TextView tvAvantorWork;
    @BindView(R.id.tv_avantor_where)
    TextView tvAvantorWhere;
    @BindView(R.id.rl_avantor)
    RelativeLayout rlAvantor;
    @BindView(R.id.tv_avantor_text)
    TextView tvAvantorText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_anchor_introduction;
    }

    @Override
    protected void initViews() {
        initImageSelector();

    }

    //加载主播介绍信息
    public void initImageSelector() {
        JSONObject parm = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so an intent without the extra
            // sends an empty inner object. A JSONException here is only logged, and the post still
            // goes out.
            body.put("Owner_Account", getIntent().getStringExtra("name"));

            parm.put("body", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("网址--->"+ApiUrls.hostDesUrl);
        System.out.println("参数--->"+parm.toString());
        HttpClient.getInstance(this).post(ApiUrls.hostDesUrl,parm.toString(), new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                System.out.println("返回数据--->"+response);
                Gson gson = new Gson();
                AnchorBean anchorBean = null;
                try {
                    anchorBean = gson.fromJson(response, AnchorBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Views are filled only when the header code is 0; otherwise, on an empty or
                // unreadable reply, and on failure, the screen stays as laid out.
                if (anchorBean != null && anchorBean.getHeader().getCode() == 0) {
                    // Glide loads the face URL asynchronously into the circular icon, tied to this
                    // activity's lifecycle.
                    Glide.with(AnchorIntroductionActivity.this).load(anchorBean.getBody().getDes().getFaceUrl()).into(civAvantorIcon);

                    tvAvantorName.setText(anchorBean.getBody().getDes().getIdentifier());
                    tvAvantorWhere.setText(anchorBean.getBody().getDes().getRegion());
                    tvAvantorText.setText(anchorBean.getBody().getDes().getNotification());
                    tvAvantorWork.setText(anchorBean.getBody().getDes().getWorks());



                }
            }
            @Override
            public void onFailure(IOException e) {
            }
        });
    }

}
