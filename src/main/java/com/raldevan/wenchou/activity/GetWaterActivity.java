/*
 * Shows the user's task grid. initViews binds the views, sets the title and calls
 * initImageSelector. That method posts the stored user id and token to the duty-list endpoint. The
 * success callback parses the "dutylist" and "dutydjdata" arrays into two lists of BlockDutyBean,
 * and only then does setupRecyclerView build a three-column sectioned grid over both lists. The
 * views are filled in only after the callback runs, so nothing is listed before the response
 * arrives.
 */
package com.raldevan.wenchou.activity;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.utils.FullyGridLayoutManager;
import com.raldevan.wenchou.adapter.sectionedadapter.CountSectionAdapter;
import com.raldevan.wenchou.adapter.sectionedadapter.SectionSpanSizeLookup;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.BlockDutyBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.TagDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//个人任务界面
public class GetWaterActivity extends BaseActivity {
    /**
     * Holds entries from "dutylist", which carry hnum and lastnum. dutyDjList holds entries from
     * "dutydjdata", which carry status instead. Both stay null until the first successful
     * response.
     */
    private ArrayList<BlockDutyBean> dutyList;
    private ArrayList<BlockDutyBean> dutyDjList;
    private CountSectionAdapter adapter;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_mytask)
    RecyclerView rvMytask;

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_water;
    }

    @Override
    protected void initViews() {
        // Fills the @BindView fields, so it has to run before titleName is used on the next line.
        ButterKnife.bind(this);
        titleName.setText("水滴任务");
        initImageSelector();
    }

    /**
     * Also wired to iv_back by the view binder. A click just closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    public void initImageSelector() {
        HttpRequest httpsRequest = new HttpRequest(this);
        Map<Object, Object> postData = new HashMap();
        postData.put("userid", PhoneLiveApplication.userId);
        postData.put("token", PhoneLiveApplication.token);
        // No files are attached; the request carries only the two form fields.
        Map<String, File> files = new HashMap<String, File>();
        httpsRequest.post(postData, files, ApiUrls.dutyListUrl, new HttpRequest.JsonCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // Fresh lists on every success, so a repeated response replaces the old
                    // entries instead of appending to them.
                    dutyList=new ArrayList<BlockDutyBean>();
                    dutyDjList=new ArrayList<BlockDutyBean>();
                    // getJSONArray and every get call below throw JSONException when a key is
                    // missing or has the wrong type. The catch then skips setupRecyclerView, so
                    // one bad item leaves the whole grid unbuilt.
                    JSONArray Jsonoutput = jsonObject.getJSONArray("dutylist");
                    for (int i = 0; i < Jsonoutput.length(); i++) {
                        JSONObject jsonObjectItem = Jsonoutput.getJSONObject(i);
                        BlockDutyBean blockDutyBean=new BlockDutyBean();
                        blockDutyBean.setDid(jsonObjectItem.getString("did"));
                        blockDutyBean.setHnum(jsonObjectItem.getString("hnum"));
                        blockDutyBean.setDname(jsonObjectItem.getString("dname"));
                        blockDutyBean.setDecrtion(jsonObjectItem.getString("decrtion"));
                        blockDutyBean.setIco(jsonObjectItem.getString("ico"));
                        blockDutyBean.setSort(jsonObjectItem.getString("sort"));
                        // Read as an int, unlike the other fields, which are kept as strings.
                        blockDutyBean.setLastnum(jsonObjectItem.getInt("lastnum"));
                        dutyList.add(blockDutyBean);
                    }
                    // Items in this array have no hnum or lastnum, but they have a status field.
                    JSONArray JsonoutputDj = jsonObject.getJSONArray("dutydjdata");
                    for (int i = 0; i < JsonoutputDj.length(); i++) {
                        JSONObject jsonObjectItem = JsonoutputDj.getJSONObject(i);
                        BlockDutyBean blockDutyBean=new BlockDutyBean();
                        blockDutyBean.setDid(jsonObjectItem.getString("did"));
                        blockDutyBean.setDname(jsonObjectItem.getString("dname"));
                        blockDutyBean.setDecrtion(jsonObjectItem.getString("decrtion"));
                        blockDutyBean.setStatus(jsonObjectItem.getString("status"));
                        blockDutyBean.setSort(jsonObjectItem.getString("sort"));
                        blockDutyBean.setIco(jsonObjectItem.getString("ico"));
                        dutyDjList.add(blockDutyBean);
                    }
                    // Runs only after both arrays parsed, because the adapter takes both lists at
                    // once.
                    setupRecyclerView();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }

    private void setupRecyclerView() {
        // Three spans, vertical. canScrollVertically returns false, so the RecyclerView never
        // scrolls on its own.
        final FullyGridLayoutManager gridLayoutManager =
                new FullyGridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };

        adapter=new CountSectionAdapter(context, dutyList, dutyDjList);
        // The span lookup is given both the adapter and the manager, so the adapter must exist
        // before this line.
        gridLayoutManager.setSpanSizeLookup(new SectionSpanSizeLookup(adapter, gridLayoutManager));
        rvMytask.setLayoutManager(gridLayoutManager);
        // createDecoration ignores its argument and returns the same style for every item: a
        // 1-unit border on each side in opaque grey (239, 239, 239).
        rvMytask.addItemDecoration(new TagDecoration() {
            @Override
            public Decoration createDecoration(int parent) {
                SolidColorDecoration decoration = new SolidColorDecoration();
                decoration.color = Color.argb(255, 239, 239, 239);
                decoration.leftWidth = 1;
                decoration.topHeight = 1;
                decoration.rightWidth = 1;
                decoration.bottomHeight = 1;
                return decoration;
            }
        });
        rvMytask.setAdapter(adapter);
    }
}
