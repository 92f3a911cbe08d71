package com.rallevik.rtxmodformcpe.connection;

import com.rallevik.rtxmodformcpe.connection.response.ResponseCode;
import com.rallevik.rtxmodformcpe.connection.response.ResponseCommentAdd;
import com.rallevik.rtxmodformcpe.connection.response.ResponseCommentList;
import com.rallevik.rtxmodformcpe.connection.response.ResponseDevice;
import com.rallevik.rtxmodformcpe.connection.response.ResponseHome;
import com.rallevik.rtxmodformcpe.connection.response.ResponseInfo;
import com.rallevik.rtxmodformcpe.connection.response.ResponseNews;
import com.rallevik.rtxmodformcpe.connection.response.ResponseNewsDetails;
import com.rallevik.rtxmodformcpe.connection.response.ResponseTopic;
import com.rallevik.rtxmodformcpe.model.CommentBody;
import com.rallevik.rtxmodformcpe.model.DeviceInfo;
import com.rallevik.rtxmodformcpe.model.SearchBody;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * The catalogue's REST endpoints. Pages start at 1.
 */
public interface API {

    @GET("home")
    Call<ResponseHome> getHome();

    /**
     * The whole SearchBody is sent as the request body. The page and count are inside it rather
     * than in the query.
     */
    @POST("news")
    Call<ResponseNews> getListNewsAdv(@Body SearchBody body);

    @GET("news_details")
    Call<ResponseNewsDetails> getNewsDetails(@Query("id") long id);

    /**
     * q narrows the topics by name. page and count page through them, with page starting at 1.
     */
    @GET("topics")
    Call<ResponseTopic> getListTopic(@Query("page") int page, @Query("count") int count, @Query("q") String query);

    /**
     * Topic names only, with no paging parameters.
     */
    @GET("topic_names")
    Call<ResponseTopic> getListTopicName();

    @GET("comments")
    Call<ResponseCommentList> getListComment(@Query("page") int page, @Query("count") int count, @Query("news_id") long newsId);

    @POST("add_comment")
    Call<ResponseCommentAdd> addComment(@Body CommentBody body);

    /**
     * The fields go out as a form-encoded body, not as JSON.
     */
    @FormUrlEncoded
    @POST("login")
    Call<ResponseCode> login(@Field("email") String email, @Field("password") String password, @Field("device_id") String deviceId);

    // avatar may be null: the part is then left out
    @Multipart
    @POST("register")
    Call<ResponseCode> register(@Part MultipartBody.Part avatar, @PartMap Map<String, RequestBody> fields);

    /**
     * The server answers for the given app version code.
     */
    @GET("info")
    Call<ResponseInfo> getInfo(@Query("version_code") int versionCode);

    /**
     * Sends this device's info, including its push token, so that it can receive messages.
     */
    @POST("register_device")
    Call<ResponseDevice> registerDevice(@Body DeviceInfo device);
}
