/*
 * Shows one consultation question to the answering user and lets them reply with typed text or a
 * voice recording, then reports success back to the screen that opened it. initViews reads the
 * question details from the launching Intent, creates a VideoUploadPresenter keyed by the question
 * id, fills the text views, and registers a recorder listener that stores the file path and sizes
 * the playback bar. onViewClicked handles the four click targets; the answer button sends either
 * the recording or the text through the presenter, whose callback onRefreshFinished sets the
 * result and closes. recordPath is shared by recording, playback, submission and onDestroy, which
 * deletes the recorded file.
 */
package com.raldevan.wenchou.activity.question;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.view.RefreshView;
import com.raldevan.wenchou.presenter.VideoUploadPresenter;
import com.raldevan.wenchou.recorder.AudioPlayer;
import com.raldevan.wenchou.recorder.AudioRecorderButton;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.ScreenUtils;
import com.raldevan.wenchou.utils.StringUtils2;

import java.io.File;

/**
 * 功能：解答问答详细
 */
public class AnswerQuestionActivity extends BaseActivity implements RefreshView {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.title_pic)
    ImageView titlePic;

    @BindView(R.id.back_per_info)
    RelativeLayout backPerInfo;

    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;

    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;

    @BindView(R.id.tv_tiwen)
    TextView tvTiwen;

    @BindView(R.id.iv_question)
    ImageView ivQuestion;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_job)
    TextView tvJob;

    @BindView(R.id.tv_answer)
    TextView tvAnswer;

    @BindView(R.id.iv_answer)
    ImageView ivAnswer;

    @BindView(R.id.et_answer)
    EditText etAnswer;

    @BindView(R.id.arb_voice_bt)
    AudioRecorderButton mAudioRecorderButton;

    @BindView(R.id.id_recorder_anim)
    View idRecorderAnim;

    @BindView(R.id.id_recorder_length)
    LinearLayout idRecorderLength;

    @BindView(R.id.id_recorder_time)
    TextView idRecorderTime;

    @BindView(R.id.bt_refusing_answe)
    Button btRefusingAnswe;

    @BindView(R.id.bt_answe)
    Button btAnswe;

    @BindView(R.id.pb_loading)
    LinearLayout mDialog;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_due_time)
    TextView tvDueTime;

    // 数据
    private String payInfo;
    private String deadline;
    private String workTime;
    private String userName;
    private String questionText;
    /**
     * Starts empty so it is non-null when there is no Intent; with an Intent, a missing "aid"
     * extra replaces it with null.
     */
    private String questionId = "";
    /**
     * Path of the latest recording; null or empty means nothing is recorded, which sends playback
     * and submission down their no-recording branches.
     */
    public String recordPath;
    /**
     * Row position of this question in the caller; -1 when absent, which stops onRefreshFinished
     * from setting a result.
     */
    private int position;

    /**
     * Pixel widths for the playback bar, derived from the screen width in initViews.
     */
    private int recorderMaxWidth;
    private int recorderMinWidth;

    private VideoUploadPresenter presenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_answer_question;
    }

    @Override
    protected void initViews() {

        // 获取数据
        Intent intent = getIntent();
        if(null != intent) {
            questionId = intent.getStringExtra("aid");
            questionText = intent.getStringExtra("question");
            userName = intent.getStringExtra("name");
            workTime = intent.getStringExtra("time");
            deadline = intent.getStringExtra("chtime");
            payInfo = intent.getStringExtra("payinfo");
            position = intent.getIntExtra("position", -1);
        }

        // Created after the extras are read so it receives the question id; every submit click
        // depends on it.
        presenter = new VideoUploadPresenter(this, questionId);

        titleName.setText("咨询回答");
        // The asker's name sits in a font tag so Html.fromHtml colors it; a null name prints as
        // the text "null".
        tvTiwen.setText(Html.fromHtml("&nbsp<font color='#ea5514'>" + userName+"</font>向我咨询"));
        tvName.setText(userName);
        tvJob.setText(workTime);
        tvAnswer.setText(questionText);
        tvMoney.setText(Html.fromHtml("费用：&nbsp<font color='#ea5514'>" + payInfo +"</font>"));
        tvDueTime.setText("截止时间：" + deadline);

        // 录音的最大宽度是屏幕宽度的70%
        recorderMaxWidth = (int) (ScreenUtils.getScreenWidth(this) * 0.7f);
        // 最小宽度
        recorderMinWidth = (int) (ScreenUtils.getScreenWidth(this) * 0.15f);

        //录音
        mAudioRecorderButton.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener()
        {
            @Override
            public void onFinish(float seconds, String filePath)
            {
                // 按录音时长计算播放条宽度：最小宽度 + recorderMaxWidth / 60 * seconds
                recordPath = filePath;
                // Math.round gives the nearest whole second, so a 4.5 s clip shows 5".
                idRecorderTime.setText(Math.round(seconds)+ "\"");
                // 改变播放按钮的宽度
                ViewGroup.LayoutParams lp = idRecorderLength.getLayoutParams();
                // On a 1080 px wide screen max is 756 and min is 162, so a 10 s clip gives 162 +
                // 756 / 60 * 10 = 288 px and a 60 s clip gives 918 px.
                lp.width = (int) (recorderMinWidth + recorderMaxWidth / 60f * seconds);
            }
        });
    }






    @OnClick({R.id.back_per_info, R.id.id_recorder_length, R.id.bt_refusing_answe, R.id.bt_answe})
    public void onViewClicked(View view) {
        // The back area and the refuse button share one branch: both just close the screen without
        // submitting.
        switch (view.getId()) {
            case R.id.back_per_info:
            case R.id.bt_refusing_answe:
                // 拒绝回答：不作答离开，问题留在未回答状态
                finish();
                break;
            case R.id.id_recorder_length:
                if(!StringUtils2.isEmpty(recordPath)) {
                    // Restores the previous animation view to the static drawable before looking
                    // it up again, so each replay starts a fresh animation.
                    if ( null != idRecorderAnim) {
                        idRecorderAnim.setBackgroundResource(R.drawable.adj);
                        idRecorderAnim = null;
                    }

                    // Looked up inside the clicked bar, which contains the animation view.
                    idRecorderAnim = view.findViewById(R.id.id_recorder_anim);
                    idRecorderAnim.setBackgroundResource(R.drawable.play_anim);
                    // The cast relies on play_anim being an animation-list drawable; start begins
                    // the frame loop shown during playback.
                    AnimationDrawable animation = (AnimationDrawable) idRecorderAnim.getBackground();
                    animation.start();
                    //播放录音
                    AudioPlayer.play(recordPath, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Reads the field when playback completes and puts back the static
                            // image.
                            idRecorderAnim.setBackgroundResource(R.drawable.adj);
                        }
                    });
                } else {
                    AppToast.show("还没开始录音");
                }
                break;
            case R.id.bt_answe:
                //回答
                String answerText = etAnswer.getText().toString().trim();
                // A recording takes priority: it is uploaded with whatever text was typed, and the
                // 10 to 200 character rule is not applied.
                if (!StringUtils2.isEmpty(recordPath)) {
                    //有文件 上传
                    presenter.uploadVideo(recordPath, answerText);
                } else if (!StringUtils2.isEmpty(answerText)) {
                    // Length is measured after trim in UTF-16 chars, so 9 characters are rejected
                    // while 10 and 200 are accepted.
                    if(answerText.length() < 10) {
                        AppToast.show("回答字数不少于10字");
                    } else if (answerText.length() > 200) {
                        AppToast.show("回答字数不大于200字");
                    } else {
                        // Text-only answers pass an empty string as the third argument.
                        presenter.answerQuestion(questionId, answerText, "");
                    }
                } else {
                    AppToast.show("请输入正确的文字");
                }
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

        // Playback follows the screen's lifecycle: paused when it leaves the foreground, resumed
        // when it returns.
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

        // The player is released first, then the recording file is deleted whether or not it was
        // submitted.
        AudioPlayer.release();

        if (recordPath != null && !"".equals(recordPath)) {
            // 如果录音文件不为空
            File file = new File(recordPath);
            file.delete();
            recordPath = null;
        }
    }

    @Override
    public void initImageSelector() {
    }


    @Override
    public void hideLoading() {
    }

    /**
     * 上传完成
     */
    @Override
    public void onRefreshFinished() {
        AppToast.show("已经提交了");
        // A result is sent only when a valid position was supplied; code 300 with success=1 and
        // the position lets the caller update that row.
        if(position >= 0) {
            Intent intent = new Intent();
            intent.putExtra("success", 1);
            intent.putExtra("position", position);
            setResult(300, intent);
        }
        finish();
    }
}
