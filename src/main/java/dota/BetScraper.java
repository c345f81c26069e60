/*
 * Fetches match listings, a ranking text and a database file over HTTP for the app. fetchMatches
 * downloads the match site's front page and hands the HTML to parseMatches, which turns each match
 * block into a Bet holding two Team objects. fetchRanking and downloadDatabase call a backend
 * whose query string carries an HMAC-SHA256 signature made by hmacSha256 and toHex. The ranking
 * comes back as a string, while the database body is buffered in memory and written to the app's
 * files directory by writeStreamToFile. All requests share the one userAgent set in the
 * constructor.
 */
package dota;

import android.content.Context;
import android.util.Log;

import data.Bet;
import data.Team;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class BetScraper {

	private String matchPageUrl;
	private final String userAgent;
	private int sourceIndex;

	/**
	 * Maps a value from 0 to 15 to its lowercase hex digit; toHex indexes it with each half of a
	 * byte.
	 */
	static final private char[] hexDigits = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public BetScraper(int sourceIndex) {
		this.userAgent = "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/38.0.2050.0 Iron/38.0.2150.0 Safari/537.36";
		this.matchPageUrl="http://dota2lounge.com/match?m=";
		this.sourceIndex = sourceIndex;
	}

	public String fetchRanking() throws IOException,
			InvalidKeyException, NoSuchAlgorithmException {
		URL url = null;
		// The version is the current time in milliseconds negated, so it is always negative, and
		// its decimal string, minus sign included, is the signed seed; the same value goes in the
		// query so the server can recompute the signature.
		long version = -System.currentTimeMillis();
		try {
			String seed = version
					+ "";
			String salt = "HMAC_SECRET_PLACEHOLDER";
			String signature = hmacSha256(seed, salt);
			url = new URL(
					"http://backend.example/assets/rankingdota.php"+"?version="+version+"&sign="+signature);
		} catch (MalformedURLException e) {

		}
		HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
		int nextByte;
		httpConn.setRequestMethod("GET");
		httpConn.setConnectTimeout(12000);
		httpConn.setRequestProperty("User-Agent", userAgent);
		httpConn.setRequestProperty("X-Requested-With", "XMLHttpRequest");
		httpConn.setRequestProperty("Accept", "*/*");
		httpConn.setRequestProperty("Accept-Encoding", "gzip,deflate");
		httpConn.setRequestProperty("Accept-Language", "en-US;q=0.8");

		ByteArrayOutputStream response = new ByteArrayOutputStream();

		// The body is gunzipped only when the server reports gzip content encoding; any other
		// encoding is read as is.
		InputStream in = new BufferedInputStream("gzip".equals(httpConn.getContentEncoding())
				? new GZIPInputStream(httpConn.getInputStream()) : httpConn.getInputStream());
		try {
			// Reads one byte at a time; the buffered wrapper keeps that from becoming one read per
			// byte on the socket.
			while ((nextByte = in.read()) >= 0) {
				response.write(nextByte);
			}
		} finally {
			// Closing in finally releases the stream and connection even when a read fails, while
			// the IOException still reaches the caller.
			in.close();
			httpConn.disconnect();
		}
		return response.toString("UTF-8");
	}

	public ArrayList fetchMatches() throws IOException {
		URL url = null;
		try {
			url = new URL("http://dota2lounge.com");
		} catch (MalformedURLException e) {
			return null;
		}
		HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
		int nextByte;
		httpConn.setRequestMethod("GET");
		httpConn.setConnectTimeout(12000);
		httpConn.setRequestProperty("Origin", "http://dota2lounge.com/");
		httpConn.setRequestProperty("User-Agent", userAgent);
		httpConn.setRequestProperty("X-Requested-With", "XMLHttpRequest");
		httpConn.setRequestProperty("Accept", "*/*");
		httpConn.setRequestProperty("Accept-Encoding", "gzip,deflate");
		httpConn.setRequestProperty("Accept-Language", "en-US;q=0.8");

		ByteArrayOutputStream response = new ByteArrayOutputStream();

		// Falls back to a plain stream when the response is not gzipped
		InputStream in = null;
		try {
			in = new BufferedInputStream(new GZIPInputStream(
					httpConn.getInputStream()));
		} catch (Exception ex) {
			in = new BufferedInputStream(httpConn.getInputStream());
		}
		try {
			while ((nextByte = in.read()) >= 0) {
				response.write(nextByte);
			}
		} finally {
			in.close();
			httpConn.disconnect();
		}

		// The result is an empty list, not null, when the page has no match blocks that parse.
		return parseMatches(response.toString("UTF-8"));

	}

	private ArrayList parseMatches(String html) {
		ArrayList betsList = new ArrayList();
		// Each matchmain div is one match; inside it the first team and teamtext divs describe the
		// first team and the second ones the second team.
		for (Element mDiv : Jsoup.parse(html).select("div[class=matchmain]")) {
			// Any exception while reading one block, such as a missing element or a bad number,
			// skips only that match and the loop goes on with the next.
			try {
				Bet bet;
				// For an href of "match?m=1234", substring(8) leaves "1234"; the replace then
				// removes any "m=" still present before the number is parsed.
				String match = mDiv.select("a").attr("href")
						.substring(8).replace("m=", "");
				int matchCode = Integer.parseInt(match);
				String team1Elem = mDiv.select("div[class=team]").first()
						.attr("style");
				// Takes the text between url(' and the last quote, so a style of background:
				// url('a.png') yields a.png.
				String team1Logo = team1Elem.substring(
						team1Elem.indexOf("url('") + 5,
						team1Elem.lastIndexOf("'"));
				boolean team1Win = false;
				if (!mDiv
						.select(
								"div[class=team]")
						.first()
						.select("img[src=http://cdn.dota2lounge.com/img/won.png]")
						.isEmpty()) {
					team1Win = true;
				}
				Element team1ElemBet = mDiv
						.select("div[class=teamtext]")
						.first();
				String team1Name = team1ElemBet.select("b").text();
				// Shown text such as 55% becomes the byte 55; text that is not a whole number from
				// -128 to 127 throws and drops the match.
				byte team1Percentage = Byte.parseByte(team1ElemBet.select("i").text()
						.replace("%", ""));
				String team2Elem = mDiv.select("div[class=team]").get(1).attr("style");
				String team2Logo = team2Elem.substring(
						team2Elem.indexOf("url('") + 5,
						team2Elem.lastIndexOf("'"));
				boolean team2Win = false;
				if (!mDiv
						.select(
								"div[class=team]")
						.get(1).select("img[src=http://cdn.dota2lounge.com/img/won.png]")
						.isEmpty()) {
					team2Win = true;
				}
				Element team2ElemBet = mDiv
						.select("div[class=teamtext]")
						.get(1);
				String team2Name = team2ElemBet.select("b").text();
				byte team2Percentage = Byte.parseByte(team2ElemBet.select("i")
						.text().replace("%", ""));
				String when = mDiv
						.select("div[class=matchheader]").first()
						.select("div[class=whenm]").html();
				// Keeps the text before the first tag minus one more character, so "2 hours
				// <span>" gives "2 hours"; with no tag the end index is -2, the call throws and
				// the match is dropped.
				String time= when.substring(0, when.indexOf("<")-1) ;
				String format = "";  
                String event = mDiv
						.select("div[class=matchheader]").first()
						.select("div[class=eventm]").text();
				boolean result = false;
				if (team1Win || team2Win) {
					result = true;
				}
				boolean live = false;
				// Any occurrence of LIVE in the block's HTML marks it live, and the time text is
				// then replaced by LIVE NOW.
				if (mDiv.toString().indexOf("LIVE")>=0) {
					live = true;
				}
				bet = new Bet(new Team(team1Name, team1Logo, team1Percentage,
						team1Win, result), new Team(team2Name, team2Logo,
						team2Percentage, team2Win, result),(live) ? "LIVE NOW" : time, event, format, matchCode);
				betsList.add(bet);
			} catch (Exception ex) {

			}
		}
		return betsList;
	}

	public void downloadDatabase(Context ctx, String currentVersion,
			String appVersion) throws IOException, InvalidKeyException,
			NoSuchAlgorithmException {
		URL url = null;
		try {
			// The signature covers both versions joined with nothing between them, so "12" with
			// "3" signs the same seed "123" as "1" with "23".
			String seed = currentVersion + appVersion;
			String salt = "HMAC_SECRET_PLACEHOLDER";
			String signature = hmacSha256(seed,salt);
			url = new URL(
					"http://backend.example/assets/updatedb_dota2.php" + "?version=" + currentVersion + "&appversion="
							+ appVersion + "&sign=" + signature);
		} catch (MalformedURLException e) {
			return;
		}
		HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
		httpConn.setRequestMethod("GET");
		httpConn.setConnectTimeout(12000);
		httpConn.setRequestProperty("User-Agent", userAgent);
		httpConn.setRequestProperty("X-Requested-With", "XMLHttpRequest");
		httpConn.setRequestProperty("Accept", "*/*");
		httpConn.setRequestProperty("Accept-Encoding", "gzip,deflate");
		httpConn.setRequestProperty("Accept-Language", "en-US;q=0.8");
		
		Log.d("dbupdate", "initiaded");
		// Nothing is written unless the reply has status 200 and a content type of exactly
		// application/zip; any other reply just closes the connection.
		if (!"application/zip".equals(httpConn.getContentType())
				|| httpConn.getResponseCode() != 200) {
			httpConn.disconnect();
			return;
		} else {
			httpConn.getHeaderField("Database-Version");
			Log.d("dbupdate", "content not null");
			InputStream is = httpConn.getInputStream();
			ByteArrayOutputStream bs = new ByteArrayOutputStream();
			// The whole body is copied into memory in 16 KB chunks before the file is touched, so
			// a failed download leaves the existing file as it was.
			byte[] b = new byte[16384];
			int bytesRead;
			try {
				while ((bytesRead = is.read(b, 0, b.length)) != -1) {
					bs.write(b, 0, bytesRead);
				}
			} finally {
				is.close();
			}
			bs.flush();
			// Bets.dat lives in the app's private files directory, and each successful download
			// replaces it.
			File dbFile = new File(ctx.getFilesDir(), "Bets.dat");
			writeStreamToFile(bs, dbFile);
			Log.d("dbupdate", "saved :)");
			httpConn.disconnect();
			return;
		}
	}
	
	public static void writeStreamToFile(ByteArrayOutputStream stream, File destinationFile) throws IOException {
	    // FileOutputStream truncates an existing file, and the finally block closes it even when
	    // writing fails.
	    OutputStream output = new FileOutputStream(destinationFile);
	    try {
	        stream.writeTo(output);
	    } finally {
	        output.close();
	    }
	}

	

	// Signs a request parameter with HMAC-SHA256 and returns it as lowercase hex
	public static String hmacSha256(String message, String secret)
			throws java.security.InvalidKeyException,
			java.security.NoSuchAlgorithmException {
		javax.crypto.spec.SecretKeySpec signingKey = new javax.crypto.spec.SecretKeySpec(
				secret.getBytes(), "HmacSHA256");
		javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
		mac.init(signingKey);
		// Key and message are encoded with the platform default charset, and the 32-byte MAC
		// becomes 64 hex characters.
		return toHex(mac.doFinal(message.getBytes()));
	}

	private static String toHex(byte[] bytes) {
		char[] chars = new char[2 * bytes.length];
		for (int i = 0; i < bytes.length; ++i) {
			// Masking with 0xFF turns a negative byte into 0 to 255; for 0x3A the value 58 gives
			// digits 3 and a, so each byte always yields exactly two characters.
			int b = bytes[i] & 0xFF;
			chars[2 * i] = hexDigits[b >>> 4];
			chars[2 * i + 1] = hexDigits[b & 0xF];
		}
		return new String(chars);
	}
}
