/*
 * Retrofit description of the single server call: a multipart POST to new_hash.php, relative to
 * the base URL. It sends six text parts named key, txnid, amount, productinfo, firstname and
 * email, and returns the response body as a String.
 */
package com.dalladex.amazone_india;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ServiceInterface {

    @POST("new_hash.php")
    @Multipart
    Call<String> getHashCall(
            @Part("key") RequestBody key,
            @Part("txnid") RequestBody txnID,
            @Part("amount") RequestBody amount,
            @Part("productinfo") RequestBody productInfo,
            @Part("firstname") RequestBody firstName,
            @Part("email") RequestBody email
    );
}
