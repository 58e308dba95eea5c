/*
 * Runs the feedback screen: the user enters a message of 6 to 200 characters, an optional contact
 * and up to six pictures, which are compressed, Base64-encoded and posted as JSON. picPaths feeds
 * the FKAdapter grid, and while showAddButton is true it ends in a placeholder entry for the add
 * tile; every method that edits the list keeps that pair in step. submit starts one compression
 * per real picture, and onCompressSuccess counts the callbacks and calls postOpinion once all of
 * them have arrived. With no pictures, submit calls postOpinion directly, and a successful
 * response resets the list and the inputs.
 */
package com.raldevan.wenchou.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.adapter.FKAdapter;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.OpinionsBean;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.HttpClient;
import com.raldevan.wenchou.utils.LGImgCompressor;
import com.raldevan.wenchou.utils.StringUtils2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * des:意见与建议
 * <p/>
 */
public class OpinionsActivity extends BaseActivity implements FKAdapter.OnPicClickListener, LGImgCompressor.OnCompressListener {

    @BindView(R.id.edt_contact)
    EditText edtContact;
    @BindView(R.id.edt_contact_information)
    EditText edtContactInformation;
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
    @BindView(R.id.send)
    TextView mSend;
    private HttpClient httpUtils;
    /**
     * Static, so it is shared by every instance; here it is only read when a result with request
     * code 5001 arrives.
     */
    public static Uri imageUri;
    @BindView(R.id.pb_loading)
    LinearLayout mPb;
    @BindView(R.id.id_tv_loadingmsg)
    TextView mPbText;
    @BindView(R.id.text_size)
    TextView mTextSize;
    private String shotImgPath;
    /**
     * The adapter is given this same list, so every change needs a notifyDataSetChanged call to
     * appear in the grid.
     */
    private ArrayList<String> picPaths = new ArrayList<>();
    private int maxContentLength = 200;
    /**
     * Compressed outputs, in the order their success callbacks arrive; cleared at each submit and
     * read by postOpinion.
     */
    private ArrayList<File> compressedFiles = new ArrayList<>();
    /**
     * Counts compression callbacks since the last submit and is compared with the real picture
     * count to decide when to post.
     */
    private int compressedCount;
    /**
     * postOpinion pads this to six entries, one for each img field in the request body.
     */
    private ArrayList<String> base64Images = new ArrayList<>(6);

    @Override
    protected void initViews() {
        // Binding must happen first, because every view field used below stays null until the
        // generated binder fills it.
        ButterKnife.bind(this);
        titleName.setText("意见与建议");
        mPbText.setText("正在上传，请稍等。。。");
        //获取截屏的图片
        shotImgPath = getIntent().getStringExtra("shotimg");

        // Watches the message box: the send button's background shows whether it is empty, and the
        // counter and length limit are applied after each edit.
        edtContact.addTextChangedListener(new TextWatcher() {
            private CharSequence previousText;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ("".equals(s.toString())) {
                    mSend.setBackgroundResource(R.drawable.bg_radio_2dp_a4a4a4);
                } else {
                    mSend.setBackgroundResource(R.drawable.bg_radio_2dp_e60012);
                }
                // Kept so afterTextChanged, which runs after this for the same edit, can check the
                // length.
                previousText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against the fixed limit, for example 37/200.
                mTextSize.setText(s.length() + "/" + "200");
                selectionStart = edtContact.getSelectionStart();
                selectionEnd = edtContact.getSelectionEnd();
                // Above maxContentLength, a toast is shown and the one character just before the
                // cursor is deleted; for example, typing a 201st character removes just that
                // character and the text is set again.
                if (previousText.length() > maxContentLength) {
                    AppToast.show("最大输入200个字");
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    edtContact.setText(s);
                    edtContact.setSelection(tempSelection);
                }
            }

        });
        httpUtils = HttpClient.getInstance(this);

        if (shotImgPath != null && !"".equals(shotImgPath)) {
            // A non-empty screenshot path becomes the first picture, ahead of the placeholder.
            picPaths.add(shotImgPath);
        }
        //末尾的添加图标占位
        picPaths.add("2131231085");
        // Four columns: the pictures are followed by the add tile while the placeholder is
        // present.
        mRvPic.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new FKAdapter(context, picPaths, this);
        // showAddButton starts true, which matches the placeholder just appended.
        adapter.setEditable(showAddButton);
        mRvPic.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_opinions;
    }

    @OnClick({R.id.back_per_info, R.id.send})
    public void onViewClicked(View view) {
        // Both bound views share this handler; back closes the screen, and send validates and
        // uploads.
        switch (view.getId()) {
            case R.id.back_per_info:
                finish();
                break;
            case R.id.send:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        String msg = edtContact.getText().toString();
        String contact = edtContactInformation.getText().toString();
        //联系方式可选
        if (msg.length() < 6) {
            // Messages under 6 characters are rejected with a toast, and nothing is compressed or
            // sent.
            Toast.makeText(this, "内容太少，请输入更多内容后提交！", Toast.LENGTH_SHORT).show();
        } else {
            // The uploading overlay is hidden only by the request callbacks in postOpinion.
            mPb.setVisibility(View.VISIBLE);
            // Reset for each submit so counts and results from an earlier attempt do not mix in.
            compressedCount = 0;
            compressedFiles.clear();
            base64Images.clear();
            if (picPaths.size() > 1) {//如果有图片
                for (int i = 0; i < picPaths.size(); i++) {
                    if (!showAddButton) {//如果最后一张图是图片则压缩
                        File file = new File(picPaths.get(i));
                        // Each picture is compressed with the same size arguments, and the result
                        // comes back through onCompressSuccess.
                        LGImgCompressor.getInstance(this).withListener(this).startCompress(Uri.fromFile(file).toString(), 480, 853, 200);
                    } else {
                        // With the add tile shown, the last entry is the placeholder, so it is
                        // skipped; for example, three pictures plus the placeholder start three
                        // compressions.
                        if (i != picPaths.size() - 1) {
                            System.out.println("defaultDataArrayMul.get(i)---->" + picPaths.get(i));
                            File file = new File(picPaths.get(i));
                            LGImgCompressor.getInstance(this).withListener(this).startCompress(Uri.fromFile(file).toString(), 480, 853, 200);
                        }
                    }
                }
            } else {//如果没有图片上传
                // With no pictures, compressedFiles is empty, so the request goes out with all six
                // image fields empty.
                postOpinion();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, including a cancelled picker, takes the else branch, which restores
        // the placeholder that initImageSelector removed.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1333) {
                // The list is rebuilt from the returned selection rather than appended to.
                picPaths.clear();
                List<String> path = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                System.out.println("path.size()----->" + path.size());
                for (int i = 0; i < path.size(); i++) {
                    System.out.println("图片" + i + "------>" + path.get(i));
                    picPaths.add(path.get(i));
                }
                // Fewer than six pictures leaves room for more, so the add tile comes back; 3
                // chosen gives 4 entries with showAddButton true, and 6 chosen gives 6 entries and
                // no tile.
                if (picPaths.size() < 6) {
                    picPaths.add("2131231085");
                    showAddButton = true;
                } else {
                    showAddButton = false;
                }
                adapter.setEditable(showAddButton);
                System.out.println("defaultDataArrayMul.size()---->" + picPaths.size());
                adapter.notifyDataSetChanged();
            } else if (requestCode == 5001) {
                AppToast.show(imageUri.toString());
            }
        } else {
            System.out.println("没有选择图片");
            // The list still lacks the placeholder that initImageSelector took off, so it is
            // re-added when fewer than six entries remain.
            if (picPaths.size() < 6) {
                picPaths.add("2131231085");
                showAddButton = true;
            } else {
                showAddButton = false;
            }
            adapter.setEditable(showAddButton);
            System.out.println("defaultDataArrayMul.size()---->" + picPaths.size());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * showAddButton true means the last picPaths entry is the placeholder rather than a picture,
     * and the adapter's editable flag mirrors it.
     */
    private FKAdapter adapter;
    private boolean showAddButton = true;

    /**
     * 删除一张
     */
    @Override
    public void onDelete(int position) {
        picPaths.remove(position);
        if (!showAddButton) { //如果多张则删除的时候最后item显示添加图标
            // A full list of six had no placeholder, so one is appended after the removal; for
            // example, deleting from 6 pictures leaves 5 plus the add tile.
            picPaths.add("2131231085");
            showAddButton = true;
            adapter.setEditable(showAddButton);
        }
        adapter.notifyDataSetChanged();
    }

    /***
     * 添加一张
     *
     */
    @Override
    public void initImageSelector() {
        // Opens the multi-image picker with no camera, a cap of six and the current pictures
        // preselected; the result returns to onActivityResult under request code 1333.
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        // whether show camera
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
        // max select image amount
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 6);
        // select mode (MultiImageSelectorActivity.MODE_SINGLE OR
        // MultiImageSelectorActivity.MODE_MULTI)
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        // default select images (support array list)
        final int lastIndex = picPaths.size() - 1;
        if (lastIndex >= 0) {
            picPaths.remove(lastIndex);//去掉末尾的添加图标占位
        }
        // picPaths itself is passed, and it stays without its last entry until onActivityResult
        // puts the placeholder back.
        intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, picPaths);
        startActivityForResult(intent, 1333);
    }

    /**
     * 开始压缩图片
     */
    @Override
    public void onCompressStart() {

    }

    @Override
    public void onCompressSuccess(LGImgCompressor.CompressResult result) {
        if (compressedFiles != null && result != null) {
            // A null result adds no file but is still counted below.
            compressedFiles.add(new File(result.getOutPath()));
        }
        compressedCount++;
        if (picPaths != null) {
            // The real picture count excludes the placeholder; for example, two pictures plus the
            // placeholder give 2, so the second success triggers postOpinion.
            int imageCount = showAddButton ? picPaths.size() - 1 : picPaths.size();
            if (compressedCount == imageCount) {
                postOpinion();
            }
        }
    }

    public void postOpinion() {
        String msg = edtContact.getText().toString();
        String contact = edtContactInformation.getText().toString();
        //编写请求体
        JSONObject header = new JSONObject();
        JSONObject body = new JSONObject();
        JSONObject root = new JSONObject();
        //图片编成Base64
        for (int i = 0; i < compressedFiles.size(); i++) {
            base64Images.add(Base64.encodeToString(StringUtils2.readBytes(compressedFiles.get(i)), Base64.DEFAULT));
        }
        // Pads the list so the six lookups below each find an entry; for example, 2 files give 2
        // encoded strings and 4 empty ones.
        if (base64Images.size() != 6) {
            for (int i = 0; i < 6 - compressedFiles.size(); i++) {
                base64Images.add("");
            }
        }
        //拼接json数据
        try {
            // The header carries the logged-in user's id and token from the application, and the
            // body holds the message, the contact as lxfs and six image fields.
            header.put("userid", PhoneLiveApplication.userId);
            header.put("token", PhoneLiveApplication.token);
            body.put("content", msg);
            body.put("lxfs", contact);
            body.put("img", !"".equals(base64Images.get(0)) && base64Images.get(0) != null ? base64Images.get(0) : "");
            body.put("img1", !"".equals(base64Images.get(1)) && base64Images.get(1) != null ? base64Images.get(1) : "");
            body.put("img2", !"".equals(base64Images.get(2)) && base64Images.get(2) != null ? base64Images.get(2) : "");
            body.put("img3", !"".equals(base64Images.get(3)) && base64Images.get(3) != null ? base64Images.get(3) : "");
            body.put("img4", !"".equals(base64Images.get(4)) && base64Images.get(4) != null ? base64Images.get(4) : "");
            body.put("img5", !"".equals(base64Images.get(5)) && base64Images.get(5) != null ? base64Images.get(5) : "");
            root.put("header", header);
            root.put("body", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("q请求的url--->" + ApiUrls.yjUrl);
        System.out.println("请求的数据--->" + root.toString());
        //提交数据
        httpUtils.post(ApiUrls.yjUrl, root.toString(), new HttpClient.HttpCallback() {
            @Override
            public void onFailure(IOException e) {
                // On failure, the inputs and pictures are kept, so the user can press send again.
                Toast.makeText(context, "网络访问未成功!", Toast.LENGTH_SHORT).show();
                mPb.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String result) {
                System.out.println("返回的数据--->" + result);
                mPb.setVisibility(View.GONE);
                Gson gson = new Gson();
                OpinionsBean opinionsBean = null;
                if (result != null) {
                    try {
                        opinionsBean = gson.fromJson(result, OpinionsBean.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    // The thanks toast appears only for a parsed body with status succ; any other
                    // reply shows nothing.
                    if (opinionsBean != null && opinionsBean.getBody() != null
                            && "succ".equals(opinionsBean.getBody().getStatus())) {
                        Toast.makeText(context, "提交成功,感谢您的反馈!", Toast.LENGTH_LONG).show();
                    }
                }
                //恢复初始状态
                picPaths.clear();
                // This reset runs after any successful response, whatever its status, and leaves a
                // list holding only the add tile.
                picPaths.add("2131231085");
                showAddButton = true;
                adapter.setEditable(showAddButton);
                adapter.notifyDataSetChanged();
                //恢复默认
                edtContact.setText(null);
                edtContactInformation.setText(null);
            }
        });

    }
}
