package testsupport;

import java.io.File;
import java.io.IOException;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;

import com.manageengine.adssp.server.util.ADSSPPersUtil;

/**
 * One embedded Tomcat 9 for the whole test run: deploys src/main/webapp (its web.xml and
 * context.xml) with the project's classes on a free localhost port, against an in-memory
 * database. Adds the test-only {@link StateServlet} at /test/*.
 * Accounts: admin/admin (Administrator), jsmith/changeit (SelfService Portal).
 */
public final class WebApp {

    private static Tomcat tomcat;
    private static int port;

    private WebApp() {
    }

    public static synchronized String base() {
        if (tomcat == null) {
            start();
        }
        return "http://localhost:" + port;
    }

    private static void start() {
        System.setProperty(ADSSPPersUtil.DB_URL_PROPERTY, "jdbc:h2:mem:security;DB_CLOSE_DELAY=-1");
        try {
            File baseDir = java.nio.file.Files.createTempDirectory("tomcat").toFile();
            tomcat = new Tomcat();
            tomcat.setBaseDir(baseDir.getAbsolutePath());
            tomcat.setHostname("localhost");
            tomcat.setPort(0);
            tomcat.getConnector().setProperty("address", "localhost");
            tomcat.addUser("admin", "admin");
            tomcat.addRole("admin", "Administrator");
            tomcat.addUser("jsmith", "changeit");
            tomcat.addRole("jsmith", "SelfService Portal");
            Context ctx = tomcat.addWebapp("", new File("src/main/webapp").getAbsolutePath());
            Tomcat.addServlet(ctx, "testState", new StateServlet());
            ctx.addServletMappingDecoded("/test/*", "testState");
            tomcat.start();
            port = tomcat.getConnector().getLocalPort();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A client with its own cookies (its own session) that does not follow redirects. */
    public static HttpClient client() {
        base();
        return HttpClient.newBuilder().cookieHandler(new CookieManager())
                .followRedirects(HttpClient.Redirect.NEVER).build();
    }

    /** A client with its own cookies that follows redirects, as a browser does. */
    public static HttpClient browser() {
        base();
        return HttpClient.newBuilder().cookieHandler(new CookieManager()).followRedirects(HttpClient.Redirect.NORMAL).build();
    }

    public static HttpResponse<String> get(HttpClient client, String path, String... headers) {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(base() + path)).GET();
        if (headers.length > 0) {
            b.headers(headers);
        }
        return send(client, b.build());
    }

    public static HttpResponse<String> post(HttpClient client, String path, String form) {
        return send(client, HttpRequest.newBuilder(URI.create(base() + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build());
    }

    private static HttpResponse<String> send(HttpClient client, HttpRequest request) {
        try {
            return client.send(request, HttpResponse.BodyHandlers.ofString());
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs the client's session in through the FORM login, as a browser does. */
    public static void signIn(HttpClient client, String user, String password) {
        get(client, "/authorization.do");
        get(client, "/authorization.do");
        HttpResponse<String> r = post(client, "/j_security_check",
                "j_username=" + enc(user) + "&j_password=" + enc(password));
        if (r.statusCode() != 303 && r.statusCode() != 302) {
            throw new IllegalStateException("sign-in failed: " + r.statusCode() + " " + r.body());
        }
        // the landing request, which the authenticator answers with the saved request's headers
        get(client, "/authorization.do");
    }

    public static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** Runs SQL against the application's database (test data is input). */
    public static long sql(String sql, Object... params) {
        base();
        return ADSSPPersUtil.update(sql, params);
    }
}
