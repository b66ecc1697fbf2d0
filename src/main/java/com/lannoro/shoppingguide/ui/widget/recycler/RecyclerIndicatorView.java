/*
 * Horizontal title strip built on RecyclerView. setTitles copies the titles and redraws, and each
 * cell is a padded TextView colored by whether its position equals currentItem. A tap calls
 * setCurrentItem and then the listener. Changing currentItem redraws every cell and scrolls the
 * strip to that position, so a pager can keep the strip in step by calling setCurrentItem.
 */
package com.lannoro.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.util.common.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向滚动的指示器：每项一个标题，选中项高亮，点击某项回调其位置
 */
public class RecyclerIndicatorView extends RecyclerView {

    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }

    private final List<String> titles = new ArrayList<>();
    /**
     * Starts at 0, so the first title is highlighted before any selection. The value is never
     * checked against the title count.
     */
    private int currentItem;
    private OnItemSelectListener listener;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout manager and adapter are set once here, so the rest of the class relies on
        // getAdapter() returning this inline adapter.
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView item = new TextView(parent.getContext());
                item.setGravity(Gravity.CENTER);
                item.setPadding(DensityUtil.dp2px(16), 0, DensityUtil.dp2px(16), 0);
                // Width wraps the title and height fills the strip, so every cell is as tall as
                // the view.
                item.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
                return new ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {
                TextView item = (TextView) holder.itemView;
                item.setText(titles.get(position));
                // The color is chosen at bind time, so the highlight moves only when cells are
                // rebound, which setCurrentItem forces.
                item.setTextColor(getResources().getColor(position == currentItem ? R.color.ddq_round_selected : R.color.ddq_round_normal));
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the bind-time index. Every title or selection change rebinds
                        // all cells, so it stays correct, and the listener receives the same index
                        // after the strip has updated.
                        setCurrentItem(position);
                        if (listener != null) {
                            listener.onItemSelect(position);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return titles.size();
            }
        });
    }

    public void setTitles(List<String> list) {
        titles.clear();
        titles.addAll(list);
        // Full redraw. currentItem is kept, so it can point past a shorter list, in which case no
        // cell is highlighted.
        getAdapter().notifyDataSetChanged();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        currentItem = position;
        // Every cell is rebound to move the highlight, then scrollToPosition brings the chosen
        // cell into view.
        getAdapter().notifyDataSetChanged();
        scrollToPosition(position);
    }
}
