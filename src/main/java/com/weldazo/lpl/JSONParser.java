/*
 * Joins the pairs into one URL-encoded query. For any method other than "POST", the query is
 * appended to the URL. For "POST", it is written as a form body. The whole reply is then read and
 * parsed as a single JSON object. Replies with status 400 or above are read from the error stream,
 * so a JSON error body still reaches the caller.
 */
package com.weldazo.lpl;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Sends the params to an API address and returns the reply as a JSONObject. Any failure gives a
 * JSONObject with no keys, so each caller's JSONException path runs.
 */
public class JSONParser {

	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		try {
			StringBuilder query = new StringBuilder();
			for (NameValuePair p : params) {
				if (query.length() > 0) {
					query.append('&');
				}
				// A null value is encoded as empty. For example, (mobile, 555) and (regId, a b)
				// become "mobile=555&regId=a+b".
				query.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
			}
			boolean post = "POST".equals(method);
			if (!post && query.length() > 0) {
				// "&" is used when the URL already holds a query, so the new pairs extend the
				// existing "?" part.
				url += (url.contains("?") ? "&" : "?") + query;
			}
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setConnectTimeout(10000);
			con.setReadTimeout(20000);
			if (post) {
				con.setRequestMethod("POST");
				con.setDoOutput(true);
				con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = con.getOutputStream();
				out.write(query.toString().getBytes("UTF-8"));
				out.close();
			}
			InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// The loop stops at end of stream, where read returns -1. It also stops when there is
			// no error stream to read.
			for (int n; in != null && (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			con.disconnect();
			return new JSONObject(body.toString("UTF-8"));
		} catch (Exception e) {
			Log.e("JSON Parser", "Request to " + url + " failed: " + e);
			return new JSONObject();
		}
	}
}
