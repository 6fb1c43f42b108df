package pl.brilevio.kuponi.data.communication;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the HTTP client and the Retrofit service for one base URL, once, in the constructor.
 * Gson is the converter, because raw item and redeem properties are read as JSON trees.
 */
public class ServiceHolder {
    private final KuponiService kuponiService;

    public ServiceHolder(String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient.Builder().build())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        kuponiService = retrofit.create(KuponiService.class);
    }

    public KuponiService getKuponiService() {
        return kuponiService;
    }
}
