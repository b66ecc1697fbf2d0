/*
 * Read-only holder for the personal-center reply. IndexPersonalPresenterImpl uses only the first
 * UserBean in data, looks up pages by entry number written as a decimal string, and compares
 * version_code with the installed app's versionCode.
 */
package com.lannoro.shoppingguide.page.index.personal.bean;

import java.util.List;
import java.util.Map;

/**
 * 个人中心接口 personal/center 的返回：用户数据、页面地址（键为入口编号）与最新版本
 */
public class ResponsePersonal {

    /**
     * A list, although the presenter reads only element 0 and only for a signed-in user. An empty
     * or null list means no user figures are shown.
     */
    private List<UserBean> data;
    private Map<String, String> pages;
    private VersionBean version;

    public List<UserBean> getData() {
        return data;
    }

    public Map<String, String> getPages() {
        return pages;
    }

    public VersionBean getVersion() {
        return version;
    }

    public static class UserBean {

        private String save_money;
        private String logo;

        public String getSave_money() {
            return save_money;
        }

        public String getLogo() {
            return logo;
        }
    }

    public static class VersionBean {

        /**
         * Compared against the installed PackageInfo.versionCode; only a strictly greater value
         * counts as an update.
         */
        private int version_code;
        private String version_name;
        /**
         * Opened in a browser by the old update bar, or queued with DownloadManager by the pro
         * bar.
         */
        private String url;

        public int getVersion_code() {
            return version_code;
        }

        public String getVersion_name() {
            return version_name;
        }

        public String getUrl() {
            return url;
        }
    }
}
