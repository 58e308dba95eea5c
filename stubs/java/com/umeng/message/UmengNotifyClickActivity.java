// Stand-in for Umeng push's notification-click activity (com.umeng.message.UmengNotifyClickActivity): the push
// service can't be had here, so the intent that starts the activity is handed to onMessage as the message.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    public void onMessage(Intent intent) {
    }
}
