/*
 * A stock search screen that lists hot stocks and history keywords, and searches while the user
 * types. initViews registers with EventBus, focuses the edit field with the keyboard forced
 * visible, starts presenter.loadHotStocks and adds SearchStockFragment to the frame container. Any
 * text change that leaves the field non-empty calls presenter.searchStocks, and emptying the field
 * returns from the results container to the keyword layout. showSearchStock switches between those
 * two views, a touch outside the focused EditText hides the keyboard, and a ShareInfo event with
 * isEnabled reloads the hot stocks. The EventBus registration in initViews is paired with
 * unregister in onDestroy.
 */
package com.raldevan.wenchou.activity;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.view.SearchStockView;
import com.raldevan.wenchou.adapter.SearchStockAdapter;
import com.raldevan.wenchou.adapter.KeywordAdapter;
import com.raldevan.wenchou.bean.SearchStockBean;
import com.raldevan.wenchou.bean.SearchStockHotBean;
import com.raldevan.wenchou.event.ShareInfo;
import com.raldevan.wenchou.presenter.StockSearchPresenter;
import com.raldevan.wenchou.fragment.SearchStockFragment;
import com.raldevan.wenchou.utils.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeachStockActivity extends BaseActivity implements View.OnClickListener,SearchStockView,
        KeywordAdapter.KeywordClickListener{

    private ImageView backButton;
    private EditText searchEdit;
    private RecyclerView hotRecycler;
    private FrameLayout container;
    private LinearLayout loadingLayout;
    private StockSearchPresenter presenter;
    private SearchStockFragment searchFragment;
    private KeywordAdapter historyAdapter;
    private RelativeLayout keyLayout;
    private ImageView deleteButton;
    /**
     * History is kept in memory only and grows only through searchKeyword; it is not written to
     * storage here.
     */
    private ArrayList<String> historyList = new ArrayList<>();
    private Set<String> keywordSet = new HashSet<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_seach_stock;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        keyLayout=(RelativeLayout)findViewById(R.id.rl_key);
        deleteButton=(ImageView)findViewById(R.id.delete);
        loadingLayout=(LinearLayout)findViewById(R.id.pb_loading);
        backButton=(ImageView)findViewById(R.id.back_search);
        searchEdit=(EditText)findViewById(R.id.edt_search_content);
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks the window to show the keyboard when it gains
        // focus, together with the requestFocus above.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        container=(FrameLayout)findViewById(R.id.fl);
        hotRecycler=(RecyclerView)findViewById(R.id.rv_search_hot);
        hotRecycler.setLayoutManager(new FullyLinearLayoutManager(context,1,false));
        RecyclerView historyRecycler=(RecyclerView)findViewById(R.id.rv_search_history);
        historyRecycler.setLayoutManager(new FullyLinearLayoutManager(context,1,false));
        historyAdapter= new KeywordAdapter(context, historyList, true);
        historyAdapter.setKeywordClickListener(this);
        historyRecycler.setAdapter(historyAdapter);
        presenter=new StockSearchPresenter(this);
        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        presenter.loadHotStocks();
        loadingLayout.setVisibility(View.VISIBLE);
        searchFragment= new SearchStockFragment();
        getSupportFragmentManager().beginTransaction().
                add(R.id.fl, searchFragment, "").commit();

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("xie","beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("xie","onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {

                String keyword=searchEdit.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    if (container.getVisibility()==View.VISIBLE){
                        container.setVisibility(View.GONE);
                        keyLayout.setVisibility(View.VISIBLE);
                    }
                }else{
                    historyAdapter.notifyDataSetChanged();
                    // Every edit sends a request, so typing "abc" one letter at a time searches
                    // "a", "ab" and then "abc".
                    presenter.searchStocks(keyword,true);

                }
            }
        });

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_search:
                finish();
                break;
            case R.id.delete:
                // setText runs the watcher synchronously with empty text, which already restores
                // keyLayout and hides the container if results were showing.
                searchEdit.setText("");
                if (container.getVisibility()==View.VISIBLE){
                    container.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void showHotStocks(List<SearchStockHotBean.BodyBean.ResultBean> list) {
        loadingLayout.setVisibility(View.GONE);
        // Hot stocks use SearchStockAdapter, and no keyword click listener is attached here.
        SearchStockAdapter adapter=new SearchStockAdapter(context,list,false);
        hotRecycler.setAdapter(adapter);
    }




    @Override
    public void initImageSelector() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSearchStock(boolean isSearch, SearchStockBean.BodyBean body) {
        loadingLayout.setVisibility(View.GONE);
        if (isSearch){
            container.setVisibility(View.VISIBLE);
            keyLayout.setVisibility(View.GONE);
            searchFragment.setVideolist(body);
        }else{
            if (container.getVisibility()==View.VISIBLE){
                container.setVisibility(View.GONE);
                keyLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void searchKeyword(String keyword) {
        loadingLayout.setVisibility(View.VISIBLE);
        // setText also triggers afterTextChanged, which calls searchStocks for any non-empty text
        // before the call below runs.
        searchEdit.setText(""+keyword);
        if (!historyList.contains(keyword)){
            historyList.add(keyword);
        }
        historyAdapter.notifyDataSetChanged();
        presenter.searchStocks(keyword,true);
    }

    /**
     * On ACTION_DOWN, the keyboard is hidden if the touch falls outside the focused EditText, and
     * the event is then dispatched normally. Other actions go to the window first and fall back to
     * onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ev.getAction()==MotionEvent.ACTION_DOWN){
            View v=getCurrentFocus();
            if (isTouchOutsideEdit(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the event's window coordinates with the view's bounds in the window. For example,
     * with an edit at left 0, top 100, width 500 and height 80, a touch at (250,150) is inside and
     * returns false, while (250,300) returns true. The strict comparisons count the exact edge as
     * outside. Null focus or a focused view that is not an EditText returns false, which leaves
     * the keyboard alone.
     */
    public boolean isTouchOutsideEdit(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return  !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the presenter is called from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShareInfo info){
        if (info.isEnabled()){
            presenter.loadHotStocks();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initViews, so the destroyed activity stops receiving
        // ShareInfo events.
        EventBus.getDefault().unregister(this);
    }
}
