/*
 * Holds one process-wide OkHttp client with long timeouts and lazily builds a single Retrofit
 * instance with a Gson converter on top of it.
 */
package e.q.a.a.api;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

public class ApiClient {
    public static Retrofit retrofit;

    public static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.MINUTES)       // connection timeout: 1 min
            .readTimeout(600, TimeUnit.SECONDS)       // read timeout: 600 sec
            .writeTimeout(650, TimeUnit.SECONDS)      // write timeout: 650 sec
            .build();

    public static Retrofit getRetrofit(String baseUrl) {
        // Only the first call's baseUrl is used; later calls return the cached instance whatever
        // URL they pass. The unsynchronized check can build twice if two threads race.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .client(httpClient)
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
