/*
 * Builds an ApiService proxy on the shared Retrofit instance from ApiClient.
 */
package e.q.a.a.api;

public class ApiServiceFactory {
    public static ApiService createService(String baseUrl) {
        return ApiClient.getRetrofit(baseUrl).create(ApiService.class);
    }
}
