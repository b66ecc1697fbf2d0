/*
 * Retrofit interface for every server call, each returning an RxJava Observable whose body
 * HttpClient's Gson converter parses. Every method is a GET on ./, which resolves to the base URL
 * itself, so calls differ only in their query maps and result types. The maps are sent with
 * encoded = true, so Retrofit passes keys and values as given; values must go through
 * ApiParamUtil.encode before buildParams.
 */
package com.lannoro.shoppingguide.net;

import com.lannoro.shoppingguide.model.NormGoodsBean;
import com.lannoro.shoppingguide.model.RushBuyRoundBean;
import com.lannoro.shoppingguide.page.favorite.bean.CollectGoodsBean;
import com.lannoro.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.lannoro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lannoro.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.lannoro.shoppingguide.page.index.home.bean.HomePickGoods;
import com.lannoro.shoppingguide.page.index.home.bean.HomeTabBean;
import com.lannoro.shoppingguide.page.index.home.bean.ResponseHomeData;
import com.lannoro.shoppingguide.page.index.personal.bean.ResponsePersonal;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * 接口：路由与参数都在 ApiParamUtil.buildParams 生成的参数里
 */
public interface ApiService {

    /**
     * Level-one categories with their sub-classes for the category page, wrapped in
     * ResponseCategoryPro rather than ResponseHomeData.
     */
    @GET("./")
    Observable<ResponseCategoryPro> getCategoryPro(@QueryMap(encoded = true) Map<String, String> params);

    @GET("./")
    Observable<ResponseHomeData<List<RushBuyRoundBean>>> getDdqRounds(@QueryMap(encoded = true) Map<String, String> params);

    @GET("./")
    Observable<ResponseHomeData<List<Goods_Search_Hot_New>>> getHotSearch(@QueryMap(encoded = true) Map<String, String> params);

    @GET("./")
    Observable<ResponseHomeData<List<HomeTabBean>>> getHomeTabs(@QueryMap(encoded = true) Map<String, String> params);

    @GET("./")
    Observable<ResponseHomeData<HomePageModulesListBean>> getHomeFloat(@QueryMap(encoded = true) Map<String, String> params);

    @GET("./")
    Observable<ResponseHomeData<HomePickGoods>> getHomePick(@QueryMap(encoded = true) Map<String, String> params);

    @GET("./")
    Observable<ResponseHomeData<List<NormGoodsBean>>> getGoodsList(@QueryMap(encoded = true) Map<String, String> params);

    @GET("./")
    Observable<ResponsePersonal> getPersonal(@QueryMap(encoded = true) Map<String, String> params);

    @GET("./")
    Observable<ResponseHomeData<List<CollectGoodsBean>>> getCollectGoods(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * Shares its result type with getCollectGoods; CollectPresenterImpl ignores the body and
     * removes the deleted rows itself on success.
     */
    @GET("./")
    Observable<ResponseHomeData<List<CollectGoodsBean>>> deleteCollectGoods(@QueryMap(encoded = true) Map<String, String> params);
}
