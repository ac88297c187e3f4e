package com.cymera.weather.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	/** 去掉空格、制表符和换行 */
	public static String replaceBlank(String str) {
		// Null gives an empty string.
		return str == null ? "" : str.replaceAll("\\s*|\t|\r|\n", "");
	}

	/** 把 \\uXXXX 转成对应的字符 */
	public static String decodeUnicode(String str) {
		Matcher m = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(str);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(sb, Matcher.quoteReplacement(
					String.valueOf((char) Integer.parseInt(m.group(1), 16))));
		}
		m.appendTail(sb);
		return sb.toString();
	}
}
