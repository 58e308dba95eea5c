/*
 * Builds paged video-list requests for a home category tab and hands the parsed results back to
 * the HomeView that created it. The constructor casts the view to BaseFragmentHome and builds one
 * HttpRequest from that fragment's activity, and both load methods reuse it. loadHomeData always
 * asks for page 1 and reports through onGetDataSuccess. loadMoreHomeData sends a caller-given page
 * and reports through onGetDataMoreSuccess.
 */
package com.raldevan.wenchou.presenter;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.raldevan.wenchou.activity.view.HomeView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.HomeDefaultBean;
import com.raldevan.wenchou.fragment.BaseFragmentHome;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 闻周频道  分类 Fragement 的 开发层
 */

public class HomeListLoader {

    HomeView view;
    HttpRequest request;
    BaseFragmentHome fragment;

    /**
     * The view must also be a BaseFragmentHome, or the cast throws ClassCastException. The
     * HttpRequest is built once here from the activity the fragment returns at this moment and is
     * never rebuilt.
     */
    public HomeListLoader(HomeView view) {
        this.view = view;
        this.fragment = (BaseFragmentHome)view;
        request = new HttpRequest(fragment.getActivity());
    }

    /**
     *  加载首页分类数据
     * @param isForce 是否刷新
     * @param type 视频类型 当前加载的id
     */
    public void loadHomeData(boolean isForce, final String type) {
        // The check blocks only when isForce is false. Offline with isForce false shows a toast
        // and the no-network view and sends nothing. With isForce true the request is sent
        // whatever the connectivity.
        if (!NetworkUtil.isNetworkAvailable(PhoneLiveApplication.appContext) && !isForce) {
            AppToast.show("网络不可用");
            view.getNoNetStateView().setVisibility(View.VISIBLE);
            return;
        }
        Map<Object, Object> pub = new HashMap<Object, Object>();
        pub.put("userid",PhoneLiveApplication.userId);
        pub.put("token",PhoneLiveApplication.token);
        Map<Object, Object> extra = new HashMap<Object, Object>();
        extra.put("p",1); //第一页的参数
        String url = "";
        // With the constant first, a null type cannot throw here. The string "99999999" selects
        // videoIndexAllUrl with no cate_id. Any other value, null included, is sent as cate_id to
        // videoNalUrl.
        if ("99999999".equals(type)) {
            url = ApiUrls.videoIndexAllUrl;
            } else {
            extra.put("cate_id",type);
            url = ApiUrls.videoNalUrl;
        }
            request.send(pub, extra, url, new HttpRequest.ResponseCallback() {
                @Override
                public void onSuccess(String json, Gson gson) {
                    HomeDefaultBean platformListBean;
                    try {
                        platformListBean = gson.fromJson(json, HomeDefaultBean.class);
                    } catch (JsonParseException e) {
                        platformListBean = null;
                    }
                    // Catches both a JsonParseException and a null result from Gson, as for empty
                    // input.
                    if (platformListBean == null) {
                        AppToast.show("服务器数据格式错误");
                        return;
                    }
                    HomeDefaultBean.HeaderEntity header = platformListBean.getHeader();
                    // A non-zero code toasts the header message and gives the view no callback.
                    // The +"" turns a null message into the text "null".
                    if (header.getCode() != 0) {
                        AppToast.show(header.getMsg()+"");
                        return;
                    }
                    view.onGetDataSuccess(platformListBean.getBody());

                }

                @Override
                public void onFaile(Object object) {
                    view.onError();
                }
            });

    }

    /**
     *  加载更多首页分类数据
     */
    public void loadMoreHomeData(final int page,String type) {

        Map<Object, Object> pub = new HashMap<Object, Object>();
        pub.put("userid",PhoneLiveApplication.userId);
        pub.put("token",PhoneLiveApplication.token);
        Map<Object, Object> extra = new HashMap<Object, Object>();
        // Works like loadHomeData, but the page comes from the caller and there is no network
        // pre-check. For example, page 3 sends p=3.
        extra.put("p",page);
        String url = "";
        if ("99999999".equals(type)) {
            url = ApiUrls.videoIndexAllUrl;
        } else {
            extra.put("cate_id",type);
            url = ApiUrls.videoNalUrl;
        }
        request.send(pub, extra, url, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String json, Gson gson) {
                HomeDefaultBean platformListBean;
                try {
                    platformListBean = gson.fromJson(json, HomeDefaultBean.class);
                } catch (JsonParseException e) {
                    platformListBean = null;
                }
                // An unparseable page is reported through noHaveMoreData, with no toast, unlike
                // the first load.
                if (platformListBean == null) {
                    view.noHaveMoreData();
                    return;
                }
                HomeDefaultBean.HeaderEntity header = platformListBean.getHeader();
                if (header.getCode() != 0) {
                    AppToast.show(header.getMsg()+"");
                    return;
                }
                view.onGetDataMoreSuccess(platformListBean.getBody());


            }

            @Override
            public void onFaile(Object object) {
                view.onError();
            }
        });
    }
    

}
