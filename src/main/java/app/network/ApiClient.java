/*
 * Builds the Retrofit ApiService used for network calls, reached through a lazily created shared
 * instance.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

	public static ApiClient instance;
	public static ApiClient getInstance() {
		if (instance == null) {
			instance = new ApiClient();
		}
		return instance;
	}


	/**
	 * Each call builds a new Gson, OkHttpClient and Retrofit, and the service is not cached. The
	 * base URL is the lornevan.server system property when set, else a built-in default. Retrofit
	 * requires it to end with a slash.
	 */
	public ApiService createService() {


		//Setup Gson (lenient, otherwise default settings)
		Gson gson = new GsonBuilder().setLenient().create();

		// Setup the retrofit service
		Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(System.getProperty("lornevan.server", "https://pay-service.example/"))
				.addConverterFactory(GsonConverterFactory.create(gson));

		OkHttpClient.Builder clientBuilder;
		try {
			// Connect waits up to two minutes and reads and writes up to 120 seconds each. With
			// retries off, a failed connection is reported rather than retried.
			clientBuilder = new OkHttpClient.Builder()
					.connectTimeout(2, TimeUnit.MINUTES)
					.readTimeout(120, TimeUnit.SECONDS)
					.writeTimeout(120, TimeUnit.SECONDS)
					.retryOnConnectionFailure(false);
		} catch (Exception e) {
			// Wraps any builder failure as unchecked so createService declares no exception.
			throw new RuntimeException(e);
		}

		OkHttpClient client = clientBuilder.build();

		retrofitBuilder.client(client);

		Retrofit retrofit = retrofitBuilder.build();



		return retrofit.create(ApiService.class);
	}



}
