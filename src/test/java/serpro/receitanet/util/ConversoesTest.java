/*
 * Unit tests that pin down what Conversoes returns: dates in three text forms, big-endian longs
 * with their range checks, ISO-8859-1 text, Base64 and lower-case hex. Each test builds a known
 * input and asserts the exact output or the exception. Dates are built with a Calendar in the
 * default time zone, so the expected strings are local times.
 */
package serpro.receitanet.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class ConversoesTest {

	@Test
	public void datasNosTresFormatos() throws ParseException {
		Calendar c = Calendar.getInstance();
		// Clearing also zeroes the milliseconds, so the Date equals one parsed from a string that
		// has no milliseconds.
		c.clear();
		c.set(2024, Calendar.MARCH, 5, 14, 7, 9);
		Date data = c.getTime();
		assertEquals("2024-03-05 14:07:09", Conversoes.dateToString(data));
		assertEquals(data, Conversoes.stringToDate("2024-03-05 14:07:09"));
		assertEquals("2024-03-05T14:07:09", Conversoes.dateToXsdDateTime(data));
		assertEquals(data, Conversoes.xsdDateTimeToDate("2024-03-05T14:07:09"));
		assertEquals("2024-03-05", Conversoes.dateToXsdDate(data));
		// With the time set to 00:00:00, the date-only parse is expected to give midnight of the
		// same local day.
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		assertEquals(c.getTime(), Conversoes.xsdDateToDate("2024-03-05"));
		// The space-separated parser is expected to reject the 'T' form.
		assertThrows(ParseException.class, () -> Conversoes.stringToDate("2024-03-05T14:07:09"));
	}

	@Test
	public void longsEBytes() {
		byte[] buffer = { 0x7F, 0x01, 0x02, (byte) 0xFF };
		// Bytes 0x01, 0x02 read big-endian give 1*256 + 2 = 258.
		assertEquals(258, Conversoes.longFromBytes(buffer, 1, 2));
		// The 0xFF counts as 255, not -1, so the result is 0x0102FF = 66303.
		assertEquals(0x0102FF, Conversoes.longFromBytes(buffer, 1, 3));
		assertArrayEquals(new byte[] { 0, 0, 0, 0, 0, 0, 1, 2 }, Conversoes.bytesFromLong(258));
		// All 8 bytes are read back, so the sign of -258 survives.
		assertEquals(-258, Conversoes.longFromBytes(Conversoes.bytesFromLong(-258), 0, 8));

		// These cover length 0, more than 8 bytes, an offset at the array's end, and an offset
		// plus length past the end (2 + 3 > 4).
		assertThrows(IllegalArgumentException.class, () -> Conversoes.longFromBytes(buffer, 0, 0));
		assertThrows(IllegalArgumentException.class, () -> Conversoes.longFromBytes(new byte[9], 0, 9));
		assertThrows(IllegalArgumentException.class, () -> Conversoes.longFromBytes(buffer, 4, 1));
		assertThrows(IllegalArgumentException.class, () -> Conversoes.longFromBytes(buffer, 2, 3));
	}

	@Test
	public void textoIsoLatin1() {
		byte[] bytes = Conversoes.bytesFromString("ação");
		// In ISO-8859-1 each accented letter is one byte: ç is 0xE7 and ã is 0xE3.
		assertArrayEquals(new byte[] { 'a', (byte) 0xE7, (byte) 0xE3, 'o' }, bytes);
		assertEquals("ação", Conversoes.stringFromBytes(bytes));
		assertEquals("ão", Conversoes.stringFromBytes(bytes, 2));

		byte[] letras = Conversoes.bytesFromString("abcdefghij");
		// Offset 10 equals the length, so the result is empty; below, offset 7 with length 5 is
		// cut to the 3 bytes left.
		assertEquals("", Conversoes.extrairString(letras, 10, 1));
		assertEquals("hij", Conversoes.extrairString(letras, 7, 5));
	}

	@Test
	public void base64() {
		assertEquals("aGVsbG8=", Conversoes.base64StringFromString("hello"));
		assertEquals("hello", Conversoes.stringFromBase64String("aGVsbG8="));

		byte[] bytes = { 0, -1, 16 };
		assertEquals("AP8Q", Conversoes.base64StringFromBytes(bytes));
		assertArrayEquals(bytes, Conversoes.bytesFromBase64String("AP8Q"));
		// Encoding from offset 1 takes only {-1, 16}, which is "/xA=".
		assertArrayEquals(Conversoes.bytesFromString("/xA="), Conversoes.base64BytesFromBytes(bytes, 1));
		// The two leading '-' are skipped and only the 4 chars "/xA=" are decoded.
		assertArrayEquals(new byte[] { -1, 16 }, Conversoes.bytesFromBase64Bytes(Conversoes.bytesFromString("--/xA="), 2, 4));
	}

	@Test
	public void hexadecimal() {
		byte[] bytes = { 0x0A, -1, 0 };
		// Two digits per byte, leading zero kept.
		assertEquals("0aff00", Conversoes.hexStringFromBytes(bytes));
		assertArrayEquals(bytes, Conversoes.bytesFromHexString("0aff00"));
		assertThrows(NumberFormatException.class, () -> Conversoes.bytesFromHexString("0g"));
	}
}
