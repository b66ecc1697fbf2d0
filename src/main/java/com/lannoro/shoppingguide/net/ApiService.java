package com.lannoro.shoppingguide.net;

import com.lannoro.shoppingguide.model.NormGoodsBean;
import com.lannoro.shoppingguide.model.RushBuyRoundBean;
import com.lannoro.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.lannoro.shoppingguide.page.index.ddq.bean.ResponseDdqList;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * 接口：路由与参数都在 ApiParamUtil.buildParams 生成的参数里
 */
public interface ApiService {

    @GET("./")
    Observable<ResponseCategoryPro> getCategoryPro(@QueryMap(encoded = true) Map<String, String> params);

    @GET("./")
    Observable<ResponseDdqList<RushBuyRoundBean>> getDdqRounds(@QueryMap(encoded = true) Map<String, String> params);

    @GET("./")
    Observable<ResponseDdqList<NormGoodsBean>> getDdqGoods(@QueryMap(encoded = true) Map<String, String> params);
}
