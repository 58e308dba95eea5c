/*
 * Shows the current user's shipping addresses in a vertical list and keeps that list in step with
 * the server. loadAddressList fills it once at start-up; removals and default changes are sent
 * first and applied locally only when the reply header code is 0, after which the adapter is told
 * to redraw. Every request carries PhoneLiveApplication's userId and token as query values and,
 * where one address is concerned, its address_id. The adapter reports per-row actions back through
 * setDefault and delete, while a title button toggles a manage mode that the adapter is told
 * about. Leaving through the back control, any key, or a child screen that returns 333 sets result
 * 111.
 */
package com.raldevan.wenchou.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.adapter.AllRecevierAdressAdapter;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.AddressDefaultModifyBean;
import com.raldevan.wenchou.bean.RecevierAddressBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收货地址列表界面
 */

public class AllRecevierAdressActivity extends BaseActivity implements AllRecevierAdressAdapter.AddressActionListener {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.add_address)
    TextView mAddAddress;
    //标题
    @BindView(R.id.title_name)
    TextView mTitleName;
    //管理
    @BindView(R.id.title_right_btn)
    TextView mTitleRightBtn;
    //返回键
    @BindView(R.id.back_per_info)
    RelativeLayout mBackPerInfo;


    private HttpRequest requestHelper;
    /**
     * Flipped by the title right button. Its value is pushed to the adapter with setManageMode and
     * also decides the title texts and whether the add-address entry shows.
     */
    private boolean isManaging = false;
    /**
     * The one list instance handed to the adapter. It is edited, cleared and refilled in place and
     * never reassigned, and positions from adapter callbacks index into it.
     */
    private List<RecevierAddressBean.BodyEntity.AddressEntity> addressList = new ArrayList<>();
    private AllRecevierAdressAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_recevieradress;
    }

    @Override
    protected void initViews() {
        // initView runs first to set the title texts and layout manager. initImageSelector then
        // creates requestHelper, which every request method needs, before it starts loading.
        initView();
        initImageSelector();
    }



    private void initView() {
        mTitleName.setText("收货地址");
        mTitleRightBtn.setText("管理");
        mTitleRightBtn.setVisibility(View.GONE);
        mTitleRightBtn.setTextColor(Color.argb(255, 230, 0, 18));
        //设置布局管理器
        mRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }


    //初始化请求和适配器，并加载地址数据
    public void initImageSelector() {
        requestHelper = new HttpRequest(this);
        mAdapter = new AllRecevierAdressAdapter(this, addressList, this);
        mRv.setAdapter(mAdapter);
        // Called after the adapter is attached, so the reply's notifyDataSetChanged always has an
        // adapter to reach.
        loadAddressList();
    }


    @Override
    public void setDefault(int position) {
        // setDefaultAddress reads the id at position before any request, so the row must still
        // exist in addressList when this is called.
        setDefaultAddress(position);
    }

    @Override
    public void delete(int position) {
        // position indexes addressList: the id is read now, and the entry with that id is removed
        // when the server confirms.
        deleteAddress(addressList.get(position).getAddress_id(), position);
    }


    @OnClick({R.id.add_address, R.id.back_per_info, R.id.title_right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_address:
                Intent intent = new Intent(AllRecevierAdressActivity.this, AddAdressActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.back_per_info:
                setResult(111);
                finish();
                break;
            case R.id.title_right_btn:
                // Each click flips the mode. The first click shows the manage titles and the
                // add-address entry; the next restores the normal texts and hides it. The adapter
                // is redrawn in both cases.
                isManaging = !isManaging;
                if (isManaging) {
                    mTitleName.setText("管理收货地址");
                    mTitleRightBtn.setText("完成");
                    mAddAddress.setVisibility(View.VISIBLE);
                } else {
                    mTitleName.setText("收货地址");
                    mTitleRightBtn.setText("管理");
                    mAddAddress.setVisibility(View.GONE);
                }
                mAdapter.setManageMode(isManaging);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen returning 333 closes this one too, passing 111 up. 222 asks for a
        // deletion: the id arrives as deleteItem, and nothing is sent if it is missing or empty;
        // itemPos defaults to 0.
        if (resultCode == 333) {
            setResult(111);
            finish();
        } else if (resultCode == 222) {
            if (data != null) {
                String deleteItem = data.getStringExtra("deleteItem");
                int itemPos = data.getIntExtra("itemPos", 0);
                if (!StringUtils2.isEmpty(deleteItem)) {
                    deleteAddress(deleteItem, itemPos);
                }
            }
        }
    }

    /**
     * 删除地址
     *
     * @param item
     * @param position
     */
    public void deleteAddress(final String item, final int position) {
        // Deletes on the server first; the list and the view change only after a reply with code
        // 0. The local entry is found by its id at that time, not by position.
        Map<Object, Object> query = new HashMap<>();
        query.put("userid", PhoneLiveApplication.userId);
        query.put("token", PhoneLiveApplication.token);
        Map<Object, Object> param = new HashMap<>();
        param.put("address_id", item);
        requestHelper.request(query, param, ApiUrls.removeAddressUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onFaile(Object json) {
                AppToast.show("获取数据失败");
            }

            @Override
            public void onSuccess(String json, Gson gson) {
                AddressDefaultModifyBean bean = null;
                try {
                    bean = gson.fromJson(json, AddressDefaultModifyBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // An unparsable reply is logged and then, like an empty one, ignored without a
                // toast, leaving the list unchanged.
                if (bean == null) {
                    return;
                }
                AddressDefaultModifyBean.HeaderEntity header = bean.getHeader();
                if (header.getCode() != 0) {
                    AppToast.show("" + header.getMsg());
                } else {
                    // Only the first entry with a matching id is removed. If none matches, the
                    // list is left as is, but the default check below still runs.
                    for (int i = 0; i < addressList.size(); i++) {
                        if (item.equals(addressList.get(i).getAddress_id())) {
                            addressList.remove(i);
                            break;
                        }
                    }
                    //删除数据后，如果没有默认地址，需要重新给一个默认地址
                    boolean hasDefaultAdress = false;
                    for (int i = 0; i < addressList.size(); i++) {
                        if ("1".equals(addressList.get(i).getDefaultX())) {
                            hasDefaultAdress = true;
                        }
                    }
                    // Example: deleting A from [A(default), B] leaves [B] with no "1" entry, so
                    // setDefaultAddress(0) sends a second request for B. An emptied list needs no
                    // default.
                    if (!hasDefaultAdress && addressList.size() > 0) {
                        setDefaultAddress(0);
                    }
                    mAdapter.notifyDataSetChanged();
                    AppToast.show("" + header.getMsg());
                }
            }
        });

    }

    /**
     * 设置默认地址
     *
     * @param position
     */
    public void setDefaultAddress(final int position) {
        // The id is read now and kept in item so the reply is applied by id. position must be
        // valid at this moment, or get throws.
        final String item = addressList.get(position).getAddress_id();
        Map<Object, Object> query = new HashMap<>();
        query.put("userid", PhoneLiveApplication.userId);
        query.put("token", PhoneLiveApplication.token);
        Map<Object, Object> param = new HashMap<>();
        param.put("address_id", item);
        requestHelper.request(query, param, ApiUrls.defaultAddressUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onFaile(Object json) {
                AppToast.show("获取数据失败");
            }

            @Override
            public void onSuccess(String json, Gson gson) {
                AddressDefaultModifyBean bean = null;
                try {
                    bean = gson.fromJson(json, AddressDefaultModifyBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    return;
                }
                AddressDefaultModifyBean.HeaderEntity header = bean.getHeader();
                if (header.getCode() != 0) {
                    AppToast.show("" + header.getMsg());
                } else {
                    //修改默认地址
                    for (int i = 0; i < addressList.size(); i++) {
                        // Every entry is rewritten, so only the matching id ends as "1". For
                        // example, ids A, B, C with B as default and position 2 end as A "0", B
                        // "0", C "1". If the id is gone by the time the reply arrives, all entries
                        // become "0".
                        if (item.equals(addressList.get(i).getAddress_id())) {
                            addressList.get(i).setDefaultX("1");
                        } else {
                            addressList.get(i).setDefaultX("0");
                        }
                    }
                    //刷新数据
                    mAdapter.notifyDataSetChanged();
                    AppToast.show("" + header.getMsg());
                }
            }
        });
    }


    /**
     * 数据加载
     */
    public void loadAddressList() {
        Map<Object, Object> query = new HashMap<>();
        query.put("userid", PhoneLiveApplication.userId);
        query.put("token", PhoneLiveApplication.token);
        HashMap<Object, Object> param = new HashMap<>();
        requestHelper.request(query, param, ApiUrls.readAddressUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onFaile(Object json) {
                AppToast.show("获取数据失败");
            }

            @Override
            public void onSuccess(String json, Gson gson) {
                RecevierAddressBean bean = null;
                try {
                    bean = gson.fromJson(json, RecevierAddressBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    return;
                }
                RecevierAddressBean.HeaderEntity header = bean.getHeader();
                if (header.getCode() != 0) {
                    AppToast.show("" + header.getMsg());
                } else {
                    // Cleared only on success, so a failed or rejected reload keeps the old rows.
                    // Refilling in place keeps the object given to the adapter the same.
                    addressList.clear();
                    addressList.addAll(bean.getBody().getAddress());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //按键（如后退键）时设置返回结果
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets 111 for any key, not only back; super still decides whether the key finishes the
        // screen.
        setResult(111);
        return super.onKeyDown(keyCode, event);
    }

}
