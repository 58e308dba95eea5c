/*
 * Runs the screen where a user applies to be registered as industry staff. They enter name, ID
 * number, position and company, pick an industry from a dropdown, and supply four photos. On
 * start, loadIndustries fetches both the industry list and the user's current application state
 * from one request. The header code decides whether the earlier entry is shown read-only, with a
 * resubmit option for code 2, or the form stays editable. Photos come from a bottom dialog
 * offering camera or album. photoTarget, set by the tapped tile, decides which of the four path
 * fields and previews the returned image fills. submitApply validates in a fixed order, compresses
 * and Base64-encodes the four images, posts them, and on success calls loadIndustries again to
 * refresh and lock the form.
 */
package com.raldevan.wenchou.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.dialog.QuarityApplyFailedDialog;
import com.raldevan.wenchou.Views.dropdownmenu.anim.DropdownAnimator;
import com.raldevan.wenchou.Views.dropdownmenu.ion.DropdownViewInjector;
import com.raldevan.wenchou.Views.dropdownmenu.ion.ViewInject;
import com.raldevan.wenchou.Views.dropdownmenu.listener.DropdownListeners;
import com.raldevan.wenchou.Views.dropdownmenu.model.DropdownItem;
import com.raldevan.wenchou.Views.dropdownmenu.view.DropdownButton;
import com.raldevan.wenchou.Views.dropdownmenu.view.DropdownColumnView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.HXBean;
import com.raldevan.wenchou.event.EmptyBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.EditTextUtil;
import com.raldevan.wenchou.utils.LGImgCompressor;
import com.raldevan.wenchou.utils.PicQualificApplyBottomDialog;
import com.raldevan.wenchou.utils.StringUtils2;
import com.raldevan.wenchou.utils.ValidationUtils;
import com.raldevan.wenchou.utils.certificatecamera.camera.CameraActivity;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own dropdown-change listener and photo-dialog listener, so selection and
 * camera/album choices come back to methods here.
 */
public class QualificApplyActivity extends BaseActivity implements DropdownListeners.OnSingleChangeListener,
        PicQualificApplyBottomDialog.PicDialogListener {

    /**
     * Called by the base activity to inflate the layout whose ids the view binder looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_qualific_apply;
    }

    @BindView(R.id.rl_bottom)
    RelativeLayout mBottomLayout;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.title_right_btn)
    TextView mTitleRight;
    /**
     * One handler for every clickable view bound in the binder, dispatched by view id; unmatched
     * ids are ignored.
     */
    @OnClick(value = {R.id.back_per_info, R.id.take_id_card_pos, R.id.take_id_card_neg, R.id.take_id_card_per,
            R.id.take_id_card_certificate, R.id.tv_service,R.id.btn_apply,R.id.btn_apply_again,R.id.title_right_btn,
    R.id.tv_filter})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_per_info:
                finish();
                break;
            case R.id.title_right_btn:
                // denyReason is set only by showRegisterInfo, so before a successful load it is
                // null when the dialog is built.
                new QuarityApplyFailedDialog(context, denyReason).show();
                break;
            case R.id.take_id_card_pos:
                // The four tile cases only record which slot (0 to 3) the next picture is for,
                // then open the camera/album dialog.
                photoTarget = 0;
                picDialog.show();
                break;
            case R.id.take_id_card_neg:
                photoTarget = 1;
                picDialog.show();
                break;
            case R.id.take_id_card_per:
                photoTarget = 2;
                picDialog.show();
                break;
            case R.id.take_id_card_certificate:
                photoTarget = 3;
                picDialog.show();
                break;
            case R.id.tv_service:
                // Opens the agreement page in AboutUsActivity, passing the URL and title as
                // extras.
                Intent intent = new Intent(context, AboutUsActivity.class);
                intent.putExtra("url", ApiUrls.applyUrl);
                intent.putExtra("title", "");
                startActivity(intent);
                break;
            case R.id.btn_apply_again:
                // Resubmitting clears the text fields and label, re-enables editing and shows
                // placeholders in the four previews.
                mEdtName.setText("");
                mEdtIdCard.setText("");
                mEditPosition.setText("");
                mEdtCompany.setText("");
                mTvFilter.setText("");
                setEditEnabled(true);
                Glide.with(context).load(R.drawable.bg_nothing).into(mImgvIdCardPos);
                Glide.with(context).load(R.drawable.bg_nothing).into(mImgvIdCardNeg);
                Glide.with(context).load(R.drawable.bg_nothing).into(mImgvIdCardPer);
                Glide.with(context).load(R.drawable.bg_nothing).into(mImgvIdCardCertificate);
                mBtnApplyAgain.setVisibility(View.GONE);
                mTitleRight.setText("");
                break;
            case R.id.btn_apply:
                submitApply();
                break;
            case R.id.tv_filter:
                // Tapping the label fires the hidden dropdown button, so both open the same
                // industry column.
                mBtnTyp1.performClick();
                break;

        }
    }

    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.edt_id_card)
    EditText mEdtIdCard;
    @BindView(R.id.edit_position)
    EditText mEditPosition;
    @BindView(R.id.edt_company)
    EditText mEdtCompany;
    @BindView(R.id.imgv_id_card_pos)
    ImageView mImgvIdCardPos;
    @BindView(R.id.imgv_id_card_neg)
    ImageView mImgvIdCardNeg;
    @BindView(R.id.imgv_id_card_per)
    ImageView mImgvIdCardPer;
    @BindView(R.id.imgv_id_card_certificate)
    ImageView mImgvIdCardCertificate;
    @BindView(R.id.take_id_card_pos)
    RelativeLayout mTakeIdCardPos;
    @BindView(R.id.take_id_card_neg)
    RelativeLayout mTakeIdCardNeg;
    @BindView(R.id.take_id_card_per)
    RelativeLayout mTakeIdCardPer;
    @BindView(R.id.take_id_card_certificate)
    RelativeLayout mTakeIdCardCertificate;
    @BindView(R.id.cb_agree)
    CheckBox mCbAgree;
    @BindView(R.id.tv_service)
    TextView mTvService;
    @BindView(R.id.btn_apply)
    TextView mBtnApply;
    @BindView(R.id.btn_apply_again)
    TextView mBtnApplyAgain;
    @BindView(R.id.bottom_layout_apply)
    LinearLayout mBottomLayoutApply;
    @BindView(R.id.ll_id_card_pos)
    LinearLayout mLlCardPos;
    @BindView(R.id.ll_id_card_neg)
    LinearLayout mLlCardNeg;
    @BindView(R.id.ll_id_card_per)
    LinearLayout mLlCardPer;
    @BindView(R.id.ll_id_card_certificate)
    LinearLayout mLlCardCertificate;

    @BindView(R.id.pb_loading)
    LinearLayout mPbLoading;

    @ViewInject(viewId = R.id.btnTyp1)
    @BindView(R.id.btnTyp1)
    DropdownButton mBtnTyp1;
    @ViewInject(viewId = R.id.lvType1)
    @BindView(R.id.lvType1)
    DropdownColumnView mLvType1;

    @BindView(R.id.mask)
    View mMask;
    @BindView(R.id.back_per_info)
    RelativeLayout mBackPerInfo;
    @BindView(R.id.tv_filter)
    TextView mTvFilter;
    @BindView(R.id.imgv_btn1)
    ImageView mIgvBtn1;

    /**
     * Created once in initViews; both photo tiles and the result callbacks assume it is already
     * built.
     */
    private PicQualificApplyBottomDialog picDialog;


    /**
     * Local paths of the chosen pictures, one per slot, filled only by setPhotoPath; submitApply
     * requires all four non-empty.
     */
    private String posImagePath;
    private String negImagePath;
    private String perImagePath;
    private String certImagePath;

    /**
     * Rebuilt from scratch on every successful load, in server order, and turned into dropdown
     * items by index.
     */
    private List<HXBean> industries;
    private String denyReason;

    /**
     * Slot chosen by the last tapped tile; it stays set through the camera or album round trip, so
     * the result lands in the right slot.
     */
    private int photoTarget = 0; //0：正面照，1：反面照，2：手持，3：资格证

    /**
     * Sets up the dropdown mask, title and photo dialog before loading data. The title's right
     * button starts empty and not clickable, and only status 2 makes it clickable.
     */
    @Override
    protected void initViews() {

        DropdownAnimator.setup(this,mMask);

        DropdownViewInjector.resetViews(this,mMask);

        mTitleName.setText("从业人员申请");
        mTitleRight.setVisibility(View.VISIBLE);
        mTitleRight.setText("");
        mTitleRight.setClickable(false);
        picDialog = new PicQualificApplyBottomDialog(this, this);
        loadIndustries();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts an EmptyBean event as the screen closes, so subscribers elsewhere can react to
        // leaving this screen.
        EventBus.getDefault().post(new EmptyBean());
    }

    /**
     * Maps slot 0..3 to camera photo type 1..4 (for example slot 2 gives type 3), then closes the
     * dialog.
     */
    @Override
    public void initImageSelector() {//拍照
        switch (photoTarget) {
            case 0://正面照
                takeFrontPhoto();
                break;
            case 1://反面照
                takeBackPhoto();
                break;
            case 2://手持
                takeHandPhoto();
                break;
            case 3://资格证
                takeCertificatePhoto();
                break;
        }
        picDialog.cancel();
    }

    @Override
    public void onAlbumClick() {//从相册选择
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 0);
        picDialog.cancel();
    }

    @Override
    public void onSingleChanged(DropdownItem item) {
        // Only the value is copied into selectedItem, and submitApply checks that value; the
        // visible text goes to the label.
        selectedItem.setValue(item.getValue());
        mTvFilter.setText(item.getText());
    }

    /**
     * Item ids are list indexes, so the first industry has id 0; an empty list gives an empty item
     * list.
     */
    public static List<DropdownItem> toDropdownItems(List<HXBean> list) {
        List<DropdownItem> items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            items.add(new DropdownItem(i, list.get(i).getTyname(), list.get(i).getTyval()));
        }
        return items;
    }

    /**
     * Starts with no value, so submitApply refuses until the user picks an industry.
     */
    DropdownItem selectedItem =  new DropdownItem();

    /**
     * One request returns both the industry list and the user's registration state. The loading
     * view is hidden on both success and failure.
     */
    public void loadIndustries() {
        mPbLoading.setVisibility(View.VISIBLE);

        HttpRequest httpRequest = new HttpRequest((Activity) context);

        Map<Object, Object> params = new HashMap<Object, Object>();
        params.put("userid", PhoneLiveApplication.userId);
        params.put("token", PhoneLiveApplication.token);

        httpRequest.request(params, new HashMap(), ApiUrls.checkPlatUserUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String response, Gson jsonResponse) {
                mPbLoading.setVisibility(View.GONE);
                JSONObject mObject = null;
                try {
                    mObject = new JSONObject(response);

                    JSONObject header = mObject.getJSONObject("header");

                    JSONObject myBadyObj = mObject.getJSONObject("body");

                    JSONArray industryObj = myBadyObj.getJSONArray("industry");

                    // Replacing the list rather than appending keeps repeated loads, such as after
                    // submitting, from duplicating entries.
                    QualificApplyActivity.this.industries = new ArrayList<>();
                    for (int i = 0; i < industryObj.length(); i++) {
                        JSONObject jo = (JSONObject) industryObj.get(i);

                        String tyval = jo.getString("tyval");//值
                        String tyname = jo.getString("tyname");//类名

                        industries.add(new HXBean(tyval, tyname));
                    }
                    // The dropdown is rebuilt with selection index -1, so nothing is preselected
                    // after each load.
                    mLvType1.setOnSingleChangedListener(QualificApplyActivity.this)
                            .setItems(toDropdownItems(industries), -1)
                            .bindButton(mBtnTyp1)
                            .apply();
                    // Codes 0, 2 and 4 each show the stored entry read-only. Any other code, or a
                    // parse failure before this point, leaves the form editable.
                    int status = header.getInt("code");
                    switch (status) {
                        case 0:
                            mTitleRight.setText("");
                            showRegisterInfo(mObject);
                            break;
                        // Code 2 also reveals the resubmit button and makes the title button
                        // clickable, so onClick can show the denial reason.
                        case 2:
                            mTitleRight.setTextColor(Color.argb(0xff, 230, 0, 18));
                            mTitleRight.setTextSize(14);
                            mTitleRight.setText("");
                            showRegisterInfo(mObject);
                            mBtnApplyAgain.setVisibility(View.VISIBLE);
                            mTitleRight.setClickable(true);
                            break;
                        case 4:
                            mTitleRight.setTextColor(Color.argb(0xff, 230, 0, 18));
                            mTitleRight.setText("");
                            showRegisterInfo(mObject);
                            break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFaile(Object error) {
                mPbLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fills the form from body.reginfo and locks it. Any missing key throws, is caught and
     * printed, and skips every later step, including the lock.
     */
    public void showRegisterInfo(JSONObject mObject) {
        // Hidden first so the arrow is gone even if parsing fails; setEditEnabled(false) hides it
        // again on success.
        mIgvBtn1.setVisibility(View.GONE);
        try {
            JSONObject mBadyObj = mObject.getJSONObject("body");

            JSONObject reginfo = mBadyObj.getJSONObject("reginfo");
            String realName = reginfo.getString("cname");//姓名
            String idCard = reginfo.getString("idCard");//身份证号
            String duty = reginfo.getString("duty");//涉及职位
            String company = reginfo.getString("company_name");//涉及公司
            String type = reginfo.getString("");//涉及行业
            String img1str = reginfo.getString("header_img_face");
            String img2str = reginfo.getString("header_img_behind");
            String img3str = reginfo.getString("header_img_hand");
            String img4str = reginfo.getString("header_img_qual");
            denyReason = reginfo.getString("denytext");
            mEdtName.setText(realName);
            mEdtIdCard.setText(idCard);
            mEditPosition.setText(duty);
            mEdtCompany.setText(company);
            mTvFilter.setText(type);
            Glide.with(context).load((img1str)).into(mImgvIdCardPos);
            Glide.with(context).load((img2str)).into(mImgvIdCardNeg);
            Glide.with(context).load((img3str)).into(mImgvIdCardPer);
            Glide.with(context).load((img4str)).into(mImgvIdCardCertificate);
            // Locking comes last, so the form is locked only when every field above was read.
            setEditEnabled(false);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * true makes the text fields, dropdown and photo tiles usable and shows the apply controls and
     * photo hints. false disables them and hides those controls.
     */
    public void setEditEnabled(boolean flag) {
        mEdtName.setEnabled(flag);
        mEdtIdCard.setEnabled(flag);
        mEditPosition.setEnabled(flag);
        mEdtCompany.setEnabled(flag);
        mTvFilter.setClickable(flag);
        mBtnTyp1.setClickable(flag);
        mTakeIdCardPos.setClickable(flag);
        mTakeIdCardNeg.setClickable(flag);
        mTakeIdCardPer.setClickable(flag);
        mTakeIdCardCertificate.setClickable(flag);
        mBtnApply.setVisibility(flag ? View.VISIBLE : View.GONE);
        mBottomLayoutApply.setVisibility(flag ? View.VISIBLE : View.GONE);
        mIgvBtn1.setVisibility(flag ? View.VISIBLE : View.GONE);
        mLlCardPos.setVisibility(flag ? View.VISIBLE : View.GONE);
        mLlCardNeg.setVisibility(flag ? View.VISIBLE : View.GONE);
        mLlCardPer.setVisibility(flag ? View.VISIBLE : View.GONE);
        mLlCardCertificate.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * Only RESULT_OK with non-null data is used; cancelled pickers leave the current slot
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 19 results carry a file path in the "result" extra. Every other code,
            // such as the album's 0, is resolved from the returned content URI.
            if (requestCode == 19) {
                if (data != null) {
                    setPhotoPath(data.getStringExtra("result"));
                }
            } else {
                if (data != null) {
                    setPhotoPath(StringUtils2.getPath(this, data.getData()));
                }
            }
        }
    }

    /**
     * An empty or null path is ignored. Otherwise the path is stored for the current slot,
     * previewed, and that slot's hint is hidden.
     */
    private void setPhotoPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            switch (photoTarget) {
                case 0://正面照
                    posImagePath = path;
                    Glide.with(context).load(path).into(mImgvIdCardPos);
                    mLlCardPos.setVisibility(View.GONE);
                    break;
                case 1://反面照
                    negImagePath = path;
                    Glide.with(context).load(path).into(mImgvIdCardNeg);
                    mLlCardNeg.setVisibility(View.GONE);
                    break;
                case 2://手持
                    perImagePath = path;
                    Glide.with(context).load(path).into(mImgvIdCardPer);
                    mLlCardPer.setVisibility(View.GONE);
                    break;
                case 3://资格证
                    certImagePath = path;
                    Glide.with(context).load(path).into(mImgvIdCardCertificate);
                    mLlCardCertificate.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Checks run in order: agreement, name and ID, position, company, industry, then the four
     * photos. The first failure shows a toast and stops.
     */
    private void submitApply() {
        if (!mCbAgree.isChecked()) {
            AppToast.show("请先阅读用户协议");
            return;
        }
        if (!checkInput()) {
            return;
        }
        if (EditTextUtil.isEmpty(mEditPosition)){
            AppToast.show("输入有效职位");
            return;
        }

        if (EditTextUtil.isEmpty(mEdtCompany)){
            AppToast.show("输入有效公司");
            return;
        }

        // Both a null and an empty value count as no industry chosen.
        if(selectedItem.getValue()==null ||"".equals(selectedItem.getValue())){
            AppToast.show("");
            return;
        }

        if (TextUtils.isEmpty(posImagePath) || TextUtils.isEmpty(negImagePath) || TextUtils.isEmpty(perImagePath) || TextUtils.isEmpty(certImagePath)) {
            AppToast.show("请按要求上传图片");
            return;
        }

        // Each image is compressed with argument 30 into a new file under the download folder on
        // external storage, named by the current time.
        String path = Environment.getExternalStorageDirectory() + "/download/" + System.currentTimeMillis() + ".jpg";
        String dir1 = LGImgCompressor.compress(posImagePath, path, 30);
        final File file1 = new File(dir1);


        path = Environment.getExternalStorageDirectory() + "/download/" + System.currentTimeMillis() + ".jpg";
        String dir2 = LGImgCompressor.compress(negImagePath, path, 30);
        final File file2 = new File(dir2);

        path = Environment.getExternalStorageDirectory() + "/download/" + System.currentTimeMillis() + ".jpg";
        String dir3 = LGImgCompressor.compress(perImagePath, path, 30);
        final File file3 = new File(dir3);

        path = Environment.getExternalStorageDirectory() + "/download/" + System.currentTimeMillis() + ".jpg";
        String dir4 = LGImgCompressor.compress(certImagePath, path, 30);
        final File file4 = new File(dir4);

        System.out.println("file1------>" + file1);
        System.out.println("file2------>" + file2);
        System.out.println("file3------>" + file3);
        System.out.println("file4------>" + file4);

        mPbLoading.setVisibility(View.VISIBLE);

        HttpRequest httpRequest = new HttpRequest(this);

        Map<Object, Object> params = new HashMap<Object, Object>();
        params.put("userid", PhoneLiveApplication.userId);
        params.put("token", PhoneLiveApplication.token);

        Map<Object, Object> subparams = new HashMap<Object, Object>();
        subparams.put("realName", mEdtName.getText().toString().trim());
        subparams.put("idCard", mEdtIdCard.getText().toString().trim());
        subparams.put("company_name", mEdtCompany.getText().toString().trim());
        subparams.put("duty", mEditPosition.getText().toString().trim());
        // cateid is always sent as 0; the industry value goes in its own entry.
        subparams.put("cateid", 0);
        subparams.put("", selectedItem.getValue());
        // Each compressed file is read fully into memory and sent as Base64 text, so request size
        // grows with all four images together.
        subparams.put("img1", Base64.encodeToString(StringUtils2.readBytes(file1), Base64.DEFAULT));
        subparams.put("img2", Base64.encodeToString(StringUtils2.readBytes(file2), Base64.DEFAULT));
        subparams.put("img3", Base64.encodeToString(StringUtils2.readBytes(file3), Base64.DEFAULT));
        subparams.put("img4", Base64.encodeToString(StringUtils2.readBytes(file4), Base64.DEFAULT));

        httpRequest.request(params, subparams, ApiUrls.pUserRegUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String response, Gson jsonResponse) {
                // On success the screen reloads, so the new state comes back from the server and
                // the form locks for the status codes handled there.
                loadIndustries();

            }

            @Override
            public void onFaile(Object error) {
                mPbLoading.setVisibility(View.GONE);
            }
        });
    }

    //权限判断
    private void checkCameraPermissionAndOpen(int photoType) {
        //存储权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The storage request does not block the camera: if camera permission is already
            // granted, the camera opens in the same call.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Without camera permission only the request is made, with code 18; the camera does
            // not open on this tap.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 18);
        } else//打开相机拍照
        {
            CameraActivity.start(this, photoType);
        }
    }

    /**
     * Each take method passes a fixed camera photo type from 1 (front) to 4 (certificate).
     */
    public void takeFrontPhoto() {
        checkCameraPermissionAndOpen(1);
    }

    public void takeBackPhoto() {
        checkCameraPermissionAndOpen(2);
    }

    public void takeHandPhoto() {
        checkCameraPermissionAndOpen(3);
    }

    public void takeCertificatePhoto() {
        checkCameraPermissionAndOpen(4);
    }

    /**
     * Returns true only when the name passes and the ID number is judged valid. A false result or
     * a ParseException from the ID check gives false.
     */
    private boolean checkInput() {
        // The name must pass the validator and have 2 to 19 characters: "Li" (2) passes, while a
        // 20-character name shows the length toast.
        if (!ValidationUtils.isValidName(mEdtName.getText() + "") ||
                (mEdtName.getText().length()<2 || mEdtName.getText().length() >= 20)) {
            AppToast.show("姓名长度不合法");
            return false;
        } else {
            try {
                // An invalid ID shows no toast of its own and falls through to the final false.
                if (ValidationUtils.isValidIdCard(mEdtIdCard.getText() + "")) {
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return false;

    }
}
