/*
 * Runs a platform search screen that shows hot keywords and saved history, suggests completions
 * while the user types, and switches to a results fragment once a search returns data.
 * SearchPresenter does the loading and calls back into the PlatSearchView methods here, which hide
 * the loading bar, fill adapters and pass data to PlatSearchFragment. History is kept in two
 * collections: an ordered list behind the history adapter and a set written to SharedPreferences
 * under AppKeys.platSearchKey. A search starts from the search button or from a tapped keyword,
 * and each result callback ends by posting the keyboard-hide message to the handler.
 */
package com.raldevan.wenchou.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.view.PlatSearchView;
import com.raldevan.wenchou.adapter.KeywordAdapter;
import com.raldevan.wenchou.app.AppKeys;
import com.raldevan.wenchou.bean.AutoSearch;
import com.raldevan.wenchou.bean.PlatSearchBean;
import com.raldevan.wenchou.fragment.PlatSearchFragment;
import com.raldevan.wenchou.presenter.SearchPresenter;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.FullyGridLayoutManager;
import com.raldevan.wenchou.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PlatSearchActivity extends BaseActivity implements View.OnClickListener, PlatSearchView, KeywordAdapter.KeywordClickListener{
    private TextView clearButton;
    private RelativeLayout keyLayout;
    private LinearLayout loadingLayout;
    private ImageView backButton;
    private AutoCompleteTextView searchEdit;
    private TextView searchButton;

    /**
     * Created in initViews, and the source of every PlatSearchView callback below.
     */
    public SearchPresenter searchPresenter;
    private RecyclerView hotRecyclerView;
    private RecyclerView historyRecyclerView;


    private ImageView deleteButton;
    private SharedPreferences preferences;
    /**
     * History in insertion order, shown by historyAdapter; a term already present is not added
     * again.
     */
    private ArrayList<String> historyWords = new ArrayList<String>();
    /**
     * Copy of historyWords that is written to preferences. It starts empty on each launch and is
     * only filled when the next search runs.
     */
    private Set<String> historySet = new HashSet<String>();
    private KeywordAdapter historyAdapter;
    private FrameLayout fragmentContainer;
    private NestedScrollView scrollView;
    private PlatSearchFragment searchFragment;
    // Message 1 shows the soft keyboard, message 2 hides it
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    assert imm != null;
                    imm.showSoftInput(searchEdit, 0);
                    break;
                case 2:
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hiding needs the focused view's window token, so with no focused view this
                    // message does nothing.
                    View focused = getCurrentFocus();
                    if (inputManager != null && focused != null)
                        inputManager.hideSoftInputFromWindow(
                                focused.getWindowToken(), 0);
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_plat_search;
    }

    @Override
    protected void initViews() {
        clearButton = (TextView) findViewById(R.id.clear);
        keyLayout = (RelativeLayout) findViewById(R.id.rl_key);
        loadingLayout = (LinearLayout) findViewById(R.id.pb_loading);
        backButton = (ImageView) findViewById(R.id.back_search);
        searchEdit = (AutoCompleteTextView) findViewById(R.id.edt_search_content);
        searchButton = (TextView) findViewById(R.id.imgv_search);

        deleteButton = (ImageView) findViewById(R.id.delete);
        scrollView = (NestedScrollView) findViewById(R.id.neste_scrollview);
        fragmentContainer = (FrameLayout) findViewById(R.id.fl);

        hotRecyclerView = (RecyclerView) findViewById(R.id.rv_search_hot);
        // Hot keywords are laid out two per row.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(context, 2);
        hotRecyclerView.setLayoutManager(layoutManager);

        historyRecyclerView = (RecyclerView) findViewById(R.id.rv_search_history);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        historyRecyclerView.setLayoutManager(layoutManager2);
        historyAdapter=new KeywordAdapter(context,historyWords,true);
        historyAdapter.setKeywordClickListener(this);
        historyRecyclerView.setAdapter(historyAdapter);
        searchPresenter = new SearchPresenter(this);
        // Preferences file named preference, private to this app.
        preferences = getSharedPreferences("preference",
                MODE_PRIVATE);
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        // Shows the keyboard 300 ms after setup instead of at once.
        handler.sendEmptyMessageDelayed(1, 300);
        // The loading bar stays up until the presenter answers the hot-word request through
        // showSuggestions or initImageSelector.
        loadingLayout.setVisibility(View.VISIBLE);
        searchPresenter.loadHotWords();
        loadSearchHistory();
        searchFragment=new PlatSearchFragment();
        // The results fragment is added right away; showPlatSearch makes its container visible
        // when data arrives.
        getSupportFragmentManager().beginTransaction() .add(R.id.fl,searchFragment,"").commit();
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.log("aa", "搜索的词是===" + s.toString());
                searchPresenter.loadAutoSearch(s.toString());
            }
        });
    }

    private void loadSearchHistory() {
        // The set returned by getStringSet is copied into the list instead of being kept, because
        // Android does not allow changes to that returned set. HashSet order is unspecified, so
        // reloaded history may not keep the order of searches.
        Set<String> his=preferences.getStringSet(AppKeys.platSearchKey,null);
        if (his!=null){
            for (String item:his){
                historyWords.add(item);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_search:
                finish();
                break;
            case R.id.clear:
                // Clears memory and the stored key together, so the next launch starts with no
                // history.
                historyWords.clear();
                historySet.clear();
                historyAdapter.notifyDataSetChanged();
                preferences.edit().remove(AppKeys.platSearchKey).commit();
                break;
            case R.id.delete:
                // Shows the keyboard and empties the field, and if results were showing, returns
                // to the hot keyword and history view.
                handler.sendEmptyMessage(1);
                searchEdit.setText("");
                if (fragmentContainer.getVisibility() == View.VISIBLE) {
                    fragmentContainer.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.imgv_search:
                String searchText = searchEdit.getText().toString();
                // Empty input shows a prompt to enter a keyword and stops before history or the
                // loading bar change.
                if (TextUtils.isEmpty(searchText)) {
                    AppToast.show("请输入关键词");
                    return;
                }
                // A repeated term is not added again, but it still triggers a fresh search.
                if (!historyWords.contains(searchText)) {
                    historyWords.add(searchText);
                }
                historyAdapter.notifyDataSetChanged();

                // Every list item is copied into the set, so history loaded at launch is saved
                // along with the new term.
                for (String item : historyWords) {
                    historySet.add(item);
                }
                // commit writes synchronously before the search request starts.
                preferences.edit().putStringSet(AppKeys.platSearchKey, historySet).commit();
                loadingLayout.setVisibility(View.VISIBLE);
                searchPresenter.searchPlatforms(searchText,"");
                break;
            default:
                break;
        }
    }

    @Override
    public void showSuggestions(List<String> suggestions) {

        loadingLayout.setVisibility(View.GONE);
        // Each hot-word result gets a fresh adapter, and taps on it reach searchKeyword through
        // this activity.
        KeywordAdapter keywordAdapter = new KeywordAdapter(context, suggestions, false);
        keywordAdapter.setKeywordClickListener(this);
        hotRecyclerView.setAdapter(keywordAdapter);
    }

    @Override
    public void initImageSelector() {
        // Only hides the loading bar, so the screen stays on hot keywords and history.
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showPlatSearch(boolean hasData, PlatSearchBean.BodyBean platBeanList) {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        if (hasData) {
            // Old results are cleared only when switching from the hot view to the results view; a
            // search while results are already showing passes its data straight to setPlatList.
            if (fragmentContainer.getVisibility() == View.GONE) {
                fragmentContainer.setVisibility(View.VISIBLE);
                searchFragment.clearData();
                scrollView.setVisibility(View.GONE);
            }
            searchFragment.setPlatList(platBeanList);
        } else {
            // 没有更多时停下加载更多的转圈
            searchFragment.setRefreshState();
        }
        // The keyboard is hidden after every result, with or without data.
        handler.sendEmptyMessage(2);
    }

    @Override
    public void showPlatSearchMore(boolean hasData, PlatSearchBean.BodyBean platBeanList) {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }

        if (hasData) {
            if (fragmentContainer.getVisibility() == View.GONE) {
                fragmentContainer.setVisibility(View.VISIBLE);
                searchFragment.clearData();
                scrollView.setVisibility(View.GONE);
            }
            // Appends another page. When no data comes, only the loading bar and keyboard are
            // hidden, because unlike showPlatSearch this method does not call setRefreshState.
            searchFragment.loadMore(platBeanList);
        }
        handler.sendEmptyMessage(2);
    }

    @Override
    public void showAutoSearch(List<AutoSearch.BodyBean.WordlistBean> autoSearchList) {
        // Words are copied into an array for a new ArrayAdapter on each call, so an empty list
        // gives an empty suggestion dropdown.
        String[] strs = new String[autoSearchList.size()];
        for (int i = 0; i < autoSearchList.size(); i++) {
            strs[i] = autoSearchList.get(i).getWord();
            LogUtil.log("aa", autoSearchList.get(i).getWord());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, strs);
        searchEdit.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void searchKeyword(String word) {
        loadingLayout.setVisibility(View.VISIBLE);
        // Setting the text fires the TextWatcher, so a keyword tap also requests completions; the
        // cursor then moves to the end of the text.
        searchEdit.setText("" + word);
        searchEdit.setSelection(searchEdit.getText().length());
        if (!historyWords.contains(word)) {
            historyWords.add(word);
        }
        historyAdapter.notifyDataSetChanged();
        // Unlike the search button, this path clears the set and rebuilds it from the list, so the
        // stored history matches historyWords exactly.
        historySet.clear();
        historySet.addAll(historyWords);
        preferences.edit().putStringSet(AppKeys.platSearchKey, historySet).commit();
        // The tapped word is searched the same way as typed input.
        searchPresenter.searchPlatforms(word,"");
    }
}
