package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for ConvenientBanner's item click listener type (the library is served by no registry here).
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
