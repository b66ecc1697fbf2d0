/*
 * Connects each view field of IndexCollectFragment to the view with the matching resource id
 * inside an inflated layout, and clears those fields again afterwards. ButterKnife.bind(this,
 * view) in the fragment reaches bind. bind looks up every id under the given source and stores the
 * cast result straight into the fragment's package-visible fields. ButterKnife.unbind(this)
 * reaches unbind, which nulls the same fields. bind must run before the fragment or its presenter
 * reads any of these fields, and after unbind they stay null until bind runs again.
 */
package com.lannoro.shoppingguide.page.index.favorite;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app793611.R;

/**
 * The type parameter lets the same binder fill fields on IndexCollectFragment or any subclass. It
 * writes the fields directly, so they must stay non-private and this class must stay in the
 * fragment's package.
 */
public class IndexCollectFragment$$ViewBinder<T extends IndexCollectFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Performs thirty-three lookups, one per bound field. Each lookup is independent, so their order
   * carries no meaning, but a failing lookup throws and aborts the rest while fields assigned
   * before it keep their views.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch holder reused for every lookup; it only carries the found view from findRequiredView
    // into castView.
    View view;
    // findRequiredView throws when the id is absent from source, naming the field through the
    // description string. castView then casts to the field's declared type, here a TextView, and
    // throws with the same description if the found view has another type. Renaming an id in the
    // layout without changing it here makes binding fail at this point.
    view = finder.findRequiredView(source, R.id.a37, "field 'tvGoodsListTitle'");
    target.tvGoodsListTitle = finder.castView(view, R.id.a37, "field 'tvGoodsListTitle'");
    view = finder.findRequiredView(source, R.id.q6, "field 'linearRightBack'");
    target.linearRightBack = finder.castView(view, R.id.q6, "field 'linearRightBack'");
    view = finder.findRequiredView(source, R.id.nq, "field 'linear_collect_manage'");
    target.linear_collect_manage = finder.castView(view, R.id.nq, "field 'linear_collect_manage'");
    view = finder.findRequiredView(source, R.id.a1v, "field 'tv_collect_manage'");
    target.tv_collect_manage = finder.castView(view, R.id.a1v, "field 'tv_collect_manage'");
    view = finder.findRequiredView(source, R.id.pl, "field 'linear_invalid_base'");
    target.linear_invalid_base = finder.castView(view, R.id.pl, "field 'linear_invalid_base'");
    view = finder.findRequiredView(source, R.id.pm, "field 'linear_invalid_cbx'");
    target.linear_invalid_cbx = finder.castView(view, R.id.pm, "field 'linear_invalid_cbx'");
    // The two CheckBox fields are bound here and further below under their own ids. A layout that
    // puts a different widget type at these ids fails in castView, not later when the checkbox is
    // used.
    view = finder.findRequiredView(source, R.id.bi, "field 'checkbox_collect_invalid'");
    target.checkbox_collect_invalid = finder.castView(view, R.id.bi, "field 'checkbox_collect_invalid'");
    view = finder.findRequiredView(source, R.id.a1u, "field 'tv_collect_invalid_remind'");
    target.tv_collect_invalid_remind = finder.castView(view, R.id.a1u, "field 'tv_collect_invalid_remind'");
    view = finder.findRequiredView(source, R.id.a1r, "field 'tv_collect_invalid_bracket1'");
    target.tv_collect_invalid_bracket1 = finder.castView(view, R.id.a1r, "field 'tv_collect_invalid_bracket1'");
    view = finder.findRequiredView(source, R.id.a1t, "field 'tv_collect_invalid_num'");
    target.tv_collect_invalid_num = finder.castView(view, R.id.a1t, "field 'tv_collect_invalid_num'");
    view = finder.findRequiredView(source, R.id.a1s, "field 'tv_collect_invalid_bracket2'");
    target.tv_collect_invalid_bracket2 = finder.castView(view, R.id.a1s, "field 'tv_collect_invalid_bracket2'");
    view = finder.findRequiredView(source, R.id.nb, "field 'linear_all_base'");
    target.linear_all_base = finder.castView(view, R.id.nb, "field 'linear_all_base'");
    view = finder.findRequiredView(source, R.id.nc, "field 'linear_all_cbx'");
    target.linear_all_cbx = finder.castView(view, R.id.nc, "field 'linear_all_cbx'");
    view = finder.findRequiredView(source, R.id.bh, "field 'checkbox_collect_all'");
    target.checkbox_collect_all = finder.castView(view, R.id.bh, "field 'checkbox_collect_all'");
    view = finder.findRequiredView(source, R.id.a1q, "field 'tv_collect_all_remind'");
    target.tv_collect_all_remind = finder.castView(view, R.id.a1q, "field 'tv_collect_all_remind'");
    view = finder.findRequiredView(source, R.id.a1n, "field 'tv_collect_all_bracket1'");
    target.tv_collect_all_bracket1 = finder.castView(view, R.id.a1n, "field 'tv_collect_all_bracket1'");
    view = finder.findRequiredView(source, R.id.a1p, "field 'tv_collect_all_num'");
    target.tv_collect_all_num = finder.castView(view, R.id.a1p, "field 'tv_collect_all_num'");
    view = finder.findRequiredView(source, R.id.a1o, "field 'tv_collect_all_bracket2'");
    target.tv_collect_all_bracket2 = finder.castView(view, R.id.a1o, "field 'tv_collect_all_bracket2'");
    view = finder.findRequiredView(source, R.id.np, "field 'linear_collect_delete'");
    target.linear_collect_delete = finder.castView(view, R.id.np, "field 'linear_collect_delete'");
    // The list and its SwipeToLoadLayout container are required like every other view here. The
    // layout must contain both even when the fragment shows only the error, loading or
    // not-logged-in panel.
    view = finder.findRequiredView(source, R.id.a03, "field 'recyclerGoodsList'");
    target.recyclerGoodsList = finder.castView(view, R.id.a03, "field 'recyclerGoodsList'");
    view = finder.findRequiredView(source, R.id.a00, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.a00, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.x1, "field 'relativeFloatBtn'");
    target.relativeFloatBtn = finder.castView(view, R.id.x1, "field 'relativeFloatBtn'");
    view = finder.findRequiredView(source, R.id.o_, "field 'linearFloatBtnNum'");
    target.linearFloatBtnNum = finder.castView(view, R.id.o_, "field 'linearFloatBtnNum'");
    view = finder.findRequiredView(source, R.id.a2p, "field 'tvFloatBtnNumCurrent'");
    target.tvFloatBtnNumCurrent = finder.castView(view, R.id.a2p, "field 'tvFloatBtnNumCurrent'");
    view = finder.findRequiredView(source, R.id.a2q, "field 'tvFloatBtnNumTotal'");
    target.tvFloatBtnNumTotal = finder.castView(view, R.id.a2q, "field 'tvFloatBtnNumTotal'");
    view = finder.findRequiredView(source, R.id.oa, "field 'linearFloatBtnToTop'");
    target.linearFloatBtnToTop = finder.castView(view, R.id.oa, "field 'linearFloatBtnToTop'");
    view = finder.findRequiredView(source, R.id.qe, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.qe, "field 'linearErrorReload'");
    view = finder.findRequiredView(source, R.id.a4g, "field 'tvNetErrorGoNetSetting'");
    target.tvNetErrorGoNetSetting = finder.castView(view, R.id.a4g, "field 'tvNetErrorGoNetSetting'");
    view = finder.findRequiredView(source, R.id.b0, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.b0, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.q9, "field 'linearLoading'");
    target.linearLoading = finder.castView(view, R.id.q9, "field 'linearLoading'");
    view = finder.findRequiredView(source, R.id.ck, "field 'tvLoadingMessage'");
    target.tvLoadingMessage = finder.castView(view, R.id.ck, "field 'tvLoadingMessage'");
    view = finder.findRequiredView(source, R.id.qh, "field 'linear_not_login'");
    target.linear_not_login = finder.castView(view, R.id.qh, "field 'linear_not_login'");
    view = finder.findRequiredView(source, R.id.b4, "field 'btn_to_login'");
    target.btn_to_login = finder.castView(view, R.id.b4, "field 'btn_to_login'");
  }

  /**
   * Nulls exactly the thirty-three fields assigned in bind, so the fragment no longer references
   * views of a destroyed layout. Only the references are cleared; the views themselves are not
   * touched. A field added to bind without a matching line here would keep its old view reachable.
   */
  @Override
  public void unbind(T target) {
    target.tvGoodsListTitle = null;
    target.linearRightBack = null;
    target.linear_collect_manage = null;
    target.tv_collect_manage = null;
    target.linear_invalid_base = null;
    target.linear_invalid_cbx = null;
    target.checkbox_collect_invalid = null;
    target.tv_collect_invalid_remind = null;
    target.tv_collect_invalid_bracket1 = null;
    target.tv_collect_invalid_num = null;
    target.tv_collect_invalid_bracket2 = null;
    target.linear_all_base = null;
    target.linear_all_cbx = null;
    target.checkbox_collect_all = null;
    target.tv_collect_all_remind = null;
    target.tv_collect_all_bracket1 = null;
    target.tv_collect_all_num = null;
    target.tv_collect_all_bracket2 = null;
    target.linear_collect_delete = null;
    target.recyclerGoodsList = null;
    target.mSwipeToLoadLayout = null;
    target.relativeFloatBtn = null;
    target.linearFloatBtnNum = null;
    target.tvFloatBtnNumCurrent = null;
    target.tvFloatBtnNumTotal = null;
    target.linearFloatBtnToTop = null;
    target.linearErrorReload = null;
    target.tvNetErrorGoNetSetting = null;
    target.btnErrorReload = null;
    target.linearLoading = null;
    target.tvLoadingMessage = null;
    target.linear_not_login = null;
    target.btn_to_login = null;
  }
}
