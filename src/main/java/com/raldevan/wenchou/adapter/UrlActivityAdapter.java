/*
 * Drives a fixed three-row page. Row 0 is a WebView that plays the first video's `hdpath`, row 1
 * lists every other video, and row 2 shows the comments. A Handler links the asynchronous events:
 * a finished video load reveals the related row one second later, and `addComment` rebinds the
 * comment rows after 350 ms. Separately, the adapter records whether music was already playing at
 * construction. It requests transient audio focus only if not, and re-requests or abandons focus
 * as the RecyclerView attaches to or detaches from its window.
 */
package com.raldevan.wenchou.adapter;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.bean.NewVideoCommentBean;
import com.raldevan.wenchou.bean.UrlActivityBean;
import com.raldevan.wenchou.utils.FullyLinearLayoutManager;
import com.raldevan.wenchou.utils.WebVideoHelper;

import java.util.ArrayList;
import java.util.List;

public class UrlActivityAdapter extends RecyclerView.Adapter {

    private Context context;
    private UrlActivityBean.BodyEntity body;

    private final UrlActivityBean.BodyEntity.VideoinfoEntity videoInfo;
    private WebView webView;
    private List<NewVideoCommentBean.BodyBean.CommentListBean> comments = new ArrayList<>();
    private PlayStateListener playListener;

    private LinearLayout relatedLayout;
    private LinearLayout commentLayout;
    private boolean videoLoaded;


    /**
     * Message 0 comes from the load callback and makes the related-videos row visible. Message 1
     * comes from `addComment`. Both touch views, so the Handler must belong to the thread that
     * created the adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    relatedLayout.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    notifyItemRangeChanged(2,3);
                    break;
                default:
                    break;
            }
        }
    };

    public WebView getWebView() {
        return webView;
    }

    public void setPlayListener(PlayStateListener playListener){
        this.playListener = playListener;
    }

    /**
     * `body.getVideoinfo()` must hold at least one entry, because its first element becomes the
     * video played in row 0.
     */
    public UrlActivityAdapter(Context context, UrlActivityBean.BodyEntity body) {

        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        assert audioManager != null;
        // This snapshot of whether music is already active decides later whether
        // `requestAudioFocusIfIdle` asks for focus at all.
        musicActiveAtStart = audioManager.isMusicActive();

        this.body = body;
        videoInfo = body.getVideoinfo().get(0);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types equal positions 0–2. The row layouts are kept in fields so the Handler and
        // `onBindViewHolder` can change their visibility later. An unknown type yields null.
        switch (viewType) {
            case 0:
               webView = new WebView(parent.getContext());
               return new WebViewHolder(webView);
            case 1:
                relatedLayout= (LinearLayout) LayoutInflater.from(context).inflate(R.layout.url_activity_single1, parent, false);
                return new UrlMainHolder1(relatedLayout);
            case 2:
                commentLayout= (LinearLayout) LayoutInflater.from(context).inflate(R.layout.url_activity_single2, parent, false);
                return new UrlMainHolder2(commentLayout);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                // The WebView row needs no binding, because its holder starts loading the video in
                // its constructor.
                break;
            case 1:
                UrlMainHolder1 holder2 = (UrlMainHolder1) holder;
                // Every video after the first one is listed as related
                List<UrlActivityBean.BodyEntity.VideoinfoEntity> entities = new ArrayList<>();
                // For example, with 4 videos the related list gets indices 1 to 3, that is 3
                // entries. With a single video it is empty.
                for (int i = 1; i < body.getVideoinfo().size(); i++){
                    entities.add(body.getVideoinfo().get(i));
                }
                holder2.mRelatedVideo.setAdapter(new UrActivitylRelatedAdapter(context,entities));
                break;
            case 2:
                UrlMainHolder2 holder3 = (UrlMainHolder2) holder;
                // The comment row appears once the video has loaded. With only one video there is
                // no related row to wait for, so it shows at once.
                if (videoLoaded || body.getVideoinfo().size() == 1) {
                    commentLayout.setVisibility(View.VISIBLE);
                }
                // An empty comment list hides the list and shows the `tv_commentnull` text in its
                // place.
                if (comments.size() > 0) {
                    holder3.mSwipeTarget.setVisibility(View.VISIBLE);
                    holder3.mTextViewCommentNull.setVisibility(View.GONE);
                    holder3.mSwipeTarget.setAdapter(new CommentListAdapter2(context, comments));
                } else {
                    holder3.mSwipeTarget.setVisibility(View.GONE);
                    holder3.mTextViewCommentNull.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    public void addComment(NewVideoCommentBean.BodyBean.CommentListBean commentListBean) {
        // New comments go to the front, so the newest appears first after the delayed rebind.
        comments.add(0, commentListBean);
        handler.sendEmptyMessageDelayed(1, 350);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else if (position == 2) {
            return 2;
        }
        // Positions past 2 fall back to the default type, but `getItemCount` never produces them.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return 3;
    }


    /**
     * Holds the page's WebView and hands it to `WebVideoHelper`, which requires the adapter's
     * context to be an Activity.
     */
    public class WebViewHolder extends RecyclerView.ViewHolder {
        private WebViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof WebView) {
                bindWebView(itemView);
            }
        }

        private void bindWebView(View itemView) {
            WebView webView = (WebView) itemView;
            boundWebView = webView;
            WebVideoHelper helper = new WebVideoHelper((Activity) context,
                    webView,videoInfo.getHdpath());
            helper .setupWebView(new LoadListener() {
                @Override
                public void onLoaded() {
                    // Setting `videoLoaded` makes later binds of row 2 reveal the comments.
                    videoLoaded = true;
                    // The one-second delayed reveal is only scheduled when there are related
                    // videos to show.
                    if (body.getVideoinfo().size() > 1) {
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                    // `setPlayListener` must have been called before the video finishes loading,
                    // since the listener is called here without a check.
                    playListener.onPlayingChanged(true);
                }
            });
        }
    }

    public class UrlMainHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.swipe_target)
        RecyclerView mSwipeTarget;
        @BindView(R.id.tv_commentnull)
        TextView mTextViewCommentNull;

        private UrlMainHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Vertical scrolling is switched off for the nested comment list so that the outer
            // RecyclerView handles scrolling.
            FullyLinearLayoutManager manager = new FullyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mSwipeTarget.setLayoutManager(manager);

        }
    }

    public class UrlMainHolder1 extends RecyclerView.ViewHolder {
        @BindView(R.id.related_video)
        RecyclerView mRelatedVideo;

        private UrlMainHolder1(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Vertical scrolling is switched off for the related list for the same reason, leaving
            // scrolling to the outer page.
            FullyLinearLayoutManager manager = new FullyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mRelatedVideo.setLayoutManager(manager);

        }
    }

    public interface PlayStateListener{
        void onPlayingChanged(boolean isPlaying);
    }

    public interface LoadListener{
        void onLoaded();
    }

    /**
     * `musicActiveAtStart` is set in the constructor. `focusRequested` records whether focus was
     * requested, so it can be asked for again when the view is reattached.
     */
    private boolean musicActiveAtStart;
    private boolean wantsAudioFocus = false;
    private boolean focusRequested = false;
    private AudioManager audioManager;

    // Requests focus again after it was lost for good
    private AudioManager.OnAudioFocusChangeListener audioFocusListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    // Only a permanent loss, while `wantsAudioFocus` is set, triggers a new
                    // request. Transient losses are ignored.
                    if (wantsAudioFocus && focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        requestAudioFocus();
                    }
                }
            };
    private WebView boundWebView;

    private void requestAudioFocus() {
        // Every request uses the same listener object, so the later `abandonAudioFocus` call
        // releases exactly this request.
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    /**
     * Nothing is requested if other music was already playing when the adapter was built, so that
     * playback is not interrupted.
     */
    public void requestAudioFocusIfIdle() {
        if (!musicActiveAtStart) {
            focusRequested = true;
            requestAudioFocus();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The listener is added to the RecyclerView itself. Reattaching repeats an earlier focus
        // request, while detaching always abandons focus.
        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (focusRequested) {
                    requestAudioFocus();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                audioManager.abandonAudioFocus(audioFocusListener);
            }
        });
    }
}
