/*
 * Retrofit interface of POST endpoints, resolved against the client's base URL, each returning a
 * call that yields a BGModel.
 */
package com.melsarex.collographyfont.retrofit;

import com.melsarex.collographyfont.Model.BGModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    @POST("getBackground.php")
    Call<BGModel> getBackground();
    /**
     * Only the symbol request sends a body, the category as a form-encoded field.
     */
    @FormUrlEncoded
    @POST("getSymbol.php")
    Call<BGModel> getSymbol(@Field("category") String variable_name);
    @POST("getGradient.php")
    Call<BGModel> getGradient();
    @POST("getTexture.php")
    Call<BGModel> getTexture();
    @POST("getFontFile.php")
    Call<BGModel> getFontFile();

}
