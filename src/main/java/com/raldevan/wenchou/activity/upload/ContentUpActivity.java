/*
 * Lets a logged-in user compose and publish an image-and-text post: title, keyword, body text of
 * up to 500 characters, up to three pictures, and an optional paid product link. initViews wires
 * the views and fetches the user's products into the spinner. The picker result fills
 * selectedImages, which ends with an extra entry while fewer than three pictures are chosen.
 * Publishing validates the form and compresses each picture asynchronously; once onCompressSuccess
 * has counted all results, uploadImages sends them as Base64 and submitPost sends the text
 * together with the returned image ids. compressedFiles, compressedCount and base64Images are
 * shared state that is reset at the start of each publish.
 */
package com.raldevan.wenchou.activity.upload;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.dialog.ChargeStandardDialog;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.AboutUsActivity;
import com.raldevan.wenchou.adapter.FKAdapter;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.ProductBean;
import com.raldevan.wenchou.bean.UpImageBean;
import com.raldevan.wenchou.bean.YZMBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.HttpClient;
import com.raldevan.wenchou.utils.LGImgCompressor;
import com.raldevan.wenchou.utils.LogUtil;
import com.raldevan.wenchou.utils.StringUtils2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentUpActivity extends BaseActivity implements View.OnTouchListener,
        FKAdapter.OnPicClickListener, LGImgCompressor.OnCompressListener {

    @BindView(R.id.edt_contact)
    EditText edtContact;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back_per_info)
    RelativeLayout backPerInfo;
    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;
    @BindView(R.id.rv_pic)
    RecyclerView mRvPic;
    @BindView(R.id.send_content)
    TextView mSend;
    @BindView(R.id.id_tv_loadingmsg)
    TextView mPbText;
    @BindView(R.id.text_size)
    TextView mTextSize;
    @BindView(R.id.edt_title)
    TextInputEditText edtTitle;
    @BindView(R.id.edt_keyword)
    TextInputEditText edtKeyword;
    @BindView(R.id.rb_money)
    RadioButton rbMoney;
    @BindView(R.id.rb_free)
    RadioButton rbFree;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.title_pic)
    ImageView titlePic;
    @BindView(R.id.cb_agree)
    AppCompatCheckBox cbAgree;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.pb_loading)
    LinearLayout mDialog;
    @BindView(R.id.rl_choose)
    RelativeLayout mRl_choose;
    @BindView(R.id.rg_publish)
    RadioGroup radioGroup;
    /**
     * Spinner data used only until loadProducts replaces the adapter with product names.
     */
    String[] spinnerItems = new String[]{""};

    @Override
    public int getLayoutId() {
        return R.layout.activity_content_up;
    }

    private FKAdapter imageAdapter;
    private String shotImagePath;
    private HttpClient httpUtils;
    /**
     * Picture paths in display order. While showAddButton is true, the last element is the extra
     * entry rather than a file, and publish, onCompressSuccess and initImageSelector all leave it
     * out.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * Limit enforced by the content watcher set up in initViews.
     */
    private int maxContentLength = 500;
    private ArrayAdapter<String> productAdapter;
    private String[] productNames;
    /**
     * Plpid of the chosen product. 0 means none is selected; the value is also appended to the
     * fee-table URL.
     */
    private int productId = 0;
    private ProductBean product = new ProductBean();
    /**
     * Filled by onCompressSuccess in the order the callbacks arrive, so upload order follows that
     * order rather than the selection order.
     */
    private ArrayList<File> compressedFiles = new ArrayList<>();
    /**
     * Number of compression results received for the current publish; it is compared with the
     * expected count to decide when to upload.
     */
    private int compressedCount;
    /**
     * Base64 strings for img1 to img3. The list is cleared at each publish and padded to three
     * entries in uploadImages.
     */
    private ArrayList<String> base64Images = new ArrayList<>(6);
    /**
     * 是否显示添加按钮
     */
    private boolean showAddButton = true;

    @Override
    protected void initViews() {
        titleName.setText("图文上传");
        ButterKnife.bind(this);
        mPbText.setText("正在上传，请稍等。。。");
        // Optional picture path from the starting intent; when present, it becomes the first
        // selected picture.
        shotImagePath = getIntent().getStringExtra("shotimg");
        edtContact.addTextChangedListener(new TextWatcher() {

            private int selectionStart;
            private CharSequence lastText;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Grey send background for an empty field and red otherwise. This is only a visual
                // hint; publish still does its own length check.
                if ("".equals(s.toString())) {
                    mSend.setBackgroundResource(R.drawable.bg_radio_2dp_a4a4a4);
                } else {
                    mSend.setBackgroundResource(R.drawable.bg_radio_2dp_e60012);
                }
                lastText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                mTextSize.setText(s.length() + "/" + "500");
                selectionStart = edtContact.getSelectionStart();
                selectionEnd = edtContact.getSelectionEnd();
                // Over the limit, the excess characters ending at the cursor are removed, or the
                // trailing ones when the cursor is too close to the start. Example: 501
                // characters with the cursor at 501 deletes index 500. setText runs this watcher
                // again, and that second pass sees 500 and stops.
                if (lastText.length() > maxContentLength) {
                    AppToast.show("最大输入500个字");
                    int excess = s.length() - maxContentLength;
                    int end = selectionEnd >= excess ? selectionEnd : s.length();
                    s.delete(end - excess, end);
                    int tempSelection = end - excess;
                    edtContact.setText(s);
                    edtContact.setSelection(tempSelection);
                }
            }
        });

        httpUtils = HttpClient.getInstance(this);

        if (!(shotImagePath == null) && !("".equals(shotImagePath))) {
            selectedImages.add(shotImagePath);
        }
        // Added here without a condition, so the list starts out ending in the extra entry, which
        // matches showAddButton being true.
        selectedImages.add("2131231085");

        // Three columns, matching the three-picture limit.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        mRvPic.setLayoutManager(layoutManager);
        imageAdapter = new FKAdapter(context,selectedImages,this);
        imageAdapter.setEditable(showAddButton);
        mRvPic.setAdapter(imageAdapter);
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, spinnerItems));

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String e = spinnerItems[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        SpannableStringBuilder builder = new SpannableStringBuilder(tvService.getText().toString());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ContentUpActivity.this, AboutUsActivity.class);
                intent.putExtra("url", ApiUrls.addInfoUrl);
                intent.putExtra("title", "内容发布规范");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);

        // Characters 2 to 7 of the layout's service text become a red, non-underlined link that
        // opens AboutUsActivity on the content-rules page. setSpan throws if that text is shorter
        // than 8 characters.
        builder.setSpan(clickableSpan, 2, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(foregroundColorSpan, 2, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpan would be drawn but would not respond to
        // taps.
        tvService.setMovementMethod(LinkMovementMethod.getInstance());
        tvService.setText(builder);
        // Lets the multi-line content field scroll inside the page; see onTouch.
        edtContact.setOnTouchListener(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A free post needs no product, so the chooser row is hidden and the spinner
                // disabled; submitPost then sends isfree 0 and produId 0.
                if (checkedId == R.id.rb_free) {
                    spinner.setEnabled(false);
                    mRl_choose.setVisibility(View.GONE);
                } else {
                    spinner.setEnabled(true);
                    mRl_choose.setVisibility(View.VISIBLE);
                }
            }
        });
        loadProducts();
    }

    /*
     * 获取用户的产品列表
     */
    private void loadProducts() {
        // Sends userid and token as the header and the user's id as cuid. On code 0 with a list,
        // it replaces the spinner adapter with the product names and installs a listener that
        // keeps productId in step with the selection. If the request fails, productNames stays
        // null, which onViewClicked and publish treat as having no products.
        final HttpRequest request = new HttpRequest(this);
        Map<Object, Object> map = new HashMap<>();
        map.put("userid", PhoneLiveApplication.userId);
        map.put("token", PhoneLiveApplication.token);
        Map<Object, Object> body = new HashMap<>();
        body.put("cuid", PhoneLiveApplication.userId);
        request.post(map, body, ApiUrls.userProductUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onFaile(Object obj) {
            }

            @Override
            public void onSuccess(String json, Gson gson) {
                final ProductBean productBean = gson.fromJson(json, ProductBean.class);
                if (productBean.getHeader().getCode() == 0) {//成功返回
                    product = productBean;
                    if (productBean.getBody().getListinfo() != null) {
                        // Names are copied in list order, so spinner position i maps to list entry
                        // i in the listener below.
                        productNames = new String[productBean.getBody().getListinfo().size()];
                        for (int i = 0; i < productBean.getBody().getListinfo().size(); i++) {
                            productNames[i] = productBean.getBody().getListinfo().get(i).getPname();

                        }
                        productAdapter = new ArrayAdapter<>(ContentUpActivity.this, android.R.layout.simple_list_item_1, productNames);
                        spinner.setAdapter(productAdapter);
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                String s = productBean.getBody().getListinfo().get(position).getPname();
                                // getPlpid is turned into a string before parsing, so any value
                                // whose text form is an integer works; parseInt throws on anything
                                // else.
                                productId = Integer.parseInt(productBean.getBody().getListinfo().get(position).getPlpid() + "");
                                LogUtil.log("aa", "选中的Productid=====" + productId);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                                // Resets to 0 so that a stale id is not sent.
                                productId = 0;
                            }
                        });
                        productAdapter.notifyDataSetChanged();
                    }
                } else {
                    AppToast.show("" + productBean.getHeader().getMsg());
                }
            }
        });
    }

    @OnClick({R.id.back_per_info, R.id.send_content, R.id.edt_product})
    public void onViewClicked(View view) {
        // Dispatches by id for the three views that the binder gave click listeners.
        switch (view.getId()) {
            case R.id.back_per_info:
                finish();
                break;
            case R.id.send_content:
                // Publishing proceeds only when checkLogin returns true.
                if (PhoneLiveApplication.checkLogin(this, true)) {
                    LogUtil.log("aa", "点击了发布按钮");
                    publish();
                }
                break;
            case R.id.edt_product:
                if (productNames == null || productNames.length == 0) {
                    AppToast.show("您还没有产品，请到后台添加产品");
                } else {
                    // Fee table for the currently selected product, built by appending productId
                    // directly to priceListUrl.
                    ChargeStandardDialog standardDialog = new ChargeStandardDialog(ContentUpActivity.this, "收费标准", ApiUrls.priceListUrl + productId);
                    standardDialog.show();
                    LogUtil.log("aa", "收费标准==" + ApiUrls.priceListUrl + productId);
                }
                break;
        }
    }


    /**
     * 发表
     */
    private void publish() {
        // Checks run in order and stop at the first failure: a body of at least 6 characters after
        // trimming, a non-empty title and keyword, the rules box ticked, and products present for
        // a paid post. For example, a 5-character body fails first even when the title is also
        // empty. After that it shows loading, resets the shared state and starts one compression
        // per real picture.
        String commentStr = edtContact.getText().toString().trim();
        String title = edtTitle.getText().toString().trim();//标题
        String keyword = edtKeyword.getText().toString().trim();//关键字
        if (commentStr.length() < 6) {
            Toast.makeText(this, "内容太少，请输入更多内容后提交！", Toast.LENGTH_SHORT).show();
            return;
        } else if ("".equals(title)) {
            AppToast.show("请输入标题");
            mSend.setClickable(true);
            return;
        } else if ("".equals(keyword)) {
            AppToast.show("请输入关键字");
            mSend.setClickable(true);
            return;
        } else if (!cbAgree.isChecked()) {
            AppToast.show("请先阅读并同意内容发布规范");
            return;
        } else if (rbMoney.isChecked() && (productNames == null || productNames.length == 0)) {
            AppToast.show("请先到后台添加产品");
            return;
        } else {
            showLoading();
            compressedCount = 0;
            compressedFiles.clear();
            base64Images.clear();
            // With the extra entry present, size 1 means there are no pictures. For example,
            // [entry] goes straight to uploadImages, while [a, entry] compresses only a.
            if (selectedImages.size() > 1) {
                LogUtil.log("aa", "添加按钮=" + showAddButton);
                LogUtil.log("aa", "defaultDataArrayMul.size()=" + selectedImages.size());
                for (int i = 0; i < selectedImages.size(); i++) {
                    if (showAddButton) {
                        if (i == selectedImages.size() - 1) {
                            //添加按钮
                        } else {
                            //进行图片压缩
                            File sourceFile = new File(selectedImages.get(i));
                            // Compression is asynchronous and results arrive in onCompressSuccess. Keep
                            // these arguments in step with the branch below.
                            LGImgCompressor.with(this).setOnCompressListener(this).compress(Uri.fromFile(sourceFile).toString(), 480, 853, 200);
                        }
                    } else {
                        File sourceFile = new File(selectedImages.get(i));
                        // With showAddButton false the list holds only pictures, so every element
                        // is compressed.
                        LGImgCompressor.with(this).setOnCompressListener(this).compress(Uri.fromFile(sourceFile).toString(), 480, 853, 200);
                    }
                }
            } else {
                //没有图片的发布
                uploadImages();
                LogUtil.log("aa", "defaultDataArrayMul.size()=" + selectedImages.size());
            }
        }
    }

    //图片处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 1333 is the one started by initImageSelector. The list is rebuilt from the
        // picker result, and the extra entry is appended when there are fewer than three picks.
        // For example, two picks give [a, b, entry] with showAddButton true, and three give [a, b,
        // c] with false.
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1333) {
                selectedImages.clear();
                //get selected images from data intent
                List<String> path = intent.getStringArrayListExtra("select_result");
                System.out.println("path.size()----->" + path.size());
                for (int i = 0; i < path.size(); i++) {
                    System.out.println("图片" + i + "------>" + path.get(i));
                    selectedImages.add(path.get(i));
                }

                if (selectedImages.size() < 3) {
                    selectedImages.add("2131231085");
                    showAddButton = true;
                } else {
                    showAddButton = false;
                }
                if (path.size() == 3) {
                    showAddButton = false;
                }
                imageAdapter.setEditable(showAddButton);

                System.out.println("defaultDataArrayMul.size()---->" + selectedImages.size());
                imageAdapter.notifyDataSetChanged();
            } else if (requestCode == 5001) {
                // For request 5001, shows the static cameraImageUri as a toast.
                AppToast.show(cameraImageUri.toString());
            }


        }
    }

    public static Uri cameraImageUri;

    @Override
    public void onDelete(int position) {
        // Removes the tapped element. If the list was full (no extra entry), the entry is added
        // back so the user can pick again. For example, deleting index 1 from [a, b, c] gives [a,
        // c, entry] with showAddButton true.
        selectedImages.remove(position);
        if (!showAddButton) {
            selectedImages.add("2131231085");
            showAddButton = true;
            imageAdapter.setEditable(showAddButton);
        }
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void initImageSelector() {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", false);// 是否显示调用相机拍照
        intent.putExtra("max_select_count", 3);// 最大可选择图片数量
        intent.putExtra("select_count_mode", 1);// 设置模式 单选/多选
        // The picker's preselection is built from this copy, so dropping the extra entry below
        // leaves selectedImages unchanged.
        ArrayList<String> defaultList = new ArrayList<>(selectedImages);
        intent.putStringArrayListExtra("default_list", defaultList);// 默认选择
        // Drops the trailing marker from the copy before the picker opens. onActivityResult
        // rebuilds the list and re-adds the marker if needed.
        if (showAddButton && defaultList.size() != 0) {
            defaultList.remove(defaultList.size() - 1);
        }
        // 1333 is the request code matched in onActivityResult.
        startActivityForResult(intent, 1333);
    }

    @Override
    public void onCompressStart() {
    }

    @Override
    public void onCompressSuccess(LGImgCompressor.CompressResult result) {

        // Each result adds one file and increments the count. The upload starts when the count
        // equals the number of pictures sent for compression. For example, [a, b, entry] expects
        // 2, so the second result triggers uploadImages; a full list expects 3.
        compressedFiles.add(new File(result.getOutPath()));
        compressedCount++;

        if (showAddButton) {
            if (compressedCount == selectedImages.size() - 1) {
                //在这里执行发布
                uploadImages();
            }
        } else if (!showAddButton) {
            if (compressedCount == 3) {

                uploadImages();
            }
        }

    }

    /**
     * 将图片转化成base64
     */
    public void uploadImages() {
        // Encodes each compressed file to Base64, then either posts the post directly with no
        // image ids, or first posts the images as img1 to img3 to the image endpoint and passes
        // the returned ids on to submitPost.
        String content = edtContact.getText().toString();


        JSONObject jsonObject1 = new JSONObject();//header对象
        JSONObject jsonObject2 = new JSONObject();//body对象
        JSONObject jsonObject3 = new JSONObject();

        //遍历数组
        for (int i = 0; i < compressedFiles.size(); i++) {
            base64Images.add(Base64.encodeToString(StringUtils2.readBytes(compressedFiles.get(i)), Base64.DEFAULT));
        }
        LogUtil.log("aa", "当前图片集合的大小" + compressedFiles.size());
        // Pads the list to three entries so indexes 0 to 2 can be read below. For example, two
        // files give two encoded strings and one blank entry.
        if (base64Images.size() != 3) {
            for (int i = 0; i < 3 - compressedFiles.size(); i++) {
                base64Images.add("");
            }
        }
        // With no pictures, the image request is skipped and the post is sent with empty image
        // ids.
        if (compressedFiles.size() == 0) {
            submitPost("");
            LogUtil.log("aa", "没有图片的发布");
        } else {
            try {
                jsonObject1.put("userid", PhoneLiveApplication.userId);
                jsonObject1.put("token", PhoneLiveApplication.token);
                jsonObject2.put("img1", !"".equals(base64Images.get(0)) && base64Images.get(0) != null ? base64Images.get(0) : "");
                jsonObject2.put("img2", !"".equals(base64Images.get(1)) && base64Images.get(1) != null ? base64Images.get(1) : "");
                jsonObject2.put("img3", !"".equals(base64Images.get(2)) && base64Images.get(2) != null ? base64Images.get(2) : "");
                LogUtil.log("aa", base64Images.get(0));
                LogUtil.log("aa", base64Images.get(1));

                jsonObject3.put("header", jsonObject1);
                jsonObject3.put("body", jsonObject2);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("q请求的url--->" + ApiUrls.imgUpUrl);
            System.out.println("请求的数据--->" + jsonObject2.toString());

            // On code 0 the server's imageids string goes to submitPost. Any other code shows the
            // message and hides loading, and a network failure does the same with a fixed toast.
            httpUtils.post(ApiUrls.imgUpUrl, jsonObject3.toString(), new HttpClient.HttpCallback() {
                @Override
                public void onFailure(IOException e) {
                    Toast.makeText(context, "网络访问未成功!", Toast.LENGTH_SHORT).show();
                    hideLoading();
                }

                @Override
                public void onSuccess(String json) {
                    System.out.println("返回的数据--->" + json);
                    UpImageBean upImageBean = new Gson().fromJson(json, UpImageBean.class);
                    UpImageBean.HeaderBean header = upImageBean.getHeader();
                    UpImageBean.BodyBean body2 = upImageBean.getBody();

                    // The code is compared as text, so this works whatever type getCode returns.
                    if ("0".equals(header.getCode() + "")) {//成功返回
                        String imageids = body2.getImageids();
                        submitPost(imageids);
                    } else {
                        AppToast.show(header.getMsg());
                        hideLoading();
                    }
                }

            });
        }

    }

    /**
     * 将图片和文字全部发布出去
     */
    private void submitPost(final String imageIds) {
        // Sends userid and token as the header. The body holds title, tag, content and imgstr; a
        // paid post adds isfree 1 and the selected productId. On success the activity closes, and
        // on failure the send button is re-enabled and loading is hidden.
        final HttpRequest request = new HttpRequest(this);
        Map<Object, Object> map = new HashMap<>();
        map.put("userid", PhoneLiveApplication.userId);
        map.put("token", PhoneLiveApplication.token);
        Map body = new HashMap<>();
        body.put("title", edtTitle.getText() + "");
        body.put("tag", edtKeyword.getText() + "");

        if (rbMoney.isChecked()) {
            body.put("isfree", "1");
            body.put("produId", productId + "");
        } else {
            body.put("isfree", "0");
            body.put("produId", "0");
        }
        // The type is fixed to 3 for every post from this screen.
        body.put("type", "3");
        body.put("content", edtContact.getText() + "");
        body.put("imgstr", imageIds + "");
        request.post(map, body, ApiUrls.addContentUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onFaile(Object obj) {
                LogUtil.log("aaa", obj.toString());
                hideLoading();
            }

            @Override
            public void onSuccess(String json, Gson gson) {
                LogUtil.log("aaa", "返回数据" + json);
                YZMBean yzmBean = new Gson().fromJson(json, YZMBean.class);
                if (yzmBean.getHeader().getCode() == 0) {
                    AppToast.show("发布成功，待审核");
                    hideLoading();
                    finish();
                } else {
                    mSend.setClickable(true);
                    AppToast.show("" + yzmBean.getHeader().getMsg());
                    hideLoading();
                }
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // While the content field can still scroll, the parent is told not to steal the touch, so
        // the gesture scrolls the text instead of the page. Releasing on ACTION_UP hands control
        // back to the parent.
        if (v.getId() == R.id.edt_contact && isScrollable(edtContact)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);

            }
        }
        // Returning false lets the EditText still handle the touch itself.
        return false;
    }

    private boolean isScrollable(EditText editText) {
        int scrollY = editText.getScrollY();
        // The scroll range is the text layout height minus the visible content height. For
        // example, a layout of 600 in a view of 300 with 20 padding at the top and bottom gives
        // 600 - 260 = 340. Shorter text gives a negative range, and with scrollY at 0 that returns
        // false.
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRange == 0) {
            return false;
        }
        return scrollY > 0 || scrollY < scrollRange - 1;
    }

    /**
     * Shows the progress layout and locks the form so its inputs cannot change while a publish is
     * in flight.
     */
    public void showLoading() {
        if (mDialog != null) {
            mDialog.setVisibility(View.VISIBLE);
            mSend.setClickable(false);
            cbAgree.setEnabled(false);
            spinner.setEnabled(false);
            edtTitle.setEnabled(false);
            edtKeyword.setEnabled(false);
            edtContact.setFocusable(false);
        }
    }

    public void hideLoading() {
        if (mDialog != null) {
            // Acts only while the progress layout is visible, so a second call does nothing. It
            // restores touch-mode focus too, because setFocusable(false) in showLoading clears
            // that flag.
            if (mDialog.getVisibility() == View.VISIBLE) {
                mDialog.setVisibility(View.GONE);
                mSend.setClickable(true);
                cbAgree.setEnabled(true);
                spinner.setEnabled(true);
                edtTitle.setEnabled(true);
                edtKeyword.setEnabled(true);
                edtContact.setFocusable(true);
                edtContact.setFocusableInTouchMode(true);
            }
        }
    }
}
