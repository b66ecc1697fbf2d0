/*
 * Fills IndexHomeFragment's @Bind fields from the inflated view tree and clears them again; Butter
 * Knife finds this class by its name when ButterKnife.bind(this, rootView) runs in onCreateView,
 * and calls unbind from ButterKnife.unbind in onDestroyView. bind looks up each of the fourteen
 * resource ids in the given source, casts the view to the field's declared type and stores it,
 * while unbind sets the same fourteen fields back to null. Ids, field names and types here must
 * stay in step with the annotations in IndexHomeFragment, or the binding breaks when the
 * fragment's view is created.
 */
package com.lannoro.shoppingguide.page.index.home;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app793611.R;

/**
 * Butter Knife Auto View Bind class
 *
 */
public class IndexHomeFragment$$ViewBinder<T extends IndexHomeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with the quoted field description if the id is absent from
     * source, so every one of these views must exist in the layout; castView then converts the
     * found View to the target field's type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source,R.id.u3,"field 'linearTitleSearchBac'");
        target.linearTitleSearchBac = finder.castView(view,R.id.u3,"field 'linearTitleSearchBac'");
        view = finder.findRequiredView(source,R.id.a7a,"field 'tvTitleSearchDesc'");
        target.tvTitleSearchDesc = finder.castView(view,R.id.a7a,"field 'tvTitleSearchDesc'");
        view = finder.findRequiredView(source,R.id.u0,"field 'linearTitleFoot'");
        target.linearTitleFoot = finder.castView(view,R.id.u0,"field 'linearTitleFoot'");
        view = finder.findRequiredView(source,R.id.ub,"field 'linearTodayDeploy'");
        target.linearTodayDeploy = finder.castView(view,R.id.ub,"field 'linearTodayDeploy'");
        view = finder.findRequiredView(source,R.id.a06,"field 'tab'");
        target.tab = finder.castView(view,R.id.a06,"field 'tab'");
        view = finder.findRequiredView(source,R.id.tt,"field 'linearTab'");
        target.linearTab = finder.castView(view,R.id.tt,"field 'linearTab'");

        // The tab-pick row and its label are bound as a pair; initView sets a click listener on
        // the row and recolours the label on page changes, so both must be present before initView
        // runs.
        view = finder.findRequiredView(source,R.id.tv,"field 'linear_tab_pick'");
        target.linear_tab_pick = finder.castView(view,R.id.tv,"field 'linear_tab_pick'");
        view = finder.findRequiredView(source,R.id.a8e,"field 'tv_tab_pick'");
        target.tv_tab_pick = finder.castView(view,R.id.a8e,"field 'tv_tab_pick'");

        view = finder.findRequiredView(source,R.id.qe,"field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view,R.id.qe,"field 'linearErrorReload'");
        view = finder.findRequiredView(source,R.id.a4g,"field 'tvNetErrorGoNetSetting'");
        target.tvNetErrorGoNetSetting = finder.castView(view,R.id.a4g,"field 'tvNetErrorGoNetSetting'");
        view = finder.findRequiredView(source,R.id.b0,"field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view,R.id.b0,"field 'btnErrorReload'");
        view = finder.findRequiredView(source,R.id.ob,"field 'linearFloatClose'");
        target.linearFloatClose = finder.castView(view,R.id.ob,"field 'linearFloatClose'");
        view = finder.findRequiredView(source,R.id.fv,"field 'imageFloatContent'");
        target.imageFloatContent = finder.castView(view,R.id.fv,"field 'imageFloatContent'");
        // The cut-line field is declared as a plain View, so the found view is stored as is with
        // no cast.
        view = finder.findRequiredView(source,R.id.a9t,"field 'viewCutLineIndicator'");
        target.viewCutLineIndicator = view;
    }

    /**
     * Clears every field that bind set, so the fragment holds none of the old views once its view
     * is destroyed; a field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.linearTitleSearchBac = null;
        target.tvTitleSearchDesc = null;
        target.linearTitleFoot = null;
        target.linearTodayDeploy = null;
        target.tab = null;
        target.linearTab = null;
        target.linear_tab_pick = null;
        target.tv_tab_pick = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.linearFloatClose = null;
        target.imageFloatContent = null;
        target.viewCutLineIndicator = null;
    }
}
