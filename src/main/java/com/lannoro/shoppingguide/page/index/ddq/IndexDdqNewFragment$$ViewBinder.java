/*
 * ButterKnife binder for IndexDdqNewFragment. bind looks up each view by its resource id in the
 * source and casts it into the matching package-private field of the target. unbind sets the same
 * seven fields back to null so the fragment stops holding its views.
 */
package com.lannoro.shoppingguide.page.index.ddq;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app793611.R;

public class IndexDdqNewFragment$$ViewBinder<T extends IndexDdqNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each required lookup fails with an exception naming the field when the id is absent, so a
    // layout missing any of these ids cannot be bound at all.
    View view;
    view = finder.findRequiredView(source, R.id.xr, "field 'relativeTabBac'");
    target.relativeTabBac = finder.castView(view, R.id.xr, "field 'relativeTabBac'");
    view = finder.findRequiredView(source, R.id.wq, "field 'recIndicator'");
    target.recIndicator = finder.castView(view, R.id.wq, "field 'recIndicator'");
    view = finder.findRequiredView(source, R.id.a_e, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.a_e, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.q9, "field 'linearLoading'");
    target.linearLoading = finder.castView(view, R.id.q9, "field 'linearLoading'");
    view = finder.findRequiredView(source, R.id.qe, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.qe, "field 'linearErrorReload'");
    view = finder.findRequiredView(source, R.id.a4g, "field 'tvNetErrorGoNetSetting'");
    target.tvNetErrorGoNetSetting = finder.castView(view, R.id.a4g, "field 'tvNetErrorGoNetSetting'");
    view = finder.findRequiredView(source, R.id.b0, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.b0, "field 'btnErrorReload'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind sets; a new binding has to be added to both methods.
    target.relativeTabBac = null;
    target.recIndicator = null;
    target.viewpager = null;
    target.linearLoading = null;
    target.linearErrorReload = null;
    target.tvNetErrorGoNetSetting = null;
    target.btnErrorReload = null;
  }
}
