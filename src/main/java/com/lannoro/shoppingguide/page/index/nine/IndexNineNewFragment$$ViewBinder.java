/*
 * Connects IndexNineNewFragment's seven @Bind fields to views. bind looks up each id in source
 * through the ButterKnife finder, casts the view to the field's type and assigns it. unbind sets
 * the same seven fields back to null. ButterKnife.unbind in the fragment's onDestroyView routes to
 * unbind, so the fields hold views only between bind and that call.
 */
package com.lannoro.shoppingguide.page.index.nine;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app793611.R;

public class IndexNineNewFragment$$ViewBinder<T extends IndexNineNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void unbind(T target) {
        target.recyclerNineNewNavigation = null;
        target.indicatorBase = null;
        target.viewpager = null;
        target.linearLoading = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is absent from source, so a layout missing any of
        // these views fails at bind time; the quoted field name is used only in that error
        // message.
        target.recyclerNineNewNavigation = finder.castView(finder.findRequiredView(source, R.id.wt, "field 'recyclerNineNewNavigation'"), R.id.wt, "field 'recyclerNineNewNavigation'");
        target.indicatorBase = finder.castView(finder.findRequiredView(source, R.id.a06, "field 'indicatorBase'"), R.id.a06, "field 'indicatorBase'");
        // The pager is bound in two steps through a local, but the result is the same as the
        // single-call lines around it.
        View view;
        view = finder.findRequiredView(source, R.id.a_e, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.a_e, "field 'viewpager'");
        target.linearLoading = finder.castView(finder.findRequiredView(source, R.id.q9, "field 'linearLoading'"), R.id.q9, "field 'linearLoading'");
        target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.qe, "field 'linearErrorReload'"), R.id.qe, "field 'linearErrorReload'");
        target.tvNetErrorGoNetSetting = finder.castView(finder.findRequiredView(source, R.id.a4g, "field 'tvNetErrorGoNetSetting'"), R.id.a4g, "field 'tvNetErrorGoNetSetting'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.b0, "field 'btnErrorReload'"), R.id.b0, "field 'btnErrorReload'");
    }
}
