package com.lannoro.shoppingguide.net;

import com.lannoro.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.lannoro.shoppingguide.page.index.personal.bean.ResponsePersonal;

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
    Observable<ResponsePersonal> getPersonal(@QueryMap(encoded = true) Map<String, String> params);
}
