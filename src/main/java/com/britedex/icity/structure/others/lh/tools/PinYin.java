/*
 * Every method tokenizes its input through the shared HanziToPinyin instance and rebuilds a string
 * from the tokens. getPinYin always converts and lower-cases; the other four convert only when
 * Collator lists Locale.CHINA, otherwise returning the input unchanged, and they also return the
 * input when no tokens come back. The F variant and getMFString put %, the SQL LIKE wildcard,
 * after every token.
 */
package com.britedex.icity.structure.others.lh.tools;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Pinyin helpers built on HanziToPinyin tokens; PINYIN tokens were converted, others keep their
 * source text.
 */
public class PinYin {

	/**
	 * Unlike the others there is no locale check, and a null or empty token list yields an empty
	 * string rather than the input; lower-casing also hits unconverted source characters.
	 */
	public static String getPinYin(String text) {
		ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(text);
		StringBuilder sb = new StringBuilder();
		if (tokens != null && tokens.size() > 0) {
			for (HanziToPinyin.Token token : tokens) {
				if (HanziToPinyin.Token.PINYIN == token.type) {
					sb.append(token.target);
				} else {
					sb.append(token.source);
				}
			}
		}
		return sb.toString().toLowerCase();
	}

	public static String getFullPinYin(String source) {
		if (Arrays.asList(Collator.getAvailableLocales()).contains(
				Locale.CHINA)) {
			ArrayList<HanziToPinyin.Token> tokenArrayList = HanziToPinyin.getInstance().get(
					source);
			if (tokenArrayList == null || tokenArrayList.size() == 0) {
				return source;
			}
			StringBuffer sb = new StringBuffer();
			for (HanziToPinyin.Token token : tokenArrayList) {
				if (token.type == HanziToPinyin.Token.PINYIN) {
					sb.append(token.target);
				} else {
					sb.append(token.source);
				}
			}
			source = sb.toString();
		}
		return source;
	}

	public static String getFirstPinYin(String source) {
		if (Arrays.asList(Collator.getAvailableLocales()).contains(
				Locale.CHINA)) {
			ArrayList<HanziToPinyin.Token> tokenArrayList = HanziToPinyin.getInstance().get(
					source);
			if (tokenArrayList == null || tokenArrayList.size() == 0) {
				return source;
			}
			StringBuffer sb = new StringBuffer();
			for (HanziToPinyin.Token token : tokenArrayList) {
				if (token.type == HanziToPinyin.Token.PINYIN) {
					// Keeps only the first letter of each converted syllable, so two converted
					// characters become two letters while other tokens keep their full source.
					sb.append(token.target.charAt(0));
				} else {
					sb.append(token.source);
				}
			}
			source = sb.toString();
		}
		return source;
	}

	public static String getFirstPinYinF(String source) {
		if (Arrays.asList(Collator.getAvailableLocales()).contains(
				Locale.CHINA)) {
			ArrayList<HanziToPinyin.Token> tokenArrayList = HanziToPinyin.getInstance().get(
					source);
			if (tokenArrayList == null || tokenArrayList.size() == 0) {
				return source;
			}
			StringBuffer sb = new StringBuffer();
			for (HanziToPinyin.Token token : tokenArrayList) {
				if (token.type == HanziToPinyin.Token.PINYIN) {
					// charAt(0) + "%" is char plus String, so it concatenates rather than adds;
					// every token ends in %, giving n tokens a trailing %.
					sb.append(token.target.charAt(0) + "%");
				} else {
					sb.append(token.source + "%");
				}
			}
			source = sb.toString();
		}
		return source;
	}

	public static String getMFString(String source) {
		if (Arrays.asList(Collator.getAvailableLocales()).contains(
				Locale.CHINA)) {
			ArrayList<HanziToPinyin.Token> tokenArrayList = HanziToPinyin.getInstance().get(
					source);
			if (tokenArrayList == null || tokenArrayList.size() == 0) {
				return source;
			}
			StringBuffer sb = new StringBuffer();
			for (HanziToPinyin.Token token : tokenArrayList) {
				// Ignores conversion entirely: each token keeps its original source text and only
				// the % separators are added.
				sb.append(token.source + "%");
			}
			source = sb.toString();
		}
		return source;
	}
}
