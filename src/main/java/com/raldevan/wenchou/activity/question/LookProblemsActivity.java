/*
 * Shows one question with its answer, and lets the viewer follow the answerer, rate and comment on
 * the answer, play its voice clip, or open a reward screen or scoring rules dialog. initViews
 * reads the answer id and list position from the intent, shows the loading overlay and asks
 * QuestionApi to load. The presenter calls back showQuestion, which fills the views and picks a
 * layout through showStatus from the ask status. After a saved evaluation it calls
 * initImageSelector, and after a follow request hideLoading, which flips followState.
 */
package com.raldevan.wenchou.activity.question;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.raldevan.wenchou.Views.dialog.ScoringRulesDialog;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.view.LookQuestionView;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.LookQuestionBean;
import com.raldevan.wenchou.event.PracticeEvent;
import com.raldevan.wenchou.presenter.QuestionApi;
import com.raldevan.wenchou.recorder.AudioPlayer;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.ScreenUtils;
import com.raldevan.wenchou.utils.StringUtils2;
import com.raldevan.wenchou.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 描述：查看回答
 */
public class LookProblemsActivity extends BaseActivity implements LookQuestionView {
    /**
     * Filled by LookProblemsActivity$$ViewBinder and set back to null by its unbind; each id must
     * exist in the layout with a compatible type or binding throws.
     */
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_head_icon)
    CircleImageView ivHeadIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_question_name)
    TextView tvQuestionName;
    @BindView(R.id.tv_question_time)
    TextView tvQuestionTime;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.iv_answer)
    ImageView ivAnswer;
    @BindView(R.id.tv_answer_name)
    TextView tvAnswerName;
    @BindView(R.id.tv_answer_time)
    TextView tvAnswerTime;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_answer_text)
    TextView tvAnswerText;
    @BindView(R.id.iv_reward)
    ImageView ivReward;
    @BindView(R.id.iv_scoring_rules)
    ImageView ivScoringRules;
    @BindView(R.id.rb_star)
    StarBar rbStar;
    @BindView(R.id.tv_comment_text)
    TextView tvCommentText;
    @BindView(R.id.tv_no_answer_name)
    TextView tvNoAnswerName;
    @BindView(R.id.tv_line_reward)
    TextView tv_line_reward;
    @BindView(R.id.tv_line_star)
    TextView tv_line_star;
    @BindView(R.id.tv_line_comment)
    TextView tv_line_comment;
    @BindView(R.id.tv_line_btn_comment)
    TextView tv_line_btn_comment;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.ll_answer)
    RelativeLayout rlAnswer;
    @BindView(R.id.ll__no_answer)
    RelativeLayout rlNoAnswer;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_comment_star)
    LinearLayout llCommentStar;
    @BindView(R.id.ll_reward)
    LinearLayout llReward;
    @BindView(R.id.rl_whole)
    RelativeLayout rlWhole;
    @BindView(R.id.btn_comment)
    Button btnComment;
    @BindView(R.id.nsv_whole)
    NestedScrollView nsv_whole;
    @BindView(R.id.pb_loading)
    LinearLayout mProgressBar;
    @BindView(R.id.id_recorder_length)
    LinearLayout idRecorderLength;
    @BindView(R.id.id_recorder_time)
    TextView idRecorderTime;
    /**
     * Starts as the bound view but is reassigned in onViewClicked to the view found under the
     * clicked row.
     */
    @BindView(R.id.id_recorder_anim)
    View idRecorderAnim;

    /**
     * Created in initViews; it handles the load, follow and evaluation requests and reports back
     * through the LookQuestionView callbacks below.
     */
    private QuestionApi presenter;
    /**
     * Mirrors the follow button: showQuestion sets it from the ask's isabout flag, and hideLoading
     * inverts it after each follow request, choosing label, colours and the event's +1 or -1.
     */
    private int followState = 1; // 1 已关注  0 未关注
    /**
     * Answer id from the "aid" extra; null if the extra is missing, and passed as-is to the load,
     * evaluation and reward requests.
     */
    private String answerId;
    /**
     * Set from the answer's user id in showQuestion; null until then, so a follow or comment tap
     * before loading finishes sends null.
     */
    private String answererId;
    /**
     * List index from the caller, -1 when absent; only a value of 0 or more makes
     * initImageSelector return a result.
     */
    private int position;
    /**
     * URL of the first voice clip; while null or empty, taps on the play row do nothing.
     */
    private String voiceUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_look_problems;
    }

    @Override
    protected void initViews() {
        titleName.setText("查看回答");
        Intent intent = getIntent();
        if (intent != null) {
            answerId = intent.getStringExtra("aid");
            position = intent.getIntExtra("position", -1);
        }
        // The scroll content stays hidden behind the loading overlay until showQuestion swaps the
        // two.
        mProgressBar.setVisibility(View.VISIBLE);
        nsv_whole.setVisibility(View.GONE);
        presenter = new QuestionApi(this);
        // Results do not come back from this call; they arrive later through showQuestion.
        presenter.loadQuestions(answerId);

        rbStar.setIntegerMark(true);
        rbStar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // The mark is cast to int, and any value outside 1 to 5, such as 0, leaves the
                // previous label in place.
                switch ((int) mark) {
                    case 1:
                        tvCommentText.setText("非常不满意");
                        break;
                    case 2:
                        tvCommentText.setText("不满意");
                        break;
                    case 3:
                        tvCommentText.setText("一般");
                        break;
                    case 4:
                        tvCommentText.setText("满意");
                        break;
                    case 5:
                        tvCommentText.setText("超赞");
                        break;
                }
            }
        });

    }

    @OnClick({R.id.back_per_info, R.id.tv_follow, R.id.btn_comment,
            R.id.id_recorder_length, R.id.iv_reward, R.id.iv_scoring_rules})
    public void onViewClicked(View view) {
        // One handler serves all six bound views, told apart by id.
        switch (view.getId()) {
            case R.id.back_per_info:
                finish();
                break;
            case R.id.tv_follow:
                // Every follow-button tap calls unfollow with the answerer's id; the visible
                // change happens later in hideLoading, which toggles according to followState.
                presenter.unfollow(answererId);
                break;
            case R.id.btn_comment:
                // A mark of 0 means no star was chosen; the submitted score is the mark truncated
                // to int, and the comment is trimmed and may be empty.
                float mark = rbStar.getStarMark();// 评论打分
                if (mark > 0) {
                    // The overlay stays up until initImageSelector hides it.
                    mProgressBar.setVisibility(View.VISIBLE);
                    presenter.submitEvaluation(answererId, answerId, (int) mark, et_comment.getText().toString().trim());// 提交评价
                } else {
                    ToastUtils.showShort(this, "请评分");
                }
                break;
            case R.id.id_recorder_length:
                if (!StringUtils2.isEmpty(voiceUrl)) {
                    // 播放动画和语音
                    if (idRecorderAnim != null) {
                        idRecorderAnim.setBackgroundResource(R.drawable.adj);
                        idRecorderAnim = null;
                    }
                    // Searches inside the clicked row, so the animation view must be a descendant
                    // of id_recorder_length.
                    idRecorderAnim = view.findViewById(R.id.id_recorder_anim);
                    idRecorderAnim.setBackgroundResource(R.drawable.play_anim);
                    // The cast relies on play_anim being an animation-list drawable.
                    final AnimationDrawable animation = (AnimationDrawable) idRecorderAnim
                            .getBackground();
                    animation.start();
                    // On completion the static drawable is restored on whatever view
                    // idRecorderAnim holds at that moment.
                    AudioPlayer.play(voiceUrl, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            idRecorderAnim.setBackgroundResource(R.drawable.adj);
                        }
                    });
                }
                break;
            case R.id.iv_reward:
                // Passes the answer id and the answerer id; cuid is null if the question has not
                // loaded.
                Intent intentReward = new Intent(this, QuestionRewardActivity.class);
                intentReward.putExtra("aid", answerId);
                intentReward.putExtra("cuid", answererId);
                startActivity(intentReward);
                break;
            case R.id.iv_scoring_rules:
                ScoringRulesDialog scoringRulesDialog = new ScoringRulesDialog(this);
                scoringRulesDialog.show();
                break;
        }
    }

    @Override
    public void showQuestion(LookQuestionBean.BodyBean.ListinfoBean listinfoBean) {
        // Called by the presenter once loading succeeds; it swaps the overlay for the content.
        nsv_whole.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);

        LookQuestionBean.BodyBean.ListinfoBean.AskBean askBean = listinfoBean.getAsk();// 提问
        LookQuestionBean.BodyBean.ListinfoBean.AskBean.AskuserinfoBean askuserinfoBean = askBean.getAskuserinfo();// 提问者
        // The answer and its user info are dereferenced without null checks, for every status
        // including 0.
        LookQuestionBean.BodyBean.ListinfoBean.AnswerBean.AnsweruserinfoBean answeruserinfoBean = listinfoBean.getAnswer().getAnsweruserinfo();// 回答者
        List<LookQuestionBean.BodyBean.ListinfoBean.AnswerBean.AnswervoiceBean> answervoiceBeanList = listinfoBean.getAnswer().getAnswervoice();
        // The follow button is hidden when the answerer is the logged-in user.
        if (PhoneLiveApplication.userId.equals(answeruserinfoBean.getUserid())) {
            tvFollow.setVisibility(View.GONE);
        }
        // 加载回答者的头像
        Glide.with(this).load(answeruserinfoBean.getHead()).into(ivHeadIcon);
        // 提问者信息
        tvQuestionName.setText(askuserinfoBean.getNickname());
        tvQuestionTime.setText(askBean.getAsktime());
        tvQuestion.setText(askBean.getAskcontent());

        answererId = answeruserinfoBean.getUserid();// 回答者Id
        // 回答者信息
        tvName.setText(answeruserinfoBean.getRealname());
        // Company name and duty are joined with no separator.
        tvJob.setText(answeruserinfoBean.getCompany_name() + answeruserinfoBean.getDuty());
        tvAnswerName.setText(answeruserinfoBean.getRealname());
        tvNoAnswerName.setText(answeruserinfoBean.getRealname());
        tvAnswerTime.setText(listinfoBean.getAnswer().getAnswertime());

        // isabout 0 means not following; any other value is treated as following.
        if (askBean.getIsabout() == 0) {// 未关注
            followState = 0;
            tvFollow.setText("关注");
            tvFollow.setTextColor(context.getResources().getColor(R.color.white));
            tvFollow.setBackgroundResource(R.drawable.bg_14dp_ee474_nor);
        } else {
            followState = 1;
            tvFollow.setText("已关注");
            tvFollow.setTextColor(context.getResources().getColor(R.color.a4a4a4));
            tvFollow.setBackgroundResource(R.drawable.bg_10dp_e6e6);
        }
        // 状态 0-未回答 1、2-已回答未评价 3-已评价
        switch (askBean.getStatus()) {
            // Status arrives as a string. Values other than "0" to "3" leave the layout's
            // default visibility, and a null status throws NullPointerException at the switch.
            case "0":
                showStatus(0);
                break;
            case "2":
            case "1":
                showStatus(1);
                // showStatus(1) just made the rating, comment and reward sections visible; for the
                // answerer's own answer they are hidden again, along with their dividers.
                if (answeruserinfoBean.getUserid().equals(PhoneLiveApplication.userId)) {// 回答者是本人，隐藏评价和打赏
                    btnComment.setVisibility(View.GONE);
                    llComment.setVisibility(View.GONE);
                    llCommentStar.setVisibility(View.GONE);
                    llReward.setVisibility(View.GONE);
                    tv_line_comment.setVisibility(View.GONE);
                    tv_line_reward.setVisibility(View.GONE);
                    tv_line_star.setVisibility(View.GONE);
                }
                // 回答少量文字
                if ("".equals(listinfoBean.getAnswer().getAnswercontent()) || listinfoBean.getAnswer().getAnswercontent() == null) {
                    tvAnswerText.setVisibility(View.GONE);
                } else {
                    tvAnswerText.setVisibility(View.VISIBLE);
                    tvAnswerText.setText(listinfoBean.getAnswer().getAnswercontent());
                }
                if (answervoiceBeanList != null && answervoiceBeanList.size() > 0) {
                    // Only the first clip is used, even if several are returned.
                    voiceUrl = answervoiceBeanList.get(0).getM3();
                    idRecorderTime.setVisibility(View.VISIBLE);
                    // Row width grows linearly from 15% of the screen, adding 70% of the screen
                    // per 60 seconds. On a 1080-pixel screen a 30-second clip gives 162 + 30 ×
                    // 12.6 = 540 pixels, and 60 seconds gives 918; longer clips keep growing past
                    // that.
                    int length = (int) (ScreenUtils.getScreenWidth(this) * 0.7f);// 录音最大宽度
                    int audioMinLenght = (int) (ScreenUtils.getScreenWidth(this) * 0.15f);// 录音最小宽度
                    idRecorderLength.setVisibility(View.VISIBLE);
                    // Throws NumberFormatException if the duration string is not an integer.
                    int timelongth = Integer.parseInt(answervoiceBeanList.get(0).getTimelongth());

                    idRecorderTime.setText(Math.round(timelongth) + "\"");
                    idRecorderLength.getLayoutParams().width = (int) (audioMinLenght + timelongth * (length / 60f));

                }
                break;
            case "3":
                // Same answer-text and voice handling as statuses 1 and 2; for the answerer's own
                // answer only the reward row is hidden here.
                showStatus(3);// 这里面还有评论和打赏相关的显示隐藏
                if ("".equals(listinfoBean.getAnswer().getAnswercontent()) || listinfoBean.getAnswer().getAnswercontent() == null) {
                    tvAnswerText.setVisibility(View.GONE);
                } else {
                    tvAnswerText.setVisibility(View.VISIBLE);
                    tvAnswerText.setText(listinfoBean.getAnswer().getAnswercontent());
                }
                if (answeruserinfoBean.getUserid().equals(PhoneLiveApplication.userId)) {
                    llReward.setVisibility(View.GONE);
                }
                if (answervoiceBeanList != null && answervoiceBeanList.size() > 0) {
                    idRecorderTime.setVisibility(View.VISIBLE);
                    voiceUrl = answervoiceBeanList.get(0).getM3();

                    int length = (int) (ScreenUtils.getScreenWidth(this) * 0.7f);// 录音最大宽度
                    int audioMinLenght = (int) (ScreenUtils.getScreenWidth(this) * 0.15f);// 录音最小宽度
                    idRecorderLength.setVisibility(View.VISIBLE);
                    int timelongth = Integer.parseInt(answervoiceBeanList.get(0).getTimelongth());

                    idRecorderTime.setText(Math.round(timelongth) + "\"");
                    idRecorderLength.getLayoutParams().width = (int) (audioMinLenght + timelongth * (length / 60f));
                }
                // Stored evaluation: when present, the stars are locked and set to its score, and
                // the label is chosen as in the live listener.
                LookQuestionBean.BodyBean.ListinfoBean.AskBean.PlinfoBean plinfoBean = askBean.getPlinfo();
                // 评论相关
                if (plinfoBean != null) {
                    tvComment.setText(plinfoBean.getAscontent());// 评论内容
                    rbStar.setSetCanEdit(false);
                    // astype holds the score as text; a non-numeric value throws
                    // NumberFormatException, and 4.5 would show 4.5 stars with the label for 4.
                    float score = Float.parseFloat(plinfoBean.getAstype());// 评价
                    rbStar.setStarMark(score);
                    // 评论
                    switch ((int) score) {
                        case 1:
                            tvCommentText.setText("非常不满意");
                            break;
                        case 2:
                            tvCommentText.setText("不满意");
                            break;
                        case 3:
                            tvCommentText.setText("一般");
                            break;
                        case 4:
                            tvCommentText.setText("满意");
                            break;
                        case 5:
                            tvCommentText.setText("超赞");
                            break;
                    }
                }
                break;
        }
    }

    // 显示问答的各种状态
    private void showStatus(int status) {
        // Status 0 means unanswered and hides everything tied to an answer; 1 shows an editable
        // comment box and submit button; 3 shows the saved comment read-only. Any other non-zero
        // value behaves like 1.
        if (status != 0) {
            if (3 == status) {
                btnComment.setVisibility(View.GONE);
                et_comment.setVisibility(View.GONE);
                tvComment.setVisibility(View.VISIBLE);
            } else {
                tvComment.setVisibility(View.GONE);
                btnComment.setVisibility(View.VISIBLE);
                et_comment.setVisibility(View.VISIBLE);
            }
            // The tv_line dividers are only ever hidden in this class, never shown, so they keep
            // the layout's visibility unless an earlier step hid them.
            rlAnswer.setVisibility(View.VISIBLE);
            llComment.setVisibility(View.VISIBLE);
            llCommentStar.setVisibility(View.VISIBLE);
            llReward.setVisibility(View.VISIBLE);
            rlNoAnswer.setVisibility(View.GONE);
        } else {
            rlAnswer.setVisibility(View.GONE);
            llComment.setVisibility(View.GONE);
            llCommentStar.setVisibility(View.GONE);
            llReward.setVisibility(View.GONE);
            btnComment.setVisibility(View.GONE);
            tv_line_comment.setVisibility(View.GONE);
            tv_line_reward.setVisibility(View.GONE);
            tv_line_star.setVisibility(View.GONE);
            tv_line_btn_comment.setVisibility(View.GONE);
            rlNoAnswer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initImageSelector() {
        // 评论之后的状态
        mProgressBar.setVisibility(View.GONE);
        ToastUtils.showShort(this, "感谢您的评价");
        showStatus(3);
        float mark = rbStar.getStarMark();// 评论打分
        if (mark > 0) {
            // The shown comment is the edit box's text, trimmed the same way as in the request.
            tvComment.setText(et_comment.getText().toString().trim());// 评论内容
            rbStar.setSetCanEdit(false);
            rbStar.setStarMark(mark);
            rbStar.setIntegerMark(true);
            switch ((int) mark) {
                case 1:
                    tvCommentText.setText("非常不满意");
                    break;
                case 2:
                    tvCommentText.setText("不满意");
                    break;
                case 3:
                    tvCommentText.setText("一般");
                    break;
                case 4:
                    tvCommentText.setText("满意");
                    break;
                case 5:
                    tvCommentText.setText("超赞");
                    break;
            }
        }
        // Result code 500 with success 1 and the list position lets the caller update that row;
        // with position -1 no result is set.
        if (position >= 0) {
            Intent intent = new Intent();
            intent.putExtra("success", 1);
            intent.putExtra("position", position);
            setResult(500, intent);
        }
    }

    @Override
    public void hideLoading() {
        // Toggles rather than reading a server response: each follow request flips the button and
        // posts a PracticeEvent for the answerer with aboutNum +1 when it becomes followed and -1
        // when unfollowed.
        if (followState == 0) {
            followState = 1;
            tvFollow.setText("已关注");
            tvFollow.setTextColor(context.getResources().getColor(R.color.a4a4a4));
            tvFollow.setBackgroundResource(R.drawable.bg_10dp_e6e6);
            EventBus.getDefault().post(PracticeEvent.create(answererId, false).setAboutNum(1));
            AppToast.show("已关注");
        } else {
            followState = 0;
            tvFollow.setText("关注");
            tvFollow.setTextColor(context.getResources().getColor(R.color.white));
            tvFollow.setBackgroundResource(R.drawable.bg_14dp_ee474_nor);
            EventBus.getDefault().post(PracticeEvent.create(answererId, false).setAboutNum(-1));
            AppToast.show("已取消关注");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused and resumed with the activity's visibility and released when the
        // activity is destroyed.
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
        AudioPlayer.release();
    }
}
