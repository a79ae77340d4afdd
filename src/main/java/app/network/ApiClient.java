package app.network;

import c.b.c.FieldNamingPolicy;
import c.b.c.Gson;
import c.b.c.LongSerializationPolicy;
import c.b.c.TypeAdapterFactory;
import c.b.c.c0.Excluder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

	public static ApiClient instance;
	/**
	 * Creates the instance lazily on the first call.
	 */
	public static ApiClient getInstance() {
		if (instance == null) {
			instance = new ApiClient();
		}
		return instance;
	}


	/**
	 * Each call builds a new Gson, OkHttpClient and Retrofit. Services from separate calls
	 * therefore share no connection pool.
	 */
	public ApiService createService() {


		//Setup Gson (lenient, otherwise default settings)
		Excluder excluder = Excluder.DEFAULT;
		LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
		FieldNamingPolicy fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
		HashMap instanceCreators = new HashMap<>();
		List<TypeAdapterFactory> factories = new ArrayList<>();
		List hierarchyFactories = new ArrayList<>();
		// Both factory lists are empty, so the combined list is empty too. Reversing keeps
		// later-registered factories ahead of earlier ones.
		ArrayList allFactories = new ArrayList<>(hierarchyFactories.size() + factories.size() + 3);
		allFactories.addAll(factories);
		Collections.reverse(allFactories);
		ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
		Collections.reverse(reversedHierarchyFactories);
		allFactories.addAll(reversedHierarchyFactories);
		// The positional flags and the two 2s are matched to Gson constructor parameters purely by
		// order, so the order must match that constructor exactly.
		Gson gson = new Gson(excluder, fieldNamingPolicy, instanceCreators, false, false, false, true, false, true, false,
				longSerializationPolicy, null, 2, 2, factories, hierarchyFactories, allFactories);

		// Setup the retrofit service
		Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://pay-service.example/")
				.addConverterFactory(GsonConverterFactory.create(gson));

		OkHttpClient.Builder clientBuilder;
		try {
			// Connect, read and write timeouts are all two minutes. Retry is off, so a failed
			// connection surfaces at once instead of being retried.
			clientBuilder = new OkHttpClient.Builder()
					.connectTimeout(2, TimeUnit.MINUTES)
					.readTimeout(120, TimeUnit.SECONDS)
					.writeTimeout(120, TimeUnit.SECONDS)
					.retryOnConnectionFailure(false);
		} catch (Exception e) {
			// Rethrows unchecked, so createService declares no exception.
			throw new RuntimeException(e);
		}

		OkHttpClient client = clientBuilder.build();

		retrofitBuilder.client(client);

		Retrofit retrofit = retrofitBuilder.build();



		return retrofit.create(ApiService.class);
	}



}
