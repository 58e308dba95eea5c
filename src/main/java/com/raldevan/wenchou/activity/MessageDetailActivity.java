/*
 * Shows one message. initViews reads the message id and type from the launching intent, shows the
 * type as the screen title, and asks MessageApi for the details. showDetail then fills in the
 * title, send time and body.
 */
package com.raldevan.wenchou.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.bean.MessageDetailBean;
import com.raldevan.wenchou.presenter.MessageApi;

public class MessageDetailActivity extends BaseActivity {


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.back_per_info)
    RelativeLayout backPerInfo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private String msgId;
    private String msgType;
    private MessageApi messageApi;


    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initViews() {

        if(getIntent()!=null){
            // The keys "msgid" and "msgtype" must match the ones MessageActivity.onItemClick puts
            // into the intent.
            msgId = getIntent().getStringExtra("msgid");
            msgType = getIntent().getStringExtra("msgtype");

            titleName.setText(msgType);
        }


        messageApi = new MessageApi(this);
        // Runs even when no intent was present, in which case msgId is still null here.
        messageApi.loadMessageDetail(msgId);

    }

    @OnClick({R.id.back_per_info})
    public void onViewClicked() {
        finish();
    }

    /**
     * bean and bean.getInfo() must both be non-null, because each of the three lines dereferences
     * them.
     */
    public void showDetail(MessageDetailBean.BodyBean bean) {

        tvTitle.setText(bean.getInfo().getMsg_title());
        tvTime.setText(bean.getInfo().getSend_time());
        tvContent.setText(bean.getInfo().getMsg_body());
    }
}
