/*
 * A search screen that shows hot keywords in a two-column grid and saved history keywords in a
 * list, and switches to a results fragment when a search returns. initViews wires the views,
 * starts the hot-keyword load through SearchPresenter2, restores history from SharedPreferences
 * and adds SearchFragment to the frame container. A search starts from the search icon or from
 * tapping a keyword in either list. Each search adds the keyword to historyList, rewrites the
 * stored set and calls presenter.searchByKeyword. The presenter answers through showKeywords and
 * showSearchKeyWords, which toggle between the keyword scroll view and the results container,
 * while a Handler opens or hides the soft keyboard by message code.
 */
package com.raldevan.wenchou.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.view.SearchKeyWordView;
import com.raldevan.wenchou.adapter.KeywordAdapter;
import com.raldevan.wenchou.app.AppKeys;
import com.raldevan.wenchou.bean.SearchKeyWordBean;
import com.raldevan.wenchou.fragment.SearchFragment;
import com.raldevan.wenchou.presenter.SearchPresenter2;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SeachActivity extends BaseActivity implements View.OnClickListener,SearchKeyWordView,KeywordAdapter.KeywordClickListener{


    private RecyclerView hotRecycler;//热门数据
    private RecyclerView historyRecycler;//历史搜索字
    private ImageView backButton;
    private ImageView searchButton;
    private ImageView deleteButton;
    private EditText searchEdit;
    private TextView clearButton;
    private RelativeLayout keyLayout;
    private LinearLayout loadingLayout;
    private NestedScrollView scrollView;
    private SearchPresenter2 presenter;
    private SearchFragment searchFragment;
    private SharedPreferences preferences;
    private FrameLayout container;
    private KeywordAdapter historyAdapter;
    /**
     * historyAdapter reads this list directly, so a change here followed by notifyDataSetChanged
     * is what refreshes the history list; a contains check before each add keeps entries unique.
     */
    private ArrayList<String> historyList= new ArrayList<>();
    /**
     * This is the set written to preferences. The search-icon path only adds to it, searchKeyword
     * clears and refills it from historyList, and the clear button empties it.
     */
    private Set<String> keywordSet = new HashSet<>();

    @Override
    public int getLayoutId() {
        return R.layout.search_activity;
    }

    /**
     * Message 1 shows the keyboard for searchEdit and message 2 calls hideKeyboard; any other code
     * is ignored.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1://打开键盘
                    InputMethodManager inputMethodManager=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(searchEdit, 0);
                    break;
                case 2:
                    hideKeyboard();
                    break;
            }
        }
    };


    @Override
    protected void initViews() {
        clearButton=(TextView)findViewById(R.id.clear);
        keyLayout=(RelativeLayout)findViewById(R.id.rl_key);
        loadingLayout=(LinearLayout)findViewById(R.id.pb_loading);
        backButton=(ImageView)findViewById(R.id.back_search);
        searchEdit=(EditText)findViewById(R.id.edt_search_content);
        searchButton=(ImageView)findViewById(R.id.imgv_search);
        deleteButton=(ImageView)findViewById(R.id.delete);
        scrollView=(NestedScrollView)findViewById(R.id.neste_scrollview);
        container=(FrameLayout)findViewById(R.id.fl);
        hotRecycler=(RecyclerView)findViewById(R.id.rv_search_hot);
        hotRecycler.setLayoutManager(new FullyGridLayoutManager(context, 2));

        historyRecycler=(RecyclerView)findViewById(R.id.rv_search_history);
        LinearLayoutManager historyLayoutManager=new LinearLayoutManager(this);
        historyRecycler.setLayoutManager(historyLayoutManager);
        historyAdapter= new KeywordAdapter(context, historyList, true);
        historyAdapter.setKeywordClickListener(this);
        historyRecycler.setAdapter(historyAdapter);

        presenter=new SearchPresenter2(this);
        preferences=getSharedPreferences("preference",MODE_PRIVATE);

        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        // Delaying by 300 ms gives the window time to lay out and focus searchEdit before
        // showSoftInput is asked to open the keyboard.
        handler.sendEmptyMessageDelayed(1,300);
        // The loading overlay stays up until showKeywords or initImageSelector hides it.
        loadingLayout.setVisibility(View.VISIBLE);
        presenter.loadCategories();
        // This must run after preferences is assigned above, since loadHistory reads from it.
        loadHistory();

        searchFragment=new SearchFragment();
        // The fragment lives in the R.id.fl container, whose visibility the result callbacks
        // toggle against the scroll view.
        getSupportFragmentManager().beginTransaction().
                add(R.id.fl, searchFragment, "").commit();


    }

    private void loadHistory() {
        // A null default means nothing has been stored yet. HashSet order is not insertion order,
        // so restored history may appear in a different order from the one it was searched in.
        Set<String> set= preferences.getStringSet(AppKeys.historySearchKey, null);
        if (set!=null){
            for (String setString:set){
                historyList.add(setString);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_search:
                finish();
                break;
            case R.id.clear:
                historyList.clear();
                keywordSet.clear();
                historyAdapter.notifyDataSetChanged();
                // commit writes synchronously, so the stored history is gone before the click
                // handler returns.
                preferences.edit().remove(AppKeys.historySearchKey).commit();
                break;
            case R.id.imgv_search:
                String keyword=searchEdit.getText().toString();
                if (TextUtils.isEmpty(keyword)){
                    AppToast.show("请输入关键词");
                }else{
                    // Searching "a" twice leaves a single "a" in the list, though the adapter is
                    // still notified.
                    if (!historyList.contains(keyword)){
                        historyList.add(keyword);
                    }
                    historyAdapter.notifyDataSetChanged();

                    for (String s:historyList){
                        keywordSet.add(s);
                    }
                    preferences.edit().putStringSet(AppKeys.historySearchKey,keywordSet).commit();

                    loadingLayout.setVisibility(View.VISIBLE);
                    presenter.searchByKeyword(keyword);
                }
                break;
            case R.id.delete:
                // Reopens the keyboard for a new query and, if results were showing, returns to
                // the keyword view.
                handler.sendEmptyMessage(1);
                searchEdit.setText("");
                if (container.getVisibility()==View.VISIBLE){
                    container.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void showKeywords(List<String> list) {
        loadingLayout.setVisibility(View.GONE);
        // A new adapter is built for every hot-keyword result; the false flag sets it apart from
        // the history adapter, which was built with true.
        KeywordAdapter adapter=new KeywordAdapter(context,list,false);
        adapter.setKeywordClickListener(this);
        hotRecycler.setAdapter(adapter);
    }

    @Override
    public void initImageSelector() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSearchKeyWords(boolean isSearch, SearchKeyWordBean.BodyEntity result) {
        if (loadingLayout!=null)
        loadingLayout.setVisibility(View.GONE);
        // True shows the results fragment with the new data. False falls back to the keyword view
        // if results were showing. In both cases message 2 then hides the keyboard.
        if (isSearch){
            container.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            searchFragment.setVideolist(result);
        }else{
            if (container.getVisibility()==View.VISIBLE){
                container.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
            }
        }
        handler.sendEmptyMessage(2);

    }

    @Override
    public void searchKeyword(String keyword) {
        loadingLayout.setVisibility(View.VISIBLE);
        searchEdit.setText(""+keyword);
        // Places the cursor after the inserted keyword.
        searchEdit.setSelection(searchEdit.getText().length());
        if (!historyList.contains(keyword)){
            historyList.add(keyword);
        }
        historyAdapter.notifyDataSetChanged();

        // Clearing and then adding all of historyList makes the stored set match the visible
        // history exactly.
        keywordSet.clear();
        keywordSet.addAll(historyList);
        preferences.edit().putStringSet(AppKeys.historySearchKey,keywordSet).commit();

        presenter.searchByKeyword(keyword);
    }

}
