/*
 * Shows the personal-center tab of the home screen and hands its widgets to a presenter that fills
 * them and handles their actions. ButterKnife binds the widgets when the view is created and
 * unbinds them when it is destroyed. initView registers this fragment as click listener,
 * initializes the presenter, ties scrolling to the title bar and marks the fragment prepared.
 * Loading follows the base class's visibility flags: lazyLoad runs only when the page is both
 * visible and prepared, and onVisible refreshes on every show but loads user info and checks login
 * only once. The IndexPersonalView getters expose the bound widgets to the presenter.
 */
package com.lannoro.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.page.index.personal.presenter.IndexPersonalPresenter;
import com.lannoro.shoppingguide.page.index.personal.presenter.IndexPersonalPresenterImpl;
import com.lannoro.shoppingguide.page.personal.login.UserLoginActivity;
import com.lannoro.shoppingguide.page.personal.setting.UserSettingActivity;
import com.lannoro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.lannoro.shoppingguide.ui.widget.NotifyingScrollView;
import com.lannoro.shoppingguide.util.log.LogUtil;
import com.lannoro.shoppingguide.util.common.LoginStatusChecker;
import com.lannoro.shoppingguide.util.stat.PageStatUtil;
import com.lannoro.shoppingguide.util.TitleBarScroller;

/**
 * Describe：首页-个人中心 Fragment
 */
public class IndexPersonalFragment
        extends BaseChildFragment
        implements View.OnClickListener, IndexPersonalView {

    // ---------------------------------------------------- INIT BEGIN ----------------------------------------------------
    // 个人中心标题栏 布局
    @Bind(R.id.r8)
    LinearLayout linear_personal_title_base;
    // 去设置
    @Bind(R.id.r9)
    LinearLayout linear_personal_to_setting;
    // 滚动视图
    @Bind(R.id.yh)
    NotifyingScrollView scrollPersonal;
    // 用户信息
    // 用户头像
    @Bind(R.id.hc)
    ImageView img_personal_user_logo;
    // 登录 and 注册 文字
    @Bind(R.id.a4y)
    TextView tv_personal_login_register;
    // 用户名
    @Bind(R.id.a50)
    TextView tv_personal_user_name;
    // 省钱金额
    // 整个栏目的布局
    @Bind(R.id.r4)
    LinearLayout linear_personal_save_money_base;
    // 省钱金额数字
    @Bind(R.id.a4z)
    TextView tv_personal_save_money_value;
    // 进入我的订单
    @Bind(R.id.u8)
    LinearLayout linearToMyOrder;
    // 进入我的购物车
    @Bind(R.id.u7)
    LinearLayout linearToMyCar;
    // 进入我的收藏
    @Bind(R.id.r0)
    LinearLayout linear_personal_favorite;
    // 我的足迹
    @Bind(R.id.r1)
    LinearLayout linearPersonalFoot;
    // 意见反馈
    @Bind(R.id.r7)
    LinearLayout linearPersonalSuggestion;
    // 联系客服
    @Bind(R.id.r5)
    LinearLayout linearPersonalService;
    // 帮助中心
    @Bind(R.id.r2)
    LinearLayout linear_personal_help;
    // 全网APP分享
    @Bind(R.id.r6)
    LinearLayout linearPersonalShare;
    // 旧版本更新
    @Bind(R.id.r_)
    LinearLayout linearPersonalUpdateOld;
    @Bind(R.id.us)
    LinearLayout linearVersionNameOld;
    /**
     * Remind, name and notification texts of the old update group, exposed through the matching
     * get...OldText getters.
     */
    @Bind(R.id.a55)
    TextView tvPersonalVersionNameRemindOld;
    @Bind(R.id.a53)
    TextView tvPersonalVersionNameOld;
    @Bind(R.id.a51)
    TextView tvPersonalVersionNameNotificationOld;
    // 新版本更新
    @Bind(R.id.ra)
    LinearLayout linearPersonalUpdatePro;
    /**
     * Pro counterparts of the old group's fields, plus a download-status row and text that have no
     * old-group equivalent.
     */
    @Bind(R.id.ut)
    LinearLayout linearVersionNamePro;
    @Bind(R.id.a56)
    TextView tvPersonalVersionNameRemindPro;
    @Bind(R.id.a54)
    TextView tvPersonalVersionNamePro;
    @Bind(R.id.a52)
    TextView tvPersonalVersionNameNotificationPro;
    @Bind(R.id.o3)
    LinearLayout linearDownloadStatusPro;
    @Bind(R.id.a4w)
    TextView tv_personal_app_update_download_status;
    // 关于我们
    @Bind(R.id.qx)
    LinearLayout linearPersonalAboutUs;
    // 个人中心presenter
    private IndexPersonalPresenter presenter;

    // ---------------------------------------------------- INIT END ----------------------------------------------------

    // 未登录时跳转到登录页面
    private boolean loginChecked = false;
    // 用户信息是否已加载
    private boolean dataLoaded = false;

    /**
     * Returns true for every key code except KEYCODE_BACK. The event argument is not consulted.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    /**
     * 主页面-个人中心页面监听滑动
     */
    private void initScrollListener() {
        // The listener reports both axes, but only the vertical offsets t and oldt are passed on,
        // together with the title bar layout. The title bar therefore reacts to vertical scrolling
        // alone.
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                TitleBarScroller.scroll(getAppContext(), t, oldt, linear_personal_title_base);
            }
        });
    }

    /**
     * Checks at most once per fragment instance, because loginChecked becomes true in both
     * branches. Later onVisible calls skip the check even if the login state changes. When the
     * user is not logged in and hostActivity is null, no login screen starts, yet the flag is
     * still set.
     */
    private void redirectToLoginIfNeeded() {
        // 未登录跳转到登录页面
        if (!loginChecked) {
            // 判断是否登录
            if (!LoginStatusChecker.isLoggedIn(getAppContext())) {
                if (null != hostActivity) {
                    Intent intent_login = new Intent(hostActivity, UserLoginActivity.class);
                    hostActivity.startActivity(intent_login);
                }
                loginChecked = true;
            }else {
                loginChecked=true;
            }
        }
    }

    /**
     * Uses getActivity() rather than the hostActivity field used elsewhere. In this class it is
     * called only from onClick.
     */
    private void startSettingActivity() {
        Intent intentToSetting = new Intent(getActivity(), UserSettingActivity.class);
        getActivity().startActivity(intentToSetting);
    }

    /**
     * Stores the caller's tag in the arguments bundle under the key "tag". Arguments survive the
     * system re-creating the fragment, which constructor parameters would not.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Implements the view contract with the base class's hostActivity field. That field may be
     * null, as the null check in redirectToLoginIfNeeded allows for.
     */
    @Override
    public Activity hostActivity() {
        return hostActivity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,view);
        return view;
    }
    // NewIntent begin

    @Override
    public void onNewIntent(Intent intent) {

    }

    // NewIntent end

    // 懒加载 begin*

    @Override
    protected void lazyLoad() {
        // Both flags must hold. In this class isPrepared is set only at the end of initView, so
        // becoming visible before the widgets are wired loads nothing. initView's own call to
        // lazyLoad covers a page that was already visible by then.
        if (isVisibleToUser && isPrepared) {
            try {
                // 初始化数据
                presenter.loadData();
                isVisibleToUser = true;
            } catch (Exception e) {
                // Any exception from loadData is logged and swallowed, so a failed load leaves the
                // page showing whatever the widgets already held.
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    // 懒加载 end

    @Override
    public TextView getVersionNameNotificationOldText() {
        // Each get... method of IndexPersonalView returns one bound widget directly. All of them
        // return null before onCreateView binds and after onDestroyView unbinds.
        return tvPersonalVersionNameNotificationOld;
    }

    // 可见状态改变 begin

    @Override
    protected void onVisible() {
        super.onVisible();
        // Acts only when the base class reports the page as visible to the user.
        if (isVisibleToUser) {
            LogUtil.debug("IndexPersonalFragment-onVisible->");

            // refresh runs on every show, while loadUserInfo runs once per instance because
            // dataLoaded is never reset. A null presenter skips both and leaves dataLoaded false,
            // so user info still loads on a later show.
            if (null != presenter) {
                presenter.refresh();
                // 用户信息只在首次可见时加载
                if (!dataLoaded) {
                    presenter.loadUserInfo();
                    dataLoaded = true;
                }
            }

            // Runs after the presenter calls, so refreshing has already started before any login
            // screen opens.
            redirectToLoginIfNeeded();

            // 页面统计: 进入-个人中心
            PageStatUtil.recordPage(getAppContext(), "");
        }
    }

    @Override
    public TextView getVersionNameRemindProText() {
        return tvPersonalVersionNameRemindPro;
    }

    /**
     * Only logs; hiding the page triggers no loading and resets no state.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    // 可见状态改变 end
    @Override
    public ImageView getUserLogoView() {
        // Returns the avatar view that the presenter fills with the user's picture.
        return img_personal_user_logo;
    }

    // 初始化控件 begin

    @Override
    protected void initView() {
        // 设置中心
        linear_personal_to_setting.setOnClickListener(this);
        // 我的订单
        linearToMyOrder.setOnClickListener(this);
        // 购物车
        linearToMyCar.setOnClickListener(this);
        // 我的收藏
        linear_personal_favorite.setOnClickListener(this);
        // 我的足迹
        linearPersonalFoot.setOnClickListener(this);
        // 意见反馈
        linearPersonalSuggestion.setOnClickListener(this);
        // 联系客服
        linearPersonalService.setOnClickListener(this);
        // 关于我们
        linearPersonalAboutUs.setOnClickListener(this);
        // 帮助中心
        linear_personal_help.setOnClickListener(this);
        // 全网APP分享
        linearPersonalShare.setOnClickListener(this);
        // 旧版本更新
        linearPersonalUpdateOld.setOnClickListener(this);
        //新版本更新
        linearPersonalUpdatePro.setOnClickListener(this);
        //配置presenter
        presenter.init();
        // This runs after presenter.init(), which needs initPresenter to have assigned presenter
        // already or it throws NullPointerException.
        initScrollListener();
        // isPrepared must be set before lazyLoad, whose guard would otherwise reject the call.
        // This is where the page loads if it became visible before the view was ready.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to container, leaving the fragment machinery to add rootView
        // itself.
        rootView = inflater.inflate(R.layout.bz, container, false);
    }
    // 初始化控件 end

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its IndexPersonalView and reaches the widgets
        // only through those getters.
        presenter = new IndexPersonalPresenterImpl(this);
    }

    @Override
    public TextView getLoginRegisterText() {
        return tv_personal_login_register;
    }

    @Override
    public TextView getUserNameText() {
        return tv_personal_user_name;
    }

    @Override
    public LinearLayout getSaveMoneyBaseLayout() {
        return linear_personal_save_money_base;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id, matching the twelve views registered in initView.
        // Only the settings row opens an activity directly. Order and cart go to reportOrder,
        // share and the two update rows to their own presenter methods, and the rest to
        // reportClick with a distinct code each.
        switch (v.getId()) {
            // 设置中心
            case R.id.r9:
                startSettingActivity();
                break;
            // 我的订单
            case R.id.u8:
                presenter.reportOrder(30002);
                break;
            // 购物车
            case R.id.u7:
                presenter.reportOrder(30001);
                break;
            // 全网APP分享
            case R.id.r6:
                presenter.onShareClick();
                break;

            // 我的收藏
            case R.id.r0:
                presenter.reportClick(20005);
                break;
            // 我的足迹
            case R.id.r1:
                presenter.reportClick(20006);
                break;
            // 意见反馈
            case R.id.r7:
                presenter.reportClick(20007);
                break;
            // 联系客服
            case R.id.r5:
                presenter.reportClick(20008);

                break;
            // 旧版本更新
            case R.id.r_:
                presenter.onUpdateOldClick();
                break;
            // 新版本更新
            case R.id.ra:
                presenter.onUpdateProClick();
                break;

            //帮助中心
            case R.id.r2:
                presenter.reportClick(20010);
                break;
            //关于我们
            case R.id.qx:
                presenter.reportClick(20009);
                break;
            // Ids not registered in initView fall through here and are ignored.
            default:
                break;
        }
    }

    @Override
    public LinearLayout getVersionNameProLayout() {
        return linearVersionNamePro;
    }

    @Override
    public TextView getVersionNameProText() {
        return tvPersonalVersionNamePro;
    }

    /**
     * Only adds a log line to the normal pause handling.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");

    }

    @Override
    public TextView getVersionNameNotificationProText() {
        return tvPersonalVersionNameNotificationPro;
    }

    /**
     * Only logs; visibility-driven loading lives in onVisible, not here.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (isVisibleToUser) {
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onDestroyView() {
        // Calls super first, then clears the bound fields. Any later call to a widget getter
        // returns null.
        super.onDestroyView();
        // 视图销毁时,解除绑定
        ButterKnife.unbind(this);
    }

    @Override
    public TextView getSaveMoneyValueText() {
        return tv_personal_save_money_value;
    }

    /**
     * Exposes the share row itself, separate from its click handling in onClick.
     */
    @Override
    public LinearLayout getPersonalShareLayout() {
        return linearPersonalShare;
    }

    @Override
    public LinearLayout getUpdateOldLayout() {
        return linearPersonalUpdateOld;
    }

    @Override
    public TextView getVersionNameRemindOldText() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public TextView getVersionNameOldText() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public LinearLayout getUpdateProLayout() {
        return linearPersonalUpdatePro;
    }

    /**
     * The download-status row and text exist only for the Pro update group.
     */
    @Override
    public LinearLayout getDownloadStatusProLayout() {
        return linearDownloadStatusPro;
    }

    @Override
    public TextView getAppUpdateDownloadStatusText() {
        return tv_personal_app_update_download_status;
    }

}
