/*
 * Modal payment chooser that shows a price, offers three pay options and reports the chosen one to
 * a listener. The caller passes prices, the user's available caibi and two texts to the
 * constructor, and registers a PayTypeListener before the confirm button is tapped. onCreate
 * inflates and binds the layout, fills it in initViews and sizes the window. Taps go through
 * onViewClicked, which either updates payType and the radio buttons or calls the listener. When
 * the balance is below the caibi price, the balance line becomes a link to the recharge screen.
 */
package com.raldevan.wenchou.Views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.RechargeActivity;

public class PayDialog extends Dialog {

    /**
     * Must be an Activity: onCreate casts it to read the display size, and the recharge link
     * starts an activity from it.
     */
    private Context context;
    private PayTypeListener payListener;
    /**
     * Code reported to onPay: 2, 1 or 3 for the first, second and third option; it starts at 2 to
     * match the first radio button, which initViews checks.
     */
    private int payType = 2;
    /**
     * Radio buttons in option order, so a selectPayType index maps to one option; null until
     * onCreate runs initViews.
     */
    private RadioButton[] payTypeButtons;
    private final int price;
    private final int caibiPrice;
    private final String content;
    private final String consultPrice;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_price_num)
    TextView tvPriceNum;
    @BindView(R.id.cb_zhifubao)
    RadioButton cbZhifubao;
    @BindView(R.id.imgv_zhifubao)
    ImageView imgvZhifubao;
    @BindView(R.id.tv_zhifubao_price)
    TextView tvZhifubaoPrice;
    @BindView(R.id.rl_zhifubao)
    LinearLayout rlZhifubao;
    @BindView(R.id.cb_weixin)
    RadioButton cbWeixin;
    @BindView(R.id.imgv_weixin)
    ImageView imgvWeixin;
    @BindView(R.id.tv_weixin_price)
    TextView tvWeixinPrice;
    @BindView(R.id.tv_purchase_num)
    TextView tv_purchase_num;
    @BindView(R.id.rl_weixin)
    LinearLayout rlWeixin;
    @BindView(R.id.cb_cb)
    RadioButton cbCb;
    @BindView(R.id.imgv_cb)
    ImageView imgvCb;
    @BindView(R.id.tv_caibi_price)
    TextView tvCaibiPrice;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rl_cb)
    LinearLayout rlCb;
    @BindView(R.id.tv_caibi_text)
    TextView tvCaibiText;
    @BindView(R.id.btn_look)
    Button btnLook;

    private final int availableCaibi;

    /**
     * Only stores values; no views exist until onCreate, so nothing here touches the layout.
     */
    public PayDialog(@NonNull Context context, int price, int caibi, int availableCaibi,
                     String content, String consultPrice) {
        super(context, R.style.dialog_custom);
        this.context = context;
        this.price = price;
        this.caibiPrice = caibi;
        this.availableCaibi = availableCaibi;
        this.content = content;
        this.consultPrice = consultPrice;

    }

    public void setPayListener(PayTypeListener payListener) {
        this.payListener = payListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        // Binding must come before initViews, which writes to the bound fields.
        ButterKnife.bind(this);
        initViews();

        getWindow().setGravity(Gravity.CENTER);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window is four fifths of the screen width, so 1080 px gives 864 px; the height is
        // left to the layout.
        lp.width = display.getWidth() * 4 / 5;
        getWindow().setAttributes(lp);
        // Only the close icon or the back key can end it, not a tap outside.
        setCanceledOnTouchOutside(false);
    }

    private void initViews() {
        tvContent.setText(content);
        payTypeButtons = new RadioButton[]{cbZhifubao, cbWeixin, cbCb};
        payTypeButtons[0].setChecked(true);
        tvPriceNum.setText("￥" + String.valueOf(price) + "元");
        tv_purchase_num.setText("咨询价：￥" + consultPrice + "元");
        tvContent.setText(content);
        tvZhifubaoPrice.setText("￥" + price);
        tvWeixinPrice.setText("￥" + price);
        tvCaibiPrice.setText(caibiPrice + "财币");
        updateCaibiText(caibiPrice);

    }

    @OnClick({R.id.iv_close, R.id.rl_zhifubao, R.id.rl_weixin, R.id.rl_cb, R.id.btn_look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // cancel, unlike dismiss, also notifies any cancel listener set on the dialog.
                cancel();
                break;
            case R.id.rl_zhifubao:
                payType = 2;
                // selectPayType takes a button index, not the pay code, so each case sets both
                // separately: the first option is index 0 with code 2, the second is index 1 with
                // code 1.
                selectPayType(0);
                break;
            case R.id.rl_weixin:
                payType = 1;
                selectPayType(1);
                break;
            case R.id.rl_cb:
                payType = 3;
                selectPayType(2);
                break;
            case R.id.btn_look:
                // Sends the last chosen code, which is 2 if no option was tapped; setPayListener
                // must have been called first.
                payListener.onPay(payType);
                break;
        }
    }

    /**
     * Checks only the button at the given index and unchecks the rest, so an index outside 0..2
     * unchecks all three; payType is not changed here.
     */
    public void selectPayType(int payType) {
        for (int i = 0; i < payTypeButtons.length; i++) {
            if (i == payType) {
                payTypeButtons[i].setChecked(true);
            } else {
                payTypeButtons[i].setChecked(false);
            }
        }
    }


    private void updateCaibiText(int caibiPrice) {
        // A balance equal to the price counts as sufficient.
        if (caibiPrice <= availableCaibi) {
            tvCaibiText.setText("您有"+availableCaibi+"可用财币");
        } else {
            SpannableStringBuilder spanny = new SpannableStringBuilder();
            // In this 12-character message, indexes 10 and 11 hold 充值, so the spans from 10 to 12
            // cover exactly those characters; changing the message means changing both ranges.
            spanny.append("您的可用财币不足，请充值");
            //“充值”两字可点击，跳转到充值页面
            spanny.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent=new Intent(context, RechargeActivity.class);
                    // The recharge screen receives the balance as a string under the key userCont.
                    intent.putExtra("userCont",String.valueOf(availableCaibi));
                    context.startActivity(intent);
                }
            }, 10, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCaibiText.setText(spanny);
            spanny.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.e60012)),10,12,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCaibiText.setMovementMethod(LinkMovementMethod.getInstance());
            // The builder is set again after the colour span is added, so the shown text carries
            // both spans; the movement method lets the clickable span receive taps.
            tvCaibiText.setText(spanny);
        }
    }

    /**
     * Receives the pay code 1, 2 or 3 when the confirm button is tapped.
     */
    public interface PayTypeListener {
        void onPay(int payType);
    }
}
