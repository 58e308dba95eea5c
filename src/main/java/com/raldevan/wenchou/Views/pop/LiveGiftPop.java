/*
 * Builds and immediately shows a bottom gift picker for a live room from the goods and user
 * balance in a GiftInfoBean body. The goods list is shown across four tabbed pages of up to eight
 * items, and every page adapter reads the same list. Tapping an item's checkbox checks only that
 * good, stores its id, image and name in static fields, shows its price, and refreshes every page.
 * The send button compares the price text with the balance text; it either passes the selection to
 * the listener or offers to open recharge. Static state is shared between the constructor and the
 * adapters, so it always reflects the most recently built popup.
 */
package com.raldevan.wenchou.Views.pop;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.RechargeActivity;
import com.raldevan.wenchou.adapter.BaseRecyclerAdapter;
import com.raldevan.wenchou.bean.GiftInfoBean;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.FullyGridLayoutManager;
import com.raldevan.wenchou.utils.LogUtil;
import com.raldevan.wenchou.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import me.weyye.library.colortrackview.ColorTrackTabLayout;

public class LiveGiftPop {
    /**
     * These static fields are written by the constructor and by the item click listeners, and the
     * send button reads them; they start as the first good.
     */
    private static TextView priceView;
    private static TextView balanceView;
    private static PopupWindow popupWindow;
    private static String presentId;
    private static String presentImg;
    private static String presentName;
    /**
     * Four pages of eight items give room for the goods at indices 0 to 31; this count must match
     * the four titles and the number of adapters built.
     */
    private static int pageCount = 4;
    /**
     * This list is cleared on each construction, so it holds only the current popup's page
     * adapters, which are refreshed together after a selection.
     */
    private static List<GiftAdapter> giftAdapters = new ArrayList<>();

    private static void prepare() {    }

    public interface GiftSelectListener {
        void  onDismissed();
        /**
         * The price argument is the displayed text, including its currency suffix.
         */
        void sendGift(String price, String presentId, String presentImg, String presentName);
    }

    public LiveGiftPop(final BaseActivity activity, View contentView, final GiftSelectListener listener, final View darkbgView, GiftInfoBean.BodyBean Danmubean) {
        final List<GiftInfoBean.BodyBean.GoodsBean> goodsBeanList = Danmubean.getGoods();

        // When there are no goods, only a toast appears and no window is created, so the static
        // fields keep their earlier values.
        if (goodsBeanList == null || goodsBeanList.isEmpty()) {
            AppToast.show("没有礼物");
        } else {
            prepare();
            int mScreenHeight = ScreenUtils.getScreenHeight(activity);
            int mScreenWidth = ScreenUtils.getScreenWidth(activity);

            final FrameLayout  popView = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.live_gift_pop, null);
            final ViewPager mViewPager = (ViewPager) popView.findViewById(R.id.vp_gift);
            final TextView rechargbtn = (TextView) popView.findViewById(R.id.tv_recharge);
            ImageView imgv_dismiss = (ImageView) popView.findViewById(R.id.imgv_pop_dismiss);
            imgv_dismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            rechargbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, RechargeActivity.class);
                    String balance = balanceView.getText().toString();
                    // The last two characters, the currency suffix, are stripped and the rest is
                    // parsed as an integer, so "120财币" sends "120".
                    intent.putExtra("userCont", String.valueOf(Integer.parseInt(balance.substring(0,balance.length() - 2))));
                    activity.startActivity(intent);

                    popupWindow.dismiss();
                }
            });
            final ColorTrackTabLayout mTabLayout = (ColorTrackTabLayout) popView.findViewById(R.id.tb_gift);
            // The default selection is the first good, which matches the price text set further
            // down.
            presentId = goodsBeanList.get(0).getPresent_id();
            presentImg = goodsBeanList.get(0).getOld_img();
            final List<View> views = new ArrayList<>();
            giftAdapters.clear();
            for (int i = 0; i < pageCount; i++) {
                FrameLayout layout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.fl_gift, null);
                RecyclerView mGiftRecyclerView = (RecyclerView) layout.findViewById(R.id.rv_gift);
                FullyGridLayoutManager mFullyGridLayoutManager = new FullyGridLayoutManager(activity, 4, 1, false);
                mGiftRecyclerView.setLayoutManager(mFullyGridLayoutManager);
                // Every adapter receives the same list object, so the checked flags set on one
                // page are seen by all pages.
                GiftAdapter giftAdapter = new GiftAdapter(activity, goodsBeanList, i);
                giftAdapters.add(giftAdapter);
                mGiftRecyclerView.setAdapter(giftAdapter);
                views.add(i, layout);
            }
            // The titles are matched to pages by index; getPageTitle returns null for any page
            // beyond this array.
            String[] mTitles = new String[]{"热门", "炫酷", "奢侈", "萌脸"};

            GiftPagerAdapter giftPagerAdapter = new GiftPagerAdapter(views, activity, mTitles);
            mViewPager.setAdapter(giftPagerAdapter);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            mTabLayout.setSelectedTabIndicatorHeight(0);
            // For a screen 1080 pixels wide, each tab gets 90 pixels of padding on each side.
            mTabLayout.setTabPaddingLeftAndRight(mScreenWidth / 12,
                    mScreenWidth / 12);

            mTabLayout.setupWithViewPager(mViewPager);
            mTabLayout.setCurrentItem(0);

            priceView = (TextView) popView.findViewById(R.id.avaward_price);
            balanceView = (TextView) popView.findViewById(R.id.balance);
            priceView.setText(goodsBeanList.get(0).getPresent_coin() + "财币");
            // An empty balance is shown as 0, so the later parsing of the balance text finds a
            // number.
            if ("".equals(Danmubean.getUserCont())) {
                balanceView.setText("0" + "财币");
            } else {
                balanceView.setText(Danmubean.getUserCont() + "财币");
            }

            presentName = goodsBeanList.get(0).getPresent_name();
            final View mSendBtn = popView.findViewById(R.id.award_btn);
            mSendBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Price and balance texts end with the two-character currency suffix
                    String value = priceView.getText().toString();
                    String balance = balanceView.getText().toString();
                  // Both texts have their two-character suffix removed and are compared as
                  // integers; for example, a price of 50 against a balance of 120 sends the gift,
                  // and an equal price and balance also sends.
                  if ( Integer.parseInt(value.substring(0,value.length()-2)) <= Integer.parseInt(balance.substring(0,balance.length()-2))  ) {
                        listener.sendGift(priceView.getText().toString(), presentId, presentImg, presentName);
                    } else {
                      // The balance is copied into a final local so the dialog's anonymous
                      // listener can read it.
                      final String balance1 = balance;
                      AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("提示").setMessage("余额不足,是否去充值?")
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(activity, RechargeActivity.class);
                                        // Here the stripped text is passed without being parsed,
                                        // and the activity is started for result with request code
                                        // 1111.
                                        intent.putExtra("userCont", String.valueOf(balance1.substring(0,balance1.length()-2)));
                                        activity.startActivityForResult(intent,1111);
                                    }
                                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                                   @Override
                                   public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                   }
                               }).create();
                        dialog.show();
                        // The buttons are recoloured only after show(), because AlertDialog
                        // creates its buttons when it is shown.
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.black));
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.black));


                    }
                }
            });

            // A focusable window as wide as the screen, with content height.
            popupWindow = new PopupWindow(popView,
                    ScreenUtils.getScreenWidth(activity), ViewGroup.LayoutParams.WRAP_CONTENT, true);

            popupWindow.getContentView().measure(0,0);
            final int floatHeight = popupWindow.getContentView().getMeasuredHeight();

            popupWindow.setTouchable(true);
            popupWindow.setAnimationStyle(R.style.popwin_anim_deliverytype);
            popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_nothing));
            // On any dismissal the dark background view becomes visible again, the popup content
            // is emptied, and the listener is told.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {

                    darkbgView.setVisibility(View.VISIBLE);
                    popView.removeAllViews();
                    listener.onDismissed();
                }
            });

            // The dark background is hidden while the popup is open; onDismiss restores it.
            darkbgView.setVisibility(View.INVISIBLE);
            if (!popupWindow.isShowing()) {
                // The bottom edge is aligned with the screen bottom, for example 1920 - 700 =
                // 1220.
                popupWindow.showAtLocation(contentView, Gravity.NO_GRAVITY, 0, mScreenHeight - floatHeight );
            }
        }



    }

    /**
     * Serves the pre-built page views. instantiateItem adds the stored view and returns it as its
     * key, and destroyItem removes it, so the views are reused rather than recreated; this is why
     * isViewFromObject can compare by identity.
     */
    public static class GiftPagerAdapter extends PagerAdapter {
        private List views;
        private Context context;
        private String[] titles;
        public GiftPagerAdapter(List views,Context context, String[] titles){
            super();
            this.views = views;
            this.context = context;
            this.titles = titles;
        }

        @Override
        public int getItemPosition(Object object) {
            // The super implementation reports POSITION_UNCHANGED, so pages are not recreated when
            // the data changes.
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = (View)views.get(position);
            container.addView(view);
            return view;
        }


        @Override
        public int getCount(){
            return views == null ? 0 : views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles == null || position >= titles.length ? null : titles[position];
        }

    }

    /**
     * Shows one eight-item slice of the shared goods list, chosen by pageIndex.
     */
    static class GiftAdapter extends BaseRecyclerAdapter {
        private int pageIndex;
        private List<GiftInfoBean.BodyBean.GoodsBean> mDataList;
        private int pageSize = 8;
        GiftAdapter(Context context, List<GiftInfoBean.BodyBean.GoodsBean> dataList, int pageIndex) {
            super(context);
            this.mDataList = dataList;
            this.pageIndex = pageIndex;
        }

        @Override
        public int getItemCount() {
            // With 10 goods, page 0 has 8 items because 10 > 8; page 1 has max(0, 10 - 8) = 2;
            // page 2 has max(0, 10 - 16) = 0.
            return mDataList.size() > (pageIndex + 1) * pageSize ? pageSize : Math.max(0, mDataList.size() - pageIndex * pageSize);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemGiftHolder(inflater.inflate(R.layout.item_gift_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder rHolder, final int position) {
            // This maps the position on the page to an index in the whole list; position 1 on page
            // 1 becomes 1 + 8 = 9.
            final int index = position + pageIndex * pageSize;
            Glide.with(context).load(mDataList.get(index).getOld_img()).into(((ItemGiftHolder)rHolder).mImgvPic);
            ((ItemGiftHolder)rHolder).mGiftPrice.setText(mDataList.get(index).getPresent_coin() + "财币");
            ((ItemGiftHolder)rHolder).mCb.setChecked(mDataList.get(index).isChecked());
            ((ItemGiftHolder)rHolder).mGiftName.setText(mDataList.get(index).getPresent_name());
            ((ItemGiftHolder) rHolder).mCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loop walks the whole list, not just this page, so exactly one good stays
                    // checked across all pages, and it updates the shared selection and price
                    // text.
                    for (int i = 0; i < mDataList.size(); i++) {
                        if (i == index) {
                            onGoodsSelected(index);
                            mDataList.get(index).setChecked(true);
                            priceView.setText(mDataList.get(index).getPresent_coin() + "财币");
                            presentId = mDataList.get(index).getPresent_id();
                            presentImg = mDataList.get(index).getOld_img();
                            presentName = mDataList.get(index).getPresent_name();
                        }else {
                            mDataList.get(i).setChecked(false);
                        }
                    }
                    // Every page is refreshed because unchecking may have changed items shown on
                    // other pages; this relies on giftAdapters holding pageCount adapters, which
                    // the constructor ensures.
                    for (int j = 0; j < pageCount; j ++) {
                        LogUtil.d("aa", "当前的页数" + pageIndex);
                        LogUtil.d("aa", "notifyDataSetChanged" + pageIndex);
                        giftAdapters.get(j).notifyDataSetChanged();
                    }
                    notifyDataSetChanged();
                }
            });

        }
        private void onGoodsSelected(int position) {
        }
        /**
         * The fields are package-visible so that ButterKnife.bind can assign them through the
         * holder's binder class.
         */
        class ItemGiftHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.imgv_pic)
            ImageView mImgvPic;
            @BindView(R.id.cb)
            CheckBox mCb;
            @BindView(R.id.gift_price)
            TextView mGiftPrice;
            @BindView(R.id.tv_gift_Name)
            TextView mGiftName;
            ItemGiftHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

        }

    }
    /**
     * Returns the balance view of the most recently built popup, or null if no popup with goods
     * has been built yet.
     */
    public static TextView getBalanceView() {
        return balanceView;
    }

}
