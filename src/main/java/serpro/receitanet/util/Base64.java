/*
 * Base64 in the form Conversoes calls: standard alphabet, '=' padding, output on one line. The
 * work is handed on to java.util.Base64.
 */
package serpro.receitanet.util;

import java.util.Arrays;

/**
 *  Codificação e decodificação Base64 usadas pelas conversões do modulo.
 */
public class Base64 {

	/**
	 * options is kept for the callers' form; they all pass 8, a single line with no breaks, and
	 * the output is always so.
	 */
	public static String encodeBytes(byte[] source, int options) {
		return encodeBytes(source, 0, source.length, options);
	}

	public static String encodeBytes(byte[] source, int off, int len, int options) {
		return java.util.Base64.getEncoder().encodeToString(Arrays.copyOfRange(source, off, off + len));
	}

	/**
	 * Decodes len bytes from off; a text that is not Base64 throws IllegalArgumentException.
	 */
	public static byte[] decode(byte[] source, int off, int len) {
		return java.util.Base64.getDecoder().decode(Arrays.copyOfRange(source, off, off + len));
	}
}
