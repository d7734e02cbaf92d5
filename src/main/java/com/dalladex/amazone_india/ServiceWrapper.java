/*
 * Builds a Retrofit client for ServiceInterface and exposes newHashCall, which turns six plain
 * strings into text/plain parts and returns the unexecuted Call. The constructor builds the
 * Retrofit instance once. A caller's optional interceptor is added after a body-level logging
 * interceptor, so it runs second.
 */
package com.dalladex.amazone_india;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceWrapper {

    private ServiceInterface serviceInterface;

    public ServiceWrapper(Interceptor interceptor) {
        Retrofit retrofit = getRetrofit(interceptor);
        serviceInterface = retrofit.create(ServiceInterface.class);
    }

    public Retrofit getRetrofit(Interceptor interceptor) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs headers and full request and response bodies, including every part sent
        // by newHashCall.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Both constants are taken as seconds here: 1201 s to connect and 901 s to read.
        httpClient.connectTimeout(Constant.API_CONNECTION_TIMEOUT, TimeUnit.SECONDS).readTimeout(Constant.API_READ_TIMEOUT, TimeUnit.SECONDS);

        httpClient.addInterceptor(loggingInterceptor);
        // null is accepted and simply means no extra interceptor is added.
        if (interceptor != null) {
            httpClient.addInterceptor(interceptor);
        }
        OkHttpClient client = httpClient.build();

        // Lenient mode lets Gson accept loosely formatted JSON, such as an unquoted string, when
        // converting the response to String.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("amazone_india.base_url", Constant.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        return retrofit;
    }

    public Call<String> newHashCall(
            String key,
            String txnID,
            String amount,
            String productInfo,
            String firstName,
            String email
    ) {
        // The Call is returned unstarted; the caller decides whether to execute or enqueue it.
        return serviceInterface.getHashCall(
                convertPlainString(key),
                convertPlainString(txnID),
                convertPlainString(amount),
                convertPlainString(productInfo),
                convertPlainString(firstName),
                convertPlainString(email)
        );
    }

    public RequestBody convertPlainString(String data) {
        return RequestBody.create(MediaType.parse("text/plain"), data);
    }
}
