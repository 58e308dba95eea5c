/*
 * Shows one platform article passed in through the intent extra listinfobean: its HTML body, an
 * image grid, its counts, and an author card with a star rating. initViews reads the extra once
 * and fills every view from it, and the article object stays in a field that later click handling
 * and the praise request read. Clicks arrive through onViewClicked and through two listeners set
 * in initViews. Praise, consult and reward require checkLogin to return true, and consult and
 * reward are refused when the author's id equals the signed-in user id. praiseArticle posts to the
 * server and, on code 0, shows the count plus one and blocks further praise requests from this
 * screen.
 */
package com.raldevan.wenchou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.image.loader.ImageLoader;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;
import com.raldevan.wenchou.Views.StarBar;
import com.raldevan.wenchou.Views.dialog.CommentBottomSheetDialog;
import com.raldevan.wenchou.activity.question.IndividualAnalystActivity;
import com.raldevan.wenchou.activity.question.IntroduceQuestionActivity;
import com.raldevan.wenchou.activity.question.QuestionRewardActivity;
import com.raldevan.wenchou.adapter.platformadapter.PlatGridAdapter;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.CyLookBean;
import com.raldevan.wenchou.bean.ResultBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.HeartLayout;

import java.util.HashMap;
import java.util.Map;

public class PlatArticleActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.author_pic)
    CircleImageView authorPic;
    @BindView(R.id.ratingBar)
    StarBar ratingBar;
    @BindView(R.id.ll_cy_right_zan)
    HeartLayout linearLayout;
    @BindView(R.id.tv_cy_title)
    TextView tvCyTitle;
    @BindView(R.id.tv_article)
    TextView tvArticle;
    @BindView(R.id.tv_article_zan)
    TextView tvArticleZan;
    @BindView(R.id.tv_article_comment)
    TextView tvArticleComment;
    @BindView(R.id.tv_article_share)
    TextView tvArticleShare;
    @BindView(R.id.answer_question)
    TextView answerQuestion;
    @BindView(R.id.rv_pic)
    RecyclerView recyclerView;
    @BindView(R.id.foucs_num)
    TextView foucsNum;
    @BindView(R.id.answer_num)
    TextView answerNum;
    @BindView(R.id.praise_star)
    TextView praiseStar;
    @BindView(R.id.author_name)
    TextView authorName;
    @BindView(R.id.tv_cy_time)
    TextView tvCyTime;
    @BindView(R.id.tv_exceptional)
    TextView tv_exceptional;

    @BindView(R.id.ll_cy_bottom)
    LinearLayout llCyBottom;
    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.rl_cy_title)
    RelativeLayout rlCyTitle;
    @BindView(R.id.ll_cy)
    LinearLayout llCy;
    @BindView(R.id.rl_cy_user)
    RelativeLayout rlCyUser;

    /**
     * Adapter for the article's image list, laid out three per row.
     */
    PlatGridAdapter picAdapter;

    /**
     * Callers must start this screen with the listinfobean extra, since initViews and every
     * handler dereference this field.
     */
    private CyLookBean.BodyBean.ListinfoBean articleInfo;
    /**
     * Turns false after the first successful praise on this screen, so later taps still animate
     * the heart but send no request.
     */
    boolean canPraise=true;
    /**
     * This activity, kept for use inside anonymous listeners, where this refers to the listener.
     */
    private Context context2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_plat_article;
    }

    @Override
    protected void initViews() {
        // The extra is read twice: once to test it for null and once to cast it.
        if (getIntent().getSerializableExtra("listinfobean")!= null) {
            articleInfo=(CyLookBean.BodyBean.ListinfoBean)getIntent().getSerializableExtra("listinfobean");
        }
        context2=this;
        // This heading text is replaced a few steps later by the author's company name joined to
        // the duty.
        title.setText("文章详情");
        // Plain text is set first and then replaced by the HTML rendering below.
        tvArticle.setText(articleInfo.getContent());
        // On API 24 and up the flag form of Html.fromHtml is used with legacy mode and no image
        // getter or tag handler, so img tags load no picture; older releases use the
        // single-argument form. Appending an empty string makes a String from whatever getContent
        // returns, so null content renders as the text null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvArticle.setText(Html.fromHtml(articleInfo.getContent()+ ""/*html*/,
                    Html.FROM_HTML_MODE_LEGACY/*flags*/,
                    null/*imageGetter*/,
                    null/*tagHandler*/));
        } else {
            tvArticle.setText(Html.fromHtml(articleInfo.getContent() + ""));
        }
        // getImg supplies the picture list, and the grid manager lays it out in three columns, so
        // seven images fill rows of three, three and one.
        picAdapter=new PlatGridAdapter(this,articleInfo.getImg());
        GridLayoutManager manager=new GridLayoutManager(this,3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(picAdapter);



        tvCyTitle.setText(articleInfo.getTitle());
        // The praise count shown here is the value that praiseArticle later raises by one after a
        // successful request.
        tvArticleZan.setText(articleInfo.getUpnum()+"");
        tvArticleComment.setText(articleInfo.getCommentnum()+"");
        tvCyTime.setText(articleInfo.getCtime()+"");

        // Declared final so the two anonymous listeners below can capture it.
        final CyLookBean.BodyBean.ListinfoBean.UserdataBean userData = articleInfo.getUserdata();
        ImageLoader.with(this).load(userData.getHead()).into(authorPic);
        authorName.setText(userData.getRealname());
        title.setText(userData.getCompany_name()+userData.getDuty());
        // Each line renders its label (follow count here, answer count below), a non-breaking
        // space, then the number in orange #ff7002; an aboutnum of 12 shows the label followed by
        // an orange 12.
        foucsNum.setText(Html.fromHtml("关注数 &nbsp<font color='#ff7002'>" + userData.getAboutnum() + "</font>"));
        answerNum.setText(Html.fromHtml("回答数 &nbsp<font color='#ff7002'>" + userData.getAsknum() + "</font>"));
        // goodinfo is a numeric string parsed into the star mark, so "4.5" gives 4.5; a
        // non-numeric value throws NumberFormatException here.
        ratingBar.setStarMark(Float.parseFloat(articleInfo.getUserdata().getGoodinfo()));
        ratingBar.setSetCanEdit(false);


        // A view holds a single click listener, so this replaces any listener set on
        // answerQuestion earlier.
        answerQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only when checkLogin returns true. The id comparison stops users from consulting
                // themselves; otherwise the author's name, title, follow state, avatar and id go
                // to IntroduceQuestionActivity.
                if (PhoneLiveApplication.checkLogin(context2,true)) {
                    if (PhoneLiveApplication.userId.equals(userData.getUserid())){
                        AppToast.show("不能向自己咨询");
                    }else{
                        Intent intent = new Intent(context2, IntroduceQuestionActivity.class);
                        intent.putExtra("Name", userData.getRealname());
                        intent.putExtra("Job", userData.getCompany_name()+userData.getDuty());
                        intent.putExtra("IsFollow", articleInfo.getIsabout());
                        intent.putExtra("HeadIcon", userData.getHead());
                        intent.putExtra("cuid", userData.getUserid());
                        startActivity(intent);
                    }
                }
            }
        });

        // Tapping the author card opens that author's profile by user id, and unlike consulting it
        // needs no login check.
        rlCyUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context2, IndividualAnalystActivity.class);
                intent.putExtra("cuid", userData.getUserid());
                startActivity(intent);
            }
        });

    }

    /**
     * Six ids route here, but only back, praise, comment and reward have a case; answer_question
     * and share have none, so the switch does nothing for them.
     */
    @OnClick({R.id.iv_back, R.id.answer_question, R.id.tv_article_zan, R.id.tv_article_comment, R.id.tv_article_share, R.id.tv_exceptional})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_article_zan:
                if (PhoneLiveApplication.checkLogin(context2, true)) {
                    // The heart shows on every logged-in tap, but the request is sent only while
                    // the server flag isup is not 1 and no praise has succeeded on this screen
                    // yet.
                    linearLayout.setVisibility(View.VISIBLE);
                    linearLayout.showHeart();
                    if (articleInfo.getIsup()!=1&& canPraise){
                        praiseArticle(articleInfo.getPlatid());
                    }
                }
                break;
            case R.id.tv_article_comment:
                // The comment sheet opens without a login check and is keyed by the article's
                // platid.
                new CommentBottomSheetDialog(context2,articleInfo.getPlatid()).show();
                break;

            case R.id.tv_exceptional:
                if (PhoneLiveApplication.checkLogin(context2, true)) {
                    // Reward goes to QuestionRewardActivity with the article id, the author id and
                    // type 1, unless the author is the signed-in user, who gets a toast instead.
                    if (!PhoneLiveApplication.userId.equals(articleInfo.getUserdata().getUserid())) {
                        Intent intent = new Intent(context, QuestionRewardActivity.class);
                        intent.putExtra("aid", articleInfo.getPlatid());
                        intent.putExtra("cuid", articleInfo.getUserdata().getUserid());
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }else{
                        AppToast.show("不可以给自己打赏");
                    }
                }
                break;
        }
    }
    /**
     * Sends userid and token as header values and platid as the body to platOkUrl, and handles the
     * reply in the callback below.
     */
    private void praiseArticle(String platid) {
        HttpRequest httpRequest = new HttpRequest(this);
        Map<Object, Object> headMap = new HashMap<>();
        headMap.put("userid", PhoneLiveApplication.userId);
        headMap.put("token", PhoneLiveApplication.token);
        Map<Object, Object> bodyMap = new HashMap<>();
        bodyMap.put("platid", platid);
        httpRequest.send(headMap, bodyMap, ApiUrls.platOkUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String response, Gson gson) {
                ResultBean resultBean = gson.fromJson(response, ResultBean.class);
                // Code 0 counts as success, and the shown count becomes the loaded upnum plus one,
                // so "12" shows 13. The value comes from articleInfo rather than from the text
                // view, so it never goes more than one above the loaded value.
                if (resultBean.getHeader().getCode() == 0) {
                    tvArticleZan.setText(""+(Integer.parseInt(articleInfo.getUpnum())+1));
                    canPraise=false;
                } else {
                    AppToast.show("" + resultBean.getHeader().getMsg());
                }
            }

            @Override
            public void onFaile(Object error) {
            }
        });
    }
}
