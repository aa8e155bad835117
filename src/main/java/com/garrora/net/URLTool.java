package com.garrora.net;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the parameters of a URL: "https://host/cb?a=1#access_token=x&openid=y" gives
 * {a=1, access_token=x, openid=y}. Both the query and the fragment are read (implicit
 * authorisation returns its token in the fragment); names and values are URL-decoded.
 */
public class URLTool {

	public static Map<String, String> urlRequest(String url) {
		Map<String, String> params = new HashMap<String, String>();
		if (url == null) {
			return params;
		}
		String rest = url;
		int query = rest.indexOf('?');
		int fragment = rest.indexOf('#');
		if (query < 0 && fragment < 0) {
			// Plain "a=1&b=2" text.
			parse(rest.contains("=") ? rest : "", params);
			return params;
		}
		if (query >= 0) {
			int end = fragment > query ? fragment : rest.length();
			parse(rest.substring(query + 1, end), params);
		}
		if (fragment >= 0) {
			parse(rest.substring(fragment + 1), params);
		}
		return params;
	}

	private static void parse(String text, Map<String, String> params) {
		if (text.length() == 0) {
			return;
		}
		for (String pair : text.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(decode(name), decode(value));
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		} catch (IllegalArgumentException e) {
			return s;
		}
	}
}
