/*
 * Collects a title, tag and free-or-paid choice for the media file named in the intent extras,
 * then hands a Bundle of those fields to VideoPublisher and waits for its callback. initViews
 * wires the views and calls loadProducts, which fills productIds and the spinner adapter in the
 * same order from the current user's products. onClick validates the input and reads the spinner
 * position as an index into productIds. The progress bar stays visible and the publish button
 * stays disabled until onPublishSuccess closes the screen or onPublishFailure re-enables the
 * button.
 */
package com.raldevan.wenchou.activity.upload;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.ProductBean;
import com.raldevan.wenchou.presenter.SimpleApi;
import com.raldevan.wenchou.utils.AppToast;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布视频(type "1")或语音(type "2")：extras type、url(本地文件路径)、image。
 * 填标题、标签，选免费或收费(收费时选自己的一个产品，userProductUrl)，由 VideoPublisher
 * 上传文件并发布(addContentUrl)。
 */
public class PublishActivity extends BaseActivity implements View.OnClickListener, VideoPublisher.PublishCallback {
    private EditText titleEdit;
    private EditText tagEdit;
    private RadioGroup chargeGroup;
    private Spinner productSpinner;
    private ProgressBar progressBar;
    private View publishButton;
    /**
     * Each product's plpid as a string, at the same index as its name in the spinner adapter, so a
     * spinner position maps straight to a product id.
     */
    private List<String> productIds = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.title_name)).setText("2".equals(getIntent().getStringExtra("type")) ? "发布语音" : "发布视频");
        ((TextView) findViewById(R.id.tv_publish_file)).setText(getIntent().getStringExtra("url"));
        titleEdit = (EditText) findViewById(R.id.et_publish_title);
        tagEdit = (EditText) findViewById(R.id.et_publish_tag);
        chargeGroup = (RadioGroup) findViewById(R.id.rg_publish_charge);
        productSpinner = (Spinner) findViewById(R.id.sp_publish_product);
        progressBar = (ProgressBar) findViewById(R.id.pb_publish);
        publishButton = findViewById(R.id.btn_publish);
        publishButton.setOnClickListener(this);
        findViewById(R.id.back_per_info).setOnClickListener(this);
        chargeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the paid radio button shows the product spinner; any other checked id hides
                // it.
                productSpinner.setVisibility(checkedId == R.id.rb_publish_paid ? View.VISIBLE : View.GONE);
            }
        });
        loadProducts();
    }

    private void loadProducts() {
        Map<Object, Object> body = new HashMap<>();
        // Asks for the products that belong to the current user ID.
        body.put("cuid", PhoneLiveApplication.userId);
        SimpleApi.post(this, ApiUrls.userProductUrl, body, new SimpleApi.BodyCallback() {
            @Override
            public void onBody(JSONObject body, String json, Gson gson) {
                ProductBean bean = gson.fromJson(json, ProductBean.class);
                List<String> names = new ArrayList<>();
                // Clearing before refilling keeps productIds aligned with the new adapter if the
                // response is handled more than once.
                productIds.clear();
                // A missing body or listinfo leaves both lists empty, so the spinner gets an empty
                // adapter and a paid publish is refused in onClick.
                if (bean.getBody() != null && bean.getBody().getListinfo() != null) {
                    for (ProductBean.BodyBean.ListinfoBean product : bean.getBody().getListinfo()) {
                        names.add(product.getPname());
                        productIds.add(product.getPlpid() + "");
                    }
                }
                productSpinner.setAdapter(new ArrayAdapter<>(PublishActivity.this, android.R.layout.simple_list_item_1, names));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back view and the publish button get this listener, so any click other than
        // back is treated as publish.
        if (v.getId() == R.id.back_per_info) {
            finish();
            return;
        }
        String title = titleEdit.getText().toString().trim();
        if (title.isEmpty()) {
            AppToast.show("请输入标题");
            return;
        }
        boolean paid = chargeGroup.getCheckedRadioButtonId() == R.id.rb_publish_paid;
        int productPosition = productSpinner.getSelectedItemPosition();
        // A paid publish needs a valid index into productIds. For example, with no products loaded
        // the position is INVALID_POSITION (-1), so the user is asked to add a product first.
        if (paid && (productPosition == AdapterView.INVALID_POSITION || productPosition >= productIds.size())) {
            AppToast.show("您还没有产品，请到后台添加产品");
            return;
        }
        Bundle datas = new Bundle();
        datas.putString("videoPath", getIntent().getStringExtra("url"));
        datas.putString("title", title);
        // isfree is "1" for paid and "0" for free; when the content is free, produId falls back to
        // "0".
        datas.putString("isfree", paid ? "1" : "0");
        datas.putString("produId", paid ? productIds.get(productPosition) : "0");
        datas.putString("tag", tagEdit.getText().toString().trim());
        datas.putString("type", getIntent().getStringExtra("type"));
        VideoPublisher publisher = new VideoPublisher(this, datas);
        publisher.setListener(this);
        // The progress bar is shown and the button disabled before the upload starts, so a second
        // tap cannot start another publish while this one runs.
        progressBar.setVisibility(View.VISIBLE);
        publishButton.setEnabled(false);
        // Starts the publish; the outcome arrives later through onPublishSuccess or
        // onPublishFailure.
        publisher.fetchUploadInfo();
    }

    @Override
    public void onPublishSuccess() {
        progressBar.setVisibility(View.GONE);
        AppToast.show("发布成功");
        finish();
    }

    @Override
    public void onPublishFailure() {
        progressBar.setVisibility(View.GONE);
        // Re-enabling the button lets the user retry with the same input still in the fields.
        publishButton.setEnabled(true);
    }
}
