/*
 * Builds one shared Retrofit whose OkHttp client rewrites each request's scheme, host and port
 * just before sending. The interceptor reads the Domain-Name header and maps it through domainUrl
 * to a base address. It passes that address through url() so the ttk.base.url override wins, then
 * strips the header. getRetrofit builds the instance lazily on first use. Both methods are
 * synchronized on the class, so concurrent callers see a single instance.
 */
package com.lanletix.ttk.net;

import android.content.Context;
import android.text.TextUtils;

import com.lanletix.ttk.api.BaseURLConfig;
import com.lanletix.ttk.api.MallURLConfig;
import com.lanletix.ttk.api.WalletURLConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建全局 Retrofit。接口上的 "Domain-Name" 请求头选择该接口的域名（钱包、商城），其余走 BASE_URL。
 * 系统属性 ttk.base.url（每次请求时读取）可把所有域名指向另一台服务器（如本机的接口替身）。
 */
public class RetrofitServiceManager {

    public static final String DOMAIN_HEADER = "Domain-Name";
    public static final String BASE_URL_PROPERTY = "ttk.base.url";

    /**
     * Set by initialize and returned by getRetrofit; calling initialize again replaces it for all
     * later callers.
     */
    private static Retrofit sRetrofit;

    public static synchronized void initialize(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // A request with no header, or with an unknown value, falls through domainUrl
                    // to BASE_URL.
                    HttpUrl target = HttpUrl.get(url(domainUrl(request.header(DOMAIN_HEADER))));
                    // Only where the request goes changes; its path and query are kept. For
                    // example, an override pointing at a local server on port 8080 sends /api/x to
                    // that server with the same /api/x path.
                    HttpUrl url = request.url().newBuilder()
                            .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                    // The routing header is removed so it never reaches the server.
                    return chain.proceed(request.newBuilder().removeHeader(DOMAIN_HEADER).url(url).build());
                })
                .build();
        sRetrofit = new Retrofit.Builder()
                .baseUrl(url(BaseURLConfig.BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized Retrofit getRetrofit() {
        if (sRetrofit == null) {
            // Fallback for callers that reach Retrofit before initialize has run.
            initialize(null);
        }
        return sRetrofit;
    }

    private static String domainUrl(String domain) {
        if (WalletURLConfig.WALLET_DOMAIN_NAME.equals(domain)) {
            return WalletURLConfig.WALLET_BASE_URL;
        }
        if (MallURLConfig.MALL_DOMAIN_NAME.equals(domain)) {
            return MallURLConfig.MALL_BASE_URL;
        }
        return BaseURLConfig.BASE_URL;
    }

    /**
     * 设置了 ttk.base.url 时用它代替代码中的地址
     */
    public static String url(String url) {
        String override = System.getProperty(BASE_URL_PROPERTY);
        // An empty property counts as unset, just like a missing one.
        return TextUtils.isEmpty(override) ? url : override;
    }
}
