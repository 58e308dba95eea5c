/*
 * Screen for one answered question, identified by the "aid" string from the starting intent.
 * initViews shows a loading panel and asks the QuestionPayRequest presenter for the question and
 * for the user's coin balance. showOtherQuestion and showCaiBiNumber receive the results and fill
 * the views and pay fields. btn_look opens a PayDialog built from those saved values, and a chosen
 * pay type is sent back through the presenter; initImageSelector then closes the dialog and loads
 * the question again. Voice answers play through AudioPlayer, which is paused, resumed and
 * released with the activity's lifecycle.
 */
package com.raldevan.wenchou.activity.question;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;
import com.raldevan.wenchou.Views.StarBar;
import com.raldevan.wenchou.Views.dialog.PayDialog;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.view.OtherLookQuestionView;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.CaiBiNumberBean;
import com.raldevan.wenchou.bean.OtherLookQuestionBean;
import com.raldevan.wenchou.presenter.QuestionPayRequest;
import com.raldevan.wenchou.recorder.AudioPlayer;
import com.raldevan.wenchou.utils.HttpClient;
import com.raldevan.wenchou.utils.ScreenUtils;
import com.raldevan.wenchou.utils.StringUtils2;

import java.util.List;

/**
 * 查看他人向该用户提问的问题的详细信息
 */

public class OtherLookProblemsActivity extends BaseActivity implements OtherLookQuestionView {

    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.tv_question_name)
    TextView tvQuestionName;
    @BindView(R.id.tv_question_time)
    TextView tvQuestionTime;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.iv_head_icon)
    CircleImageView ivHeadIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_pic)
    ImageView titlePic;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back_per_info)
    RelativeLayout backPerInfo;
    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.tv_answer_text)
    TextView tvAnswerText;
    @BindView(R.id.btn_look)
    Button btnLook;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.ll_answer_look)
    LinearLayout llAnswerLook;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    /**
     * A LinearLayout used as the loading panel; it is shown while a request is pending and hidden
     * by showOtherQuestion or hideLoading.
     */
    @BindView(R.id.pb_loading)
    LinearLayout mProgressBar;
    @BindView(R.id.ll_answer)
    RelativeLayout rlAnswer;
    @BindView(R.id.nsv_whole)
    NestedScrollView nsv_whole;
    @BindView(R.id.rl_whole)
    RelativeLayout rlWhole;
    @BindView(R.id.id_recorder_length)
    LinearLayout idRecorderLength;
    @BindView(R.id.id_recorder_time)
    TextView idRecorderTime;
    @BindView(R.id.id_recorder_anim)
    View idRecorderAnim;
    @BindView(R.id.rb_star)
    StarBar rbStar;
    @BindView(R.id.tv_comment_text)
    TextView tvCommentText;
    /**
     * Bound to ll_comment_star, not to ll_comment, which belongs to llComment.
     */
    @BindView(R.id.ll_comment_star)
    LinearLayout ll_comment;
    @BindView(R.id.iv_scoring_rules)
    ImageView iv_scoring_rules;

    private QuestionPayRequest presenter;
    /**
     * Used both to load the question and to submit payment. It becomes null if the intent has no
     * "aid" extra.
     */
    private String aid = "";
    private String name = "";
    /**
     * payInfo, payCb, payShow and allPayInfo are copied from the ask part of the last loaded
     * question and passed unchanged to PayDialog. They stay 0 or null until showOtherQuestion has
     * run.
     */
    private int payInfo;
    private int payCb;
    private String payShow;
    private PayDialog payDialog;
    private String allPayInfo;
    private String job = "";
    /**
     * Taken from getIsabout and passed on as the "IsFollow" extra.
     */
    private int isFollow = 0;
    private String headIcon = "", userId = "";
    /**
     * Set only by showCaiBiNumber, so the pay dialog gets 0 if it opens before the balance
     * arrives.
     */
    private int userCoin;
    /**
     * Stays empty unless the answer has a voice item; while it is empty, taps on the recorder bar
     * do nothing.
     */
    private String voiceUrl = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_other_look_problems;
    }

    @Override
    protected void initViews() {
        titleName.setText("查看回答");
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, so aid can be null from here
            // on.
            aid = intent.getStringExtra("aid");
        }
        // The content stays hidden until a question arrives, so partly filled views are never
        // seen.
        mProgressBar.setVisibility(View.VISIBLE);
        nsv_whole.setVisibility(View.GONE);
        presenter = new QuestionPayRequest(this);
        // The two requests are independent, and each result goes to its own callback,
        // showOtherQuestion or showCaiBiNumber.
        presenter.loadOtherLookQuestions(aid);
        presenter.loadCaiBiNumber();
        iv_scoring_rules.setVisibility(View.GONE);

    }

    @OnClick({R.id.back_per_info, R.id.btn_look, R.id.id_recorder_length, R.id.tv_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_per_info:
                finish();
                break;
            case R.id.btn_look://查看回答
                // A new dialog is built on each tap from the latest saved values; keeping it in
                // payDialog lets initImageSelector cancel it.
                payDialog = new PayDialog(OtherLookProblemsActivity.this, payInfo, payCb, userCoin, payShow, allPayInfo);
                payDialog.setPayListener(new PayDialog.PayTypeListener() {
                    @Override
                    public void onPay(int payType) {
                        // The loading panel is shown before payment is submitted and is hidden
                        // again by hideLoading or by the reloaded question.
                        mProgressBar.setVisibility(View.VISIBLE);
                        presenter.submitPayment(aid, payType);
                    }
                });
                payDialog.show();

                break;
            case R.id.id_recorder_length:
                if (!StringUtils2.isEmpty(voiceUrl)) {
                    // The previous animation view goes back to the static adj background before
                    // playback starts again.
                    if (idRecorderAnim != null) {
                        idRecorderAnim.setBackgroundResource(R.drawable.adj);
                        idRecorderAnim = null;
                    }
                    //播放动画
                    idRecorderAnim = view.findViewById(R.id.id_recorder_anim);
                    idRecorderAnim.setBackgroundResource(R.drawable.play_anim);
                    // The cast works only if play_anim is an animation-list drawable.
                    AnimationDrawable drawable = (AnimationDrawable) idRecorderAnim.getBackground();
                    drawable.start();
                    // The animation keeps running until playback completes, when this listener
                    // puts the static background back.
                    AudioPlayer.play(voiceUrl, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            idRecorderAnim.setBackgroundResource(R.drawable.adj);
                        }
                    });
                }
                break;
            case R.id.tv_follow://介绍
                // Passes the answerer's details saved by showOtherQuestion, then closes this
                // screen.
                Intent intent = new Intent(OtherLookProblemsActivity.this, IntroduceQuestionActivity.class);
                intent.putExtra("Name", name);
                intent.putExtra("Job", job);
                intent.putExtra("IsFollow", isFollow);
                intent.putExtra("HeadIcon", headIcon);
                intent.putExtra("cuid", userId);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void showOtherQuestion(OtherLookQuestionBean.BodyBean.ListinfoBean bean) {
        // After unbind, nsv_whole is null and a late response is ignored here.
        if (nsv_whole == null) return;
        nsv_whole.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        OtherLookQuestionBean.BodyBean.ListinfoBean.AskBean.AskuserinfoBean askuserinfo = bean.getAsk().getAskuserinfo();
        payInfo = bean.getAsk().getPayinfo();
        payCb = bean.getAsk().getPaycb();
        allPayInfo = bean.getAsk().getAllpayinfo();
        payShow = bean.getAsk().getPayshow();
        isFollow = bean.getAsk().getIsabout();
        tvQuestionName.setText(askuserinfo.getNickname());
        tvQuestionTime.setText(bean.getAsk().getAsktime());
        tvQuestion.setText(bean.getAsk().getAskcontent());
        OtherLookQuestionBean.BodyBean.ListinfoBean.AnswerBean answer = bean.getAnswer();
        OtherLookQuestionBean.BodyBean.ListinfoBean.AnswerBean.AnsweruserinfoBean answeruserinfo = answer.getAnsweruserinfo();
        // Company and duty are joined with no separator, so "A" and "B" become "AB"; the same
        // string is shown in tvJob.
        job = answeruserinfo.getCompany_name() + answeruserinfo.getDuty();
        name = answeruserinfo.getRealname();
        headIcon = answeruserinfo.getHead();
        userId = answeruserinfo.getUserid();
        // The comment panel is hidden first and shown only when plinfo exists.
        llComment.setVisibility(View.GONE);
        if (bean.getAsk().getPlinfo() != null) {
            llComment.setVisibility(View.VISIBLE);
            tvComment.setText(bean.getAsk().getPlinfo().getAscontent());
            // astype is read as the star score: null or empty leaves rbStar unchanged, and text
            // that is not a number throws NumberFormatException.
            if (bean.getAsk().getPlinfo().getAstype() != null && !"".equals(bean.getAsk().getPlinfo().getAstype())) {
                rbStar.setStarMark(Float.parseFloat(bean.getAsk().getPlinfo().getAstype()));// 初始化的时候显示的分数
            }
        } else {
            llComment.setVisibility(View.GONE);
        }
        rbStar.setSetCanEdit(false);//只能看不能编辑
        // The follow view is only ever hidden here and never shown again, so it stays hidden for
        // the rest of this screen.
        if (PhoneLiveApplication.userId.equals(answeruserinfo.getUserid())) {//如果是自己就隐藏关注按钮
            tvFollow.setVisibility(View.GONE);
        }
        tvName.setText(answeruserinfo.getRealname());
        tvJob.setText(answeruserinfo.getCompany_name() + answeruserinfo.getDuty());
        Glide.with(this).load(answeruserinfo.getHead()).into(ivHeadIcon);
        Log.e("getIsdj", "getLookQuestion: " + answer.getIsdj());
        // When isdj is 0, the panel with the look button is shown instead of the answer. Any other
        // value shows the answer text and voice.
        if (answer.getIsdj() == 0) {
            llAnswerLook.setVisibility(View.VISIBLE);
            rlAnswer.setVisibility(View.GONE);
        } else {
            llAnswerLook.setVisibility(View.GONE);
            rlAnswer.setVisibility(View.VISIBLE);
            // The text view is shown only when the answer content is non-null and non-empty.
            if (!"".equals(bean.getAnswer().getAnswercontent()) && bean.getAnswer().getAnswercontent() != null) {
                tvAnswerText.setVisibility(View.VISIBLE);
                tvAnswerText.setText(bean.getAnswer().getAnswercontent());
            } else {
                tvAnswerText.setVisibility(View.GONE);
            }
            List<OtherLookQuestionBean.BodyBean.ListinfoBean.AnswerBean.AnswervoiceBean> answervoice = answer.getAnswervoice();
            if (answervoice != null && answervoice.size() > 0) {
                // Only the first voice item is used for both the URL and the duration.
                voiceUrl = answervoice.get(0).getM3();
                idRecorderTime.setVisibility(View.VISIBLE);
                // bar width: minimum width plus a share of the big width per second, up to 60 seconds
                int BigWidth=(int) (ScreenUtils.getScreenWidth(this) * 0.7f);
                int MinWidth=(int) (ScreenUtils.getScreenWidth(this)*0.15f);
                idRecorderLength.setVisibility(View.VISIBLE);
                // timelongth must be an integer string; anything else throws
                // NumberFormatException. A value of 30 is shown as 30".
                int length = Integer.parseInt(answervoice.get(0).getTimelongth());
                idRecorderTime.setText(Math.round(length) + "\"");
                // The width grows with the duration and has no upper limit. On a 1080px screen,
                // BigWidth is 756 and MinWidth is 162, so 30 seconds gives 30 × 12.6 + 162 = 540px
                // and 60 seconds gives 918px.
                idRecorderLength.getLayoutParams().width = (int) (length * (BigWidth * 1f / 60) + MinWidth);
            } else {
                idRecorderTime.setVisibility(View.GONE);
                idRecorderLength.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public void initImageSelector() {
        // Closes any open pay dialog, then requests the question again with the same aid.
        if (payDialog != null) payDialog.cancel();
        presenter.loadOtherLookQuestions(aid);
    }

    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showCaiBiNumber(CaiBiNumberBean.BodyBean body) {
        // ucon must be an integer string, otherwise this throws NumberFormatException.
        int localUcon = Integer.parseInt(body.getCoininfo().getUcon());
        userCoin = localUcon;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops while the screen is not in the foreground; onResume continues it.
        AudioPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AudioPlayer.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and the HTTP client when the screen is destroyed.
        AudioPlayer.release();
        HttpClient.getInstance(this).release();
    }

}
