/*
 * Short example of the library: run with the JDK's single-file launcher against the built
 * classes, e.g. java -cp target/classes:. examples/Exemplo.java TEXTO IMAGEM.png
 */
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Date;

import serpro.receitanet.util.Conversoes;
import serpro.receitanet.util.Imagem;

public class Exemplo {

	public static void main(String[] args) throws Exception {
		// args[0] is the text and args[1] the image path; with fewer arguments this throws
		// ArrayIndexOutOfBoundsException.
		String texto = args[0];
		// The text makes the round trip text, bytes, hex, bytes, text, and the result is printed
		// beside the hex.
		String hex = Conversoes.hexStringFromBytes(Conversoes.bytesFromString(texto));
		System.out.println("hex: " + hex + " -> " + Conversoes.stringFromBytes(Conversoes.bytesFromHexString(hex)));
		String base64 = Conversoes.base64StringFromString(texto);
		System.out.println("base64: " + base64 + " -> " + Conversoes.stringFromBase64String(base64));

		// The length is packed into 8 bytes and read back from offset 0 with all 8, so the printed
		// number should match.
		byte[] bytes = Conversoes.bytesFromLong(texto.length());
		System.out.println("long " + texto.length() + ": " + Conversoes.hexStringFromBytes(bytes) + " -> " + Conversoes.longFromBytes(bytes, 0, 8));

		Date agora = new Date();
		String data = Conversoes.dateToString(agora);
		System.out.println("datas: " + Conversoes.dateToXsdDate(agora) + " | " + Conversoes.dateToXsdDateTime(agora) + " | " + data);
		// The string from dateToString is parsed back; the milliseconds are not in the text.
		System.out.println("lida: " + Conversoes.stringToDate(data));

		// The same path is given once as a name to criar(String) and once as a file stream; if the
		// path is a missing name, the line shows IconePerdido.
		mostrar("class path", Imagem.criar(args[1]));
		try (InputStream in = new FileInputStream(args[1])) {
			mostrar("arquivo", Imagem.criar(in));
		}
	}

	/**
	 * The simple class name shows IconePerdido when no image was loaded.
	 */
	private static void mostrar(String origem, Imagem imagem) {
		System.out.println(origem + ": " + imagem.getClass().getSimpleName() + " " + imagem.getIconWidth() + " x " + imagem.getIconHeight());
	}
}
