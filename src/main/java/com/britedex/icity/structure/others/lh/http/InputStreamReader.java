package com.britedex.icity.structure.others.lh.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

public class InputStreamReader extends Reader {
	public static final int ISO_8859_1 = 0;
	public static final int UNICODEBE = 1;
	public static final int UNICODELE = 2;
	public static final int UTF8 = 3;
	public static final int GBK = 4;
	private InputStream is;
	private byte[] buffer;
	private int position = 0;
	private int bufferedSize = 0;
	private int enc;
	private static byte[] MAP_GB2UC = null;

	/**
	 * 打开指定的默认is，并根据开头的数据判断编码。<br><br>注意：
	 * 请尝试调用initGBKMap（InputStream is）设置外部GBK2Unicode映射表；<br>
	 * 映射表中每两个字节是一个Unicode字符的二进制表示。
	 * @param is
	 */
	public InputStreamReader(InputStream is) {
		// Reads the first chunk at once so the encoding can be sniffed from its leading bytes. If
		// that read fails, bufferedSize stays 0 and the first readByte call reads again from the
		// start of the buffer.
		this.is = is;
		this.buffer = new byte[4095];
		try {
			this.bufferedSize = is.read(buffer);
		} catch (Exception e) {
		}
		// Sniffing may move position past a byte order mark, so these bytes are consumed from the
		// buffer and not re-read.
		this.enc = getCodeType(buffer);
	}

	/**
	 * 创建InputStreamReader，指定is和编码，缓冲默认位4095个byte。
	 * @param is
	 * @param enc
	 */
	public InputStreamReader(InputStream is, int enc) {
		// The encoding is given here, so nothing is read up front and no byte order mark is
		// skipped.
		this.is = is;
		this.enc = enc;
		buffer = new byte[4095];
	}

	/**
	 * 创建InputStreamReader，指定is，编码和缓冲。
	 * @param is
	 * @param enc 可能值：ISO_8859_1、UNICODEBE、UNICODELE、UTF8、GBK
	 * @param buffersize
	 */
	public InputStreamReader(InputStream is, int enc, int buffersize) {
		this.is = is;
		this.enc = enc;
		buffer = new byte[buffersize];
	}

	/**
	 * 释放和close所使用的所有资源。
	 */
	public void close() throws IOException {
		is.close();
		buffer = null;
	}

	/**
	 * 将字符读入一个数组中。
	 */
	public int read(char[] cbuf, int off, int len) throws IOException {
		// Reads until len chars are stored or the decoder returns a negative value. Returns the
		// count, or -1 if not even one char was read.
		int c = -1;
		int i = off;
		int enc = this.enc;
		int l = len + off;
		switch (enc) {
			case GBK:
				for (i = off; i < l && (c = readGBK()) >= 0; i++) cbuf[i] = (char) c;
				break;
			case UTF8:
				for (i = off; i < l && (c = readUTF8()) >= 0; i++) cbuf[i] = (char) c;
				break;
			case UNICODEBE:
				for (i = off; i < l && (c = readUnicodeBE()) >= 0; i++) cbuf[i] = (char) c;
				break;
			case UNICODELE:
				for (i = off; i < l && (c = readUnicodeLE()) >= 0; i++) cbuf[i] = (char) c;
				break;
			case ISO_8859_1:
			default:
				for (i = off; i < l && (c = readByte()) >= 0; i++) cbuf[i] = (char) c;
		}
		return i > off ? i - off : -1;
	}

	/**
	 * 跳过字符。
	 */
	public long skip(long n) throws IOException {
		// Counts decoded characters, not bytes, so a multi-byte character counts as one.
		long k = 0;
		while (k < n && this.read() >= 0) {
			k++;
		}
		return k;
	}

	/**
	 * 读取单个字符。
	 */
	public int read() throws IOException {
		int c = -1;
		int enc = this.enc;
		switch (enc) {
			case GBK:
				c = this.readGBK();
				break;
			case UTF8:
				c = this.readUTF8();
				break;
			case UNICODEBE:
				c = this.readUnicodeBE();
				break;
			case UNICODELE:
				c = this.readUnicodeLE();
				break;
			case ISO_8859_1:
			default:
				c = this.readByte();
		}
		return c;
	}

	/**
	 * 读取UTF8中单个字符。
	 * @return >=0的整型Unicode字符，若读取结束则返回-1。
	 * @throws IOException
	 */
	public int readUTF8() throws IOException {
		// Decodes two- and three-byte sequences. Example: 0xC3 0xA9 gives (3<<6)|0x29 = 0xE9. Any
		// other lead byte is returned unchanged.
		int c = readByte();
		if (c >= 0) {
			if (c >> 5 == 6) {
				c = (c & 31) << 6 | readByte() & 63;
			} else if (c >> 4 == 14) {
				c = (c & 15) << 12 | (readByte() & 63) << 6 | readByte() & 63;
			}
		}
		return c;
	}

	/**
	 * 读取GBK中单个字符。
	 * @return >=0的整型Unicode字符，若读取结束则返回-1。
	 * @throws IOException
	 */
	public int readGBK() throws IOException {
		// Bytes above 128 start a two-byte code that is looked up in MAP_GB2UC, which initGBKMap
		// loads; without it, or outside it, the code reads as U+FFFD. Other bytes pass through as is.
		int c0 = readByte();
		int c = c0;
		if (c > 128) { //0X81的有效GBKbyte0
			int c1 = readByte();
			if (c1 < 0) {
				return -1; // a lead byte at the end is no character
			}
			// Turns the pair into a byte offset in the table, with 190 entries per lead byte.
			// Trail bytes above 126 shift down by one. Example: 0x81 0x40 gives offset 0, and 0x81
			// 0x80 gives (63)*2 = 126.
			c = (c1 - 64 - (c1 > 126 ? 1 : 0) + (c0 - 0x81) * 190) << 1;
			if (MAP_GB2UC != null && c > -1 && c < MAP_GB2UC.length - 1) {
				// Each table entry is two bytes, low-order byte first.
				c = (MAP_GB2UC[c] & 0xff) | (MAP_GB2UC[c + 1] & 0xff) << 8;
			} else {
				c = 0xFFFD;
			}
		}
		return c;
	}

	/**
	 * 读取UnicodeBE中单个字符。
	 * @return >=0的整型Unicode字符，若读取结束则返回-1。
	 * @throws IOException
	 */
	public int readUnicodeBE() throws IOException {
		int c = readByte();
		if (c >= 0) {
			// The first byte becomes the high-order half.
			c = (c << 8) | readByte();
		}
		return c;
	}

	/**
	 * 读取UnicodeLE中单个字符。
	 * @return >=0的整型Unicode字符，若读取结束则返回-1。
	 * @throws IOException
	 */
	public int readUnicodeLE() throws IOException {
		int c = readByte();
		if (c >= 0) {
			// The first byte becomes the low-order half and the second the high-order half.
			c = c | (readByte() << 8);
		}
		return c;
	}

	/**
	 * 读取单个字节，同时写入并操作缓冲区。
	 * @return <0表示读到了结尾，否则为读到的下一个字节。
	 * @throws IOException
	 */
	private int readByte() throws IOException {
		int c = -1;
		// Refills the whole buffer once it is drained. A negative or zero read count leaves c at
		// -1 to mark the end.
		if (this.position < this.bufferedSize) {
			c = buffer[position++] & 0xff;
		} else {
			bufferedSize = is.read(buffer);
			position = 0;
			if (position < bufferedSize) {
				c = buffer[position++] & 0xff;
			}
		}
		return c;
	}

	/**
	 * 指定外部GBK2Unicode映射表。<br>映射表中每两个字节是一个Unicode字符的二进制表示。
	 * @param is 外部映射表数据输入流。
	 */
	public static void initGBKMap(InputStream is) throws IOException {
		try {
			// Reads the whole stream, however many reads that takes.
			ByteArrayOutputStream table = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			int n;
			while ((n = is.read(chunk)) != -1) {
				table.write(chunk, 0, n);
			}
			MAP_GB2UC = table.toByteArray();
		} catch (IOException e) {
			// On failure the table is cleared, so readGBK cannot look codes up, and the caller is told.
			MAP_GB2UC = null;
			throw e;
		} finally {
			is.close();
		}
	}

	/**
	 * 判断字节数据的编码格式，遇到BOM时跳过BOM。
	 * @param a 用于判断编码格式的字节数据。
	 * @return 编码
	 */
	private int getCodeType(byte[] a) {
		// FF FE (little-endian) and FE FF (big-endian) are byte order marks, and EF BB BF is the
		// UTF-8 one. The mark is skipped by moving position. Without a mark, the data is checked as
		// UTF-8, and GBK is used otherwise.
		int encoding = UNICODEBE;
		if (a[0] == -1 && a[1] == -2) {
			position = 2;
			encoding = UNICODELE;
		} else if (a[0] == -2 && a[1] == -1) {
			position = 2;
			encoding = UNICODEBE;
		} else if (a[0] == -17 && a[1] == -69 && a[2] == -65) {
			position = 3;
			encoding = UTF8;
		} else if (isUTF8(a)) {
			encoding = UTF8;
		} else {
			encoding = GBK;
		}
		return encoding;
	}

	/**
	 * 判断字节序列是否UTF8编码。
	 * @param bytes 字节序列。
	 * @return
	 */
	boolean isUTF8(byte[] bytes) {
		// Returns true only if every multi-byte sequence is well formed and at least one non-ASCII
		// byte appears. Pure ASCII gives false, so the caller picks GBK. Only the bytes the first
		// read gave are checked.
		boolean bRet = false;
		int nBytes = 0;
		boolean bAllAscii = true;
		for (int i = 0; i < bufferedSize; i++) {
			int chr = bytes[i] & 0xFF;
			if ((chr & 0x80) != 0) {
				bAllAscii = false;
			}
			if (nBytes == 0) {
				if (chr >= 0x80) {
					if (chr >= 0xFC && chr <= 0xFD) {
						nBytes = 6;
					} else if (chr >= 0xF8) {
						nBytes = 5;
					} else if (chr >= 0xF0) {
						nBytes = 4;
					} else if (chr >= 0xE0) {
						nBytes = 3;
					} else if (chr >= 0xC0) {
						nBytes = 2;
					} else {
						return bRet;
					}
					// nBytes now counts the continuation bytes still expected.
					nBytes--;
				}
			} else {
				if ((chr & 0xC0) != 0x80) {
					return bRet;
				}
				nBytes--;
			}
		}
		// The bytes are only the first buffer of the stream, so a sequence cut off at their end
		// still counts as UTF-8.
		if (!bAllAscii) {
			bRet = true;
		}
		return bRet;
	}
}
