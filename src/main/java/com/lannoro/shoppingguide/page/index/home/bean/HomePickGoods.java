/*
 * Pairs a list of NormGoodsBean items with a saving amount kept as a long; the list is null and
 * saving is 0 until set.
 */
package com.lannoro.shoppingguide.page.index.home.bean;

import com.lannoro.shoppingguide.model.NormGoodsBean;

import java.util.List;

public class HomePickGoods {

    private List<NormGoodsBean> list;

    private long saving;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public long getSaving() {
        return saving;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }
}
