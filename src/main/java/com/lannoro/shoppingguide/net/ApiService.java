package com.lannoro.shoppingguide.net;

import com.lannoro.shoppingguide.page.favorite.bean.ResponseCollectGoods;
import com.lannoro.shoppingguide.page.index.category.bean.ResponseCategoryPro;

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
    Observable<ResponseCollectGoods> getCollectGoods(@QueryMap(encoded = true) Map<String, String> params);

    @GET("./")
    Observable<ResponseCollectGoods> deleteCollectGoods(@QueryMap(encoded = true) Map<String, String> params);
}
