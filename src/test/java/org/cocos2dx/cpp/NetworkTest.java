/*
 * Starts JDK HTTP and HTTPS servers on loopback to check the request helpers. They must send the
 * ACCESS_TOKEN header and the body, then hand the reply bytes to the callback from another thread.
 * getbitmap must return a decoded image or null. A request to a closed server must be abandoned.
 * Answers go into a blocking queue, so each check waits up to 10 seconds.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.ConscryptMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** Every server here is on this machine (127.0.0.1). */
public class NetworkTest extends GameTest {
    private HttpServer server;
    /**
     * Thread-safe, because onRet is read from the test thread while the request code delivers it
     * on its own thread.
     */
    private final BlockingQueue<String> answers = new LinkedBlockingQueue<>();
    private final GGDeviceSDKCom.HttpConncetCallBack callback = new GGDeviceSDKCom.HttpConncetCallBack() {
        @Override
        public void onRet(byte[] data) {
            answers.add(new String(data, StandardCharsets.UTF_8));
        }
    };

    private String serve(HttpServer created) throws Exception {
        server = created;
        server.createContext("/echo", exchange -> {
            // Echoes the header and the body, so token "t1" with body "a=1" comes back as
            // "token=t1 body=a=1".
            byte[] body = ("token=" + exchange.getRequestHeaders().getFirst("ACCESS_TOKEN") + " body="
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/image.png", exchange -> {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // A 30x20 PNG, so a correctly decoded download reports width 30.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        // server is still null if the test failed before serve.
        if (server != null)
            server.stop(0);
    }

    @Test
    public void sendHttpRequestHandsTheBodyToTheCallback() throws Exception {
        String host = serve(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        GGDeviceSDKCom.sendHttpRequest("http://" + host + "/echo", callback, "POST", "t1", "a=1".getBytes());
        assertEquals("token=t1 body=a=1", answers.poll(10, TimeUnit.SECONDS));
    }

    /** Conscrypt reads the trust store setting once, at its start; the JVM's own TLS, at each use. */
    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void sendHttpsRequestTrustsTheServerThroughTheSetting() throws Exception {
        File keystore = new File(activity.getCacheDir(), "localhost.p12");
        // keytool writes a self-signed RSA key for localhost, valid for 2 days, into a PKCS12
        // file. The same file is the server's key and the client's trust store.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "localhost",
                "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", keystore.getPath(), "-storepass", "changeit").inheritIO().start();
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new FileInputStream(keystore), "changeit".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        // Only a key manager is given; the server just presents its certificate.
        context.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(context));
        // The host becomes localhost to match the certificate's DNS name, while the server stays
        // bound to 127.0.0.1.
        String host = serve(https).replace("127.0.0.1", "localhost");

        // Set only around this request and cleared in finally, so later tests do not trust this
        // store.
        System.setProperty("javax.net.ssl.trustStore", keystore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        try {
            GGDeviceSDKCom.sendHttpsRequest("https://" + host + "/echo", callback, "POST", "t2", "b=2".getBytes());
            assertEquals("token=t2 body=b=2", answers.poll(10, TimeUnit.SECONDS));
        } finally {
            System.clearProperty("javax.net.ssl.trustStore");
            System.clearProperty("javax.net.ssl.trustStorePassword");
        }
    }

    @Test
    public void getbitmapFetchesAnImageOrGivesNull() throws Exception {
        String host = serve(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        assertEquals(30, GGDeviceSDKCom.getbitmap("http://" + host + "/image.png").getWidth());
        server.stop(0);
        // Once the server is stopped the download fails, and getbitmap gives null instead of
        // throwing.
        assertNull(GGDeviceSDKCom.getbitmap("http://" + host + "/image.png"));
    }

    @Test
    public void theHttpThreadGivesUpWhenTheBodyCannotBeWritten() throws Exception {
        String host = serve(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        // The server is stopped before the request, so the request thread fails. The loop waits up
        // to 100 × 100 ms for its "111111 e=" log line. The callback must never be called.
        server.stop(0);
        GGDeviceSDKCom.sendHttpRequest("http://" + host + "/echo", callback, "POST", "t3", "c=3".getBytes());
        for (int i = 0; i < 100 && logged(GGDeviceSDKCom.TAG, "111111 e=") == 0; i++)
            Thread.sleep(100);
        assertEquals(1, logged(GGDeviceSDKCom.TAG, "111111 e="));
        assertTrue(answers.isEmpty());
    }
}
