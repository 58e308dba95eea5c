/*
 * Runs the channel-management screen: a four-column grid of the user's channels above three
 * category lists whose data is requested through ChannelPresenter. The grid is seeded from the
 * CacheHelper copy under AppKeys.topColumnKey, or from the server when that copy is empty. Either
 * way it gets a 精选 placeholder at index 0. Adding from level two writes to the cache at once,
 * while adding from level three only appends an entry flagged as self-defined in memory. Leaving
 * through the back button, the back key or a tap on a channel outside edit mode calls
 * saveAndNotify. That method strips the placeholder, writes the full list and the self-defined
 * subset back to the cache, and posts a StatusCode on EventBus.
 */
package com.raldevan.wenchou.activity;

import android.annotation.SuppressLint;
import android.os.Vibrator;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.MyRecycleView;
import com.raldevan.wenchou.adapter.channel.LevelOneAdapter;
import com.raldevan.wenchou.adapter.channel.LevelThreeAdapter;
import com.raldevan.wenchou.adapter.channel.LevelTwoAdapter;
import com.raldevan.wenchou.adapter.channel.MineChannelAdapter;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.AppKeys;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.CaiJingBean;
import com.raldevan.wenchou.bean.ChannelManageLevelOneBean;
import com.raldevan.wenchou.bean.ChannelManageLevelThreeBean;
import com.raldevan.wenchou.bean.ChannelManageLevelTwoBean;
import com.raldevan.wenchou.bean.HomeBannerBean;
import com.raldevan.wenchou.event.StatusCode;
import com.raldevan.wenchou.helper.ItemDragCallback;
import com.raldevan.wenchou.listener.OnItemClickListener;
import com.raldevan.wenchou.presenter.ChannelPresenter;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.CacheHelper;
import com.raldevan.wenchou.utils.FullyGridLayoutManager;
import com.raldevan.wenchou.utils.FullyLinearLayoutManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllChannelActivity extends BaseActivity implements View.OnClickListener, LevelOneAdapter.LevelOneListener,
        LevelThreeAdapter.LevelThreeListener, LevelTwoAdapter.LevelTwoListener, MineChannelAdapter.MineChannelListener {

    @BindView(R.id.scrollViewNet)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.tv)
    TextView mTextView;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.back_per_info)
    RelativeLayout mBackPerInfo;
    @BindView(R.id.grv_mine_channel)
    RecyclerView mGrvMineChannel;
    @BindView(R.id.rv_level_one)
    RecyclerView mRvLevelOne;
    @BindView(R.id.rv_level_two)
    RecyclerView mRvLevelTwo;
    @BindView(R.id.rv_level_three)
    MyRecycleView mRvLevelThree;
    @BindView(R.id.edit)
    TextView mEdit;
    @BindView(R.id.pb_loading)
    LinearLayout mProgressBar;

    private ChannelPresenter channelPresenter;
    private Gson gson = new Gson();
    private MineChannelAdapter mineChannelAdapter;
    private LevelOneAdapter levelOneAdapter;
    private LevelTwoAdapter levelTwoAdapter;
    private LevelThreeAdapter levelThreeAdapter;
    /**
     * Backs the grid adapter. After loading, index 0 is the 精选 placeholder, which saveAndNotify
     * removes before saving, so positions here are one ahead of the saved list.
     */
    private ArrayList<HomeBannerBean.BodyEntity.NavEntity> mineChannels = new ArrayList<>();                // 用户频道
    /**
     * Scratch list, cleared and refilled before each write under AppKeys.topColumnKey.
     */
    private ArrayList<HomeBannerBean.BodyEntity.NavEntity> savedChannels = new ArrayList<>();                // 用户频道
    private ArrayList<HomeBannerBean.BodyEntity.NavEntity> selfNavChannels = new ArrayList<>();                // 用户自定义频道
    private ArrayList<ChannelManageLevelOneBean.BodyEntity.NavEntity> levelOneNavs = new ArrayList<>();        // 一级分类数据
    private ArrayList<ChannelManageLevelTwoBean.BodyEntity.VideoinfoEntity> levelTwoVideos = new ArrayList<>();    // 二级分类数据
    private ArrayList<ChannelManageLevelThreeBean.BodyEntity.VideoinfoEntity> levelThreeVideos = new ArrayList<>(); // 三级分类数据
    /**
     * Channels that are not self-defined. From the cache it is the total minus the cached
     * self-defined count, and from the server it is the full server count. It is passed to the
     * adapter.
     */
    private int defaultNavCount; // 默认频道的数量
    /**
     * Channel count at load time, without the placeholder. saveAndNotify compares it with the
     * final count to choose which StatusCode to post.
     */
    private int totalNavCount;  // 总频道数量
    private CacheHelper cacheHelper;
    private Gson gsonHelper;
    /**
     * Toggled by the edit button. It decides whether a tap on a grid item removes that item or
     * saves and leaves.
     */
    private boolean editMode; // 是否处于编辑模式
    private int dragPosition; // 长按拖动的位置
    private ItemDragCallback itemTouchHelper;
    /**
     * Self-defined entries read from AppKeys.topColumnSelfKey. Only their count is used, to derive
     * defaultNavCount.
     */
    private List<HomeBannerBean.BodyEntity.NavEntity> selfNavCache; // 获取自定义的导航栏

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_channer;
    }

    @Override
    protected void initViews() {
        // initView must run first because it binds the views, creates the adapters and
        // cacheHelper, and creates channelPresenter at its end. Both calls that follow depend on
        // these.
        initView();
        loadLocalChannels();
        channelPresenter.loadNavigation();
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 布局实例化
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        ButterKnife.bind(this);
        cacheHelper = CacheHelper.getInstance(this);
        gsonHelper = new Gson();
        mTitleName.setText("全部频道");
        // While a finger is down or moving on the level-three list, smooth scrolling of the outer
        // scroll view is turned off, and it is turned back on at ACTION_UP. Returning false leaves
        // the event for the list itself.
        mRvLevelThree.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        mNestedScrollView.setSmoothScrollingEnabled(false);
                        break;
                    case MotionEvent.ACTION_UP:
                        mNestedScrollView.setSmoothScrollingEnabled(true);
                        break;
                }
                return false;
            }
        });

        final GridLayoutManager mineGridLayout = new FullyGridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);
        mineGridLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The four columns are shared by view type: type 2 spans 2 columns, type 3 spans
                // 3, and any other type spans 1. For example, types 1, 1, 2 fill one row.
                return mGrvMineChannel.getAdapter().getItemViewType(position) == 2 ?
                        2 : mGrvMineChannel.getAdapter().getItemViewType(position) == 3 ? 3 : 1;
            }
        });
        mGrvMineChannel.setLayoutManager(mineGridLayout);

        final LinearLayoutManager levelOneLinear = new FullyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRvLevelOne.setLayoutManager(levelOneLinear);
        final LinearLayoutManager levelTwoLinear = new FullyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRvLevelTwo.setLayoutManager(levelTwoLinear);
        final LinearLayoutManager levelThreeLinear = new FullyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRvLevelThree.setLayoutManager(levelThreeLinear);

        mineChannelAdapter = new MineChannelAdapter(context, mineChannels);
        mineChannelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemLongPress(View view, int position) {
                ((Vibrator) AllChannelActivity.this.getSystemService(AllChannelActivity.this.VIBRATOR_SERVICE)).vibrate(70);
                // Long press only vibrates and records the position. The drag itself is done by
                // ItemTouchHelper through ItemDragCallback.
                dragPosition = position;
            }

            @Override
            public void onItemClick(View view, int position) {
                // In edit mode a tap deletes the tapped grid item. Otherwise the tapped position
                // is posted as the channel to open, after saving, and the screen closes.
                if (editMode) {
                    removeChannel(position);
                } else {
                    saveAndNotify(position);
                    finish();
                }
            }
        });
        mGrvMineChannel.setAdapter(mineChannelAdapter);
        mineChannelAdapter.setChannelListener(this);

        // The callback is given the grid adapter and attached to the grid, with both drag and
        // swipe turned on.
        itemTouchHelper = new ItemDragCallback(mineChannelAdapter);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(itemTouchHelper);
        mItemTouchHelper.attachToRecyclerView(mGrvMineChannel);
        //设置是否可以被拖动
        itemTouchHelper.setDragEnabled(true);
        //设置是否可以被侧滑
        itemTouchHelper.setSwipeEnabled(true);

        levelOneAdapter = new LevelOneAdapter(context, levelOneNavs, this);
        mRvLevelOne.setAdapter(levelOneAdapter);
        levelTwoAdapter = new LevelTwoAdapter(context, levelTwoVideos, this);
        mRvLevelTwo.setAdapter(levelTwoAdapter);
        levelThreeAdapter = new LevelThreeAdapter(context, levelThreeVideos, this);
        mRvLevelThree.setAdapter(levelThreeAdapter);

        mBackPerInfo.setOnClickListener(this);
        mEdit.setOnClickListener(this);
        // The presenter is built last and receives this activity. initViews calls loadNavigation
        // only after this line has run.
        channelPresenter = new ChannelPresenter(this);
    }

    /**
     * 获取后台老旧的导航栏信息
     */
    public void initImageSelector() {
        // Fetches the default channel list from ApiUrls.proNavUrl, sending the stored userid and
        // token. This runs only when the channel cache is empty.
        HttpRequest httpRequest = new HttpRequest(this);
        Map<Object, Object> bodyParams = new HashMap<>();
        Map<String, String> fileParams = new HashMap<>();
        bodyParams.put("userid", PhoneLiveApplication.userId);
        bodyParams.put("token", PhoneLiveApplication.token);
        httpRequest.request(bodyParams, fileParams, ApiUrls.proNavUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String result, Gson gson) {
                HomeBannerBean needBean = null;
                try {
                    // A body that fails to parse leaves needBean null and falls through to the
                    // format-error toast. A failed request does nothing, and onFaile is empty.
                    needBean = gson.fromJson(result, HomeBannerBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (null == needBean) {
                    AppToast.show("服务器数据格式错误");
                } else {
                    HomeBannerBean.HeaderEntity header = needBean.getHeader();
                    // A nonzero header code is an error and its message is shown. Only code 0
                    // replaces the grid contents.
                    if (0 != header.getCode()) {
                        AppToast.show(header.getMsg() + "");
                    } else {
                        mineChannels.clear();
                        HomeBannerBean.BodyEntity.NavEntity entity = new HomeBannerBean.BodyEntity.NavEntity();
                        entity.setCate_name("精选");
                        mineChannels.add(0, entity);
                        mineChannels.addAll(needBean.getBody().getNav());
                        // The server list counts as all default channels, so the default count and
                        // the total are the same here.
                        defaultNavCount = needBean.getBody().getNav().size();
                        totalNavCount = defaultNavCount;
                        mineChannelAdapter.setDefaultNavCount(defaultNavCount);
                        mineChannelAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFaile(Object requestCallBean) {

            }
        });
    }

    /**
     * 加载本地数据
     */
    private void loadLocalChannels() {
        // The self-defined list is read before the full list because only its size is needed, to
        // split the full list.
        selfNavCache = loadChannels(AppKeys.topColumnSelfKey);
        // 获取栏目缓存
        List<HomeBannerBean.BodyEntity.NavEntity> tempEntitys = loadChannels(AppKeys.topColumnKey);
        // 若果没有,去后台获取
        if (tempEntitys.size() == 0) {
            initImageSelector();
        } else { // 统计老的导航栏信息
            // Self-defined entries are counted inside the full cached list. For example, 10 cached
            // channels with 3 self-defined give defaultNavCount 7 and totalNavCount 10.
            defaultNavCount = tempEntitys.size() - selfNavCache.size();
            totalNavCount = tempEntitys.size();
            mineChannels.clear();
            mineChannelAdapter.setDefaultNavCount(defaultNavCount);
            HomeBannerBean.BodyEntity.NavEntity entity = new HomeBannerBean.BodyEntity.NavEntity();
            entity.setCate_name("精选");
            mineChannels.add(0, entity);
            mineChannels.addAll(tempEntitys);
            mineChannelAdapter.notifyDataSetChanged();
        }
    }

    public void hideProgress() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadChannelVideos(String category) {
        // The progress indicator is shown here. onLevelThreeLoaded or hideProgress hides it again.
        mProgressBar.setVisibility(View.VISIBLE);
        channelPresenter.loadSubChannels(category);
    }

    /**
     * 二级导航 第二大类添加时回调
     *
     * @param videoinfo
     */
    @Override
    public void onAddChannel(ChannelManageLevelTwoBean.BodyEntity.VideoinfoEntity videoinfo) {
        // These category ids are not added as channels. They load their own sub-channels into the
        // lower lists instead.
        if ("106".equals(videoinfo.getCate_id()) || "107".equals(videoinfo.getCate_id()) ||
                "108".equals(videoinfo.getCate_id()) || "281".equals(videoinfo.getCate_id()) ||
                "282".equals(videoinfo.getCate_id())) {
            channelPresenter.loadSubChannels(videoinfo.getCate_id());
        } else {
            // Duplicates are detected by category name only, and the first match stops the add
            // with a toast.
            for (HomeBannerBean.BodyEntity.NavEntity entity : mineChannels) {
                if (entity.getCate_name().equals(videoinfo.getCate_name())) {
                    AppToast.show("此栏目您已添加");
                    return;
                }
            }
            // 构建bean
            HomeBannerBean.BodyEntity.NavEntity entity = new HomeBannerBean.BodyEntity.NavEntity();
            entity.setCate_name(videoinfo.getCate_name());
            entity.setCate_id(videoinfo.getCate_id());
            entity.setParent(videoinfo.getParent_id());
            entity.setCate_url(videoinfo.getCate_url());
            // The entry is appended to the current cache copy and saved right away, so it is kept
            // even if the screen is left without saveAndNotify.
            List<HomeBannerBean.BodyEntity.NavEntity> tempEntitys = loadChannels(AppKeys.topColumnKey);
            savedChannels.clear();
            savedChannels.addAll(tempEntitys);
            savedChannels.add(entity);
            saveChannels(savedChannels, AppKeys.topColumnKey);
            mineChannels.add(entity);
            mineChannelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 三级导航 第三类添加时回调
     *
     * @param item
     */
    @Override
    public void onAddCustomChannel(CaiJingBean.BodyEntity.NumberEntity.DataEntity item) {
        // The same name-based duplicate check as in onAddChannel applies.
        for (HomeBannerBean.BodyEntity.NavEntity entity : mineChannels) {
            if (entity.getCate_name().equals(item.getCate_name())) {
                AppToast.show("此栏目您已添加");
                return;
            }
        }
        HomeBannerBean.BodyEntity.NavEntity entity = new HomeBannerBean.BodyEntity.NavEntity();
        // The self-defined flag is what later puts this entry into the AppKeys.topColumnSelfKey
        // list. Nothing is written to the cache until saveAndNotify.
        entity.setSelfNav(true);
        entity.setCate_name(item.getCate_name());
        entity.setCate_id(item.getCate_id());
        entity.setParent(item.getParent_id());
        entity.setCate_url(item.getCate_url());
        mineChannels.add(entity);
        mineChannelAdapter.notifyDataSetChanged();
    }

    /**
     * 一级分类栏目加载
     *
     * @param navEntity
     */
    public void onLevelOneLoaded(List<ChannelManageLevelOneBean.BodyEntity.NavEntity> navEntity) {
        // The level-one list is replaced, not appended to.
        levelOneNavs.clear();
        levelOneNavs.addAll(navEntity);
        levelOneAdapter.notifyDataSetChanged();
        // The first category is opened by default; an empty list has nothing to open.
        if (navEntity.isEmpty()) {
            hideProgress();
            return;
        }
        // Opening the first category loads its sub-channels, so the progress indicator is left
        // visible for that second load.
        channelPresenter.loadSubChannels(navEntity.get(0).getCate_id());
    }

    /**
     * 三级分类栏目加载
     *
     * @param body
     */
    public void onLevelThreeLoaded(ChannelManageLevelThreeBean.BodyEntity body) {
        // The null check covers a call that arrives after the bound views are cleared.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
        levelThreeVideos.clear();
        // The old rows are cleared and redrawn before anything new is added, so an empty or
        // data-less response leaves the list blank rather than stale.
        levelThreeAdapter.notifyDataSetChanged();
        ArrayList<ChannelManageLevelThreeBean.BodyEntity.VideoinfoEntity> videoinfo = body.getVideoinfo();
        if (videoinfo.size() > 0) {
            // The new rows are kept only when the first entry carries data. Otherwise the list
            // stays empty.
            if (videoinfo.get(0).getData() != null) {
                levelThreeVideos.addAll(videoinfo);
                levelThreeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 返回与编辑模式切换
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_per_info:
                // -1 tells saveAndNotify that no channel was tapped.
                saveAndNotify(-1);
                finish();
                break;
            case R.id.edit:
                // The button's own text is the mode flag: 编辑 switches into edit mode, and any
                // other text switches back.
                if ("编辑".equals(mEdit.getText().toString().trim())) {
                    mEdit.setText("完成");
                    mineChannelAdapter.setEditMode(true);
                    editMode = true;
                } else {
                    mEdit.setText("编辑");
                    mineChannelAdapter.setEditMode(false);
                    editMode = false;
                }
                break;
        }
    }

    public void saveChannels(List<HomeBannerBean.BodyEntity.NavEntity> entities, String key) {
        // The list is saved as a Gson JSON array string under the given key. loadChannels reverses
        // this.
        String json = gson.toJson(entities);
        cacheHelper.put(key, json);
    }

    public List<HomeBannerBean.BodyEntity.NavEntity> loadChannels(String key) {
        List<HomeBannerBean.BodyEntity.NavEntity> navs = new ArrayList<>();
        String json = cacheHelper.get(key);
        // A missing key yields an empty list, which loadLocalChannels treats as no cache.
        if (json != null) {
            navs = gson.fromJson(json,
                    new TypeToken<List<HomeBannerBean.BodyEntity.NavEntity>>() {
                    }.getType());
        }
        return navs;
    }

    public void removeChannel(int position) {
        // This removes by grid position, so a position counts the 精选 placeholder at index 0.
        mineChannels.remove(position);
        mineChannelAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This saves only on the first key-down of a back press, not on its repeats. The key is
        // still passed on to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            saveAndNotify(-1);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 保存频道信息，通知主页更新
     *
     * @param index
     */
    public void saveAndNotify(int index) {
        // Both lists are rebuilt from scratch from mineChannels on every call.
        savedChannels.clear();
        selfNavChannels.clear();
        // Removes the 精选 placeholder so it is never stored. This changes mineChannels itself, so
        // the grid loses that entry too.
        if (mineChannels.size() > 0) { // 去除精选栏目
            mineChannels.remove(0);
        }
        // Every entry goes into the full list, and entries flagged as self-defined also go into
        // the self-defined list. Order is kept, including any drag reordering.
        for (int i = 0; i < mineChannels.size(); i++) {//遍历查找自定义栏目，保存起来
            if (mineChannels.get(i).isSelfNav()) {
                selfNavChannels.add(mineChannels.get(i));
            }
            savedChannels.add(mineChannels.get(i)); // 完整频道列表
        }
        saveChannels(savedChannels, AppKeys.topColumnKey);
        saveChannels(selfNavChannels, AppKeys.topColumnSelfKey);
        // 通知主页跳到对应的频道
        if (index != -1) {
            EventBus.getDefault().post(new StatusCode(index));
        } else if (mineChannels.size() == totalNavCount) { // 初始数量
            EventBus.getDefault().post(new StatusCode(AppKeys.zeroCounter));
        } else {
            // Back with a changed count posts the new list size. For example, 8 at load plus 2
            // added posts 10.
            EventBus.getDefault().post(new StatusCode(savedChannels.size()));
        }
    }
}
