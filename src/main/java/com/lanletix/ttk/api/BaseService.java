/*
 * Retrofit interface for the app's main backend calls. Each method pairs a relative path from
 * BaseURLConfig with its parameters and returns an Observable of Response that wraps the parsed
 * entity. GET calls put parameters in the query string. POST calls send form-url-encoded fields,
 * most of them named in a data[...] bracket form. uploadImage sends one multipart part while uid,
 * auth and ext travel as query parameters. The Retrofit instance that implements this interface
 * must have an RxJava call adapter, because every return type is an Observable.
 */
package com.lanletix.ttk.api;

import com.lanletix.lib_http.response.Response;
import com.lanletix.ttk.entity.BannerEntity;
import com.lanletix.ttk.entity.BaseEntity;
import com.lanletix.ttk.entity.Bulletin;
import com.lanletix.ttk.entity.Coin;
import com.lanletix.ttk.entity.ContributionRecord;
import com.lanletix.ttk.entity.CustomServiceEntity;
import com.lanletix.ttk.entity.DiscoverBanner;
import com.lanletix.ttk.entity.DiscoverContent;
import com.lanletix.ttk.entity.DiscoverEntity;
import com.lanletix.ttk.entity.GroupInfo;
import com.lanletix.ttk.entity.Quotes;
import com.lanletix.ttk.entity.UploadResult;
import com.lanletix.ttk.entity.User;
import com.lanletix.ttk.entity.wallet.WalletInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Field names do not always follow parameter names. fetchPrivateKey sends its type argument as
 * data[code]. forgetSafePassword declares code last but documents it as the private key, and its
 * field order is password, password2, type, code. updateAvatar uses a plain uid field instead of
 * data[uid]. submitRegister takes area as an int, while forgetPassword takes it as a String.
 * Several updates, such as submitNick and verifyWords, use GET with query parameters rather than
 * form fields. Page parameters are plain ints, passed straight through as the page query value.
 */
public interface BaseService {

    /**
     * 注册验证码
     */
    @GET(BaseURLConfig.URL_SEND_SMS)
    Observable<Response<BaseEntity>> sendSMS(@Query("area") String area, @Query("to") String mobile);

    /**
     * 登录接口
     */
    @FormUrlEncoded
    @POST(BaseURLConfig.URL_LOGIN)
    Observable<Response<User>> submitLogin(@Field("username") String username, @Field("password") String password);

    /**
     * 获取首页banner接口
     */
    @GET(BaseURLConfig.URL_BANNER)
    Observable<Response<List<BannerEntity>>> fetchBanner();

    /**
     * 获取公告列表
     *
     * @param page 页码
     */
    @GET(BaseURLConfig.URL_BULLETIN_LIST)
    Observable<Response<List<Bulletin>>> fetchBulletinList(@Query("page") int page);

    /**
     * 获取联系客服
     */
    @GET(BaseURLConfig.URL_CUSTOM_SERVICE)
    Observable<Response<CustomServiceEntity>> fetchCustomService();

    //~~~~~~~~~~~~~~发现start~~~~~~~~~~~~~~~

    /**
     * 获取发现模块的banner
     */
    @GET(BaseURLConfig.URL_DISCOVER_BANNER)
    Observable<Response<List<DiscoverBanner>>> fetchDiscoverBanner();

    /**
     * 获取发现内容列表
     *
     * @param typeID 类别ID
     * @param page   页码
     */
    @GET(BaseURLConfig.URL_DISCOVER_CONTENT_LIST)
    Observable<Response<List<DiscoverContent>>> fetchDiscoverList(@Query("catid") String typeID, @Query("page") int page);

    /**
     * 获取发现列表
     */
    @GET(BaseURLConfig.URL_DISCOVER_LIST)
    Observable<Response<List<DiscoverEntity>>> fetchDiscover();
    //~~~~~~~~~~~~~~发现end~~~~~~~~~~~~~~~

    /**
     * 获取币种列表
     */
    @GET(BaseURLConfig.URL_COIN_LIST)
    Observable<Response<List<Coin>>> fetchCoinList();

    /**
     * 获取用户信息
     *
     * @param uid 用户id
     */
    @GET(BaseURLConfig.URL_USER_INFO)
    Observable<Response<User>> fetchUserInfo(@Query("uid") String uid);

    /**
     * 获取钱包信息
     *
     * @param id 用户id
     */
    @GET(BaseURLConfig.URL_WALLET_INFO)
    Observable<Response<WalletInfo>> fetchWalletInfo(@Query("uid") String id);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST(BaseURLConfig.URL_REGISTER)
    Observable<Response<User>> submitRegister(
            @Field("data[area]") int area,
            @Field("data[username]") String username,
            @Field("data[code]") String code,
            @Field("data[password]") String password,
            @Field("data[password2]") String password2,
            @Field("data[deal_psw]") String dealPassword,
            @Field("data[deal_psw2]") String dealPassword2,
            @Field("data[invite]") String invite
    );

    /**
     * 获取平台ttk币收益
     *
     * @param id   用户id
     * @param page 页码
     */
    @GET(BaseURLConfig.URL_CONTRIBUTION_RECORD)
    Observable<Response<List<ContributionRecord>>> fetchContributionRecord(@Query("uid") String id, @Query("page") int page);

    /**
     * 修改登录密码
     *
     * @param uid          用户id
     * @param oldPassword  旧登录密码
     * @param password     新登录密码
     * @param rePassword   重复新登录密码
     */
    @FormUrlEncoded
    @POST(BaseURLConfig.URL_UPDATE_PASSWORD)
    Observable<Response<BaseEntity>> updatePassword(
            @Field("data[uid]") String uid,
            @Field("data[old_password]") String oldPassword,
            @Field("data[password]") String password,
            @Field("data[password2]") String rePassword
    );

    /**
     * 修改资金密码
     *
     * @param uid         用户ID
     * @param oldPassword 旧资金密码
     * @param password    新资金密码
     * @param rePassword  重复新资金密码
     */
    @FormUrlEncoded
    @POST(BaseURLConfig.URL_UPDATE_SAFE_PASSWORD)
    Observable<Response<BaseEntity>> updateSafePassword(
            @Field("data[uid]") String uid,
            @Field("data[old_password]") String oldPassword,
            @Field("data[password]") String password,
            @Field("data[password2]") String rePassword
    );

    /**
     * 获取私钥信息
     *
     * @param uid          用户id
     * @param type         助记词类型：1.旧 2.新
     * @param dealPassword 资金密码
     */
    @FormUrlEncoded
    @POST(BaseURLConfig.URL_GET_PRIVATE_KEY)
    Observable<Response<String>> fetchPrivateKey(
            @Field("data[uid]") String uid,
            @Field("data[code]") String type,
            @Field("data[deal_psw]") String dealPassword
    );

    /**
     * 校验助记词
     *
     * @param uid
     * @param words 助记词
     * @param type  1.旧 2.新
     */
    @GET(BaseURLConfig.URL_BACKUP_WORD)
    Observable<Response<BaseEntity>> verifyWords(@Query("uid") String uid, @Query("word") String words, @Query("type") String type);

    /**
     * 获取邀请图
     */
    @GET(BaseURLConfig.URL_INVITE_BANNER)
    Observable<Response<String>> fetchInviteBanner();

    /**
     * 获取行情
     */
    @GET(BaseURLConfig.URL_QUOTES)
    Observable<Response<List<Quotes>>> fetchQuotes();

    /**
     * 获取自己组内成员信息
     *
     * @param puid
     * @param page
     */
    @GET(BaseURLConfig.URL_GROUP_MEMBER)
    Observable<Response<GroupInfo>> fetchGroupMember(@Query("puid") String puid, @Query("page") int page);

    /**
     * 获取支付密码状态
     */
    @GET(BaseURLConfig.URL_PAY_PASSWORD_STATUS)
    Observable<Response<Boolean>> fetchPayPasswordStatus(@Query("uid") String uid);

    /**
     * 修改昵称
     *
     * @param nickName
     */
    @GET(BaseURLConfig.URL_UPDATE_NICK)
    Observable<Response<BaseEntity>> submitNick(@Query("uid") String uid, @Query("name") String nickName);

    /**
     * 修改头像
     *
     * @param uid    ID
     * @param avatar 头像
     */
    @FormUrlEncoded
    @POST(BaseURLConfig.URL_UPDATE_AVATAR)
    Observable<Response<BaseEntity>> updateAvatar(@Field("uid") String uid, @Field("avatar") String avatar);

    /**
     * 上传图片
     *
     * @param imagePart 图片
     * @param uid       用户id
     * @param auth
     * @param ext       后缀
     */
    @Multipart
    @POST(BaseURLConfig.URL_UPLOAD_IMAGE)
    Observable<Response<UploadResult>> uploadImage(@Part MultipartBody.Part imagePart, @Query("uid") String uid, @Query("auth") String auth, @Query("ext") String ext);

    /**
     * 忘记登录密码
     *
     * @param area       地区代码
     * @param userName   手机号
     * @param password   新密码
     * @param rePassword 重复新密码
     * @param code       验证码
     * @param dealKey    私钥
     * @param type       助记词版本
     */
    @FormUrlEncoded
    @POST(BaseURLConfig.URL_FORGET_PASSWORD)
    Observable<Response<BaseEntity>> forgetPassword(
            @Field("data[area]") String area,
            @Field("data[phone]") String userName,
            @Field("data[password]") String password,
            @Field("data[password2]") String rePassword,
            @Field("data[code]") String code,
            @Field("data[private_key]") String dealKey,
            @Field("data[type]") String type
    );

    /**
     * 忘记资金密码
     *
     * @param uid        用户ID
     * @param code       私钥
     * @param dealPSW    资金密码
     * @param rePassword 重复资金密码
     * @param type       助记词版本
     */
    @FormUrlEncoded
    @POST(BaseURLConfig.URL_FORGET_SAFE_PASSWORD)
    Observable<Response<BaseEntity>> forgetSafePassword(
            @Field("data[uid]") String uid,
            @Field("data[password]") String dealPSW,
            @Field("data[password2]") String rePassword,
            @Field("data[type]") String type,
            @Field("data[code]") String code
    );
}
