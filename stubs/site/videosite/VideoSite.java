// Stand-in for the video site's servers (api.videoschool.example, api.video-academy.example,
// www.video-academy.example, service.video-academy.example), which can't be had here. One server on
// 127.0.0.1 answers every host by path, computing each answer from stubs/site/catalogue.json;
// start() points the JVM's HTTP proxy at it, so the app keeps its own URLs.
package videosite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoSite {
	/** The key VideoInfoActivity encrypts the video id with. */
	private static final String DES_KEY = "changeme";
	private static final int PAGE_SIZE = 10;
	private static final Pattern LIST = Pattern.compile("/Api_GetListBy(Typeid|Key)_(\\d+)_(.*)\\.html");
	private static final Pattern BY_ID = Pattern.compile("/Api_Get(Byid|Address)_(.*)\\.html");
	private static final Pattern PIC = Pattern.compile("/pic/(.*)\\.png");

	private static HttpServer server;
	private final List<JSONObject> videos = new ArrayList<JSONObject>();

	VideoSite(File catalogue) throws IOException, JSONException {
		JSONArray array = new JSONArray(new String(Files.readAllBytes(catalogue.toPath()), StandardCharsets.UTF_8));
		for (int i = 0; i < array.length(); i++) {
			videos.add(array.getJSONObject(i));
		}
	}

	/** Starts the server once in this JVM and points http.proxyHost/http.proxyPort at it. */
	public static synchronized int start() throws IOException, JSONException {
		if (server == null) {
			final VideoSite site = new VideoSite(new File("stubs/site/catalogue.json"));
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", exchange -> site.handle(exchange));
			server.start();
		}
		int port = server.getAddress().getPort();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		return port;
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
			Matcher m;
			if ((m = LIST.matcher(path)).matches()) {
				send(exchange, 200, "application/json", list(m.group(1), Integer.parseInt(m.group(2)), m.group(3),
						"1".equals(query.get("px"))).toString());
			} else if ((m = BY_ID.matcher(path)).matches()) {
				JSONObject video = find(m.group(2));
				if (m.group(1).equals("Address")) {
					send(exchange, 200, "application/json", addresses(video).toString());
				} else if (video == null) {
					send(exchange, 404, "text/plain", "no such video");
				} else {
					send(exchange, 200, "application/json", detail(video).toString());
				}
			} else if (path.equals("/GetJson.ashx")) {
				send(exchange, 200, "text/plain", realAddress(query.get("playtype"), decrypt(query.get("videoid"))));
			} else if ((m = PIC.matcher(path)).matches() && find(m.group(1)) != null) {
				send(exchange, 200, "image/png", picture(m.group(1)));
			} else {
				send(exchange, 404, "text/plain", "not found");
			}
		} catch (Exception e) {
			send(exchange, 500, "text/plain", e.toString());
		}
	}

	/** A page of a category's videos (or of those whose title holds the key), newest or most played first. */
	private JSONArray list(String by, int page, String value, boolean byHits) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject video : videos) {
			boolean match = by.equals("Typeid") ? video.getString("CategoryId").equals(value)
					: video.getString("Title").toLowerCase().contains(value.toLowerCase());
			if (match) {
				found.add(video);
			}
		}
		found.sort(byHits ? Comparator.comparingInt((JSONObject v) -> v.optInt("Hits")).reversed()
				: Comparator.comparing((JSONObject v) -> v.optString("PostTime")).reversed());
		JSONArray array = new JSONArray();
		for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(page * PAGE_SIZE, found.size()); i++) {
			JSONObject video = found.get(i);
			String id = video.getString("Id");
			array.put(new JSONObject().put("Articleid", id).put("Title", video.getString("Title"))
					.put("limpic", "http://www.video-academy.example/pic/" + id + ".png")
					.put("Tag", video.getString("Tag")).put("ViewNum", video.getInt("Hits"))
					.put("Posttime", video.getString("PostTime")).put("Categoryid", video.getString("CategoryId"))
					.put("Desc", video.getString("Desc")));
		}
		return array;
	}

	private JSONObject detail(JSONObject video) throws JSONException {
		String id = video.getString("Id");
		return new JSONObject().put("Id", id).put("Title", video.getString("Title"))
				.put("CategoryId", video.getString("CategoryId")).put("Limpic", "/pic/" + id + ".png")
				.put("Content", video.getString("Content")).put("Hits", video.getInt("Hits"))
				.put("PostTime", video.getString("PostTime"));
	}

	private JSONArray addresses(JSONObject video) throws JSONException {
		JSONArray array = new JSONArray();
		JSONArray addresses = video == null ? new JSONArray() : video.getJSONArray("addresses");
		for (int i = 0; i < addresses.length(); i++) {
			JSONObject a = addresses.getJSONObject(i);
			JSONObject out = new JSONObject();
			for (String name : new String[] { "PlayNumber", "title", "VideoId", "PlayType", "PlayName", "PlayWebCode" }) {
				out.put(name, a.getString(name));
			}
			array.put(out);
		}
		return array;
	}

	/** playtype 3: a ku6 address's URL; playtype 1: "flv|" and a youku address's segments; else "". */
	private String realAddress(String playtype, String videoId) throws JSONException {
		for (JSONObject video : videos) {
			JSONArray addresses = video.getJSONArray("addresses");
			for (int i = 0; i < addresses.length(); i++) {
				JSONObject a = addresses.getJSONObject(i);
				if (!a.getString("VideoId").equals(videoId)) {
					continue;
				}
				if ("3".equals(playtype) && a.getString("PlayType").equals("ku6")) {
					return a.getString("Real");
				}
				if ("1".equals(playtype) && a.getString("PlayType").equals("youku")) {
					JSONArray segments = a.getJSONArray("Segments");
					List<String> urls = new ArrayList<String>();
					for (int j = 0; j < segments.length(); j++) {
						urls.add(segments.getString(j));
					}
					return "flv|" + String.join(",", urls);
				}
			}
		}
		return "";
	}

	private static String decrypt(String encrypted) throws Exception {
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
				.generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))));
		return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
	}

	private JSONObject find(String id) throws JSONException {
		for (JSONObject video : videos) {
			if (video.getString("Id").equals(id)) {
				return video;
			}
		}
		return null;
	}

	/** A plain 64x36 PNG of one colour, taken from the id. */
	private static byte[] picture(String id) throws IOException {
		BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
		Color color = Color.getHSBColor((id.hashCode() % 360) / 360f, 0.6f, 0.85f);
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				image.setRGB(x, y, color.getRGB());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> map = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return map;
	}

	private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
		send(exchange, code, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
