/*
 * Lists the user's saved videos with pull-to-refresh and an edit mode for removing several of them
 * at once. initViews builds the list and asks CollectionApi for the collection, and the presenter
 * answers through showCollectionList and, after a removal, onCancelSuccess. The title-right
 * button's text, "编辑" or "取消", is itself the edit-mode state: the click handler toggles it
 * together with the delete bar, refresh, and each item's edit flag, and showCollectionList reads
 * it. The adapter reports check changes to setItemChecked, which keeps selectedCount and the
 * delete label in step. Load-more makes no request and only ends its indicator after a delay.
 */
package com.raldevan.wenchou.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.adapter.CollectionAdapter;
import com.raldevan.wenchou.bean.NewCollectionBean;
import com.raldevan.wenchou.presenter.CollectionApi;
import com.raldevan.wenchou.utils.AppToast;

import java.util.ArrayList;
import java.util.List;

public class NewMyCollectiionActivity extends BaseActivity implements com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener, CollectionAdapter.OnItemCheckedListener {

    /**
     * The adapter shares this list, so each change must be followed by notifyDataSetChanged.
     */
    private List<NewCollectionBean.BodyBean.VideolistBean> collectionList = new ArrayList<>();
    private CollectionAdapter adapter;
    private CollectionApi presenter;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.back_per_info)
    RelativeLayout mBackPerInfo;
    @BindView(R.id.title_right_btn)
    TextView mTitleRightBtn;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.rl_delete)
    RelativeLayout mRLdelete;
    @BindView(R.id.del_btn)
    TextView mDelBtn;
    @BindView(R.id.nothing)
    RelativeLayout mRLNothing;
    /**
     * Holds the number of items currently checked, raised and lowered by setItemChecked and reset
     * to 0 only in onCancelSuccess.
     */
    private int selectedCount;
    @Override
    public int getLayoutId() {
        return R.layout.activity_newmycollection;
    }

    @Override
    protected void initViews() {
        initImageSelector();
    }

    private void initImageSelector() {

        mTitleName.setText("我的收藏");
        mTitleRightBtn.setText("编辑");
        // This is an opaque red given as ARGB channels.
        mTitleRightBtn.setTextColor(Color.argb(0xff, 0xe6, 0x00, 0x12));
        mTitleRightBtn.setVisibility(View.VISIBLE);

        mSwipeTarget.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new CollectionAdapter(context, collectionList);
        mSwipeTarget.setAdapter(adapter);
        mSwipeToLoadLayout.setLoadMoreEnabled(true);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);

        presenter = new CollectionApi(this);
        adapter.setOnItemCheckedListener(this);
        presenter.loadCollection();
    }

    public void showCollectionList(List<NewCollectionBean.BodyBean.VideolistBean> list) {
        // The whole list is replaced, not appended to, so refresh and reload after a delete both
        // show the server's full current collection.
        collectionList.clear();
        collectionList.addAll(list);
        if (collectionList.size() > 0) {
            mRLNothing.setVisibility(View.GONE);
        } else {
            mRLNothing.setVisibility(View.VISIBLE);
        }

        // Fresh items come in with edit mode off, so while the button reads "取消" they are switched
        // on to keep their checkboxes showing.
        if ("取消".equals(mTitleRightBtn.getText().toString())) {//编辑状态
            for (int i = 0; i < collectionList.size(); i++) {
                collectionList.get(i).setEdtState(true);
            }
        }
        adapter.notifyDataSetChanged();
        // The "refresh done" toast appears only when a pull-to-refresh is in progress, not on the
        // first load or a reload after deletion.
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
            AppToast.show("刷新完成");
        }

    }

    @Override
    public void onLoadMore() {
        // No data is fetched here: message 1 goes to handler after 2000 ms, and that message ends
        // the load-more indicator.
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    //编辑效果：右上角显示取消二字，底部栏出现
    @OnClick({R.id.back_per_info, R.id.title_right_btn, R.id.del_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_per_info:
                finish();
                break;
            case R.id.title_right_btn:
                //设置删除布局是否显示
                if ("编辑".equals(mTitleRightBtn.getText().toString())) {
                    mTitleRightBtn.setText("取消");
                    mRLdelete.setVisibility(View.VISIBLE);
                    //编辑的时候不允许刷新
                    mSwipeToLoadLayout.setRefreshEnabled(false);
                    for (int i = 0; i < collectionList.size(); i++) {
                        collectionList.get(i).setEdtState(true);
                    }
                } else {
                    mTitleRightBtn.setText("编辑");
                    mRLdelete.setVisibility(View.GONE);
                    mSwipeToLoadLayout.setRefreshEnabled(true);
                    for (int i = 0; i < collectionList.size(); i++) {
                        collectionList.get(i).setEdtState(false);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.del_btn:
                StringBuilder sb = new StringBuilder();
                //遍历有哪些选项被选中
                for (int i = 0; i < collectionList.size(); i++) {
                    if (collectionList.get(i).isChecked()) {

                        // Each checked vid is followed by a comma, and the trailing one is trimmed
                        // below.
                        sb.append(collectionList.get(i).getVid() + ",");
                    }
                }
                String vids = sb.toString();
                String vid = "";
                if (vids.length() > 0) {
                    // Drops the trailing comma, so checked vids 12 and 34 give "12,34," and then
                    // "12,34". With nothing checked, only a hint is shown.
                    vid = vids.substring(0, vids.length() - 1);
                } else {
                    AppToast.show("请先选择取消收藏的item");
                    // break leaves the switch, so no request is sent when nothing is checked.
                    break;
                }
                // All checked vids go in one request, and the result comes back through
                // onCancelSuccess.
                presenter.cancelCollection(vid);
                break;
        }
    }

    @Override
    public void setItemChecked(int position, boolean checked) {
        // The count moves by one on each report. For example, checking two items and then
        // unchecking one shows "删除(1)", so it stays correct only if the adapter reports each
        // change once.
        collectionList.get(position).setChecked(checked);
        if (checked) {
            selectedCount++;
            mDelBtn.setText("删除(" + selectedCount + ")");

        } else {
            selectedCount--;
            mDelBtn.setText("删除(" + selectedCount + ")");
        }

    }

    public void onCancelSuccess(boolean success) {
        // The checks are cleared and the count and label are reset to 0 alongside the reload, so
        // the new list starts with nothing selected.
        adapter.clearChecked();
        AppToast.show("取消收藏成功");
        selectedCount=0;
        presenter.loadCollection();
        mDelBtn.setText("删除(0)");
    }

    @Override
    public void onRefresh() {

        // A refresh reloads the full collection, and showCollectionList then stops the spinner.
        presenter.loadCollection();
    }

    //延迟结束加载更多
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The null check matters because the message can arrive after unbind has
                    // cleared the view fields.
                    if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isLoadingMore()) {
                        mSwipeToLoadLayout.setLoadingMore(false);
                        AppToast.show("加载完成");
                    }

                    break;

            }
        }
    };
}
