/*
 * Binds seven views of the category fragment's layout to its package-visible fields, and clears
 * them again. bind looks up each id in the given source through the finder, which requires the
 * view to exist, and then casts it to the type of the field. unbind nulls the same seven fields,
 * so the fragment keeps no view references after ButterKnife.unbind runs in its onDestroyView.
 */
package com.lannoro.shoppingguide.page.index.category1;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app793611.R;

public class IndexCategoryPro1Fg$$ViewBinder<T extends IndexCategoryPro1Fg> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted field name goes to the finder, so a missing view or a failed cast reports
        // which field it was meant for.
        view = finder.findRequiredView(source, R.id.u3, "field 'linearSearchKeywordBac'");
        target.linearSearchKeywordBac = finder.castView(view, R.id.u3, "field 'linearSearchKeywordBac'");
        view = finder.findRequiredView(source, R.id.a7a, "field 'tvSearch'");
        target.tvSearch = finder.castView(view, R.id.a7a, "field 'tvSearch'");
        view = finder.findRequiredView(source, R.id.q9, "field 'linearLoading'");
        target.linearLoading = finder.castView(view, R.id.q9, "field 'linearLoading'");
        view = finder.findRequiredView(source, R.id.nj, "field 'linearCategoryBase'");
        target.linearCategoryBase = finder.castView(view, R.id.nj, "field 'linearCategoryBase'");
        view = finder.findRequiredView(source, R.id.qe, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.qe, "field 'linearErrorReload'");
        view = finder.findRequiredView(source, R.id.a4g, "field 'tvNetErrorGoNetSetting'");
        target.tvNetErrorGoNetSetting = finder.castView(view, R.id.a4g, "field 'tvNetErrorGoNetSetting'");
        view = finder.findRequiredView(source, R.id.b0, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.b0, "field 'btnErrorReload'");
    }

    @Override
    public void unbind(T target) {
        // Each field bound in bind is cleared here. The fragment's null checks on tvSearch and
        // linearErrorReload depend on this once its view is gone.
        target.linearSearchKeywordBac = null;
        target.tvSearch = null;
        target.linearLoading = null;
        target.linearCategoryBase = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
    }
}
