/*
 * Stand-in for the three online services the app asks, which can't be had here:
 * - the web voice http://translate.google.com/translate_tts?...&tl=<lang>&q=<text>, which does the
 *   real work: espeak-ng speaks q in the tl language (its default voice for a code it lacks) and
 *   the answer is that sound (WAV);
 * - the translators http://api.microsofttranslator.com/V2/Ajax.svc/Translate?...&text=... and
 *   https://api.datamarket.azure.com/Bing/MicrosoftTranslator/v1/Translate?...&Text=..., which
 *   nothing here can do: each answers in its service's format with the text it was asked, unchanged.
 * One server on 127.0.0.1, reached through Java's proxy settings (http.proxyHost/http.proxyPort,
 * https.proxyHost/https.proxyPort), so the app's URLs stay as they are. HTTPS comes as the proxy's
 * CONNECT and is spoken with the certificate for the Datamarket host in stubs/standin/datamarket.p12,
 * which start() makes the JVM's HTTPS connections trust. Any other address is answered 404.
 * close() stops it: a connection that comes in while it closes is closed unanswered, and the proxy
 * settings keep its address, so later requests are refused here, not sent out.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public class WebServices implements Closeable {
	private static final String VOICE = "http://translate.google.com/translate_tts?";
	private static final String AJAX = "http://api.microsofttranslator.com/V2/Ajax.svc/Translate?";
	private static final String DATAMARKET = "https://api.datamarket.azure.com/Bing/MicrosoftTranslator/v1/Translate?";

	/** The URL of every request, in the order they came. */
	public final List<String> requests = new CopyOnWriteArrayList<String>();
	private final ServerSocket server;
	private final SSLContext tls;

	/** Starts the stand-in and points the proxy and trust settings at it. */
	public static WebServices start() throws IOException, GeneralSecurityException {
		return new WebServices();
	}

	private WebServices() throws IOException, GeneralSecurityException {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream("stubs/standin/datamarket.p12")) {
			keys.load(in, "standin".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, "standin".toCharArray());
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(keys);
		tls = SSLContext.getInstance("TLS");
		tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

		server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread(new Runnable() {
			public void run() {
				while (!server.isClosed()) {
					try {
						final Socket socket = server.accept();
						if (server.isClosed()) { // came while close() ran: refused unanswered
							socket.close();
							return;
						}
						new Thread(new Runnable() {
							public void run() {
								handle(socket);
							}
						}).start();
					} catch (IOException e) {
						return;
					}
				}
			}
		}, "WebServices");
		accept.setDaemon(true);
		accept.start();

		String port = String.valueOf(server.getLocalPort());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", port);
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
	}

	public void close() throws IOException {
		server.close();
	}

	private void handle(Socket socket) {
		try {
			String[] request = head(socket.getInputStream());
			if (request[0].equals("CONNECT")) {
				OutputStream out = socket.getOutputStream();
				out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
				out.flush();
				String host = request[1].substring(0, request[1].indexOf(':'));
				SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(socket, host, socket.getPort(), true);
				ssl.setUseClientMode(false);
				answer("https://" + host + head(ssl.getInputStream())[1], ssl.getOutputStream());
				ssl.close();
			} else {
				answer(request[1], socket.getOutputStream());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}

	/** Reads a request's head and gives its method and target. */
	private static String[] head(InputStream in) throws IOException {
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) >= 0) {
			head.write(c);
			if (head.size() >= 4 && head.toString("ISO-8859-1").endsWith("\r\n\r\n")) break;
		}
		return head.toString("ISO-8859-1").split(" ");
	}

	private void answer(String url, OutputStream out) throws IOException, InterruptedException {
		requests.add(url);
		Map<String, String> query = new HashMap<String, String>();
		for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		String status = "200 OK";
		String type = "text/plain; charset=utf-8";
		byte[] body;
		if (url.startsWith(VOICE)) {
			type = "audio/wav";
			body = speak(query.get("q"), query.get("tl"));
		} else if (url.startsWith(AJAX)) {
			String text = query.get("text").replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\u000a");
			body = ("\uFEFFbingTranslateCallbak(\"" + text + "\");").getBytes(StandardCharsets.UTF_8);
		} else if (url.startsWith(DATAMARKET)) {
			type = "application/atom+xml; charset=utf-8";
			String text = query.get("Text").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
			body = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><feed><entry><content type=\"application/xml\">"
					+ "<m:properties><tra:TranslatedTerm>" + text + "</tra:TranslatedTerm></m:properties>"
					+ "</content></entry></feed>").getBytes(StandardCharsets.UTF_8);
		} else {
			status = "404 Not Found";
			body = new byte[0];
		}
		out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
				+ "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
		out.write(body);
		out.flush();
	}

	/** espeak-ng's speech of text, in the voice for language, or its default voice if it has none. */
	private static byte[] speak(String text, String language) throws IOException, InterruptedException {
		byte[] sound = espeak(text, "espeak-ng", "-v" + language, "--stdout");
		return sound != null ? sound : espeak(text, "espeak-ng", "--stdout");
	}

	private static byte[] espeak(String text, String... command) throws IOException, InterruptedException {
		Process p = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
		p.getOutputStream().write(text.getBytes(StandardCharsets.UTF_8));
		p.getOutputStream().close();
		ByteArrayOutputStream sound = new ByteArrayOutputStream();
		InputStream in = p.getInputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) sound.write(buffer, 0, n);
		return p.waitFor() == 0 ? sound.toByteArray() : null;
	}
}
