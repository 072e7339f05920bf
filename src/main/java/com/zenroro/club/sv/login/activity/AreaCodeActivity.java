/*
 * Lets the user pick a country or region dialing code from a list read from the area_code string
 * array. The list is sorted by name, grouped under letter keys, and topped by four pinned entries.
 * onCreate builds the list once through buildAreaCodeList, which also fills indexLetters for the
 * side index view. Picking a letter calls scrollToIndex, and typed text reaches
 * filterSearchResults, which fills a second list. Both lists report taps to the same
 * AreaSelectListener, which returns the chosen name and code to the caller.
 */
package com.zenroro.club.sv.login.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.areacode.AreaCodeAdapter;
import com.zenroro.club.sv.base.ui.view.areacode.AreaCodeItem;
import com.zenroro.club.sv.base.ui.view.areacode.AreaDividerDecoration;
import com.zenroro.club.sv.base.ui.view.areacode.AreaHeaderDecoration;
import com.zenroro.club.sv.base.ui.view.areacode.AreaIndexView;
import com.zenroro.club.sv.base.ui.view.areacode.LinearLayoutManagerWithSmoothScroller;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AreaCodeActivity extends BaseActivity
{
    private LinearLayoutManager layoutManager;
    /**
     * Distinct group keys in list order, filled by buildAreaCodeList and handed to the index view;
     * the pinned 常用 key is never in it.
     */
    private List<String> indexLetters;
    private List<AreaCodeItem> areaCodes;
    private AreaCodeAdapter searchAdapter;
    private RecyclerView recyclerView;
    /**
     * Backing list of the search adapter; it is cleared and refilled in place so the same adapter
     * keeps showing it.
     */
    private ArrayList<AreaCodeItem> searchResults = new ArrayList();
    private RecyclerView searchResultList;
    private AreaCodeAdapter.OnAreaCodeClickListener selectListener = new AreaSelectListener(this);

    private List<AreaCodeItem> buildAreaCodeList()
    {
        String[] areaCodeLines = getResources().getStringArray(R.array.area_code);
        ArrayList areaCodes = new ArrayList();
        int i = 0;
        while (i < areaCodeLines.length)
        {
            // Each array entry must hold at least one space: the text before the first space
            // becomes the name and the next token the code, so "France +33" yields name France and
            // code +33, and a name containing a space would be cut at that space.
            areaCodes.add(new AreaCodeItem(areaCodeLines[i].split(" ")[0],areaCodeLines[i].split(" ")[1]));
            i++;
        }

        Collections.sort(areaCodes, new AreaCodeComparator(this));
        this.indexLetters = new ArrayList();

        // Group by first letter; Chinese names use the first letter of their pinyin
        String lastIndexKey = null;
        int j = 0;
        for (;j < areaCodes.size() ;) {
            AreaCodeItem item = (AreaCodeItem)areaCodes.get(j);
            String indexKey = item.getName().substring(0, 1);
            if (com.github.promeg.pinyinhelper.Pinyin.isChinese(indexKey.charAt(0))) {
                indexKey = String.valueOf(com.github.promeg.pinyinhelper.Pinyin.toPinyin(indexKey.charAt(0)).charAt(0));
            }
            item.setIndex(indexKey);
            // Each key is compared only with the previous item's key, so grouping relies on the
            // sort having placed items with the same key next to each other.
            if (!TextUtils.equals(indexKey, lastIndexKey))
            {
                this.indexLetters.add(indexKey);
                item.setFirstOfGroup(true);
                lastIndexKey = indexKey;
            }
            j++;
        }

        // The pinned entries are inserted after grouping, so their key never reaches indexLetters
        // and every sorted item moves down four positions; only the first is built with the extra
        // true argument.
        areaCodes.add(0, new AreaCodeItem("中国", "+86", "常用", true));

        areaCodes.add(1,new AreaCodeItem("中国香港","+852","常用"));

        areaCodes.add(2,new AreaCodeItem("中国澳门","+853","常用"));

        areaCodes.add(3,new AreaCodeItem("中国台湾","+886","常用"));
        return areaCodes;
    }

    final void filterSearchResults(String keyword) {
        this.searchResults.clear();
        // Created on the first search and reused afterwards; it needs onCreate to have assigned
        // searchResultList already.
        if (this.searchAdapter == null)
        {
            this.searchAdapter = new AreaCodeAdapter(this.searchResults, selectListener);
            this.searchResultList.setAdapter(this.searchAdapter);
        }
        if (!TextUtils.isEmpty(keyword))
        {
            for (AreaCodeItem areaCodeItem : areaCodes) {
                // Matching is a case-sensitive substring test on the name, and entries keyed 常用
                // are skipped, so pinned rows never appear in results; an empty or null keyword
                // matches nothing and hides the list.
                if ((!areaCodeItem.getIndex().equals("常用")) && (areaCodeItem.getName().contains(keyword))) {
                    this.searchResults.add(areaCodeItem);
                }
            }
        }

        // The list shows only when something matched.
        if (this.searchResults.size() > 0)
        {
            if (this.searchResultList.getVisibility() != View.VISIBLE) {
                this.searchResultList.setVisibility(View.VISIBLE);
            }
        }
        else {
            this.searchResultList.setVisibility(View.GONE);
        }

        this.searchAdapter.notifyDataSetChanged();
    }

    EditText searchInput;

    /**
     * Scans from the top for the first item whose key equals index; because four pinned rows come
     * first, a sorted letter is found at position 4 or later. An unknown key leaves the position
     * at -1 and the list does not move; otherwise the found row is placed at the top edge.
     */
    final void scrollToIndex(String index) {
        AppLogger.getInstance().log("index:" + index);
        int i = -1;
        int j = 0;
        while (j < this.areaCodes.size())
        {
            if (this.areaCodes.get(j).getIndex().equals(index)) {
                i = j;
                break;
            }
            j++;
        }

        AppLogger.getInstance().log("position:" + i);

        if (-1 == i) {
            return;
        }

        this.layoutManager.scrollToPositionWithOffset(i, 0);
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_code_layout);

        findViewById(R.id.top_back).setOnClickListener(new AreaCodeBackListener(this));
        ((TextView)findViewById(R.id.top_title)).setText("选择国家或地区");
        this.recyclerView = ((RecyclerView)findViewById(R.id.activity_areacode_recycler_view));
        AreaIndexView indexView = (AreaIndexView)findViewById(R.id.activity_areacode_index_view);
        this.layoutManager = new LinearLayoutManagerWithSmoothScroller(this);
        this.layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.recyclerView.setLayoutManager(this.layoutManager);
        AreaHeaderDecoration headerDecoration = new AreaHeaderDecoration(ScreenUtil.dip2px(30.0F), ContextCompat.getColor(this, R.color.color_f5f5f5), ScreenUtil.dip2px(15.0F), ContextCompat.getColor(this, R.color.black_light_333333));
        this.recyclerView.addItemDecoration(headerDecoration);
        AreaDividerDecoration dividerDecoration = new AreaDividerDecoration(new ColorDrawable(ContextCompat.getColor(this, R.color.color_f5f5f5)), 0, 0);
        this.recyclerView.addItemDecoration(dividerDecoration);

        // Must run before setIndexList below, because this call is what fills indexLetters.
        this.areaCodes = buildAreaCodeList();

        indexView.setIndexList(this.indexLetters);

        AreaCodeAdapter adapter = new AreaCodeAdapter(this.areaCodes, this.selectListener);
        this.recyclerView.setAdapter(adapter);

        indexView.setOnSelectedListener(new AreaIndexSelectListener(this));
        this.searchResultList = ((RecyclerView)findViewById(R.id.activity_areacode_search_recycler_view));
        // A separate local manager for the search list; the field keeps the main list's manager,
        // which is the one scrollToIndex moves.
        LinearLayoutManager layoutManager = new LinearLayoutManagerWithSmoothScroller(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.searchResultList.setLayoutManager(layoutManager);
        AreaDividerDecoration searchResultDecoration = new AreaDividerDecoration(new ColorDrawable(ContextCompat.getColor(this, R.color.color_f5f5f5)), 0, 0);
        this.searchResultList.addItemDecoration(searchResultDecoration);
        this.searchInput = ((EditText)findViewById(R.id.activity_areacode_input));
        this.searchInput.setOnClickListener(new AreaCodeConfirmListener(this));
        this.searchInput.addTextChangedListener(new AreaSearchWatcher(this));
    }
}
