/*
 * Loads question-and-answer entries, submits a star rating with a comment, and unfollows a user,
 * reporting the results to a LookQuestionView. Each method casts the view to BaseActivity to build
 * a fresh HttpRequest, so the view must also be a BaseActivity; otherwise the cast throws
 * ClassCastException. Every request carries the user id and token from the application's static
 * fields. Replies are parsed with Gson, and only header code 0 calls back into the view.
 */
package com.raldevan.wenchou.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.view.LookQuestionView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.LookQuestionBean;
import com.raldevan.wenchou.bean.ResultBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;

import java.util.HashMap;
import java.util.Map;

public class QuestionApi {
    /**
     * The only state kept; no HttpRequest survives between calls.
     */
    private LookQuestionView view;

    public QuestionApi(LookQuestionView view) {
        this.view = view;
    }

    public void loadQuestions(String tagId) {
        // A new request object is built per call, unlike the other presenters here, which reuse
        // one.
        HttpRequest request = new HttpRequest((BaseActivity) view);
        Map<Object, Object> headers = new HashMap<>();
        headers.put("userid", PhoneLiveApplication.userId);
        headers.put("token", PhoneLiveApplication.token);
        Map<Object, Object> params = new HashMap<>();
        // The tag id is sent under the key "aid".
        params.put("aid", tagId);

        request.execute(headers, params, ApiUrls.viewQaUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String response, Gson gson) {
                LookQuestionBean questionBean = null;
                try {
                    questionBean = gson.fromJson(response, LookQuestionBean.class);
                } catch (JsonSyntaxException ex) {
                    ex.printStackTrace();
                }
                // A parse failure or empty reply ends silently here, with no toast, unlike the
                // other two methods.
                if (questionBean != null) {
                    if (questionBean.getHeader().getCode() != 0) {
                        AppToast.show(questionBean.getHeader().getMsg());
                    } else {
                        view.showQuestion(questionBean.getBody().getListinfo());
                    }
                }
            }

            @Override
            public void onFaile(Object msg) {

            }
        });
    }

    /**
     * tagId is sent as "cuid" and questionId as "aid", with the star count as an Integer and the
     * comment text as "content".
     */
    public void submitEvaluation(String tagId, String questionId, int pingjia, String pingjiaMsg) {
        HttpRequest request = new HttpRequest((BaseActivity) view);
        Map<Object, Object> headers = new HashMap<>();
        headers.put("userid", PhoneLiveApplication.userId);
        headers.put("token", PhoneLiveApplication.token);
        Map<Object, Object> params = new HashMap<>();
        params.put("cuid", tagId);
        params.put("aid", questionId);
        params.put("stars", pingjia);
        params.put("content", pingjiaMsg);

        request.execute(headers, params, ApiUrls.addAskPlUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String response, Gson gson) {
                ResultBean questionBean = null;
                try {
                    questionBean = gson.fromJson(response, ResultBean.class);
                } catch (JsonSyntaxException ex) {
                    ex.printStackTrace();
                }

                if (questionBean == null) {
                    AppToast.show( "服务器数据格式错误");
                } else if (questionBean.getHeader().getCode() != 0) {
                    // The server message is passed without the appended empty string used
                    // elsewhere, so a null msg reaches AppToast as null.
                    AppToast.show( questionBean.getHeader().getMsg());
                } else {
                    // On success only initImageSelector is called on the view; no question list is
                    // reloaded.
                    view.initImageSelector();
                }
            }

            @Override
            public void onFaile(Object msg) {

            }
        });
    }

    /**
     * Sends only the target user id, as "cuid", to ApiUrls.aboutUserUrl.
     */
    public void unfollow(String cuid) {
        HttpRequest request = new HttpRequest((BaseActivity) view);
        Map<Object, Object> headers = new HashMap<>();
        headers.put("userid", PhoneLiveApplication.userId);
        headers.put("token", PhoneLiveApplication.token);
        Map<Object, Object> params = new HashMap<>();
        params.put("cuid", cuid);

        request.execute(headers, params, ApiUrls.aboutUserUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String response, Gson gson) {
                ResultBean resultBean = null;
                try {
                    resultBean = gson.fromJson(response, ResultBean.class);
                } catch (JsonSyntaxException ex) {
                    ex.printStackTrace();
                }

                if (resultBean == null) {
                    AppToast.show("服务器数据格式错误");
                } else if (resultBean.getHeader().getCode() != 0) {
                    // As in submitEvaluation, the message goes to the toast without the
                    // null-to-text conversion.
                    AppToast.show(resultBean.getHeader().getMsg());
                } else {
                    // Success only calls hideLoading; nothing else on the view changes from this
                    // response.
                    view.hideLoading();
                }
            }

            @Override
            public void onFaile(Object msg) {

            }
        });
    }
}
