/*
 * Loads the picture-and-text feed for one id and hands it to the owning fragment's view, sending
 * the id as zb_pid. The request goes out with empty headers, unlike the presenters that send user
 * id and token. A non-zero code and a transport failure both end in onGetDataError, while a JSON
 * error only shows a toast.
 */
package com.raldevan.wenchou.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.activity.view.LiveTextView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.bean.LiveTextBean;
import com.raldevan.wenchou.fragment.BaseFragment;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe:图文直播从网络传值
 */
public class LiveTextPresenter  {
    LiveTextView view;
    BaseFragment fragment;
    HttpRequest request;

    /**
     * The view must also be a BaseFragment, or this cast throws.
     */
    public LiveTextPresenter(LiveTextView view) {
        this.fragment = (BaseFragment) view;
        this.view = view;
    }

    public void loadLiveText(final String pid) {
        request = new HttpRequest(fragment.getActivity());
        Map<Object, Object> headers = new HashMap<>();
        Map<Object, Object> body = new HashMap<>();
        body.put("zb_pid",pid);
        request.send(headers,body, ApiUrls.groupsInfoUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String json, Gson gson) {
                LiveTextBean bean = null;
                try {
                    bean = gson.fromJson(json, LiveTextBean.class);
                } catch (JsonSyntaxException e) {
                    AppToast.show("解析数据错误");
                    e.printStackTrace();
                }
                if (bean != null) {
                    if (bean.getCode() != 0) {
                        AppToast.show(bean.getMsg());
                        view.onGetDataError();
                    } else {
                        // Code 0 with an empty list shows the empty state rather than an error.
                        if (bean.getData().size() > 0) {
                            view.onLiveTextListSuccess(bean.getData());
                        } else {
                            view.showNothing();
                        }
                    }
                }
            }

            @Override
            public void onFaile(Object error) {
                view.onGetDataError();
            }
        });
    }
}
