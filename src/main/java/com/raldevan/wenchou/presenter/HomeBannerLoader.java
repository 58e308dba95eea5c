/*
 * Fetches the home navigation data from proNavUrl and hands its nav list and navnum to the
 * NewsListView through onGetNewsListSuccess. Unlike the other loaders, the request carries empty
 * head and body maps, so no userid or token is sent. A network failure calls onError on the view,
 * unparseable JSON shows a format-error toast, and a nonzero header code shows the server message.
 */
package com.raldevan.wenchou.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.activity.view.NewsListView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.bean.HomeBannerBean;
import com.raldevan.wenchou.fragment.BaseFragment;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;

import java.util.HashMap;

/**
 * 主页轮播图加载器
 */

public class HomeBannerLoader {
    BaseFragment fragment;
    NewsListView view;
    HttpRequest client;

    public HomeBannerLoader(NewsListView view) {
        // The view must be a BaseFragment; this cast throws ClassCastException otherwise.
        this.fragment = (BaseFragment) view;
        this.view = view;
    }
    public void loadBanner(){
        // The client is created on each call because it needs the hosting activity, which
        // getActivity only returns while the fragment is attached.
        client=new HttpRequest(fragment.getActivity());
        HashMap<Object, Object> head = new HashMap<>();
        HashMap<Object, Object> body = new HashMap<>();
        client.request(head,body, ApiUrls.proNavUrl,new HttpRequest.ResponseCallback() {
            @Override
            public void onFaile(Object e) {
                Log.e("net", "onFaile: " );
                view.onError();
            }
            @Override
            public void onSuccess(String result, Gson gson) {
                Log.e("net", "onSuccess: " );
                HomeBannerBean bean = null;
                try {
                    bean = gson.fromJson(result, HomeBannerBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    AppToast.show("服务器数据格式错误");
                    return;
                }
                HomeBannerBean.HeaderEntity header = bean.getHeader();
                if (header.getCode() != 0){
                    AppToast.show("" + header.getMsg());
                }else {
                    view.onGetNewsListSuccess(bean.getBody().getNav(), bean.getBody().getNavnum());
                }

            }
        });
    }
}
