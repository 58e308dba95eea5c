/*
 * Lists every entry from rollUrl as a plain title and opens the tapped entry according to its
 * top_id. initViews posts an empty request. Its callback replaces items and rebuilds the adapter's
 * strings in the same order, so a list position indexes both. openItem is static and maps a top_id
 * to a target screen, passing the fields that screen reads.
 */
package com.raldevan.wenchou.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.bean.RollBean;
import com.raldevan.wenchou.presenter.SimpleApi;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 快讯列表(首页滚动条的全部条目，rollUrl)：extra cate_name 为标题。
 * 点击按 top_id 打开对应页面(openItem)。
 */
public class RollActivity extends BaseActivity {
    /**
     * Kept parallel to the adapter's strings: the entry at index i here is the one whose title is
     * shown at row i.
     */
    private List<RollBean.BodyBean.ListAllDataBean> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple_list;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.title_name)).setText(getIntent().getStringExtra("cate_name"));
        findViewById(R.id.back_per_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.lv_simple_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows exist only after items has been filled in the same callback, so a row
                // position is always a valid index into items.
                open(items.get(position));
            }
        });
        SimpleApi.post(this, ApiUrls.rollUrl, new HashMap<Object, Object>(), new SimpleApi.BodyCallback() {
            @Override
            public void onBody(JSONObject body, String json, Gson gson) {
                // Both items and the adapter are cleared before refilling, so a second response
                // replaces the entries instead of appending duplicates.
                items.clear();
                items.addAll(gson.fromJson(json, RollBean.class).getBody().getListAllData());
                adapter.clear();
                for (RollBean.BodyBean.ListAllDataBean item : items) {
                    adapter.add(item.getTitle());
                }
            }
        });
    }

    private void open(RollBean.BodyBean.ListAllDataBean item) {
        openItem(this, item.getTop_id(), item.getVid(), item.getTitle(), item.getHdpath(), item.getFilepath2());
    }

    /** 按 top_id 打开条目：1 商品视频、2 网页详情(hdpath)、5 网页(filepath2)，其余为视频 */
    public static void openItem(Context context, String topId, String vid, String title, String hdpath, String filepath2) {
        Intent intent;
        // Each top_id is compared with a literal's equals, so a null top_id falls through to the
        // default video branch. Example: "5" opens AboutUsActivity with filepath2 as url, while
        // "3" or null opens PlayVideoActivity with vid.
        if ("1".equals(topId)) {
            intent = new Intent(context, ShopVideoPlayActivity.class);
            intent.putExtra("vid", vid);
        } else if ("2".equals(topId)) {
            // For top_id "2" the url extra is hdpath, and vid is passed along with the title.
            intent = new Intent(context, UrlActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", hdpath);
            intent.putExtra("vid", vid);
        } else if ("5".equals(topId)) {
            intent = new Intent(context, AboutUsActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", filepath2);
        } else {
            intent = new Intent(context, PlayVideoActivity.class);
            intent.putExtra("vid", vid);
        }
        context.startActivity(intent);
    }
}
