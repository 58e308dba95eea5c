/*
 * Checks the app version with the server and saves two values from the reply in preferences.
 * checkVersion sends the shown version string along with the user id and token. On success it
 * hands the body to the view and then writes identifier and userSig to the preference store. A
 * request failure or an unparsable reply resets the view through initImageSelector.
 */
package com.raldevan.wenchou.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.activity.view.VersionView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.VersionDate;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.SharedPrefs;

import java.util.HashMap;
import java.util.Map;

public class VersionPresenter {

    private VersionView view;
    public VersionPresenter(VersionView view) {
        this.view = view;
    }

    /**
     * 检查版本
     */
    public void checkVersion(String showVersion, Activity activity) {
        HttpRequest request = new HttpRequest(activity);
        Map<Object, Object> common_params = new HashMap<>();
        common_params.put("userid", PhoneLiveApplication.userId);
        common_params.put("token", PhoneLiveApplication.token);
        Map<Object, Object> params = new HashMap<>();
        params.put("version_show", showVersion);
        request.send(common_params, params, ApiUrls.baseInfoInitUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onFaile(Object obj) {
                view.initImageSelector();
            }

            @Override
            public void onSuccess(String url, Gson gson) {
                VersionDate data = null;
                try {
                    data = gson.fromJson(url, VersionDate.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // A null bean means the reply did not parse. Returning here keeps the header check
                // from running on null.
                if (null == data) {
                    AppToast.show("服务器数据格式错误");
                    view.initImageSelector();
                    return;
                }
                VersionDate.HeaderBean header = data.getHeader();
                // A non-zero code only toasts the server message; initImageSelector is not called
                // on this path.
                if (0 != header.getCode()) {
                    AppToast.show("" + header.getMsg());
                } else {
                    VersionDate.BodyBean body = data.getBody();
                    // showVersion runs before the two puts below. Each put opens a new SharedPrefs
                    // on the application context with the file name preference. Code reading these
                    // keys inside showVersion would therefore still see the previous values.
                    view.showVersion(body);
                    //保存鉴权信息
                    new SharedPrefs(PhoneLiveApplication.getContext(), "preference").put("identifier", body.getIdentifier());
                    new SharedPrefs(PhoneLiveApplication.getContext(), "preference").put("userSig", body.getUserSig());
                }
            }
        });
    }
}
