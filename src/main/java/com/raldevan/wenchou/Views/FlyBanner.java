/*
 * Image carousel built from a ViewPager with an overlay strip holding a title and dot indicators.
 * setImagesAndTitles copies the lists, rebuilds the dots and the adapter, then starts autoplay.
 * Page changes, from swipes or from autoplay, all go through showPage to update the title and
 * dots. Autoplay is a self-reposting runnable on the main-thread handler, guarded by the playing
 * flag. It stops on touch-down and detach, and restarts on touch-up and attach.
 */
package com.raldevan.wenchou.Views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：每页一张网络图片（Glide 加载），底部显示标题和圆点指示器，
 * 多于一张时每隔 {@link #INTERVAL} 毫秒自动翻到下一页，末页之后回到第一页；点击图片回调其下标。
 */
public class FlyBanner extends FrameLayout {
    /**
     * Delay in milliseconds between automatic page turns.
     */
    private static final long INTERVAL = 4000;

    private final ViewPager viewPager;
    private final TextView titleView;
    private final LinearLayout pointContainer;
    /**
     * These lists hold copies of the caller's lists, so later changes to those lists do not reach
     * the adapter.
     */
    private final List<String> images = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnBannerItemClickListener onItemClickListener;
    /**
     * True while a playTask chain is queued, which keeps startPlay from posting a second chain.
     */
    private boolean playing;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // With one image or none, the task ends without reposting, which ends the chain.
            if (images.size() > 1) {
                // The modulo wraps the last page back to 0. For example, with 3 images, page 2
                // goes to page 0 and scrolls back across the pages.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size(), true);
                // Reposts itself, so it keeps running until stopPlay removes it.
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    public FlyBanner(Context context) {
        this(context, null);
    }

    public FlyBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlyBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        // Semi-transparent black behind the title and dots, so the white text stays readable over
        // the image.
        bottom.setBackgroundColor(0x66000000);
        int pad = dp(8);
        bottom.setPadding(pad, pad / 2, pad, pad / 2);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Zero width with weight 1 gives the title whatever space is left beside the dots, and
        // long titles are cut with an ellipsis.
        bottom.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        pointContainer = new LinearLayout(context);
        pointContainer.setOrientation(LinearLayout.HORIZONTAL);
        bottom.addView(pointContainer, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Called for both swipes and programmatic page changes.
                showPage(position);
            }
        });
    }

    public void setOnItemClickListener(OnBannerItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** 设置图片地址和对应标题（标题可少于图片，缺的显示空） */
    public void setImagesAndTitles(List<String> imageUrls, List<String> imageTitles) {
        // Stopped first so a queued turn cannot run against the old page count. The startPlay call
        // at the end begins a fresh chain.
        stopPlay();
        images.clear();
        titles.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        if (imageTitles != null) {
            titles.addAll(imageTitles);
        }
        pointContainer.removeAllViews();
        // Dots are created only when there are two or more images. With one image the container
        // stays empty.
        for (int i = 0; images.size() > 1 && i < images.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(4);
            pointContainer.addView(point, lp);
        }
        // A new adapter each time makes the pager drop its old pages and start from page 0.
        viewPager.setAdapter(new BannerAdapter());
        showPage(0);
        startPlay();
    }

    private void showPage(int position) {
        // The titles list may be shorter than the images list. Pages without a title show empty
        // text.
        titleView.setText(position < titles.size() ? titles.get(position) : "");
        for (int i = 0; i < pointContainer.getChildCount(); i++) {
            // Each dot gets a new oval because the selected dot differs in colour: the active dot
            // is white and the rest are translucent white.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            pointContainer.getChildAt(i).setBackground(dot);
        }
    }

    private void startPlay() {
        // Needs two or more images and an attached view. Otherwise a later attach or touch-up
        // tries again.
        if (!playing && images.size() > 1 && isAttachedToWindow()) {
            playing = true;
            handler.postDelayed(playTask, INTERVAL);
        }
    }

    private void stopPlay() {
        playing = false;
        handler.removeCallbacks(playTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时暂停自动翻页
        int action = ev.getActionMasked();
        // dispatchTouchEvent sees the gesture even when the pager consumes it, so pausing works
        // for both taps and swipes.
        if (action == MotionEvent.ACTION_DOWN) {
            stopPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlay();
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 6 dp at density
        // 2.75 is 16.5, which becomes 17 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity is enough here.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(0xFFE0E0E0);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            // Loaded each time a page is instantiated, since the pager creates and destroys pages
            // as they leave its offscreen range.
            Glide.with(container.getContext()).load(images.get(position)).centerCrop().into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
