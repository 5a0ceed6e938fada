/*
 * Splits a string into tokens. Each run of ASCII characters becomes one LATIN token. Every other
 * character becomes its own token: PINYIN with its first lowercase, toneless pinyin4j reading, or
 * UNKNOWN when pinyin4j gives none. One shared instance is created lazily by the synchronized
 * getInstance, and its format is fixed in the constructor.
 */
package com.britedex.icity.structure.others.lh.tools;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

/**
 * Splits text into tokens: runs of latin characters, one hanzi each with its pinyin, and other
 * characters.
 */
public class HanziToPinyin {

	private static HanziToPinyin sInstance;
	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	public static class Token {
		public static final int LATIN = 1;
		public static final int PINYIN = 2;
		public static final int UNKNOWN = 3;

		public int type;
		/** 原文 */
		public String source;
		/** 拼音，LATIN 和 UNKNOWN 时与原文相同 */
		public String target;

		Token(int type, String source, String target) {
			this.type = type;
			this.source = source;
			this.target = target;
		}
	}

	/**
	 * Readings come out lowercase, without tones, and with v in place of ü, so 绿 reads "lv".
	 */
	private HanziToPinyin() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static synchronized HanziToPinyin getInstance() {
		if (sInstance == null) {
			sInstance = new HanziToPinyin();
		}
		return sInstance;
	}

	public ArrayList<Token> get(String input) {
		ArrayList<Token> tokens = new ArrayList<Token>();
		if (input == null) {
			return tokens;
		}
		StringBuilder latin = new StringBuilder();
		for (char c : input.toCharArray()) {
			// Any char below 128 counts as latin, so digits, spaces and punctuation join the run
			// too. For example, "ab 1中" yields LATIN "ab 1" followed by a token for 中.
			if (c < 128) {
				latin.append(c);
				continue;
			}
			// A non-ASCII char ends the current latin run, and the run is flushed first so tokens
			// stay in input order.
			if (latin.length() > 0) {
				tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
				latin.setLength(0);
			}
			String[] pinyin = null;
			try {
				pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// the format above is a valid combination
			}
			String source = String.valueOf(c);
			if (pinyin != null && pinyin.length > 0) {
				// For a character with several readings, only the first one is kept.
				tokens.add(new Token(Token.PINYIN, source, pinyin[0]));
			} else {
				tokens.add(new Token(Token.UNKNOWN, source, source));
			}
		}
		if (latin.length() > 0) {
			tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
		}
		return tokens;
	}
}
