package mellero.monish.vistotr_pass.util;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.lang.reflect.Type;

import mellero.monish.vistotr_pass.Model.Constants;
import mellero.monish.vistotr_pass.Model.ErrorResponse;

import retrofit.RequestInterceptor;
import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.converter.ConversionException;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public class RestAdapter {

    private static volatile RestAdapter instance;

    private static OkHttpClient okHttpClient;

    private static retrofit.RestAdapter restAdapter;

    private static final String baseUrl = Constants.BASE_URL;

    private RestAdapter() {
    }

    /**
     * The first call builds the shared OkHttpClient and the default adapter. Later calls reuse
     * them.
     */
    private static RestAdapter getInstance() {

        if (instance == null) {
            synchronized (RestAdapter.class) {
                if (instance == null) {
                    instance = new RestAdapter();
                    initOkHttpClient();
                    createRestAdapter();
                }
            }
        }
        return instance;
    }

    private static void initOkHttpClient() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * OkHttp 2.7 refuses a POST without a body, which Retrofit 1.9 sends for a POST with only
     * query parameters (postUserDetail, postCompanyResponse): such a POST gets an empty body.
     */
    private static OkClient okClient() {
        return new OkClient(okHttpClient) {
            @Override
            public Response execute(Request request) throws IOException {
                if ("POST".equals(request.getMethod()) && request.getBody() == null) {
                    request = new Request("POST", request.getUrl(), request.getHeaders(), new TypedByteArray("application/json", new byte[0]));
                }
                return super.execute(request);
            }
        };
    }

    /**
     * Reads bodies as Retrofit's own Gson converter does, but an error body that is not JSON, such
     * as a proxy's HTML page, reads as no ErrorResponse: getBodyAs then gives null instead of
     * throwing inside the failure callbacks.
     */
    private static final GsonConverter converter = new GsonConverter(new Gson()) {
        @Override
        public Object fromBody(TypedInput body, Type type) throws ConversionException {
            try {
                return super.fromBody(body, type);
            } catch (ConversionException e) {
                if (type == ErrorResponse.class) {
                    return null;
                }
                throw e;
            }
        }
    };

    private static void createRestAdapter() {
        // Nothing is logged: the log in sends the password in its query and gets the session cookie
        // back in a header.
        restAdapter = new retrofit.RestAdapter.Builder().setClient(okClient()).setConverter(converter).setEndpoint(baseUrl)
                .setLogLevel(retrofit.RestAdapter.LogLevel.NONE).build();
    }

    public static retrofit.RestAdapter getRestAdapter() {

        getInstance();

        return restAdapter;

    }

    /**
     * This overwrites the shared adapter, so later getRestAdapter calls also send this cookie.
     */
    public static retrofit.RestAdapter addRequestInterceptor(final String cookieValue) {

        getInstance();
        // Nothing is logged: a later log in sends the password in its query through this adapter too
        restAdapter =
                new retrofit.RestAdapter.Builder().setClient(okClient()).setConverter(converter).setEndpoint(baseUrl).setRequestInterceptor(getRequestInterceptor(cookieValue))

                        .setLogLevel(retrofit.RestAdapter.LogLevel.NONE).build();

        return restAdapter;
    }

    private static RequestInterceptor getRequestInterceptor(final String cookieValue) {

        RequestInterceptor requestInterceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                // Every request carries the same cookie value, which is fixed when the interceptor
                // is created.
                request.addHeader("Cookie", cookieValue);
            }
        };
        return requestInterceptor;
    }

}
