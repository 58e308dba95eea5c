/*
 * Drives a coin and water screen for a fragment view. On construction it takes the WaterView and
 * two counter TextViews from the view, registers itself as the water click listener and loads
 * data. The coin index reply fills both counters and turns each coindata entry into a Water item
 * for the WaterView. A water click adds that item's amount to the shown coin count at once and
 * then sends the item's suId to the server, without reading the reply. The view passed in must
 * also be a BaseFragment, because that fragment's activity is the context for every HttpRequest.
 */
package com.raldevan.wenchou.presenter;

import android.widget.TextView;

import com.raldevan.wenchou.Views.WaterView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.Water;
import com.raldevan.wenchou.fragment.BaseFragment;
import com.raldevan.wenchou.fragment.blockfragment.IBlockOneFragmentView;
import com.raldevan.wenchou.presenter.api.HttpRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoinWaterPresenter implements WaterView.OnItemWaterClickListener {
    IBlockOneFragmentView view;
    private BaseFragment fragment;
    private final WaterView waterView;
    private final TextView waterCountView;
    private final TextView coinCountView;

    public CoinWaterPresenter(IBlockOneFragmentView view) {
        this.view = view;
        // This cast throws ClassCastException if the view is not a BaseFragment;
        // fragment.getActivity() is later the request context.
        fragment = (BaseFragment) view;
        waterView = this.view.getWaterView();
        waterCountView = this.view.getLookoverWater();
        coinCountView = this.view.getLookover_wgb();
        // The listener is registered before loadCoinData, so clicks on items from the first load
        // reach onItemWaterClick.
        waterView.setOnItemWaterCLickLis(this);
        loadCoinData();
    }

    /**
     * 加载用户金币数据和可领取的水滴列表
     */
    public void loadCoinData() {
        HttpRequest request = new HttpRequest(fragment.getActivity());
        Map<Object, Object> urlPrams = new HashMap<>();
        urlPrams.put("userid", PhoneLiveApplication.userId);
        urlPrams.put("token", PhoneLiveApplication.token);
        // The body map is empty; only the user id and token are sent, as URL parameters.
        request.request(urlPrams, new HashMap(), ApiUrls.coinIndexUrl, new HttpRequest.JsonCallback() {
            @Override
            public void onSuccess(JSONObject jsonCode) {
                try {
                    JSONArray coinData = jsonCode.getJSONArray("coindata");
                    JSONObject userCoin = jsonCode.getJSONObject("usercoin");
                    // hoNum fills the water counter and ogCoin fills the coin counter;
                    // onItemWaterClick later parses the coin counter text back as a double.
                    waterCountView.setText(userCoin.getString("hoNum"));
                    coinCountView.setText(userCoin.getString("ogCoin"));

                    List<Water> waters = new ArrayList<Water>();
                    for (int i = 0; i < coinData.length(); i++) {
                        JSONObject coinObj = coinData.getJSONObject(i);
                        String suId = coinObj.getString("suId");
                        String ogCoin = coinObj.getString("ogCoin");
                        // Double.valueOf throws NumberFormatException, not JSONException, if
                        // ogCoin is not numeric, so the catch below does not cover that case.
                        waters.add(new Water(Double.valueOf(ogCoin), suId));
                    }
                    if (waters.size() > 0) {
                        // A non-empty list goes to the view with the flag false; the placeholder
                        // branch passes true.
                        waterView.setWaterList(waters, false);
                    } else {
                        // 没有水滴时放入一个占位数据
                        waters.add(new Water(-0.123456789, ""));
                        waterView.setWaterList(waters, true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onItemWaterClick(Water water) {
        // The current total is read from the counter text rather than a field, so that text must
        // hold a number; otherwise parseDouble throws.
        Double coin = Double.parseDouble(coinCountView.getText().toString());
        Double sub = water.getNumber();
        // For example, a shown 1.1 plus a water worth 2.2 gives 3.3 through BigDecimal, where
        // plain double addition gives 3.3000000000000003.
        Double sum = sumDecimal(coin, sub);
        coinCountView.setText(sum.toString());
        HttpRequest request = new HttpRequest(fragment.getActivity());
        Map<Object, Object> urlPrams = new HashMap<>();
        urlPrams.put("userid", PhoneLiveApplication.userId);
        urlPrams.put("token", PhoneLiveApplication.token);
        Map<Object, Object> bodyPrams = new HashMap<>();
        bodyPrams.put("suID", water.getSuId());

        // The counter was already updated locally before this request; the reply is not read.
        request.request(urlPrams, bodyPrams, ApiUrls.getCoinUrl, new HttpRequest.JsonCallback() {
            @Override
            public void onSuccess(JSONObject jsonCode) {
            }
        });
    }


    /**
     * Adds two Doubles through BigDecimals built from their string forms, so each value's shortest
     * decimal form is summed exactly before converting back; a null argument throws
     * NullPointerException.
     */
    public static Double sumDecimal(Double frist, Double second) {
        BigDecimal bigDecimal1 = new BigDecimal(frist.toString());
        BigDecimal bigDecimal2 = new BigDecimal(second.toString());
        return new Double(bigDecimal1.add(bigDecimal2).doubleValue());
    }
}
