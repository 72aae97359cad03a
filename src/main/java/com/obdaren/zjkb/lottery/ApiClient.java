/*
 * Sends the entries of a map as a UTF-8 URL-encoded form in one HTTP POST and returns the whole
 * response body, decoded as UTF-8.
 */
package com.obdaren.zjkb.lottery;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class ApiClient {

	// 以 UTF-8 表单 POST 参数，返回响应正文
	public static String http_post(String url, Map<String, Object> params, Object unused) throws Exception {
		// Each key and value is encoded separately, and values pass through String.valueOf, so a
		// null value goes out as the text null. Pairs are joined with & in the map's iteration
		// order, and an empty map sends an empty body.
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, Object> e : params.entrySet()) {
			if (form.length() > 0) form.append('&');
			form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
				.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
		}
		byte[] body = form.toString().getBytes("UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			// getInputStream throws an IOException when the server answers with an error status,
			// so such a reply is never returned to the caller.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream res = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			// The body is read in 1 KB chunks until read returns -1 at the end of the stream.
			for (int n; (n = in.read(buf)) != -1; ) res.write(buf, 0, n);
			in.close();
			return res.toString("UTF-8");
		} finally {
			// This runs even when writing or reading throws. The exception still reaches the
			// caller.
			conn.disconnect();
		}
	}
}
