/*
 * Shows a room's programme list fetched from the server. newInstance stores the room id in the
 * arguments. init maps that id to a request type, binds the views and calls getData. getData posts
 * a JSON body and, on a parsed reply with error code 0, either fills the RecyclerView through a
 * new adapter or swaps it for the empty placeholder. onDestroyView releases the bindings.
 */
package com.raldevan.wenchou.fragment.liveFragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.adapter.LiveProgrammeAdapter;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.AppKeys;
import com.raldevan.wenchou.bean.ProgramBean;
import com.raldevan.wenchou.fragment.BaseFragment;
import com.raldevan.wenchou.utils.FullyLinearLayoutManager;
import com.raldevan.wenchou.utils.HttpClient;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveProgrammeFragment extends BaseFragment {
    @BindView(R.id.rv_programmelist)
    RecyclerView rvProgrammelist;
    @BindView(R.id.nothing_re)
    RelativeLayout nothingRe;
    private String type;
    Unbinder unbinder;
    Unbinder unbinder1;

    /**
     * The room id travels in the arguments bundle because init reads it back from getArguments().
     */
    public static LiveProgrammeFragment newInstance(String roomId) {
        LiveProgrammeFragment fragment = new LiveProgrammeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AppKeys.dataKey, roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getLayout(LayoutInflater inf) {
        return inf.inflate(R.layout.fragment_live_programme, null);
    }

    @Override
    protected void init() {
        // Room id "101" selects type "1". Any other id, including a missing one, selects "2".
        if ("101".equals(getArguments().getString(AppKeys.dataKey))) {
            type="1";
        } else {
            type="2";
        }
        // Binding has to come before the layout manager call, which dereferences rvProgrammelist.
        unbinder = ButterKnife.bind(this, rootView);
        rvProgrammelist.setLayoutManager(new FullyLinearLayoutManager(mContext, 1, false));
        getData();
    }
    public void getData() {
        new JSONObject();
        JSONObject jsonObject = new JSONObject();
        // Only type varies per room. The other fields are fixed constants, so every call sends the
        // same request for a given room.
        JSONObject body = new JSONObject();
        try {
            body.put("type", type);
            body.put("pid", 1);
            body.put("fs", 1);
            body.put("perpage", 10);
            body.put("now_id", 3);
            jsonObject.put("body",body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("网址--->"+ApiUrls.programsUrl);
        System.out.println("参数--->"+jsonObject.toString());
        HttpClient.getInstance(mContext).post(ApiUrls.programsUrl, jsonObject.toString(), new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                System.out.println("返回数据--->"+json);
                Gson gson = new Gson();
                ProgramBean programBean;
                try {
                    // Unparseable JSON ends the callback silently and leaves the view as it was.
                    programBean = gson.fromJson(json, ProgramBean.class);
                } catch (JsonSyntaxException e) {
                    return;
                }
                if (programBean != null && programBean.getErrorCode() == 0) {
                    // Views are gone once the fragment's view has been destroyed
                    if (rvProgrammelist!= null) {
                        if (programBean.getData().size() > 0) {
                            Log.e("aaaaa","dddddd");
                            // Each successful non-empty reply installs a new adapter over the
                            // returned list, replacing whatever was shown before.
                            LiveProgrammeAdapter  zhiboProgrAdapter= new LiveProgrammeAdapter(mContext,programBean.getData());
                            rvProgrammelist.setAdapter(zhiboProgrAdapter);
                            zhiboProgrAdapter.notifyDataSetChanged();
                        } else {
                            // An empty list hides the RecyclerView and shows the placeholder, and
                            // nothing in this class switches them back.
                            rvProgrammelist.setVisibility(View.GONE);
                            nothingRe.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so the null check in onSuccess catches replies that arrive
        // after the view is gone.
        unbinder.unbind();
    }
}
