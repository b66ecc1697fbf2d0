/*
 * Main screen that keeps six tab fragments in one container and shows one at a time. initTabs
 * builds the bottom-bar buttons and the fragment list in the same order, so a button's index is
 * its fragment's index. showTab hides the current fragment and shows or adds the chosen one, so
 * hidden tabs stay alive with their state. Back presses and new intents go to the current tab
 * first.
 */
package com.lannoro.shoppingguide.page.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.lannoro.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.lannoro.shoppingguide.page.index.home.IndexHomeFragment;
import com.lannoro.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.lannoro.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.lannoro.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.lannoro.shoppingguide.ui.fragment.base.BaseChildFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：底部栏切换各 Tab，一次显示一个
 */
public class IndexActivity extends AppCompatActivity {

    private final List<BaseChildFragment> tabs = new ArrayList<>();
    private final List<TextView> tabButtons = new ArrayList<>();
    private LinearLayout tabBar;
    /**
     * Stays -1 until the first tab is shown; the hide, back-key and new-intent steps all check for
     * it.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        tabBar = (LinearLayout) findViewById(R.id.index_tab_bar);
        initTabs();
        if (!tabs.isEmpty()) {
            showTab(0);
        }
    }

    // 底部栏的 Tab，依次为：首页、分类、抢购、9.9、收藏、个人中心
    private void initTabs() {
        addTab(R.string.tab_home, IndexHomeFragment.newInstance("home"));
        addTab(R.string.tab_category, new IndexCategoryPro1Fg());
        addTab(R.string.tab_ddq, IndexDdqNewFragment.newInstance("ddq"));
        addTab(R.string.tab_nine, IndexNineNewFragment.newInstance("nine"));
        addTab(R.string.tab_favorite, IndexCollectFragment.newInstance("favorite"));
        addTab(R.string.tab_personal, IndexPersonalFragment.newInstance("personal"));
    }

    private void addTab(int title, BaseChildFragment fragment) {
        // Read before the add, so it equals the fragment's position in tabs and the click shows
        // the matching fragment.
        final int index = tabs.size();
        TextView button = new TextView(this);
        button.setText(title);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(index);
            }
        });
        // Width 0 with weight 1 gives every button an equal share, so each of six tabs takes a
        // sixth of the bar.
        tabBar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        tabButtons.add(button);
        tabs.add(fragment);
    }

    public void showTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(tabs.get(currentTab));
        }
        BaseChildFragment tab = tabs.get(index);
        // A fragment is added on its first show and afterwards only hidden and shown, so its view
        // and state persist.
        if (tab.isAdded()) {
            transaction.show(tab);
        } else {
            transaction.add(R.id.index_tab_content, tab);
        }
        // commitNow runs the transaction at once, so isAdded is already true if another tab switch
        // follows right away.
        transaction.commitNow();
        currentTab = index;
        for (int i = 0; i < tabButtons.size(); i++) {
            tabButtons.get(i).setTextColor(getResources().getColor(i == index ? R.color.tab_selected : R.color.tab_normal));
        }
    }

    // 显示 Fragment 为该类的 Tab，没有这个 Tab 时不动
    public void showTab(Class<?> type) {
        for (int i = 0; i < tabs.size(); i++) {
            if (type.isInstance(tabs.get(i))) {
                showTab(i);
                return;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key, and only once a tab is shown; true consumes it, otherwise the default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && currentTab >= 0 && tabHandlesBack(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 返回键先交给当前 Tab，处理了则返回 true
    private boolean tabHandlesBack(int keyCode, KeyEvent event) {
        // Each known tab type answers through its own static method; any other tab type gets
        // false, so the back key falls through.
        BaseChildFragment tab = tabs.get(currentTab);
        if (tab instanceof IndexDdqNewFragment) { return IndexDdqNewFragment.shouldConsumeKey(keyCode, event); }
        if (tab instanceof IndexHomeFragment) { return IndexHomeFragment.onKeyBack(keyCode, event); }
        if (tab instanceof IndexNineNewFragment) { return IndexNineNewFragment.isNotBackKey(keyCode, event); }
        if (tab instanceof IndexPersonalFragment) { return IndexPersonalFragment.isNotBackKey(keyCode, event); }
        return false;
    }

    // 推送等带来的 Intent 交给当前 Tab
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent; only the shown tab is told,
        // not the hidden ones.
        setIntent(intent);
        if (currentTab >= 0) {
            tabs.get(currentTab).onNewIntent(intent);
        }
    }
}
