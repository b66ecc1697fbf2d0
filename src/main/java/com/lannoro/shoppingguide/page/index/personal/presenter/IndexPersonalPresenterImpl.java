/*
 * Drives the personal-center tab. init picks one of two update bars depending on whether the
 * system download service exists. loadData fetches user figures, entry page links and the newest
 * version, then calls loadUserInfo to redraw the user area. The user, pages and newest fields hold
 * the last reply and are read later by the click handlers, so entries clicked before a reply
 * arrives show the no-data toast. The pro update path stores the id of the enqueued download, and
 * refresh reads that download's status back into a label.
 */
package com.lannoro.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.net.ApiParamUtil;
import com.lannoro.shoppingguide.net.HttpClient;
import com.lannoro.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.lannoro.shoppingguide.page.index.IndexActivity;
import com.lannoro.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.lannoro.shoppingguide.page.index.personal.IndexPersonalView;
import com.lannoro.shoppingguide.page.index.personal.bean.ResponsePersonal;
import com.lannoro.shoppingguide.util.common.LoginStatusChecker;
import com.lannoro.shoppingguide.util.log.LogUtil;
import com.lannoro.shoppingguide.util.stat.PageStatUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页-个人中心 Presenter：用户信息、各入口、分享与版本更新
 */
public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {

    private final IndexPersonalView view;
    // 登录用户的数据，未登录或未取到时为 null
    private ResponsePersonal.UserBean user;
    // 本应用之外的页面地址，键为入口编号
    private Map<String, String> pages;
    // 服务器上的最新版本
    private ResponsePersonal.VersionBean newest;
    /**
     * Stays -1 until onUpdateProClick enqueues a download, and refresh does nothing while it is
     * negative. Only the latest download is tracked.
     */
    private long downloadId = -1;

    public IndexPersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    /**
     * Fetched from the view on every use; the presenter never stores the activity itself.
     */
    private Activity activity() {
        return view.hostActivity();
    }

    @Override
    public void init() {
        // 有系统下载服务时用新版更新栏（下载并显示状态），否则旧版（在浏览器中下载）
        boolean pro = downloadManager() != null;
        view.getUpdateProLayout().setVisibility(pro ? View.VISIBLE : View.GONE);
        view.getUpdateOldLayout().setVisibility(pro ? View.GONE : View.VISIBLE);
        // Both bars get the installed version name prefixed with v, so whichever bar is visible is
        // already filled.
        String current = "v" + packageInfo().versionName;
        view.getVersionNameProText().setText(current);
        view.getVersionNameOldText().setText(current);
    }

    @Override
    public void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiParamUtil.encode("personal/center"));
        // Login state is captured when the request starts. loadUserInfo checks it again, so
        // figures show only if the user is signed in both at request time and at drawing time.
        final boolean signedIn = LoginStatusChecker.isLoggedIn(activity());
        HttpClient.getApi("http://mapi.shopping-api.example/")
                .getPersonal(ApiParamUtil.buildParams(params, activity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponsePersonal>() {
                    @Override
                    public void call(ResponsePersonal response) {
                        // 个人中心的视图已销毁时答复不再更新
                        if (view.getLoginRegisterText() == null) {
                            return;
                        }
                        pages = response.getPages();
                        newest = response.getVersion();
                        // Only the first user entry is used. A signed-out request, a null list or
                        // an empty list all leave user null, which hides the saved-money row.
                        boolean found = signedIn && response.getData() != null && !response.getData().isEmpty();
                        user = found ? response.getData().get(0) : null;
                        loadUserInfo();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Failures are only logged: the earlier pages, newest and user values stay
                        // as they were, and the screen shows no error.
                        LogUtil.error("IndexPersonal-loadData-->" + e);
                    }
                });
    }

    @Override
    public void loadUserInfo() {
        // Redraws only from the stored user and the current login state, without making a request.
        boolean signedIn = LoginStatusChecker.isLoggedIn(activity());
        view.getLoginRegisterText().setVisibility(signedIn ? View.GONE : View.VISIBLE);
        view.getUserNameText().setVisibility(signedIn ? View.VISIBLE : View.GONE);
        // The name is set even while its text view is hidden.
        view.getUserNameText().setText(LoginStatusChecker.getUser(activity()));
        // Figures need both a current login and a stored user. For example, a signed-in user with
        // an empty reply sees the name but no saved-money row, and the default logo.
        boolean figures = signedIn && user != null;
        view.getSaveMoneyBaseLayout().setVisibility(figures ? View.VISIBLE : View.GONE);
        if (figures) {
            view.getSaveMoneyValueText().setText(user.getSave_money());
            // The default logo shows while Glide loads the user's logo.
            Glide.with(activity()).load(user.getLogo()).placeholder(R.drawable.personal_logo).into(view.getUserLogoView());
        } else {
            view.getUserLogoView().setImageResource(R.drawable.personal_logo);
        }
    }

    @Override
    public void refresh() {
        if (downloadId < 0) {
            return;
        }
        Cursor cursor = downloadManager().query(new DownloadManager.Query().setFilterById(downloadId));
        // 状态 1、2、4、8、16 依次为 等待、下载中、暂停、完成、失败
        String[] names = activity().getResources().getStringArray(R.array.personal_download_status);
        // DownloadManager status values are single bits, so numberOfTrailingZeros turns them into
        // array indices: 1→0, 2→1, 4→2, 8→3, 16→4. A missing row gives -1, and any index outside
        // the array gives an empty label.
        int index = cursor.moveToFirst()
                ? Integer.numberOfTrailingZeros(cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) : -1;
        view.getAppUpdateDownloadStatusText().setText(index >= 0 && index < names.length ? names[index] : "");
        cursor.close();
    }

    @Override
    public void reportOrder(int type) {
        // Order entries are recorded and routed exactly like any other entry.
        reportClick(type);
    }

    @Override
    public void reportClick(int type) {
        // Each click is recorded first under personal- followed by the number, e.g.
        // personal-20005, whether or not the entry then opens anything.
        PageStatUtil.recordPage(activity(), "personal-" + type);
        // Numbers 20005 and 20006 are handled inside the app. Any other number needs a link in
        // pages from the last reply, otherwise the no-data toast appears.
        if (type == 20005) {
            showFavoriteTab();
        } else if (type == 20006) {
            activity().startActivity(new Intent(activity(), BrowseGoodsActivity.class));
        } else if (pages != null && pages.get(String.valueOf(type)) != null) {
            openBrowser(pages.get(String.valueOf(type)));
        } else {
            toast(R.string.personal_no_data);
        }
    }

    private void showFavoriteTab() {
        // Tabs switch only when the host is an IndexActivity; elsewhere the click does nothing
        // beyond the stat record.
        if (activity() instanceof IndexActivity) {
            ((IndexActivity) activity()).showTab(IndexCollectFragment.class);
        }
    }

    @Override
    public void onShareClick() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, activity().getString(R.string.personal_share_text));
        activity().startActivity(Intent.createChooser(send, activity().getString(R.string.personal_share)));
    }

    @Override
    public void onUpdateOldClick() {
        // Old bar: once showNewer confirms a newer version, which also ensures newest is non-null,
        // its url is opened in a browser.
        if (showNewer(view.getVersionNameRemindOldText(), view.getVersionNameOldText(),
                view.getVersionNameNotificationOldText())) {
            openBrowser(newest.getUrl());
        }
    }

    @Override
    public void onUpdateProClick() {
        if (showNewer(view.getVersionNameRemindProText(), view.getVersionNameProText(),
                view.getVersionNameNotificationProText())) {
            // Pro bar: the download is queued with the system DownloadManager, and the package
            // mime type marks the file as an Android package.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(newest.getUrl()));
            request.setTitle(activity().getString(R.string.app_name) + " v" + newest.getVersion_name());
            request.setMimeType("application/vnd.android.package-archive");
            // The new id replaces any earlier one, so refresh reports only this download. It is
            // called right away to fill the status label.
            downloadId = downloadManager().enqueue(request);
            view.getDownloadStatusProLayout().setVisibility(View.VISIBLE);
            refresh();
        }
    }

    // 服务器的最新版本比本应用新时显示其版本名并返回 true，否则提示已是最新
    private boolean showNewer(TextView remind, TextView name, TextView notification) {
        // Example with an installed versionCode of 12: a newest code of 12 or lower toasts
        // up-to-date and returns false, while 13 shows the new name and returns true. A missing
        // version toasts no-data.
        if (newest == null || newest.getVersion_code() <= packageInfo().versionCode) {
            toast(newest == null ? R.string.personal_no_data : R.string.personal_up_to_date);
            return false;
        }
        remind.setText(R.string.personal_version_new);
        name.setText("v" + newest.getVersion_name());
        notification.setVisibility(View.VISIBLE);
        return true;
    }

    private void toast(int text) {
        Toast.makeText(activity(), text, Toast.LENGTH_SHORT).show();
    }

    private void openBrowser(String url) {
        activity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private DownloadManager downloadManager() {
        return (DownloadManager) activity().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Looking up the app's own package is not expected to fail, so NameNotFoundException is
     * rethrown unchecked instead of being handled.
     */
    private PackageInfo packageInfo() {
        try {
            return activity().getPackageManager().getPackageInfo(activity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
