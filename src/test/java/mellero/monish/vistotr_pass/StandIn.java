package mellero.monish.vistotr_pass;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import mellero.monish.vistotr_pass.Model.ApiService;
import mellero.monish.vistotr_pass.Model.Constants;
import mellero.monish.vistotr_pass.Model.DataHandler;
import mellero.monish.vistotr_pass.Model.LoginResponse;
import mellero.monish.vistotr_pass.Model.SendVistorDeatils;
import mellero.monish.vistotr_pass.util.RestAdapter;

import org.robolectric.RuntimeEnvironment;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;
import webapi.stub.WebApiStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * The web API stand-in for the tests: one per test run on a free loopback port, since the app's
 * RestAdapter reads Constants.BASE_URL once.
 */
final class StandIn {
    static final String API_NAME = "gatepass";
    /** A short Base64 PNG: visitors with a photo, so that the app loads no remote placeholder. */
    static final String PHOTO = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mM4YWODFTEMLQkAZZlQAS/gME0AAAAASUVORK5CYII=";
    private static WebApiStub server;

    private StandIn() {
    }

    /** Starts the stand-in once and points the app at it, as the login screen's settings do. */
    static synchronized WebApiStub server() throws Exception {
        if (server == null) {
            server = WebApiStub.start(0);
        }
        Constants.BASE_URL = ipAddress() + "/" + API_NAME;
        return server;
    }

    static String ipAddress() {
        return "http://127.0.0.1:" + server.port();
    }

    /** Stores the settings that the login screen's dialog saves. */
    static void saveSettings() throws Exception {
        server();
        DataHandler data = new DataHandler(RuntimeEnvironment.getApplication());
        data.addData("websrevicelink", Constants.BASE_URL);
        data.addData("IpAddress", ipAddress());
        data.addData("ApiName", API_NAME);
    }

    /** Logs in through the app's ApiService and keeps the session cookie, as LoginActivity does. */
    static void logIn(String user, String password) throws Exception {
        server();
        final Response[] answer = new Response[1];
        RestAdapter.getRestAdapter().create(ApiService.class).postUserDetail(user, password, "test",
                new Callback<LoginResponse>() {
                    @Override
                    public void success(LoginResponse loginResponse, Response response) {
                        answer[0] = response;
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        throw error;
                    }
                });
        waitUntil(() -> answer[0] != null);
        for (Header header : answer[0].getHeaders()) {
            if ("Set-Cookie".equalsIgnoreCase(header.getName())) {
                RestAdapter.addRequestInterceptor(header.getValue());
            }
        }
    }

    /** Issues a pass through the app's VisitorInEntry, as the visitor entry screen does; returns the answer. */
    static SendVistorDeatils issuePass(SendVistorDeatils visitor) throws Exception {
        final SendVistorDeatils[] answer = new SendVistorDeatils[1];
        RestAdapter.getRestAdapter().create(ApiService.class).VisitorInEntry("Gate1-Printer", visitor,
                new Callback<SendVistorDeatils>() {
                    @Override
                    public void success(SendVistorDeatils body, Response response) {
                        answer[0] = body;
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        throw error;
                    }
                });
        waitUntil(() -> answer[0] != null);
        return answer[0];
    }

    /** The number of the newest pass in the stand-in. */
    static int lastPassNo() {
        int passNo = 101;
        while (server.pass(passNo + 1) != null) {
            passNo++;
        }
        return passNo;
    }

    /** Takes the steps while the stand-in is kept from answering, then runs the answer that it sends. */
    static void answerAfter(Runnable steps) throws Exception {
        synchronized (server) {
            steps.run();
            shadowOf(Looper.getMainLooper()).idle();
        }
        long deadline = System.currentTimeMillis() + 10_000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the steps while a plain HTML error page, as a proxy sends when the API is down, answers
     * every call on the stand-in's port; then a new stand-in, with no sessions, starts there.
     */
    static void behindErrorPage(Callable<?> steps) throws Exception {
        int port = server.port();
        server.stop();
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        page.createContext("/", ex -> {
            byte[] html = "<html><body><h1>502 Bad Gateway</h1></body></html>".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html");
            ex.sendResponseHeaders(502, html.length);
            ex.getResponseBody().write(html);
            ex.close();
        });
        page.start();
        try {
            steps.call();
        } finally {
            page.stop(0);
            server = WebApiStub.start(port);
        }
    }

    /** Runs the main looper until the condition holds or ten seconds pass. */
    static boolean waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.call();
    }
}
