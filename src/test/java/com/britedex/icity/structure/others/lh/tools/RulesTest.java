package com.britedex.icity.structure.others.lh.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Bundle;

import com.britedex.icity.structure.others.lh.AppTestBase;
import com.britedex.icity.structure.others.lh.ContactsProvider;
import com.britedex.icity.structure.others.lh.function.SearchContactTool;
import com.britedex.icity.structure.others.lh.http.InputStreamReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The rules the jobs rest on: how a reply is decoded, and how contact names are matched. */
public class RulesTest extends AppTestBase {

	private static String decode(InputStream in) throws IOException {
		// No charset given, so the reader has to find the encoding itself.
		return read(new InputStreamReader(in));
	}

	private static String read(InputStreamReader reader) throws IOException {
		StringBuilder sb = new StringBuilder();
		char[] buf = new char[1024];
		int n;
		// Stops on 0 as well as on -1.
		while ((n = reader.read(buf, 0, buf.length)) > 0) {
			sb.append(buf, 0, n);
		}
		return sb.toString();
	}

	private static byte[] concat(byte[] a, byte[] b) {
		byte[] c = new byte[a.length + b.length];
		System.arraycopy(a, 0, c, 0, a.length);
		System.arraycopy(b, 0, c, a.length, b.length);
		return c;
	}

	/** A network stream: each read hands on (and available() counts) at most {@code chunk} bytes. */
	private static InputStream chunked(byte[] bytes, final int chunk) {
		return new ByteArrayInputStream(bytes) {
			@Override
			public synchronized int read(byte[] b, int off, int len) {
				// Never hands on more than chunk bytes, even when the caller asks for more.
				return super.read(b, off, Math.min(len, chunk));
			}

			@Override
			public synchronized int available() {
				// available() is capped too, so the reader cannot learn the full length up front.
				return Math.min(super.available(), chunk);
			}
		};
	}

	/** A GBK table as initGBKMap takes it (two bytes a code, low first, 190 codes a lead byte) holding 成 and 都. */
	private static byte[] gbkTable() {
		// 126 lead bytes × 190 codes × 2 bytes = 47880 bytes.
		byte[] table = new byte[126 * 190 * 2];
		for (char ch : "成都".toCharArray()) {
			byte[] b = String.valueOf(ch).getBytes(Charset.forName("GBK"));
			int c0 = b[0] & 0xff, c1 = b[1] & 0xff;
			// Trail bytes above 126 skip one slot. For lead 0x81: trail 0x40 gives slot 0 (byte
			// 0), and trail 0x80 gives slot 63 (byte 126).
			int at = (c1 - 64 - (c1 > 126 ? 1 : 0) + (c0 - 0x81) * 190) << 1;
			// Low byte first, high byte second.
			table[at] = (byte) ch;
			table[at + 1] = (byte) (ch >> 8);
		}
		return table;
	}

	private static String pad(String head, int ascii, String tail) {
		StringBuilder sb = new StringBuilder(head);
		for (int i = 0; i < ascii; i++) {
			sb.append('a');
		}
		return sb.append(tail).toString();
	}

	@Test
	public void readerDecodesUtf8CutInsideCharacterAndUtf16ByBom() throws IOException {
		// the first 4095 bytes end with the first byte of 都 (a former fault: taken for GBK, crashed)
		String cut = pad("成", 4091, "都市武侯区");
		assertEquals(cut, decode(new ByteArrayInputStream(cut.getBytes(StandardCharsets.UTF_8))));
		// the same when a network stream's first read is shorter and ends inside 都
		String shortRead = pad("成", 996, "都市武侯区");
		assertEquals(shortRead, decode(chunked(shortRead.getBytes(StandardCharsets.UTF_8), 1000)));
		String cn = "{\"data\":\"成都东站\"}";
		// FF FE marks UTF-16 little-endian. FE FF below marks big-endian.
		assertEquals(cn, decode(new ByteArrayInputStream(concat(new byte[] { -1, -2 }, cn.getBytes(StandardCharsets.UTF_16LE)))));
		assertEquals(cn, decode(new ByteArrayInputStream(concat(new byte[] { -2, -1 }, cn.getBytes(StandardCharsets.UTF_16BE)))));
	}

	@Test
	public void readerReadsGbkByItsTableAndUtf16AsNamed() throws IOException {
		byte[] gbk = "成都".getBytes(Charset.forName("GBK"));
		// no table loaded: the characters read as U+FFFD (a former fault: crashed)
		assertEquals("\uFFFD\uFFFD", decode(new ByteArrayInputStream(gbk)));
		try {
			// Fed in 1000-byte reads, so initGBKMap must keep reading until the table is complete.
			InputStreamReader.initGBKMap(chunked(gbkTable(), 1000));
			assertEquals("成都", decode(new ByteArrayInputStream(gbk)));
			try {
				InputStreamReader.initGBKMap(new InputStream() {
					@Override
					public int read() throws IOException {
						throw new IOException("unreadable");
					}
				});
				fail("a table that can't be read is reported");
			} catch (IOException expected) {
			}
		} finally {
			// An empty table restores the no-table state for the tests that follow.
			InputStreamReader.initGBKMap(new ByteArrayInputStream(new byte[0]));
		}
		String cn = "成都东站";
		// No BOM here. The charset is named by the second argument.
		assertEquals(cn, read(new InputStreamReader(new ByteArrayInputStream(cn.getBytes(StandardCharsets.UTF_16BE)), InputStreamReader.UNICODEBE)));
		assertEquals(cn, read(new InputStreamReader(new ByteArrayInputStream(cn.getBytes(StandardCharsets.UTF_16LE)), InputStreamReader.UNICODELE)));
	}

	/** SearchContactTool's other searches, over the test phone book. */
	@Test
	public void contactSearchesReadPhoneRowsAndKeepOnlyTheBestNames() {
		// Registers the test phone book under the authority SearchContactTool queries.
		Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
		Context context = RuntimeEnvironment.getApplication();
		// by pinyin: names and numbers come from the phone rows
		ArrayList<Bundle> byPinyin = SearchContactTool.getInstance().getPhoneContacts("汪武", new String[] {"汪", "武"}, context);
		assertEquals(1, byPinyin.size());
		assertEquals("王武", byPinyin.get(0).getString("name"));
		assertEquals("13900000006", byPinyin.get(0).getString("number0"));
		// by characters: 王武, matching fewer of them after 王五, adds nothing
		ArrayList<Bundle> byChars = SearchContactTool.getInstance().getPhoneContacts(new String[] {"王", "五"}, context);
		assertEquals(1, byChars.size());
		assertEquals("王五", byChars.get(0).getString("name"));
	}

	@Test
	public void pinyinMatchesNamesOfTheSameReading() {
		// Full pinyin is lower case, with no spaces or tone marks.
		assertEquals("zhangsan", PinYin.getFullPinYin("张三"));
		// SearchContactTool's rule: the contact's full pinyin contains the asked name's
		assertTrue(PinYin.getFullPinYin("章三").indexOf(PinYin.getFullPinYin("张三")) != -1);
		assertTrue(PinYin.getFullPinYin("张三丰").indexOf(PinYin.getFullPinYin("张三")) != -1);
		assertFalse(PinYin.getFullPinYin("李四").indexOf(PinYin.getFullPinYin("张三")) != -1);
	}
}
