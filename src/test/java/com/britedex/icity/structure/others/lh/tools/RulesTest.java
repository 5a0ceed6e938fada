package com.britedex.icity.structure.others.lh.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.britedex.icity.structure.others.lh.AppTestBase;
import com.britedex.icity.structure.others.lh.http.InputStreamReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The rules the jobs rest on: how a reply is decoded, and the pinyin match of contact names. */
public class RulesTest extends AppTestBase {

	private static String decode(InputStream in) throws IOException {
		InputStreamReader reader = new InputStreamReader(in);
		StringBuilder sb = new StringBuilder();
		char[] buf = new char[1024];
		int n;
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

	/** A network stream: each read hands on at most {@code chunk} bytes. */
	private static InputStream chunked(byte[] bytes, final int chunk) {
		return new ByteArrayInputStream(bytes) {
			@Override
			public synchronized int read(byte[] b, int off, int len) {
				return super.read(b, off, Math.min(len, chunk));
			}
		};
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
		assertEquals(cn, decode(new ByteArrayInputStream(concat(new byte[] { -1, -2 }, cn.getBytes(StandardCharsets.UTF_16LE)))));
		assertEquals(cn, decode(new ByteArrayInputStream(concat(new byte[] { -2, -1 }, cn.getBytes(StandardCharsets.UTF_16BE)))));
	}

	@Test
	public void pinyinMatchesNamesOfTheSameReading() {
		assertEquals("zhangsan", PinYin.getFullPinYin("张三"));
		// SearchContactTool's rule: the contact's full pinyin contains the asked name's
		assertTrue(PinYin.getFullPinYin("章三").indexOf(PinYin.getFullPinYin("张三")) != -1);
		assertTrue(PinYin.getFullPinYin("张三丰").indexOf(PinYin.getFullPinYin("张三")) != -1);
		assertFalse(PinYin.getFullPinYin("李四").indexOf(PinYin.getFullPinYin("张三")) != -1);
	}
}
