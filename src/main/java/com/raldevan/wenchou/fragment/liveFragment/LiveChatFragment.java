/*
 * Shows a live chat list in a ButterKnife-bound RecyclerView that stacks from the bottom.
 * initChatList supplies the list and builds the adapter, and init attaches whatever adapter exists
 * at that moment. initChatList must therefore run before init for the list to appear, and before
 * any setChatList call. setChatList appends one comment and decides whether to scroll to it using
 * isSlideBottom, which the scroll listener keeps current. Touching the list closes the soft
 * keyboard.
 */
package com.raldevan.wenchou.fragment.liveFragment;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.adapter.CommentListAdapter;
import com.raldevan.wenchou.bean.CommenListBean;
import com.raldevan.wenchou.fragment.BaseFragment;
import com.raldevan.wenchou.utils.FullyLinearLayoutManager;

import java.util.List;

public class LiveChatFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.rv_chatlist)
    RecyclerView rvChatlist;

    @Override
    public View getLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_live_chat, null);
    }

    private List<CommenListBean.BodyBean.CommentListBean> mCommentList;

    private CommentListAdapter mCommentListAdapter;
    /**
     * True while the last item is visible; it starts true so the first messages scroll into view.
     */
    private boolean isSlideBottom = true;

    @Override
    protected void init() {
        unbinder = ButterKnife.bind(this, rootView);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setStackFromEnd(true);//列表从底部开始展示
        rvChatlist.setLayoutManager(linearLayoutManager);
        rvChatlist.setItemAnimator(new DefaultItemAnimator());
        rvChatlist.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Recomputed on each scroll state change; for an empty list both sides are -1, so
                // it counts as the bottom.
                if (linearLayoutManager.findLastVisibleItemPosition() == recyclerView
                        .getLayoutManager().getItemCount() - 1) {
                    //判断是否滚动到底部
                    isSlideBottom = true;
                } else {
                    isSlideBottom = false;
                }
            }
        });


        rvChatlist.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService
                                (Context.INPUT_METHOD_SERVICE);
                        // Shows and then hides the keyboard for this window, so a touch on the
                        // list ends with the keyboard hidden.
                        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                        break;
                }
                // Returning false lets the RecyclerView still handle the touch for scrolling.
                return false;
            }
        });
        rvChatlist.setAdapter(mCommentListAdapter);
    }


    public void setChatList(CommenListBean.BodyBean.CommentListBean bean) {

        // Adds the comment to the list passed to initChatList, then notifies the adapter below.
        mCommentList.add(bean);
        //判断当前列表是否为最后一条，若为最后一条，列表滚到最后一条
        if ("xx147xx258xx".equals(bean.getUid())) {
            // A comment with this uid scrolls only when the list is already at the bottom; any
            // other uid always scrolls to the newest item.
            if (isSlideBottom) {
                mCommentListAdapter.notifyDataSetChanged();
                rvChatlist.smoothScrollToPosition(rvChatlist.getAdapter().getItemCount() - 1);
            } else {
                mCommentListAdapter.notifyDataSetChanged();
            }
        } else {
            mCommentListAdapter.notifyDataSetChanged();
            rvChatlist.smoothScrollToPosition(rvChatlist.getAdapter().getItemCount() - 1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound rvChatlist; init binds again when the view is recreated.
        unbinder.unbind();
    }

    public void initChatList(List<CommenListBean.BodyBean.CommentListBean> mCommentList) {
        Log.e("nihao", "init" + mCommentList);
        // Keeps the caller's list object itself, so later setChatList additions also appear in the
        // caller's list.
        this.mCommentList = mCommentList;
        mCommentListAdapter = new CommentListAdapter(getActivity(), this.mCommentList);
    }

}
