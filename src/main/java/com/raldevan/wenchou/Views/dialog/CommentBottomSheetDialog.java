/*
 * Bottom sheet that lists the comments for one piece of content, identified by platId, and lets
 * the user post a new one. The constructor wires a CommentPresenter to this view and requests the
 * list at once. The presenter answers through showComments, which replaces the backing list and
 * toggles the empty view. A post passes a non-empty check and a login check, and on success
 * (showCommentResult) the input is cleared, a comment-count event is broadcast and the list is
 * reloaded.
 */
package com.raldevan.wenchou.Views.dialog;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.view.ConsultCommentView;
import com.raldevan.wenchou.adapter.RowHolder;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.ConsultCommentBean;
import com.raldevan.wenchou.event.PracticeEvent;
import com.raldevan.wenchou.presenter.CommentPresenter;
import com.raldevan.wenchou.utils.AppToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 从业者内容(文章、视频、语音)的评论，从底部弹出：打开时读取评论(commentListUrl)，
 * 发送评论(commentUrl，需登录)后重新读取。context 须为 Activity。
 */
public class CommentBottomSheetDialog extends BottomSheetDialog implements ConsultCommentView {
    private final String platId;
    private final CommentPresenter presenter;
    /**
     * Backing list for the adapter; only showComments changes it, and it always calls
     * notifyDataSetChanged afterwards.
     */
    private final List<ConsultCommentBean.BodyBean.CommentListBean> comments = new ArrayList<>();
    private final RecyclerView.Adapter<RowHolder> adapter;
    private final EditText commentEdit;
    private final View emptyView;

    public CommentBottomSheetDialog(final Context context, String platId) {
        super(context);
        this.platId = platId;
        // The content view must be set before the findViewById calls below, which look inside it.
        setContentView(R.layout.dialog_comment_bottom_sheet);
        presenter = new CommentPresenter(context, this);
        commentEdit = (EditText) findViewById(R.id.et_sheet_comment);
        emptyView = findViewById(R.id.tv_sheet_empty);
        RecyclerView commentView = (RecyclerView) findViewById(R.id.rv_sheet_comments);
        commentView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerView.Adapter<RowHolder>() {
            @Override
            public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return RowHolder.create(parent);
            }

            @Override
            public void onBindViewHolder(RowHolder holder, int position) {
                ConsultCommentBean.BodyBean.CommentListBean comment = comments.get(position);
                holder.bind(context, null, comment.getUname(), comment.getContent(), comment.getP_time());
            }

            @Override
            public int getItemCount() {
                return comments.size();
            }
        };
        commentView.setAdapter(adapter);
        findViewById(R.id.tv_sheet_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        // Loading starts in the constructor, so results can arrive before show() is called; they
        // still apply because every view is already bound.
        presenter.loadComments(platId, "", "0");
    }

    private void send() {
        // The input is trimmed, so whitespace-only text counts as empty and is rejected with a
        // toast.
        String content = commentEdit.getText().toString().trim();
        if (content.isEmpty()) {
            AppToast.show("请输入评论内容");
            return;
        }
        // The comment is submitted only when checkLogin returns true; otherwise nothing is sent
        // and the text stays in the box.
        if (PhoneLiveApplication.checkLogin(getContext(), true)) {
            presenter.submitComment(content, PhoneLiveApplication.appKey, platId, "");
        }
    }

    @Override
    public void showCommentResult(String result, boolean isRootComment) {
        AppToast.show("评论成功");
        // Broadcasts a PracticeEvent for this platId with a comment count of 1 on the default
        // EventBus, then reloads the list from the server.
        EventBus.getDefault().post(PracticeEvent.create(platId, true).setCommentNum(1));
        commentEdit.setText("");
        presenter.loadComments(platId, "", "0");
    }

    @Override
    public void showComments(List<ConsultCommentBean.BodyBean.CommentListBean> commentListBeanList) {
        // A null list from the presenter is treated as empty, which shows the empty view.
        comments.clear();
        if (commentListBeanList != null) {
            comments.addAll(commentListBeanList);
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
