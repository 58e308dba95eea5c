/*
 * Feeds a RecyclerView with feed items that are either video or voice posts, shown in one player
 * layout, or text articles with an image grid. getItemViewType parses each item's type string,
 * onCreateViewHolder picks the layout and holder from it, and onBindViewHolder fills the holder
 * from the item's author data and counts. Both holders are inner classes that read the adapter's
 * items, context, listener and selectedPosition. Their tap handlers act on the item at
 * selectedPosition and report follow, like, share, comment, reward and back actions through the
 * listener from setListener. Likes also raise the shown count locally, at most once per bind.
 */
package com.raldevan.wenchou.adapter.platformadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;
import com.raldevan.wenchou.Views.FolderTextView;
import com.raldevan.wenchou.Views.StarBar;
import com.raldevan.wenchou.activity.PlatArticleActivity;
import com.raldevan.wenchou.activity.question.IndividualAnalystActivity;
import com.raldevan.wenchou.activity.question.IntroduceQuestionActivity;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.CyLookBean;
import com.raldevan.wenchou.event.PracticeEvent;
import com.raldevan.wenchou.utils.HeartLayout;
import com.raldevan.wenchou.utils.AppToast;

import ijkvideoplayer.video.PlatVideoPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频播放适配器*/
public class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The backing list is kept as passed in; both adapter positions and selectedPosition index
     * into it.
     */
    private List<CyLookBean.BodyBean.ListinfoBean> items;
    /**
     * Used for Glide loads, new thumbnail views, login checks and starting activities from both
     * holder types.
     */
    private Context context;
    /**
     * Index of the item that the holders' click handlers and the article spread callback act on,
     * used in place of each holder's own position. It starts at 0 and must stay below items.size()
     * whenever those handlers run.
     */
    private int selectedPosition = 0;
    /**
     * Only stores the index; it triggers no rebind, so labels already on screen are unchanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
    public MyAdapter(Context context, List<CyLookBean.BodyBean.ListinfoBean> items){
        this.context = context;
        this.items = items;
    }

    /**
     * Must be set before any tap or back press, because the holder handlers call listener without
     * a null check.
     */
    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }
//    回调接口
    public interface ItemActionListener {
        /**
         * Receives the author's user id as a string. It is called only for a logged-in user who is
         * not that author.
         */
        void onFocus(String userId);
        /**
         * Receives the item's platid as a string, sent only on the first like within a bind for an
         * item that is not already liked.
         */
        void onLike(String cyId);
        /**
         * onShare, onComment and onReward receive selectedPosition rather than an item id.
         */
        void onShare(int position);
        void onComment(int position);
        void onReward(int position);
        /**
         * Called from the player's back button and from the back views of both holders.
         */
        void onBack();
    }

    private ItemActionListener listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 2 both use item_view_pager with ViewHolder, and type 3 uses item_cy_article
        // with ArticleHolder. For example, a type string of 3 gives an article row. Any other type
        // leaves holder null.
        RecyclerView.ViewHolder holder;
//        视频和语音
       if (viewType == 1){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_pager, parent, false);
            holder = new MyAdapter.ViewHolder(view);
        }else  if (viewType == 2){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_pager,parent,false);
            holder=new ViewHolder(view);
        }else if (viewType == 3){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cy_article,parent,false);
            holder=new ArticleHolder(view);
        }else {
            holder=null;
        }
        // The result comes straight from the branch chosen above, including the null for unknown
        // types.
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewholder, final int position) {
        // Used after the holder branches to add the extra setup that type 2 gets.
        int itemViewType = getItemViewType(position);
        // bean and userData are captured by the article listeners below, so those listeners act on
        // this position's item. The holder handlers instead use selectedPosition.
        CyLookBean.BodyBean.ListinfoBean bean = items.get(position);
        final CyLookBean.BodyBean.ListinfoBean.UserdataBean userData = bean.getUserdata();
        //视频
        if (viewholder instanceof MyAdapter.ViewHolder){
            ((ViewHolder) viewholder).linearLayout.clearHearts();
            ((ViewHolder) viewholder).linearLayout.clearAnimation();
            ((ViewHolder) viewholder).canLike = true;
            // The holder is reset first because RecyclerView reuses holders: old hearts are
            // cleared and canLike is re-armed for the new item. Only the first media entry is set
            // up, with its getM3 value as the source and the start button hidden. With no media,
            // the player is not set up here.
            if (bean.getMedia().size() != 0){
                ((ViewHolder) viewholder).videoView.setUp(bean.getMedia().get(0).getM3() + "",
                        true, bean.getTitle());
                ((ViewHolder)viewholder).videoView.getStartButton().setVisibility(View.INVISIBLE);
            }
            // Example: if isfree is the text 1 and isorder is 0, the player is told it may not
            // play and the start button stays hidden. Any other combination leaves setmCanPlay
            // untouched.
            if (bean.getIsfree().equals("1") && bean.getIsorder() == 0){
                ((ViewHolder) viewholder).videoView.setmCanPlay(false);
                ((ViewHolder)viewholder).videoView.getStartButton().setVisibility(View.INVISIBLE);
            }
            ((ViewHolder) viewholder).videoView.initPlayerState();

            // A fresh thumbnail view is built on every bind, full width and wrap height, and
            // handed to the player below.
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(lp);
            // Loads the first media cover. It falls back to the radio_bg image when the load
            // fails, when there is no media, or when the cover is blank.
            if (bean.getMedia().size() != 0 && !"".equals(bean.getMedia().get(0).getCover())){
                Glide.with(context).load(bean.getMedia().get(0).getCover()).error(R.mipmap.radio_bg).into(imageView);
            }else {
                Glide.with(context).load(R.mipmap.radio_bg).into(imageView);
            }
            ((ViewHolder) viewholder).videoView.setThumbImageView(imageView);
            //以下是数据显示和数据加载
            Glide.with(context).load(bean.getUserdata().getHead()).into(((ViewHolder) viewholder).tvCyHead);
            ((ViewHolder) viewholder).cyName.setText(bean.getUserdata().getRealname());
            ((ViewHolder)viewholder).tvComment.setText(bean.getCommentnum() +"");
            ((ViewHolder)viewholder).tvCyLike.setText(bean.getUpnum() +"");
            // An isabout of 1 labels the button as already followed; any other value shows the
            // follow label.
            if (bean.getIsabout() == 1){
                ((ViewHolder)viewholder).tvFocus.setText("已关注");
            }else {
                ((ViewHolder)viewholder).tvFocus.setText("关注");
            }
        }
        //文章
        if (viewholder instanceof MyAdapter.ArticleHolder){
            ((ArticleHolder) viewholder).linearLayout.clearHearts();
            ((ArticleHolder) viewholder).linearLayout.clearAnimation();
            ((ArticleHolder) viewholder).canLike = true;

            ((ArticleHolder)viewholder).tvCyTitle.setText(bean.getTitle());
            ((ArticleHolder)viewholder).tvArticleZan.setText(bean.getUpnum() + "");
            ((ArticleHolder)viewholder).tvArticleComment.setText(bean.getCommentnum() + "");
            ((ArticleHolder)viewholder).tvCyTime.setText(bean.getCtime() + "");
            // Collects image URLs for the grid. The list stays empty when the item has none, so
            // the grid adapter gets an empty list. Hearts and canLike were reset just above, for
            // the same holder-reuse reason as in the video branch.
            ArrayList<String> list = new ArrayList<>();
            // With images, the text folds after 5 lines; without them, it folds after 8.
            if (bean.getImg() != null && bean.getImg().size() > 0){
                ((ArticleHolder) viewholder).tvArticle.setDefaultFoldLine(5);
                // API 24 and later use the flags variant of Html.fromHtml; older versions use the
                // single-argument one. Both branches of the image test repeat this.
                if (android.os.Build.VERSION.SDK_INT>= Build.VERSION_CODES.N) {
                    ((ArticleHolder)viewholder).tvArticle.setText(Html.fromHtml(bean.getContent()+"",Html.FROM_HTML_MODE_LEGACY,null, null));
                }else {
                    ((ArticleHolder)viewholder).tvArticle.setText(Html.fromHtml(bean.getContent()+""));
                }
                list.addAll(bean.getImg());
            }else {
                ((ArticleHolder) viewholder).tvArticle.setDefaultFoldLine(8);
                if (android.os.Build.VERSION.SDK_INT>= Build.VERSION_CODES.N) {
                    ((ArticleHolder)viewholder).tvArticle.setText(Html.fromHtml(bean.getContent()+"",Html.FROM_HTML_MODE_LEGACY,null, null));
                }else {
                    ((ArticleHolder)viewholder).tvArticle.setText(Html.fromHtml(bean.getContent()+""));
                }
            }
            // A new grid adapter and a three-column layout are set on every bind; 4 images, for
            // example, fill two rows of 3 and 1.
            PlatGridAdapter adapter = new PlatGridAdapter(context,list);
            GridLayoutManager manager = new GridLayoutManager(context,3);
            ((ArticleHolder) viewholder).recyclerview.setLayoutManager(manager);
            ((ArticleHolder) viewholder).recyclerview.setAdapter(adapter);

            // The author rows below show company and duty joined with no separator, the follow and
            // answer counts inside a colored font tag, and a read-only star mark. getGoodinfo must
            // be numeric text, because Float.parseFloat throws otherwise.
            Glide.with(context).load(userData.getHead()).into(((ArticleHolder) viewholder).mAuthorPic);
            ((ArticleHolder) viewholder).mAuthorName.setText(userData.getRealname());

            ((ArticleHolder) viewholder).mTitle.setText(userData.getCompany_name()+userData.getDuty());
            ((ArticleHolder) viewholder).mFoucsNum.setText(Html.fromHtml("关注数 &nbsp<font color='#ff7002'>"+userData.getAboutnum()+"</font>"));
            ((ArticleHolder) viewholder).mAnswerNum.setText(Html.fromHtml("回答数 &nbsp<font color='#ff7002'>"+userData.getAsknum()+"</font>"));

            ((ArticleHolder) viewholder).mRatingBar.setStarMark(Float.parseFloat(userData.getGoodinfo()));
            ((ArticleHolder) viewholder).mRatingBar.setSetCanEdit(false);
            ((ArticleHolder) viewholder).mAQion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens unless PhoneLiveApplication.checkLogin returns true for this
                    // context.
                    if (PhoneLiveApplication.checkLogin(context, true)) {
                        // Asking oneself is refused with a toast; this is decided by comparing the
                        // logged-in userId with the author's id.
                        if (!(PhoneLiveApplication.userId.equals(userData.getUserid()))) {
                            // Passes the author's name, company plus duty, follow state, head
                            // image and id to the question screen.
                            Intent intent = new Intent(context, IntroduceQuestionActivity.class);
                            intent.putExtra("Name", userData.getRealname());
                            intent.putExtra("Job", userData.getCompany_name() + userData.getDuty());
                            intent.putExtra("IsFollow", bean.getIsabout());
                            intent.putExtra("HeadIcon", userData.getHead());
                            intent.putExtra("cuid", userData.getUserid());
                            context.startActivity(intent);
                        } else {
                            AppToast.show("不可以向自己提问");
                        }
                    }
                }
            });

            ((ArticleHolder) viewholder).rlName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the author's profile with the author id as cuid; no login check is
                    // made here.
                    Intent intent = new Intent(context, IndividualAnalystActivity.class);
                    intent.putExtra("cuid", userData.getUserid());
                    context.startActivity(intent);
                }
            });
            // The same paid-and-not-ordered test as in the video branch hides the text and the
            // image grid. items.get(position) is the same item as bean.
            if (bean.getIsfree().equals("1") && items.get(position).getIsorder() == 0) {
                ((ArticleHolder) viewholder).tvArticle.setVisibility(View.GONE);
                ((ArticleHolder) viewholder).recyclerview.setVisibility(View.GONE);
            }
        }

       //采用Glide加载GIF图
       if (itemViewType == 2){
           ((MyAdapter.ViewHolder)viewholder).tvVoiceTime.setVisibility(View.VISIBLE);
           ((MyAdapter.ViewHolder)viewholder).videoView.setFocusableInTouchMode(false);
           (((ViewHolder) viewholder).videoView).setDismissControlTime(0);
           (((ViewHolder)viewholder).img_play).setClickable(false);
           (((ViewHolder)viewholder).img_play).setVisibility(View.VISIBLE);
           ((ViewHolder)viewholder).img_play.animate().alpha(1f).start();
           (((ViewHolder)viewholder).videoView).getStartButton().setVisibility(View.GONE);
           ((ViewHolder)viewholder).videoView.getStartButton().setClickable(false);
           ((ViewHolder)viewholder).videoView.getmFootBackground().setBackgroundResource(R.mipmap.radio_bg);
           // For type 2 items, which onCreateViewHolder builds as ViewHolder so the casts hold,
           // the steps above show the voice time, stop the player taking touch focus, set the
           // dismiss control time to 0 and show a non-clickable play image. They also hide and
           // disable the start button again after the shared video setup. The voice_line GIF is
           // then decoded at 200 by 200 pixels, with the source data cached on disk.
           Glide.with(context).load(R.drawable.voice_line).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).override(200, 200)
                    .into(((ViewHolder)viewholder).img_play);

        }
    }



    @Override
    public int getItemCount() {
        // Reads items.size() directly, with no null check.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list reports type 0, which onCreateViewHolder maps to no holder.
        if (items == null || items.size() == 0){
            return 0;
        }
        // The type string must hold an integer; for example, 2 selects the extra type 2 setup in
        // onBindViewHolder. Non-numeric text makes parseInt throw.
        return Integer.parseInt(items.get(position).getType());
    }

    /**
     * An inner class, so it can read the adapter's items, context, listener and selectedPosition;
     * it is used for types 1 and 2.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.video_view)
        PlatVideoPlayer videoView;//播放视频

        @BindView(R.id.img_play)
        ImageView img_play;
        @BindView(R.id.tv_cy_title)
        AppCompatTextView tvCyTitle;
        @BindView(R.id.tv_ask)
        TextView tvAsk;
        @BindView(R.id.tv_cy_head)
        CircleImageView tvCyHead;
        @BindView(R.id.cy_name)
        TextView cyName;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_cy_share)
        TextView tvCyShare;
        @BindView(R.id.tv_cy_like)
        TextView tvCyLike;
        @BindView(R.id.tv_voice_time)
        TextView tvVoiceTime;
        @BindView(R.id.ll_cy_right_zan)
        HeartLayout linearLayout;
        @BindView(R.id.tv_exceptional)
        TextView textView;
        /**
         * Set to false after the first like, so repeated taps send only one like per bound item.
         */
        boolean canLike = true;

        public ViewHolder(View v) {
            super(v);
            // Fills the annotated fields and attaches the click handler, so it must run before any
            // field below is used.
            ButterKnife.bind(this, v);
            linearLayout.clearHearts();
            linearLayout.clearAnimation();
            // The player is configured once per holder rather than per bind: title and back button
            // shown, touch gestures, auto-rotate and landscape lock off, full-screen animation
            // off, and the full-screen button hidden.
            videoView.getTitleTextView().setVisibility(View.VISIBLE);
            videoView.getBackButton().setVisibility(View.VISIBLE);
            videoView.setIsTouchWiget(false);
            videoView.setRotateViewAuto(false);
            videoView.setLockLand(false);
            videoView.setShowFullAnimation(false);
            videoView.setNeedLockFull(true);
            videoView.getFullscreenButton().setVisibility(View.GONE);
             // listener is read at tap time, so setListener may be called after holders exist but
             // before the first tap.
             videoView.getBackButton().setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      listener.onBack();
                  }
              });
        }
        /**
         * All eight ids are told apart by view id, and each branch reads the item at
         * selectedPosition.
         */
        @OnClick({R.id.imgv_cy_back, R.id.tv_ask, R.id.tv_cy_head, R.id.tv_focus, R.id.tv_comment, R.id.tv_cy_share, R.id.tv_cy_like, R.id.tv_exceptional})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.imgv_cy_back:
                    listener.onBack();
                    break;
                case R.id.tv_ask:
                    // Asking requires a login and a user other than the author; otherwise a toast
                    // refuses it.
                    if (PhoneLiveApplication.checkLogin(context, true)) {
                        if (!(PhoneLiveApplication.userId.equals(items.get(selectedPosition).getUserdata().getUserid()))) {
                            Intent intent = new Intent(context, IntroduceQuestionActivity.class);
                            intent.putExtra("Name", items.get(selectedPosition).getUserdata().getRealname());
                            intent.putExtra("Job", items.get(selectedPosition).getUserdata().getCompany_name() + items.get(selectedPosition).getUserdata().getDuty());
                            intent.putExtra("IsFollow", items.get(selectedPosition).getIsabout());
                            intent.putExtra("HeadIcon", items.get(selectedPosition).getUserdata().getHead());
                            intent.putExtra("cuid", items.get(selectedPosition).getUserdata().getUserid());
                            context.startActivity(intent);
                        } else {
                            AppToast.show("不可以向自己提问");
                        }
                    }
                    break;
                case R.id.tv_cy_head:
                    // The profile opens without a login check, keyed by the author id at
                    // selectedPosition.
                    Intent intent = new Intent(context, IndividualAnalystActivity.class);
                    intent.putExtra("cuid", items.get(selectedPosition).getUserdata().getUserid());
                    context.startActivity(intent);
                    break;
                case R.id.tv_focus:
                    if (PhoneLiveApplication.checkLogin(context, true)) {
                        // Following oneself is refused. Otherwise the author's id goes to onFocus,
                        // and the follow label is not changed here.
                        if (PhoneLiveApplication.userId.equals(items.get(selectedPosition).getUserdata().getUserid())) {
                            AppToast.show("不可以关注自己");
                        } else {
//                            关注
                            listener.onFocus(items.get(selectedPosition).getUserdata().getUserid()+"");
                        }
                    }
                    break;
                // Comment needs no login; onComment receives selectedPosition.
                case R.id.tv_comment:
//                    评论
                    listener.onComment(selectedPosition);
                    break;
                case R.id.tv_cy_share:
                    // Share is sent only for a logged-in user.
                    if (PhoneLiveApplication.checkLogin(context, true)) {
//                        分享
                        listener.onShare(selectedPosition);
                    }
                    break;
                case R.id.tv_cy_like:
//                    点赞
                    if (PhoneLiveApplication.checkLogin(context, true)) {
                        // The heart animation plays on every logged-in tap. The like itself is
                        // sent only if the item is not already liked (isup not 1) and canLike is
                        // still true.
                        linearLayout.setVisibility(View.VISIBLE);
                        linearLayout.addHeart();
                        if (items.get(selectedPosition).getIsup() != 1 && canLike ) {
                            // The like goes to EventBus subscribers as a PracticeEvent for this
                            // platid with an up count of 1, then to onLike. The shown count is the
                            // stored upnum plus one, so 12 becomes 13; the stored item itself is
                            // not changed.
                            EventBus.getDefault().post(PracticeEvent.create(items.get(selectedPosition).getPlatid(), true).setUpNum(1));
                            listener.onLike(items.get(selectedPosition).getPlatid() + "");
                            tvCyLike.setText(Integer.parseInt(items.get(selectedPosition).getUpnum()) +1 +"");
                            canLike=false;
                        }
                    }
                    break;
                // Reward needs no login; onReward receives selectedPosition.
                case R.id.tv_exceptional:
//                    赞赏
                    listener.onReward(selectedPosition);
                    break;
            }
        }
    }

    //文章
    class ArticleHolder extends RecyclerView.ViewHolder{
        /**
         * The article holder, also inner, is used for type 3. Its handlers are wired in its
         * constructor with plain listeners.
         */
        @BindView(R.id.author_pic)
        CircleImageView mAuthorPic;//作者头像
        @BindView(R.id.author_name)
        TextView mAuthorName;//作者名称
        @BindView(R.id.title)
        AppCompatTextView mTitle;//头衔
        @BindView(R.id.ratingBar)
        StarBar mRatingBar;//评分
        @BindView(R.id.answer_num)
        TextView mAnswerNum;//回答数
        @BindView(R.id.foucs_num)
        TextView mFoucsNum;//关注数人数
        @BindView(R.id.answer_question)
        TextView mAQion;//向TA提问
        @BindView(R.id.iv_back)
        ImageView ivBack;

        @BindView(R.id.tv_cy_title)
        TextView tvCyTitle;
        @BindView(R.id.tv_article)
        FolderTextView tvArticle;
        @BindView(R.id.tv_article_zan)
        TextView tvArticleZan;
        @BindView(R.id.ll_cy_right_zan)
        HeartLayout linearLayout;
        @BindView(R.id.tv_article_comment)
        TextView tvArticleComment;
        @BindView(R.id.tv_article_share)
        TextView tvArticleShare;
        @BindView(R.id.tv_cy_time)
        TextView tvCyTime;
        @BindView(R.id.rv_image)
        RecyclerView recyclerview;
        @BindView(R.id.tv_exceptional)
        TextView textView;
        /**
         * Re-armed on every bind and cleared after the first like sent from this holder.
         */
        boolean canLike = true;
        @BindView(R.id.head_name_layout)
        RelativeLayout rlName;
        /**
         * Binds fields first, then attaches handlers that read selectedPosition and listener at
         * tap time.
         */
        @SuppressLint("NewApi")
        ArticleHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
            linearLayout.clearAnimation();
            // When the folded text is spread, the whole item at selectedPosition is passed to the
            // article screen as a Serializable extra. The bean class must implement Serializable,
            // or the cast throws at that moment.
            tvArticle.setOnSpreadListener(new FolderTextView.OnSpreadListener() {
                @Override
                public void onSpread() {
                    Intent intent = new Intent(context,PlatArticleActivity.class);
                    intent.putExtra("listinfobean", (Serializable) items.get(selectedPosition));
                    context.startActivity(intent);
                }
            });
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back goes to the same onBack callback that the video holder uses.
                    listener.onBack();
                }
            });
            // Like works as in the video holder but posts no EventBus event; only the count label
            // changes locally.
            tvArticleZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PhoneLiveApplication.checkLogin(context, true)) {
                        linearLayout.setVisibility(View.VISIBLE);
                        linearLayout.addHeart();
                        if (items.get(selectedPosition).getIsup() != 1 && canLike) {
                            listener.onLike(items.get(selectedPosition).getPlatid() + "");
                            tvArticleZan.setText(Integer.parseInt(items.get(selectedPosition).getUpnum())+1+"");
                            canLike=false;
                        }
                    }
                }
            });
//            分享
            tvArticleShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Share requires a login, while comment and reward below do not.
                    if (PhoneLiveApplication.checkLogin(context, true)) {
                        listener.onShare(selectedPosition);
                    }
                }
            });
            tvArticleComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
//                    评论展示
                    listener.onComment(selectedPosition);
                }
            });
            tvArticleZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PhoneLiveApplication.checkLogin(context, true)) {
                        linearLayout.setVisibility(View.VISIBLE);
                        linearLayout.addHeart();
                        if (items.get(selectedPosition).getIsup() != 1 && canLike) {
                            listener.onLike(items.get(selectedPosition).getPlatid() + "");
                            tvArticleZan.setText(Integer.parseInt(items.get(selectedPosition).getUpnum())+1+"");
                            canLike=false;
                        }
                    }
                }
            });
            // The tv_exceptional view triggers onReward for selectedPosition.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onReward(selectedPosition);
                }
            });
        }

    }

}
