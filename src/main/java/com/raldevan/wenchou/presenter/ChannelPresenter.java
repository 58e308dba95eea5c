/*
 * Fetches channel navigation data over HttpRequest and hands the parsed results back to
 * AllChannelActivity. loadNavigation sends no headers or parameters and delivers the top-level nav
 * list through onLevelOneLoaded. loadSubChannels sends the stored user id, the token and a
 * cate_id, then delivers the response body through onLevelThreeLoaded. When a request fails, both
 * methods only hide the activity's progress. When the bean is null or the header code is non-zero,
 * they show a toast and deliver nothing.
 */
package com.raldevan.wenchou.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.activity.AllChannelActivity;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.ChannelManageLevelOneBean;
import com.raldevan.wenchou.bean.ChannelManageLevelThreeBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 频道子管理时的网络请求
 */
public class ChannelPresenter {
    public AllChannelActivity activity;
    /**
     * Replaced by a new HttpRequest on each load call, so each request gets its own client.
     */
    private HttpRequest client;
    private ArrayList<ChannelManageLevelOneBean.BodyEntity.NavEntity> navList;

    public ChannelPresenter(AllChannelActivity activity) {
        this.activity = activity;
    }

    public void loadNavigation() {
        // 获取频道的一级标题与id
        navList = new ArrayList<>();

        client = new HttpRequest(activity);
        Map<Object, Object> headers = new HashMap<>();
        Map<Object, Object> params = new HashMap<>();
        client.request(headers, params, ApiUrls.proIndexNavUrl, new HttpRequest.ResponseCallback() {

            @Override
            public void onFaile(Object error) {
                activity.hideProgress();
            }

            @Override
            public void onSuccess(String responseContent, Gson gsonUtil) {
                // A null result ends with a format-error toast. Header code 0 means success, and
                // any other code shows the server's message instead.
                ChannelManageLevelOneBean bean = gsonUtil.fromJson(responseContent, ChannelManageLevelOneBean.class);
                if (bean == null) {
                    AppToast.show("服务器数据格式错误");
                    return;
                }
                ChannelManageLevelOneBean.HeaderEntity header = bean.getHeader();
                if (header.getCode() != 0) {
                    // Concatenating with an empty string turns a null message into the text null
                    // rather than throwing.
                    AppToast.show("" + header.getMsg());
                } else {
                    // When the list is not empty, the first entry is marked checked before the
                    // list is handed over, so the activity starts with one selection.
                    if (!bean.getBody().getNav().isEmpty()) {
                        bean.getBody().getNav().get(0).setChecked(true);
                    }
                    activity.onLevelOneLoaded(bean.getBody().getNav());

                }
            }
        });

    }

    public void loadSubChannels(String navId) {
        // 获取频道的子频道
        client = new HttpRequest(activity);
        Map<Object, Object> headers = new HashMap<>();
        // Sub-channel requests carry the user id and token from PhoneLiveApplication's static
        // fields, and navId goes out under the cate_id parameter.
        headers.put("userid", PhoneLiveApplication.userId);
        headers.put("token", PhoneLiveApplication.token);

        Map<Object, Object> params = new HashMap<>();
        params.put("cate_id", navId);

        client.request(headers, params, ApiUrls.specialUrl, new HttpRequest.ResponseCallback() {

            @Override
            public void onFaile(Object error) {
                activity.hideProgress();
            }

            @Override
            public void onSuccess(String responseContent, Gson gsonUtil) {
                ChannelManageLevelThreeBean bean = null;
                try {
                    // Malformed JSON is caught and logged, which leaves bean null so it reaches
                    // the same format-error toast as an empty parse.
                    bean = gsonUtil.fromJson(responseContent, ChannelManageLevelThreeBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    AppToast.show("服务器数据格式错误");
                    return;

                }
                ChannelManageLevelThreeBean.HeaderEntity header = bean.getHeader();
                if (header.getCode() != 0) {
                    AppToast.show("" + header.getMsg());
                } else {
                    ChannelManageLevelThreeBean.BodyEntity chbean = bean.getBody();
                    // The whole body goes to the activity unchanged, so the activity decides how
                    // it is shown.
                    activity.onLevelThreeLoaded(chbean);
                }
            }
        });

    }

}
