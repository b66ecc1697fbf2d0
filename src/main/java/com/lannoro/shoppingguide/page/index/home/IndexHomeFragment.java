/*
 * Hosts the home tab: a search bar, a browse-history entry, a pager of child pages with a tab
 * strip, and a pull-down panel that lays the pages out as a grid. inflateLayout stores most views
 * in static fields, onCreateView lets Butter Knife fill the @Bind fields, and initView, which
 * needs both sets, wires the listeners and asks the IndexHomePresenter made in initPresenter to
 * load data and build the pager and float view. The panel's open or closed state sits in the
 * static panelState and panelOpen and is switched by togglePanel, which the back key, mask taps,
 * the deploy button, page switches and push intents all call. Because views and presenter are
 * static, static methods work without an instance, but only between inflateLayout and
 * onDestroyView, which clears them.
 */
package com.lannoro.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.aapush.bean.IntentDataBean;
import com.lannoro.shoppingguide.core.stat.TabStatUtil;
import com.lannoro.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.lannoro.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.lannoro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.lannoro.shoppingguide.ui.widget.HackyViewPager;
import com.lannoro.shoppingguide.ui.widget.MyGridView;
import com.lannoro.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.lannoro.shoppingguide.util.common.DensityUtil;
import com.lannoro.shoppingguide.util.log.LogUtil;
import com.lannoro.shoppingguide.util.stat.PageStatUtil;
import com.lannoro.shoppingguide.util.intent.IntentJumpUtil;

/**
 * 首页
 */

public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {

    /**
     * Fields from here to viewCutLineIndicator are filled by IndexHomeFragment$$ViewBinder.bind
     * and nulled by its unbind, so they are usable only between onCreateView and onDestroyView.
     */
    @Bind(R.id.u3)
    LinearLayout linearTitleSearchBac;//搜索条

    @Bind(R.id.a7a)
    TextView tvTitleSearchDesc;

    @Bind(R.id.u0)
    LinearLayout linearTitleFoot;

    @Bind(R.id.ub)
    LinearLayout linearTodayDeploy;

    /**
     * Empty container; initView inflates the tab-strip layout into it and looks the
     * CustomTabLayout up inside it.
     */
    @Bind(R.id.a06)
    FrameLayout tab;

    @Bind(R.id.tt)
    LinearLayout linearTab;

    @Bind(R.id.tv)
    LinearLayout linear_tab_pick;
    @Bind(R.id.a8e)
    TextView tv_tab_pick;


    @Bind(R.id.qe)
    LinearLayout linearErrorReload;

    @Bind(R.id.a4g)
    TextView tvNetErrorGoNetSetting;

    @Bind(R.id.b0)
    Button btnErrorReload;

    @Bind(R.id.ob)
    LinearLayout linearFloatClose;

    @Bind(R.id.fv)
    ImageView imageFloatContent;

    @Bind(R.id.a9t)
    View viewCutLineIndicator;// 分隔线视图

    /**
     * Set in initView from the layout added to tab and returned to the presenter through
     * getTabLayout.
     */
    private CustomTabLayout tabLayout;
    /**
     * Shared by all instances; togglePanel calls reset on the previous animImage before loading a
     * new one, so it must already be set, which the deploy click in initView does before it opens
     * the panel.
     */
    private static Animation animImage;
    private static Animation animGrid;
    private static Animation animClose;

    /**
     * Views from here to viewFloatMask are found in inflateLayout and read by the static
     * togglePanel, onKeyBack and getters; each new inflate overwrites them, and onDestroyView sets
     * them to null.
     */
    private static View viewMaskClick;
    private static LinearLayout linearMask;
    private static TextView tvFloatHint;
    private static ImageView imageArrow;
    private static MyGridView gridTabs;
    private static TextView tvFloatTitle;
    private static TextView tvFloatSubtitle;
    private static LinearLayout linearTodayPanel;
    private static LinearLayout linearRecommendPanel;
    private static RelativeLayout relativeSortPanel;
    private static LinearLayout linearTabHeader;
    private static LinearLayout linearFloatPanel;
    private static View viewFloatMask;
    /**
     * Written only by togglePanel and by initView, which starts it at 0; the deploy click reads it
     * to decide between opening and closing.
     */
    private static int panelState;//0关闭，1打开

    /**
     * Public flag; this class only clears it, in onDestroyView.
     */
    public static boolean pendingRefresh = false;
    /**
     * togglePanel sets it to its argument on every call, so it reads false after any close
     * request, even one that finds the mask already hidden.
     */
    public static boolean panelOpen = false;// 浮动面板开关状态

    /**
     * Static so refreshData can reach it without an instance; replaced by each initPresenter and
     * null after onDestroyView.
     */
    private static IndexHomePresenter presenter;

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Found in inflateLayout and cleared in onDestroyView; switchPage, the grid clicks and
     * onNewIntent move it.
     */
    public static HackyViewPager viewPager;


    // 传递当前页面显示状态
    private VisibilityListener visibilityListener;

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    /**
     * The fragment passes itself as the IndexHomeView, and the new presenter replaces any earlier
     * one in the static field.
     */
    @Override
    public void initPresenter() {
        // 初始化P层
        presenter = new IndexHomePresenter(this);
    }

    @Override
    public Fragment getSupportFragment() {
        return this;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public MyGridView getGridTabs() {
        return gridTabs;
    }

    @Override
    public LinearLayout getFloatPanel() {
        return linearFloatPanel;
    }

    @Override
    public ImageView getFloatImage() {
        return imageFloatContent;
    }

    @Override
    public View getCutLineView() {
        return viewCutLineIndicator;
    }

    /**
     * Returns true to consume the key: a back press with the panel mask showing closes the panel
     * and is consumed, a back press with the mask hidden returns false so the caller handles it,
     * and any other key code returns true untouched.
     */
    public static boolean onKeyBack(int keyCode, KeyEvent event){
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (linearMask.isShown()) {
                IndexHomeFragment.togglePanel(false);
            } else {
                result = false;
            }
        }
        return result;
    }


    /**
     * Closes the panel first so it never stays over the page being switched to, then
     * smooth-scrolls the pager to the position.
     */
    private void switchPage(int position) {
        IndexHomeFragment.togglePanel(false);
        viewPager.setCurrentItem(position, true);
    }

    private void onSearchBarClick() {
        IndexHomeFragment.togglePanel(false);
        presenter.openSearch();
    }

    /**
     * The intent is built with getActivity() as its context but started from hostActivity.
     */
    private void openBrowseHistory() {
        IndexHomeFragment.togglePanel(false);
        Intent intent = new Intent(getActivity(), BrowseGoodsActivity.class);
        hostActivity.startActivity(intent);
    }

    /**
     * These static getters hand the views found in inflateLayout to other classes; they return
     * null after onDestroyView.
     */
    public static View getFloatMask() {
        return viewFloatMask;
    }

    public static LinearLayout getTodayPanel() {
        return linearTodayPanel;
    }

    public static RelativeLayout getSortPanel() {
        return relativeSortPanel;
    }

    public static LinearLayout getRecommendPanel() {
        return linearRecommendPanel;
    }

    public static TextView getFloatTitle() {
        return tvFloatTitle;
    }

    public static TextView getFloatSubtitle() {
        return tvFloatSubtitle;
    }

    public static LinearLayout getTabHeaderPanel() {
        return linearTabHeader;
    }

    /**
     * 重新加载数据
     */
    public static void refreshData() {
        // Needs a live presenter, that is, a call after initPresenter and before onDestroyView.
        presenter.loadData();
    }


    /**
     * Run each time the deploy button opens the panel, so the presenter refills the grid and the
     * click listener is set again before togglePanel(true) shows it.
     */
    private void setupTabGrid() {
        presenter.initGridTabs();
        gridTabs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is used directly as the pager index, so grid item 2 shows
                // pager page 2; the sort panel is hidden after the jump.
                switchPage(position);
                relativeSortPanel.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Stores the tag under the key "tag" in the fragment arguments; nothing in this class reads it
     * back.
     */
    public static IndexHomeFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opening plays animation a6 on the arrow and a3 on the grid, shows the mask and hint, sets
     * panelState to 1, and hides the sort and float panels. Closing acts only while the mask is
     * showing: it restores the float panel, plays a8 on the arrow and a2 on the grid, and sets
     * panelState to 0.
     */
    private static void togglePanel(boolean in) {
        IndexHomeFragment.panelOpen = in;
        if (in) {
            animImage.reset();
            animImage = AnimationUtils.loadAnimation(hostActivity, R.anim.a6);
            imageArrow.startAnimation(animImage);
            linearMask.setVisibility(View.VISIBLE);
            animGrid = AnimationUtils.loadAnimation(hostActivity, R.anim.a3);
            gridTabs.startAnimation(animGrid);
            tvFloatHint.setVisibility(View.VISIBLE);
            panelState = 1;
            relativeSortPanel.setVisibility(View.GONE);
            linearFloatPanel.setVisibility(View.GONE);
        } else {
            // When the mask is already hidden a close request changes nothing but panelOpen, so
            // the many callers can ask to close without checking first.
            if (linearMask.isShown()) {
                linearFloatPanel.setVisibility(View.VISIBLE);
                animImage.reset();
                animImage = AnimationUtils.loadAnimation(hostActivity, R.anim.a8);
                imageArrow.startAnimation(animImage);
                animGrid = AnimationUtils.loadAnimation(hostActivity, R.anim.a2);
                gridTabs.startAnimation(animGrid);
                animClose = AnimationUtils.loadAnimation(hostActivity, R.anim.a0);
                // The mask is hidden only when the grid's closing animation ends, so it stays on
                // screen while the grid slides out, and the hint goes away as soon as that
                // animation starts.
                animGrid.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvFloatHint.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewMaskClick.setClickable(true);
                        linearMask.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                panelState = 0;
            }
        }
    }


    /**
     * Only the search bar and the title foot register this fragment as their listener in initView;
     * other ids fall through and are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.u3:
                onSearchBarClick();
                break;
            case R.id.u0:
                openBrowseHistory();
                break;
            default:
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class returns the root view, and the @Bind fields are filled from it before
        // anything uses them.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        LogUtil.debug("IndexTodayNewsFragment_onCreateView---->");
        return rootView;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigns the inherited rootView and fills the static view fields; a second fragment that
        // inflates overwrites what the first one stored.
        rootView = inflater.inflate(R.layout.bu, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.a_e);
        linearMask = (LinearLayout) rootView.findViewById(R.id.n0);
        imageArrow = (ImageView) rootView.findViewById(R.id.i8);
        gridTabs = (MyGridView) rootView.findViewById(R.id.f7);
        tvFloatHint = (TextView) rootView.findViewById(R.id.a8l);
        viewMaskClick = rootView.findViewById(R.id.a_1);
        tvFloatTitle = (TextView) rootView.findViewById(R.id.a2p);
        tvFloatSubtitle = (TextView) rootView.findViewById(R.id.a2q);
        linearTodayPanel = (LinearLayout) rootView.findViewById(R.id.o_);
        linearRecommendPanel = (LinearLayout) rootView.findViewById(R.id.oa);
        relativeSortPanel = (RelativeLayout) rootView.findViewById(R.id.x1);
        linearTabHeader = (LinearLayout) rootView.findViewById(R.id.u4);
        linearFloatPanel = (LinearLayout) rootView.findViewById(R.id.d5);
        viewFloatMask = rootView.findViewById(R.id.a9s);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.debug("IndexHomeFragment---onNewIntent--push--intent-->" + intent);
        String intentType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("IndexHomeFragment--onNewIntent-push-intent_from_type-->" + intentType);
        // Push intents need both the INTENT_FROM_TYPE extra and a serializable intentBean, and are
        // ignored without either.
        if (intentType == null || intentBean == null) {
            return;
        }
        int type = intentBean.getType();
        // Type 6 closes the panel and lets the presenter open the bean's URL; type 13 jumps to
        // page 0 without animation and forwards the same intent to that page; other types do
        // nothing.
        if (type == 6) {
            String url = intentBean.getUrl();
            IndexHomeFragment.togglePanel(false);
            presenter.openUrl(url);
        } else if (type == 13) {
            viewPager.setCurrentItem(0, false);
            presenter.getPage(0).onNewIntent(intent);
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        if (isVisibleToUser) {
            LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        PageStatUtil.recordPage(getActivity(), "");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void initView() {
        // The tab-strip layout is added to tab before the CustomTabLayout lookup, which searches
        // inside tab.
        tab.addView(LayoutInflater.from(getContext()).inflate(R.layout.h6, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.cm);
        tabLayout.setTabTextSizes(14.0f, 14.0f);
        // A negative offset of 28 dp, converted to pixels by DensityUtil.
        tabLayout.setScrollOffset(-DensityUtil.dp2px(28.0));
        presenter.loadData();
        presenter.initPager();
        presenter.initFloatView();
        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);
        panelState = 0;
        // Taps on either the mask's click area or the mask itself close the panel.
        viewMaskClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndexHomeFragment.togglePanel(false);
            }
        });
        linearMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndexHomeFragment.togglePanel(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh a6 animation is set on the arrow before each toggle, which also gives
                // togglePanel a non-null animImage to reset.
                animImage = AnimationUtils.loadAnimation(hostActivity, R.anim.a6);
                imageArrow.setAnimation(animImage);
                // Opening fills the grid first; closing also makes the pager not focusable.
                if (panelState == 0)//变成打开状态
                {
                    setupTabGrid();
                    IndexHomeFragment.togglePanel(true);
                } else if (panelState == 1)//变成关闭状态
                {
                    IndexHomeFragment.togglePanel(false);
                    viewPager.setFocusable(false);

                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                          int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // The pick label takes colour bo only on page 0 and colour al on every other page.
                if (position == 0) {
                    tv_tab_pick.setTextColor(getContext().getResources().getColor(R.color.bo));
                } else {
                    tv_tab_pick.setTextColor(getContext().getResources().getColor(R.color.al));
                }

            }
        });
        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its start as well as showing page 0, so the first
                // tab is on screen again.
                tabLayout.scrollTo(0, 0);
                switchPage(0);
            }
        });
        // 绑定立即设置链接
        bindNetSettingClick();
    }

    // 网络异常时，点按进入设置
    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentJumpUtil.openNetSetting(getContext());
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public void onDestroyView() {
        // After this, the static methods need a new inflateLayout and initPresenter before use;
        // panelState, panelOpen and the animations keep their values.
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Resets the tab statistics to "-1" and clears the public refresh flag together with the
        // views.
        TabStatUtil.setTab("-1");
        pendingRefresh = false;
        // 静态的控件与P层随视图释放，不再留住旧的页面
        viewPager = null;
        presenter = null;
        viewMaskClick = null;
        linearMask = null;
        tvFloatHint = null;
        imageArrow = null;
        gridTabs = null;
        tvFloatTitle = null;
        tvFloatSubtitle = null;
        linearTodayPanel = null;
        linearRecommendPanel = null;
        relativeSortPanel = null;
        linearTabHeader = null;
        linearFloatPanel = null;
        viewFloatMask = null;
        LogUtil.debug("IndexTodayNewsFragment_onDestroyView---->");
    }

    /**
     * These IndexHomeView getters return Butter Knife fields and the inherited hostActivity; the
     * view fields are null after onDestroyView.
     */
    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public LinearLayout getErrorReloadView() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseView() {
        return linearFloatClose;
    }

    @Override
    public TextView getSearchDescView() {
        return tvTitleSearchDesc;
    }

}
