/*
 * Loads the data behind a platform tab for a PlatformView that must also be a BaseFragmentHome: a
 * featured list, a user list and a live list, each from its own endpoint. Every load method builds
 * a fresh HttpRequest from the fragment's current activity and stores it in the shared request
 * field. It sends the user id and token, plus sort, fs and page except on the first user-list
 * load, then parses the reply with Gson. An unparseable reply gives a format-error toast. A
 * non-accepted header code or a transport failure calls view.onError. Otherwise the body goes to
 * getTabPlatformData, getPractitionerListData or getPlatLiveListData.
 */
package com.raldevan.wenchou.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.activity.view.PlatformView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.AllUserInfoData;
import com.raldevan.wenchou.bean.PlatLiveListBean;
import com.raldevan.wenchou.bean.PlatformFeatured;
import com.raldevan.wenchou.fragment.BaseFragmentHome;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 平台tab 加载 工厂 配置师 直播的presenter
 */

public class PlatformListLoader {

    /**
     * Each load method overwrites this field, so it holds only the most recently created request.
     */
    HttpRequest request;
    BaseFragmentHome fragment;
    PlatformView view;
    /**
     * The cast requires the view to be a BaseFragmentHome. No request is built here; each load
     * looks up the fragment's activity anew.
     */
    public PlatformListLoader(PlatformView view) {
        this.fragment = (BaseFragmentHome)view;
        this.view = view;
    }
    /**
     * 平台tab 的 加载数据
     */
    public void loadPlatformFeatured(int sort,String fs,int page) {

        // Creating the request per call picks up the activity the fragment has now, not the one it
        // had at construction.
        request = new HttpRequest(fragment.getActivity());
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("userid",PhoneLiveApplication.userId);
        param.put("token",PhoneLiveApplication.token);
        Map<Object,Object>extra = new HashMap<Object, Object>();
        extra.put("sort", sort);
        extra.put("fs", fs);
        extra.put("page", page);

        request.send(param, extra, ApiUrls.jxInfoUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String json, Gson gson) {

                PlatformFeatured platformListBean;
                try {
                     platformListBean = gson.fromJson(json,PlatformFeatured.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    platformListBean = null;
                }
                // A JsonSyntaxException and a null Gson result both land here. Both show the same
                // toast and do not call onError.
                if (platformListBean == null) {
                    AppToast.show("服务器数据格式错误");
                    return;
                }

                // Any non-zero code calls onError without showing the header message.
                if (platformListBean.getHeader().getCode() != 0) {
                    view.onError();
                    return;
                }
                view.getTabPlatformData(platformListBean.getBody());
            }

            @Override
            public void onFaile(Object object) {
                view.onError();
            }
        });
    }

    /**
     * 平台的加载更多
     */
    public void loadPlatformFeaturedPage(int sort,String fs,int page) {
        request = new HttpRequest(fragment.getActivity());
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("userid",PhoneLiveApplication.userId);
        param.put("token",PhoneLiveApplication.token);
        Map<Object,Object>extra = new HashMap<Object, Object>();
        extra.put("sort", sort);
        extra.put("fs", fs);
        extra.put("page", page);
        // Later featured pages come from myAdAboutUrl, while the first comes from jxInfoUrl. Both
        // feed getTabPlatformData.
        request.send(param, extra, ApiUrls.myAdAboutUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String json, Gson gson) {

                PlatformFeatured platformListBean;
                try {
                    platformListBean = gson.fromJson(json,PlatformFeatured.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    platformListBean = null;
                }
                if (platformListBean == null) {
                    AppToast.show("服务器数据格式错误");
                    return;
                }
                PlatformFeatured.HeaderEntity header = platformListBean.getHeader();

                // Codes 0 and 1 both deliver the body to the view, and any other code goes to
                // onError. For example, code 1 returns through the first branch and code 2 through
                // the second.
                if (header.getCode() == 1) {
                    view.getTabPlatformData(platformListBean.getBody());
                    return;
                } else if (header.getCode() != 0) {
                    view.onError();
                    return;
                }
                view.getTabPlatformData(platformListBean.getBody());
            }

            @Override
            public void onFaile(Object object) {
                view.onError();
            }
        });

    }

    /**
     * 加载配置师的列表数据
     */
    public void loadPractitionerList() {
        request = new HttpRequest(fragment.getActivity());
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("userid",PhoneLiveApplication.userId);
        param.put("token",PhoneLiveApplication.token);
        // The first user-list load sends no sort, fs or page, so the extra map stays empty.
        Map<Object,Object>extra = new HashMap<Object, Object>();

        request.send(param, extra, ApiUrls.recommendUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String json, Gson gson) {
                AllUserInfoData userInfoBean ;
                try {
                     userInfoBean = gson.fromJson(json,AllUserInfoData.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    userInfoBean = null;
                }
                if (userInfoBean == null) {
                    AppToast.show("服务器数据格式错误");
                    return;
                }
                if (userInfoBean.getHeader().getCode() != 0) {
                    view.onError();
                    return;
                }
                view.getPractitionerListData(userInfoBean.getBody());

            }
            @Override
            public void onFaile(Object object) {
               view.onError();
            }
        });
    }

    /**
     * 配置师加载更多
     */
    public void loadPractitionerPage(int sort,String fs,int page) {
        request = new HttpRequest(fragment.getActivity());
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("userid",PhoneLiveApplication.userId);
        param.put("token",PhoneLiveApplication.token);
        Map<Object,Object>extra = new HashMap<Object, Object>();
        extra.put("sort", sort);
        extra.put("fs", fs);
        extra.put("page", page);
        // Later user-list pages come from allUserInfoUrl with sort, fs and page, while the first
        // comes from recommendUrl. Both deliver to getPractitionerListData.
        request.send(param, extra, ApiUrls.allUserInfoUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String json, Gson gson) {
                AllUserInfoData platformListBean;
                try {
                     platformListBean = gson.fromJson(json,AllUserInfoData.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    platformListBean = null;
                }
                if (platformListBean == null) {
                    AppToast.show("服务器数据格式错误");
                    return;
                }
                if (platformListBean.getHeader().getCode() != 0) {
                    view.onError();
                    return;
                }
                view.getPractitionerListData(platformListBean.getBody());

            }

            @Override
            public void onFaile(Object object) {
                view.onError();
            }
        });

    }

    /**
     * 加载平台直播列表数据
     */
    public void loadPlatLiveList(int sort,String fs,int page) {
        request = new HttpRequest(fragment.getActivity());
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("userid",PhoneLiveApplication.userId);
        param.put("token",PhoneLiveApplication.token);
        Map<Object,Object>extra = new HashMap<Object, Object>();
        extra.put("sort", sort);
        extra.put("fs", fs);
        extra.put("page", page);
        // The live list has a single method for every page, and the caller passes the page number.
        request.send(param, extra, ApiUrls.platNowListUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String json, Gson gson) {
                PlatLiveListBean platformListBean;
                try {
                     platformListBean = gson.fromJson(json,PlatLiveListBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    platformListBean = null;
                }
                if (platformListBean == null) {
                    AppToast.show("服务器数据格式错误");
                    return;
                }
                // A non-zero code calls onError without a toast, as with the other lists.
                if (platformListBean.getHeader().getCode() != 0) {
                    view.onError();
                    return;
                }
                view.getPlatLiveListData(platformListBean.getBody());

            }

            @Override
            public void onFaile(Object object) {
                view.onError();
            }
        });
    }
}
