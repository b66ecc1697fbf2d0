/*
 * Shows one level-one category as a three-column grid built directly in onCreateView. The items
 * come from the CategoryLevel2Base stored in the arguments, and each item's item_type chooses both
 * its layout and its width. Title and banner items fill a whole row, while sub-category items take
 * one column each.
 */
package com.lannoro.shoppingguide.page.index.category1;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.lannoro.shoppingguide.page.index.category1.bean.CategoryLevel2Base;

import java.util.List;

/**
 * 分类页右侧的一页：分类标题、banner 图，子分类每行三个（图标与名称）
 */
public class CategoryLevel2Fragment extends Fragment {

    public static CategoryLevel2Fragment newInstance(CategoryLevel2Base categoryLevel2Base) {
        Bundle args = new Bundle();
        // Stored as a Serializable argument, which the framework restores when it recreates the
        // fragment; CategoryLevel2 is Serializable too, so the list travels with it.
        args.putSerializable("category", categoryLevel2Base);
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // final so that the span lookup and the adapter below can read it.
        final List<CategoryLevel2> items = ((CategoryLevel2Base) getArguments().getSerializable("category")).getCategoryLevel2();
        RecyclerView list = new RecyclerView(getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Type 1 gets span 1 of 3 and every other type the full row: a title, a banner and
                // five sub items lay out as rows of 1, 1, 3 and 2.
                return items.get(position).getItem_type() == 1 ? 1 : 3;
            }
        });
        list.setLayoutManager(layoutManager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // Returning item_type makes RecyclerView reuse holders only between items of the
                // same type.
                return items.get(position).getItem_type();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                int layout = viewType == 4 ? R.layout.category_item_title
                        : viewType == 2 ? R.layout.category_item_banner : R.layout.category_item_sub;
                // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                CategoryLevel2 item = items.get(position);
                TextView name = (TextView) holder.itemView.findViewById(R.id.category_item_name);
                ImageView pic = (ImageView) holder.itemView.findViewById(R.id.category_item_pic);
                // findViewById returns null when the inflated layout lacks the id, so each part is
                // filled only where its layout has it.
                if (name != null) {
                    name.setText(item.getTitle());
                }
                if (pic != null) {
                    Glide.with(pic.getContext()).load(item.getPic()).into(pic);
                }
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        return list;
    }
}
