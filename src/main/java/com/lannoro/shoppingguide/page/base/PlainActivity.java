/*
 * Base screen showing one layout with a title and a text; subclasses call showPage after
 * super.onCreate, passing the title as a string resource id and the text already resolved.
 */
package com.lannoro.shoppingguide.page.base;

import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app793611.R;

/**
 * 只显示标题与说明的简单页面
 */
public class PlainActivity extends AppCompatActivity {

    protected void showPage(int title, String text) {
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.plain_title)).setText(title);
        ((TextView) findViewById(R.id.plain_text)).setText(text);
    }
}
