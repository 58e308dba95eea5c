/*
 * Shows the comment list for one item identified by the vid argument. init registers for EventBus,
 * binds views, attaches a CommentAdapter that reads the goods_comment list directly, then posts a
 * request. The response refills that list in place and switches between the list and the
 * no-comment text. Token events prepend a locally built comment to the same list. onDestroyView
 * unbinds and unregisters, and the response handler checks for cleared views so a reply arriving
 * after that does nothing.
 */
package com.raldevan.wenchou.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.adapter.CommentAdapter;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.ShopCommentBean;
import com.raldevan.wenchou.event.Token;
import com.raldevan.wenchou.utils.FullyLinearLayoutManager;
import com.raldevan.wenchou.utils.HttpClient;
import com.raldevan.wenchou.utils.TimeUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentFragment extends BaseFragment {
    @BindView(R.id.rv_comment_list)
    RecyclerView rvCommentList;
    @BindView(R.id.no_comment)
    TextView mNoComment;
    Unbinder unbinder;
    private CommentAdapter commentAdapter;

    /**
     * Shared with the adapter; it is changed in place and never reassigned, so the adapter always
     * sees the current data.
     */
    private List<ShopCommentBean.BodyBean.GoodsCommentBean> goods_comment = new ArrayList<>();
    public static CommentFragment newInstance(String cateId) {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        // Stored under the vid key that getData reads back as the request's vid.
        bundle.putString("vid", cateId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_comment, null);
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        // A second binding beside the one made in onViewCreated; this one is released in
        // onDestroyView, the base class's one in onDestroy.
        unbinder = ButterKnife.bind(this, rootView);
        rvCommentList.setLayoutManager(new FullyLinearLayoutManager(mContext, FullyLinearLayoutManager.VERTICAL, false));
        commentAdapter = new CommentAdapter(mContext, goods_comment, true);
        rvCommentList.setAdapter(commentAdapter);
        getData();

    }
    private void getData(){
        // Request shape: {"header":{"userid":..., "token":...}, "body":{"vid":...}}. A
        // JSONException only prints its trace, and the request is still sent with whatever was put
        // before the failure.
        JSONObject body = null;
        JSONObject bodyContent = null;
        JSONObject header = null;
        header = new JSONObject();
        bodyContent = new JSONObject();
        body = new JSONObject();
        try {
            header.put("userid", PhoneLiveApplication.userId);
            header.put("token", PhoneLiveApplication.token);
            bodyContent.put("vid", getArguments().getString("vid"));
            body.put("header", header);
            body.put("body", bodyContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpClient.getInstance(mContext).post(ApiUrls.orderSpCommentUrl, body.toString(), new HttpClient.HttpCallback() {
            @Override
            public void onFailure(IOException e) {

            }

            @Override
            public void onSuccess(String response) {
                // The views are null once unbound, so a reply arriving after onDestroyView returns
                // here without touching them.
                if (mNoComment == null || rvCommentList == null) {
                    return;
                }
                if (response != null) {
                    Gson gson = new Gson();
                    ShopCommentBean shopCommentBean = gson.fromJson(response, ShopCommentBean.class);
                    // A null or empty comment list shows the no-comment text and hides the list;
                    // otherwise the list is shown.
                    if (shopCommentBean.getBody().getGoods_comment() == null || shopCommentBean.getBody().getGoods_comment().size() == 0) {
                        mNoComment.setVisibility(View.VISIBLE);
                        rvCommentList.setVisibility(View.GONE);
                    } else {
                        mNoComment.setVisibility(View.GONE);
                        rvCommentList.setVisibility(View.VISIBLE);
                        // The comments replace the list only when the header code is 0. A nonzero
                        // code with comments shows the list view but leaves its contents unchanged.
                        if (shopCommentBean.getHeader().getCode() == 0) {
                            goods_comment.clear();
                            goods_comment.addAll(shopCommentBean.getBody().getGoods_comment());
                            commentAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }
    @Override public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)//在UI线程执行
    public void Event(Token message) {
        // The list is made visible even if the server had returned no comments, since it now holds
        // at least the new entry.
        mNoComment.setVisibility(View.GONE);
        rvCommentList.setVisibility(View.VISIBLE);
        // The comment's text is the event's token string, paired with the current user name and
        // date. Inserting at 0 shifts existing items down, e.g. three comments move to positions 1
        // to 3, and notifyItemInserted(0) updates just that row.
        ShopCommentBean.BodyBean.GoodsCommentBean goods_comment_bean = new ShopCommentBean.BodyBean.GoodsCommentBean();
        goods_comment_bean.setContent(message.getToken());
        goods_comment_bean.setUname(PhoneLiveApplication.userName);
        goods_comment_bean.setP_time(TimeUtils.getCurrentDate());
        goods_comment.add(0, goods_comment_bean);
        commentAdapter.notifyItemInserted(0);
        rvCommentList.smoothScrollToPosition(0);
    }

    /**
     * 返回顶部
     */
    public void backTop()
    {
        rvCommentList.smoothScrollToPosition(0);
    }
}
