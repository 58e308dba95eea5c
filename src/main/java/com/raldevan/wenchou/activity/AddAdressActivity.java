/*
 * Add or edit form for a shipping address. The itemAddress extra decides the mode: null means add,
 * otherwise the fields are prefilled and the save goes to the update URL with address_id. The
 * region is picked one level at a time: each dialog choice is appended to areas and triggers a
 * request for the chosen area's children, until three levels are chosen or none come back. save
 * validates the fields, posts them, and returns 333 on success; delete returns 222 with the id and
 * list position, leaving the removal to the caller.
 */
package com.raldevan.wenchou.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.bean.RecevierAddressBean;
import com.raldevan.wenchou.presenter.SimpleApi;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.StringUtils2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增 / 编辑收货地址。编辑时 extras 为 itemAddress(地址)和 itemPos(列表位置)。
 * 保存成功返回 333(地址列表随之关闭并把 111 交给上一页)；编辑时的“删除”返回 222，
 * 带 deleteItem(地址 id)与 itemPos，由地址列表去删除。
 * 省、市、区依次从 areasUrl 选择(parent_id 0 为省)。
 */
public class AddAdressActivity extends BaseActivity implements View.OnClickListener {
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText detailEdit;
    private TextView areaText;
    /**
     * Null in add mode. When set, save switches to updateAddressUrl and sends its address_id.
     */
    private RecevierAddressBean.BodyEntity.AddressEntity address;
    /** 省、市、区 */
    private List<String> areas = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initViews() {
        nameEdit = (EditText) findViewById(R.id.et_address_name);
        phoneEdit = (EditText) findViewById(R.id.et_address_phone);
        detailEdit = (EditText) findViewById(R.id.et_address_detail);
        areaText = (TextView) findViewById(R.id.tv_address_area);
        TextView titleName = (TextView) findViewById(R.id.title_name);
        TextView deleteText = (TextView) findViewById(R.id.title_right_btn);
        findViewById(R.id.back_per_info).setOnClickListener(this);
        findViewById(R.id.btn_address_save).setOnClickListener(this);
        areaText.setOnClickListener(this);
        deleteText.setOnClickListener(this);

        address = (RecevierAddressBean.BodyEntity.AddressEntity) getIntent().getSerializableExtra("itemAddress");
        if (address == null) {
            titleName.setText("新增收货地址");
        } else {
            titleName.setText("编辑收货地址");
            deleteText.setText("删除");
            deleteText.setVisibility(View.VISIBLE);
            nameEdit.setText(address.getAddress_name());
            // The phone field is stored in consignee and the receiver name in address_name, the
            // same mapping save() sends.
            phoneEdit.setText(address.getConsignee());
            detailEdit.setText(address.getAddress());
            areas.add(address.getProvince());
            areas.add(address.getCity());
            areas.add(address.getDistrict());
            showAreas();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_per_info:
                finish();
                break;
            case R.id.tv_address_area:
                // Tapping the region always restarts from provinces: the list is cleared and shown
                // empty before the parent "0" request.
                areas.clear();
                showAreas();
                chooseArea("0");
                break;
            case R.id.title_right_btn:
                Intent data = new Intent();
                // Sends back the id of the address being edited together with the list position
                // the caller passed in, defaulting to 0.
                data.putExtra("deleteItem", address.getAddress_id());
                data.putExtra("itemPos", getIntent().getIntExtra("itemPos", 0));
                setResult(222, data);
                finish();
                break;
            case R.id.btn_address_save:
                save();
                break;
        }
    }

    private void showAreas() {
        StringBuilder sb = new StringBuilder();
        for (String area : areas) {
            // Null parts show as empty. Parts are joined with spaces, and trim removes the
            // trailing space, so province, city, district reads "P C D".
            sb.append(area == null ? "" : area).append(' ');
        }
        areaText.setText(sb.toString().trim());
    }

    /** 取 parentId 下的地区让用户选；没有下级时选择结束 */
    private void chooseArea(String parentId) {
        Map<Object, Object> body = new HashMap<>();
        body.put("parent_id", parentId);
        SimpleApi.post(this, ApiUrls.areasUrl, body, new SimpleApi.BodyCallback() {
            @Override
            public void onBody(JSONObject body, String json, Gson gson) {
                JSONArray list = body.optJSONArray("areas");
                // Stops when no children come back or when three levels are already chosen, so
                // after a district is added no further dialog opens even if the server returns
                // more areas.
                if (list == null || list.length() == 0 || areas.size() >= 3) {
                    return;
                }
                final String[] names = new String[list.length()];
                final String[] ids = new String[list.length()];
                for (int i = 0; i < list.length(); i++) {
                    names[i] = list.optJSONObject(i).optString("area_name");
                    ids[i] = list.optJSONObject(i).optString("area_id");
                }
                new AlertDialog.Builder(AddAdressActivity.this)
                        .setItems(names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The choice is appended, then the chosen id becomes the next
                                // parent, giving province → city → district one dialog at a time.
                                areas.add(names[which]);
                                showAreas();
                                chooseArea(ids[which]);
                            }
                        }).show();
            }
        });
    }

    private void save() {
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String detail = detailEdit.getText().toString().trim();
        // Checks run in order: empty fields, then the phone format, then a complete region. Each
        // stops at the first failure with its own toast.
        if (StringUtils2.isAnyEmpty(name, phone, detail)) {
            AppToast.show("请填写收货人、手机号码和详细地址");
            return;
        }
        if (!StringUtils2.isMobile(phone)) {
            AppToast.show("手机号格式不正确");
            return;
        }
        if (areas.size() < 3) {
            AppToast.show("请选择所在地区");
            return;
        }
        Map<Object, Object> body = new HashMap<>();
        body.put("address_name", name);
        body.put("consignee", phone);
        body.put("province", areas.get(0));
        body.put("city", areas.get(1));
        body.put("district", areas.get(2));
        body.put("address", detail);
        String url = ApiUrls.addAddressUrl;
        // In edit mode the same body gets address_id and goes to the update URL instead of the add
        // URL.
        if (address != null) {
            body.put("address_id", address.getAddress_id());
            url = ApiUrls.updateAddressUrl;
        }
        SimpleApi.post(this, url, body, new SimpleApi.BodyCallback() {
            @Override
            public void onBody(JSONObject body, String json, Gson gson) {
                AppToast.show("保存成功");
                // 333 tells the caller the address was saved.
                setResult(333);
                finish();
            }
        });
    }
}
