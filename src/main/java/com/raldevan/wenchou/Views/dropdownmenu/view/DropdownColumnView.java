/*
 * Builds a dropdown panel, toggled by a bound DropdownButton, that shows one, two or three linked
 * ListViews of DropdownItem or a caller's custom view, chosen by the displayMode attribute.
 * Callers chain bindButton, setItems, setSubItems or setContentView, then call apply; in modes 2
 * and 3 bindButton must come first because the setup and load methods write the button text. A
 * click in the first list refilters the second by parent id through DropdownAnimator, and in mode
 * 3 the third list is filtered by both first- and second-level ids. Final picks hide the column
 * through DropdownAnimator and report to a listener.
 */
package com.raldevan.wenchou.Views.dropdownmenu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.dropdownmenu.adapter.IconSelectAdapter;
import com.raldevan.wenchou.Views.dropdownmenu.adapter.SingleSelectAdapter;
import com.raldevan.wenchou.Views.dropdownmenu.anim.DropdownAnimator;
import com.raldevan.wenchou.Views.dropdownmenu.listener.DropdownListeners;
import com.raldevan.wenchou.Views.dropdownmenu.model.DropdownItem;

import java.util.List;

/**
 * <p>Description:下拉栏视图ListView类 </p>
 */

public class DropdownColumnView extends LinearLayout {

    private ListView singleRowList;
    private ListView doubleRowList;
    private ListView threeRowList;
    private RelativeLayout container;
    private Drawable checkIcon;

    /**
     * Set by bindButton; its text follows the current selection and its clicks show or hide this
     * column.
     */
    public DropdownButton button;
    private int displayMode;
    /**
     * firstIndex holds the position passed to setItems; secondIndex and thirdIndex keep -1 in this
     * class and are passed as the initial selection of the second and third lists.
     */
    private int firstIndex = -1;
    private int secondIndex =  -1;
    private int thirdIndex = -1;
    private Context context;


    /**
     * Null until setItems and setSubItems run; the click handlers index into these lists directly,
     * so the needed ones must be set before apply.
     */
    private List<DropdownItem> firstItems = null;
    private List<DropdownItem> secondItems =  null;
    private List<DropdownItem> thirdItems = null;

    /**
     * Holds the SingleSelectAdapter built last: the first list's in mode 1, the second's in mode
     * 2, the third's in mode 3. The click handlers read this field when they run, not a copy taken
     * when they were made.
     */
    private SingleSelectAdapter adapter;
    private IconSelectAdapter secondAdapter;
    private IconSelectAdapter thirdAdapter;

    /**
     * singleListener is called with no null check when a mode 1 item is clicked, so it must be set
     * first; rowListener and threeRowListener are null-checked before each call.
     */
    private DropdownListeners.OnSingleChangeListener singleListener;
    private DropdownListeners.OnItemChangeListener rowListener;
    private DropdownListeners.OnItemActionListener threeRowListener;
    private DropdownListeners.OnViewClickListener viewListener;
    private View contentView;
    //***************************************************************
    //                    构造器
    //***************************************************************


    public DropdownColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attaching to this makes rootView this view itself, so the lookups below search the
        // inflated children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dropdown_column_view, this, true);
        singleRowList = (ListView) rootView.findViewById(R.id.lvSingleRow);
        doubleRowList = (ListView) rootView.findViewById(R.id.lvDoubleRow);
        threeRowList = (ListView) rootView.findViewById(R.id.lvThreeRow);
        container = (RelativeLayout) rootView.findViewById(R.id.mRelativeLayout);

        // Index 0 is the check icon, falling back to ic_check; index 1 is the display mode,
        // defaulting to 1 for a single list.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DropdownColumnView);
        if (typedArray != null) {
            checkIcon = typedArray.getDrawable(0);
            if (checkIcon == null) {
                checkIcon = getResources().getDrawable(R.drawable.ic_check);
            }
            displayMode = typedArray.getInt(1, 1);
            typedArray.recycle();
        }

    }
    //***************************************************************接口
    public DropdownColumnView setOnSingleChangedListener(DropdownListeners.OnSingleChangeListener OnSingleChangeListener) {
        singleListener = OnSingleChangeListener;
        return this;
    }
    //***************************************************************构造器
    public DropdownColumnView(Context context) {
        this(context, null);
        this.context = context;
    }
    public DropdownColumnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }
    //***************************************************************
    //                     方法
    //***************************************************************

    //--------------------------------------基础方法

    /**
     * 绑定按钮视图，并且设置是否展开隐藏ListView
     * @param button  此ListView对应的控制Button
     * @return sdropdownColumnView
     */
    public DropdownColumnView bindButton(DropdownButton button) {
        this.button = button;
        this.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The column's own visibility decides the toggle: hideColumn takes no argument,
                // while showColumn is handed this column.
                if(DropdownColumnView.this.getVisibility() == View.VISIBLE){
                    DropdownAnimator.hideColumn();
                } else {
                    DropdownAnimator.showColumn(DropdownColumnView.this);
                }
            }
        });
        return this;
    }

    /**
     * 传入参数，默认选择一级ListView
     * @param firstItems ListView对应数据集单级或一级
     * @param position   默认选中的位置
     * @return sdropdownColumnView 对象
     */
    public DropdownColumnView setItems(List<DropdownItem> firstItems, int position) {
        // The position doubles as the first list's initial selection and, in modes 2 and 3, as the
        // parent id that filters the second list when apply runs.
        this.firstItems = firstItems;
        firstIndex = position;
        return this;
    }
    /**
     * 传入二级、三级数据集，供二级、三级模式使用
     * @return sdropdownColumnView 对象
     */
    public DropdownColumnView setSubItems(List<DropdownItem> secondItems, List<DropdownItem> thirdItems) {
        this.secondItems = secondItems;
        this.thirdItems = thirdItems;
        return this;
    }
    /**
     * 传入自定义视图及其回调，供自定义视图模式使用
     * @return sdropdownColumnView 对象
     */
    public DropdownColumnView setContentView(View contentView, DropdownListeners.OnViewClickListener viewListener) {
        this.contentView = contentView;
        this.viewListener = viewListener;
        return this;
    }
    /**
     * 按显示模式加载单级、二级、三级ListView或自定义视图
     * @return sdropdownColumnView 对象
     */
    public DropdownColumnView apply(){
        // Modes 1 to 3 show that many list columns (2 and 3 read setSubItems' lists); mode 4 swaps
        // in the view given to setContentView and hands it to its listener. Any other value does
        // nothing.
        switch (displayMode){
            case 1:
                // Widening to MATCH_PARENT overrides the layout width; the cast needs the list's
                // parent in dropdown_column_view to be a RelativeLayout.
                RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) singleRowList.getLayoutParams();
                param1.width = LinearLayout.LayoutParams.MATCH_PARENT;
                singleRowList.setLayoutParams(param1);
                setupSingleRow();
                break;
            case 2:
                RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) doubleRowList.getLayoutParams();
                param2.width = LinearLayout.LayoutParams.MATCH_PARENT;
                doubleRowList.setLayoutParams(param2);
                doubleRowList.setVisibility(View.VISIBLE);
                setupSecondLevel();
                // firstIndex is used here as the parent id, so the second list starts filtered to
                // the children of that id.
                loadDoubleRow(firstIndex);
                break;
            case 3:
                RelativeLayout.LayoutParams param3 = (RelativeLayout.LayoutParams) threeRowList.getLayoutParams();
                param3.width = LinearLayout.LayoutParams.MATCH_PARENT;
                threeRowList.setLayoutParams(param3);
                doubleRowList.setVisibility(View.VISIBLE);
                threeRowList.setVisibility(View.VISIBLE);
                setupThirdLevel();
                loadThreeRow(firstIndex);
                // The second list loads before the third; both start from firstIndex, and the
                // third also from secondIndex.
                loadThirdRow(firstIndex,secondIndex);
                break;
            case 4:
                // The container is emptied first so the custom view becomes its only child.
                container.removeAllViews();
                container.addView(contentView);
                // The listener is invoked at once with the view, not on a click, so setContentView
                // must have supplied both before apply in mode 4.
                viewListener.onViewClick(contentView);
                break;
            default:
                break;
        }
        return this;
    }

    //------------------------------------------------------------主体方法

    /**
     * 加载第一级ListView，返回自身对象
     * @return sdropdown
     */
    public DropdownColumnView  setupSingleRow() {
        adapter = new SingleSelectAdapter(context,checkIcon,firstItems,firstIndex);
        singleRowList.setAdapter(adapter);
        // Runs after setAdapter because the height is summed from the adapter's rows.
        setListViewHeightBasedOnChildren(singleRowList);//修改高度为自适应
        singleRowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DropdownItem item = firstItems.get(position);
                // Selection is tracked by item id, not position; the column closes before
                // singleListener hears of the change.
                adapter.setSelectedId(item.getId());
                adapter.notifyDataSetChanged();
                DropdownAnimator.hideColumn();
                singleListener.onSingleChanged(item);
            }
        });
        return this;
    }

    /**
     * 对ListView自适应高度，设置ListView dividerHeight属性
     * @param listView ListView对象
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // Any exception, such as missing layout params, is swallowed and leaves the height as it
        // was.
        try {
            // 获取ListView对应的Adapter
            ListAdapter listAdapter = listView.getAdapter();

            if (listAdapter == null) {
                return;
            }
            int totalHeight = 0;
            for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
                // Each row is inflated fresh with no recycled view and measured with a 0 spec,
                // which is MeasureSpec.UNSPECIFIED, so it reports its natural height.
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(0, 0); // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            int dividerHeight = listView.getDividerHeight();
            // Example: 5 rows of 40px with a 1px divider give 200 + 4 = 204px. An empty adapter
            // gives zero.
            params.height = totalHeight
                    + (dividerHeight * Math.max(listAdapter.getCount() - 1, 0));
            listView.setLayoutParams(params);
        } catch (Exception ignored) {
        }
    }

    /*------------------------------------------------------------------------选中方法*/

    /**
     * 打开二级ListView，返回自身对象
     * @return sdropdown
     */
    public DropdownColumnView  setupSecondLevel() {
        // The button text starts from the second-level item found by secondIndex in the full
        // secondItems list.
        button.setText(DropdownAnimator.getTextById(secondItems,secondIndex));
        secondAdapter = new IconSelectAdapter(context,checkIcon,firstItems,firstIndex);
        // In modes 2 and 3 the first list uses IconSelectAdapter rather than SingleSelectAdapter.
        singleRowList.setAdapter(secondAdapter);

        singleRowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DropdownItem item = firstItems.get(position);
                secondAdapter.setSelectedId(item.getId());
                secondAdapter.notifyDataSetChanged();
                // A first-level pick shows the item's text on the button and reloads the second
                // list with its children; the column stays open so a second-level item can be
                // chosen.
                button.setText(item.getText());
                loadDoubleRow(item.getId());
                if (rowListener != null) {
                    rowListener.onItemOpened(item);
                }
            }
        });
        return this;
    }

    /**
     * 加载二级页面ListView
     * @param parentId 一级菜单选择项ID
     * @return sdropdown
     */
    public DropdownColumnView loadDoubleRow(int parentId) {
        /* show the double row list */
        final List<DropdownItem> filtered = DropdownAnimator.filterByParentId(secondItems,parentId);
        // filtered is captured final so the click position indexes the filtered children, not
        // secondItems. The button text is looked up in the filtered list, replacing any text set
        // by the caller.
        button.setText(DropdownAnimator.getTextById(filtered, secondIndex));
        adapter = new SingleSelectAdapter(context, checkIcon,filtered, secondIndex);

        doubleRowList.setAdapter(adapter);
        doubleRowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DropdownItem item = filtered.get(position);
                adapter.setSelectedId(item.getId());
                // Second-level picks show the item's value rather than its text, then close the
                // column and report onItemClosed.
                button.setText(item.getValue());
                adapter.notifyDataSetChanged();
                DropdownAnimator.hideColumn();
                if (rowListener != null) {
                    rowListener.onItemClosed(item);
                }
            }
        });
        return this;
    }

    /**
     * 加载三级页面选择视图
     * @return sdropdown
     */
    public DropdownColumnView  setupThirdLevel() {
        button.setText(DropdownAnimator.getTextById(secondItems,secondIndex));
        secondAdapter = new IconSelectAdapter(context,checkIcon,firstItems,firstIndex);
        singleRowList.setAdapter(secondAdapter);
        singleRowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DropdownItem item = firstItems.get(position);
                secondAdapter.setSelectedId(item.getId());
                secondAdapter.notifyDataSetChanged();
                button.setText(item.getText());
                // The middle list is reloaded before the third, which is filtered by this
                // first-level id and secondIndex.
                loadThreeRow(item.getId());
                loadThirdRow(item.getId(), secondIndex);
                if (threeRowListener != null) {
                    threeRowListener.onItemSelected(item);
                }
            }
        });
        return this;
    }

    /**
     * 三级模式下加载第二列ListView
     * @param parentId 一级类目ID
     * @return sdropdown
     */
    public DropdownColumnView loadThreeRow(final int parentId) {
        /* show the double row list */
        final List<DropdownItem> filtered = DropdownAnimator.filterByParentId(secondItems,parentId);
        button.setText(DropdownAnimator.getTextById(filtered, secondIndex));
        // In mode 3 the middle list uses an IconSelectAdapter kept in thirdAdapter, separate from
        // the third list's adapter field.
        thirdAdapter = new IconSelectAdapter(context, checkIcon,filtered,secondIndex);

        doubleRowList.setAdapter(thirdAdapter);
        doubleRowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DropdownItem item = filtered.get(position);
                thirdAdapter.setSelectedId(item.getId());
                button.setText(item.getValue());
                thirdAdapter.notifyDataSetChanged();
                // parentId is the first-level id captured from this call; together with the
                // clicked id it narrows the third list, and the column stays open.
                loadThirdRow(parentId,item.getId());
                if (threeRowListener != null) {
                    threeRowListener.onItemDeselected(item);
                }
            }
        });
        return this;
    }

    /**
     * 三级模式下加载第三列ListView
     * @param parentId 一级类目ID
     * @param topParentId 二级类目ID
     * @return sdropdown
     */
    public DropdownColumnView loadThirdRow(final int parentId, int topParentId) {
        /* show the third row list */
        final List<DropdownItem> filtrateThird = DropdownAnimator.filterByParentAndTop(thirdItems,parentId,topParentId);
        button.setText(DropdownAnimator.getTextById(filtrateThird, thirdIndex));
        adapter = new SingleSelectAdapter(context, checkIcon,filtrateThird, thirdIndex);

        threeRowList.setAdapter(adapter);
        threeRowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /* deal with select event */
                DropdownItem item = filtrateThird.get(position);
                // A third-level pick is the final choice: it shows the value on the button, closes
                // the column and reports onItemClicked.
                adapter.setSelectedId(item.getId());
                button.setText(item.getValue());
                adapter.notifyDataSetChanged();

                /* close list */
                DropdownAnimator.hideColumn();
                if (threeRowListener != null) {
                    threeRowListener.onItemClicked(item);
                }
            }
        });
        return this;
    }

}
