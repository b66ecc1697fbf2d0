/*
 * Settings screen that only shows a fixed title and text through PlainActivity.showPage; it has no
 * options of its own.
 */
package com.lannoro.shoppingguide.page.personal.setting;

import android.os.Bundle;

import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.page.base.PlainActivity;

/**
 * 设置
 */
public class UserSettingActivity extends PlainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(R.string.setting_title, getString(R.string.setting_text));
    }
}
