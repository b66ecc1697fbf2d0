/*
 * Gives the personal-center presenter a way to reach its screen. Through it the presenter gets the
 * host activity and the individual widgets it fills (user info, savings, share and the two update
 * groups) without depending on the fragment class itself.
 */
package com.lannoro.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Describe：首页-个人中心 View
 */

public interface IndexPersonalView  {
    /**
     * May return null, as the fragment's own null check allows for, so callers should check it
     * before starting screens.
     */
    Activity hostActivity();

    TextView getVersionNameNotificationOldText();

    TextView getVersionNameRemindProText();

    ImageView getUserLogoView();

    TextView getLoginRegisterText();

    TextView getUserNameText();

    LinearLayout getSaveMoneyBaseLayout();

    TextView getSaveMoneyValueText();

    LinearLayout getPersonalShareLayout();

    LinearLayout getUpdateOldLayout();

    TextView getVersionNameRemindOldText();

    TextView getVersionNameOldText();

    LinearLayout getUpdateProLayout();

    LinearLayout getVersionNameProLayout();

    TextView getVersionNameProText();

    TextView getVersionNameNotificationProText();

    LinearLayout getDownloadStatusProLayout();

    TextView getAppUpdateDownloadStatusText();
}
