/*
 * Shows the current user's avatar, nickname and two coin totals, fetched from the server when the
 * fragment initialises, and offers two rows that open other screens. onCreateView binds the views
 * after the base class creates them, and onDestroyView releases them. The response handler relies
 * on that release to detect a view that no longer exists. init also copies the header block's
 * height onto the background image.
 */
package com.raldevan.wenchou.fragment.blockfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;
import com.raldevan.wenchou.activity.GetWaterActivity;
import com.raldevan.wenchou.activity.AboutUsActivity;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.AppKeys;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.fragment.BaseFragment;
import com.raldevan.wenchou.presenter.api.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BlockTwoFragment extends BaseFragment {


    /**
     * Set in onCreateView and used once in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.head_img_block_two_fragment)
    CircleImageView mHead;
    @BindView(R.id.nick_name_block_two_fragment)
    TextView mNickName;
    @BindView(R.id.ogc_all_total)
    TextView mOgcAllTotal;
    @BindView(R.id.ogc_last_total)
    TextView mOgcLatTotal;
    @BindView(R.id.rl_myAssets)
    RelativeLayout rlMyAssets;
    @BindView(R.id.rl_speedUp_water)
    RelativeLayout rlSpeedUpWater;
    @BindView(R.id.ll_1_block_two)
    LinearLayout mLLBlockTwo;
    @BindView(R.id.imgv_back_mine)
    ImageView imgv_back_mine;

    /**
     * Stores the given title in the fragment arguments under AppKeys.dataKey.
     */
    public static BlockTwoFragment newInstance(String title) {
        BlockTwoFragment fragment = new BlockTwoFragment();
        Bundle args = new Bundle();
        args.putString(AppKeys.dataKey, title);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View getLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_block_two, null);
    }

    @Override
    protected void init() {
        // Data loading starts before the layout change, and nothing below depends on its result.
        getMySpaceData();

        // Match the background image height to the header block
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLLBlockTwo.getLayoutParams();
        // Copies the declared height value, not the measured size, so a header declared
        // wrap_content passes WRAP_CONTENT (-2) on to the image. The cast above requires
        // mLLBlockTwo's parent to be a RelativeLayout.
        ViewGroup.LayoutParams layoutParams1 = imgv_back_mine.getLayoutParams();
        layoutParams1.height = layoutParams.height;
        imgv_back_mine.setLayoutParams(layoutParams1);
    }

    public void getMySpaceData() {
        // The request parameters are the user id and token held on the application object; the
        // second, empty map is passed as is.
        final HttpRequest httpRequest= new HttpRequest(getActivity());
        Map<Object,Object> map = new HashMap<>();
        map.put("userid",PhoneLiveApplication.userId);
        map.put("token",PhoneLiveApplication.token);

        httpRequest.request(map, new HashMap<>(), ApiUrls.mySpaceUrl, new HttpRequest.JsonCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The view may already be gone when the response arrives.
                if (mHead == null || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                try {
                    // All fields sit under the "mydata" object; a missing key throws
                    // JSONException, and any views set before that key keep their new values.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("mydata");
                    String headPic = jsonObject1.getString("headimg");
                    // Glide shows R.mipmap.icon if the avatar fails to load; mContext must be an
                    // Activity for this cast to succeed.
                    Glide.with((Activity) mContext).load(headPic).error(R.mipmap.icon).into(mHead);
                    mNickName.setText(jsonObject1.getString("nick"));
                    // Appending an empty string renders the number in Java's double form, so 12
                    // shows as "12.0" and 3.5 as "3.5".
                    mOgcAllTotal.setText(jsonObject1.getDouble("allcoin")+"");
                    mOgcLatTotal.setText(jsonObject1.getDouble("lastcoin")+"");
                } catch (JSONException e) {
                    // Parse errors are only printed; no retry or user message follows.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class creates the view, and binding must follow so the annotated fields point
        // into that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the bindings nulls mHead, which the response guard in getMySpaceData checks.
        unbinder.unbind();
    }

    @OnClick({R.id.rl_myAssets, R.id.rl_speedUp_water})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_myAssets:
                Intent intent = new Intent(getActivity(), AboutUsActivity.class);
                // Opens the coin history page in AboutUsActivity through the "url" and "title"
                // extras.
                intent.putExtra("url",ApiUrls.coinHistoryUrl);
                intent.putExtra("title","网高币记录");
                startActivity(intent);
                break;
            case R.id.rl_speedUp_water:
                Intent intent1 = new Intent(getActivity(),GetWaterActivity.class);
                startActivity(intent1);
                break;
        }
    }
}
