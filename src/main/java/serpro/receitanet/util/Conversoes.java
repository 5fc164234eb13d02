/*
 * Static conversions used across the module: dates to and from three fixed text layouts,
 * big-endian longs to and from bytes, and bytes to and from ISO-8859-1 text, Base64 and hex. The
 * text and Base64 helpers all pass through extrairString and bytesFromString, so each byte maps to
 * one char and back. The three formatters are static fields shared by every call.
 */
package serpro.receitanet.util;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *  Modelagem de rotinas usualmente utilizadas no modulo.
 */
public class Conversoes {

	/**
	 * The patterns differ only after the day: nothing, 'T' then the time, or a space then the
	 * time; no zone is written, so formatting and parsing use the JVM's default time zone.
	 */
	private static SimpleDateFormat _xsdDateFormatter     = new SimpleDateFormat("yyyy-MM-dd");
	private static SimpleDateFormat _xsdDateTimeFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	private static SimpleDateFormat _dateFormatter        = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public static String dateToXsdDate(Date data) {
		return _xsdDateFormatter.format(data);
	}

	public static String dateToXsdDateTime(Date data) {
		return _xsdDateTimeFormatter.format(data);
	}

	public static String dateToString(Date data) { return _dateFormatter.format(data); }

	public static Date stringToDate(String data) throws ParseException {
		return _dateFormatter.parse(data);
	}

	public static Date xsdDateTimeToDate(String data) throws ParseException {
		return _xsdDateTimeFormatter.parse(data);
	}

	public static Date xsdDateToDate(String data) throws ParseException {
		return _xsdDateFormatter.parse(data);
	}

	/**
	 * Reads numBytes bytes from offset as an unsigned big-endian number, first byte most
	 * significant; e.g. {0x01, 0x02} with offset 0 and numBytes 2 gives 0x0102 = 258. With 8
	 * bytes, a first byte of 0x80 or more makes the result negative.
	 */
	public static long longFromBytes(byte[] buffer, int offset, int numBytes) {
		if (buffer == null) {
			throw new NullPointerException();
		}

		if (numBytes < 1 || numBytes > 8) {
			throw new IllegalArgumentException("Foi pedido um inteiro de " + numBytes + " bytes.");
		}

		if (offset >= buffer.length) {
			throw new IllegalArgumentException("O offset " + offset + " está acima do limite de " + (buffer.length - 1));
		} else if ((offset + numBytes) > buffer.length) {
			throw new IllegalArgumentException("O buffer, de tamanho " + buffer.length + " é menor que " + (offset + numBytes));
		}

		long valor = 0;
		for (int i = offset; i < (offset + numBytes); ++i) {
			valor <<= 8;
			// The mask stops sign extension, so a byte of -1 adds 0xFF instead of setting every
			// bit of valor.
			valor |= buffer[i] & 0xFF;
		}

		return valor;
	}

	/**
	 * Decodes up to tamanho bytes from inicio as ISO-8859-1, one char per byte, clamping the range
	 * instead of failing: a start past the end or a non-positive size gives "", and a size past
	 * the end is cut, e.g. length 10, inicio 7, tamanho 5 reads 3 bytes.
	 */
	public static String extrairString(byte[] bytes, int inicio, int tamanho) {
		if (inicio >= bytes.length || tamanho <= 0) {
			return "";
		}

		if (inicio < 0) {
			inicio = 0;
		}

		if (tamanho > (bytes.length - inicio)) {
			tamanho = bytes.length - inicio;
		}

		String saida;
		try {
			saida = new String(bytes, inicio, tamanho, "ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			saida = new String(bytes, inicio, tamanho);
		}
		return saida;
	}

	public static String extrairString(byte[] bytes) {
		return extrairString(bytes, 0, bytes.length);
	}

	public static String stringFromBytes(byte[] bytes) {
		return extrairString(bytes, 0, bytes.length);
	}

	public static String stringFromBytes(byte[] bytes, int inicio) {
		return extrairString(bytes, inicio, bytes.length - inicio);
	}

	public static String stringFromBytes(byte[] bytes, int inicio, int tamanho) {
		return extrairString(bytes, inicio, tamanho);
	}

	/**
	 * Inverse of extrairString: each char becomes one ISO-8859-1 byte.
	 */
	public static byte[] bytesFromString(String string) {
		byte[] saida;
		try {
			saida = string.getBytes("ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			saida = string.getBytes();
		}
		return saida;
	}

	public static byte[] UTF8BytesFromString(String string) throws UnsupportedEncodingException {
		return string.getBytes("UTF-8");
	}

	public static String base64StringFromString(String string) {
		return Base64.encodeBytes(bytesFromString(string), 8);
	}

	public static byte[] base64BytesFromString(String string) {
		return bytesFromString(base64StringFromString(string));
	}

	public static byte[] base64BytesFromBytes(byte[] bytes) {
		return bytesFromString(Base64.encodeBytes(bytes, 8));
	}

	public static byte[] bytesFromBase64String(String string) {
		byte[] fonte = bytesFromString(string);
		return Base64.decode(fonte, 0, fonte.length);
	}

	public static byte[] bytesFromBase64Bytes(byte[] bytes) {
		return Base64.decode(bytes, 0, bytes.length);
	}

	public static byte[] bytesFromBase64Bytes(byte[] bytes, int offset, int length) {
		return Base64.decode(bytes, offset, length);
	}

	/**
	 * Writes valor big-endian into 8 bytes, low byte at index 7; e.g. 258 ends with 0x01, 0x02,
	 * the inverse of longFromBytes(s, 0, 8).
	 */
	public static byte[] bytesFromLong(long valor) {
		byte[] s = new byte[8];
		for (int i = 7; i >= 0; i--) {
			s[i] = (byte) (valor & 0xFF);
			valor = valor >> 8;
		}
		return s;
	}
	public static String stringFromBase64String(String string) {
		return stringFromBytes(bytesFromBase64String(string));
	}

	public static byte[] base64BytesFromBytes(byte[] bytes, int offset) {
		return bytesFromString(Base64.encodeBytes(bytes, offset, bytes.length - offset, 8));
	}

	/**
	 * Each byte becomes two lowercase hex digits, zero-padded below 0x10; e.g. 0x0A gives "0a" and
	 * -1 gives "ff".
	 */
	public static String hexStringFromBytes(byte[] bytes) {
		StringBuffer sb = new StringBuffer();
		for (int i=0; i < bytes.length; i++) {
			byte b = bytes[i];
			String hex = Integer.toHexString(0xFF & b);
			if (hex.length() == 1) {
				sb.append("0");
			}
			sb.append(hex);
		}
		return sb.toString();
	}

	/**
	 * Reads pairs of hex digits; an odd trailing digit is ignored, so "0aff" gives {10, -1}, and a
	 * non-hex pair throws NumberFormatException.
	 */
	public static byte[] bytesFromHexString(String stHex)throws NumberFormatException {
		int tamanho = stHex.length();
		byte[] s = new byte[tamanho / 2];

		for (int i = 0; i < tamanho / 2; i++) {
			String hexByte = stHex.substring(2 * i, 2 * i + 2);
			int b = Integer.parseInt(hexByte,16);
			s[i] = (byte) b;
		}
		return s;
	}

	public static String base64StringFromBytes(byte[] bytes) {
		return stringFromBytes(base64BytesFromBytes(bytes));
	}
}
