/*
 * Static helpers for the live player. checkPlayUrl validates a stream address and records its
 * format in the shared static playType. checkPermissions makes sure storage, camera and microphone
 * permissions are granted, or requests them. buildRequestJson turns a command number and
 * PlayerController state into a JSON string. playType is static and written only when a URL
 * passes, so it keeps the last accepted format until another valid URL is checked.
 */
package com.raldevan.wenchou.activity.live.room;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.raldevan.wenchou.activity.live.c.PlayerController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveUtils {

    // 0:直播rtmp 1:直播flv 2:点播flv 3:点播hls 4:点播mp4
    public static int playType = 0;

    /**
     * 判断播放地址是否合法
     * 直播仅支持rtmp、flv；点播检查url的后缀，以输入的url后缀为准，不正确就提示用户url非法
     *
     * @param url 播放地址
     * @param isLiveStream 是否为直播
     * @return 地址是否合法
     */
    @SuppressLint("ShowToast")
    public static boolean checkPlayUrl(Context context, String url, boolean isLiveStream) {
        // The scheme is checked first: only http, https and rtmp pass, and an empty url fails
        // here.
        boolean validType = false;
        if (TextUtils.isEmpty(url) || (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("rtmp://"))) {
            Toast.makeText(context.getApplicationContext(), "播放地址不合法，目前仅支持rtmp,flv,hls,mp4播放方式!", Toast.LENGTH_SHORT).show();
            return validType;
        }
        if (isLiveStream) {
            if (url.startsWith("rtmp://")) {
                validType = true;
                playType = 0;
            } else if ((url.startsWith("http://") || url.startsWith("https://")) && url.contains(".flv")) {
                validType = true;
                playType = 1;
            } else {
                Toast.makeText(context.getApplicationContext(), "播放地址不合法，直播目前仅支持rtmp,flv播放方式!", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                // The checks run in order, so a url containing both .flv and .m3u8 is treated as
                // flv. Only the mp4 test ignores case, so .FLV or .M3U8 get the error toast unless
                // .mp4 also appears.
                if (url.contains(".flv")) {
                    validType = true;
                    playType = 2;
                } else if (url.contains(".m3u8")) {
                    validType = true;
                    playType = 3;
                } else if (url.toLowerCase().contains(".mp4")) {
                    validType = true;
                    playType = 4;
                }else{
                    Toast.makeText(context.getApplicationContext(), "播放地址不合法，点播目前仅支持flv,hls,mp4播放方式!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context.getApplicationContext(), "播放地址不合法，点播目前仅支持flv,hls,mp4播放方式!", Toast.LENGTH_SHORT).show();
            }
        }
        return validType;
    }


    /**
     * Android 6.0 及以上需动态申请存储、相机、录音权限；
     * 有未授权的权限时发起申请并返回 false
     */
    public static boolean checkPermissions(Activity activity) {
        // Below Android 6.0 permissions are granted at install, so the method returns true without
        // checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> deniedPermissionList = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissionList.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissionList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (deniedPermissionList.size() != 0) {
                // Request code 100 identifies this request in the activity's
                // onRequestPermissionsResult. Returning false tells the caller to wait for that
                // result.
                ActivityCompat.requestPermissions(activity, deniedPermissionList.toArray(new String[0]), 100);
                return false;
            }
        }
        return true;
    }

    /**
     * For 10007 it returns a sessionID plus a streams array. The array holds one userID/playUrl
     * entry, or none when roomId or playUrl is null or empty. For 10008 it returns only reason,
     * and any other cmd gives {}. playerController is read only for 10007.
     */
    public static String buildRequestJson(int cmd, PlayerController playerController, String streamPushStopMsg) {
        JSONObject request = new JSONObject();
        //json 数据的构造10007请求
        if (cmd == 10007) {
            try {
                request.put("sessionID", generateSessionId());
                JSONArray jsonArray = new JSONArray();
                if (playerController.roomId != null && playerController.roomId.length() > 0
                        && playerController.playUrl != null && playerController.playUrl.length() > 0) {
                    JSONObject stream = new JSONObject();
                    stream.put("userID", playerController.roomId);
                    stream.put("playUrl", playerController.playUrl);
                    jsonArray.put(stream);
                }
                request.put("streams", jsonArray);
            } catch (Exception e) {
                // JSON errors are only logged, so the caller may receive a partly filled object.
                e.printStackTrace();
            }
        } else if (cmd == 10008) {
            //json 数据的构造10008请求
            try {
                request.put("reason", streamPushStopMsg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return request.toString();
    }

    private static String generateSessionId() {
        // ORs a fixed constant into the current time. All of its set bits lie above bit 47, while
        // millisecond timestamps fit far below that. So the time stays intact in the low bits, and
        // the value stays positive.
        long sid = System.currentTimeMillis() | 0x260a000000000000L;
        return String.valueOf(sid);
    }
}
