/*
 * Tests Imagem.criar by resource name and by stream. The class-path image "imagem.png" is expected
 * to be 3 x 2, and a missing name or an unreadable stream is expected to give an IconePerdido. One
 * test loads Imagem again in its own class loader to check that the resource stream is closed.
 */
package serpro.receitanet.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Test;

public class ImagemTest {

	@Test
	public void criarPeloNome() {
		Imagem imagem = Imagem.criar("imagem.png");
		assertFalse(imagem instanceof IconePerdido);
		assertEquals(3, imagem.getIconWidth());
		assertEquals(2, imagem.getIconHeight());
		assertTrue(Imagem.criar("nao-existe.png") instanceof IconePerdido);
	}

	@Test
	public void criarPeloNomeFechaORecurso() throws Exception {
		final boolean[] fechado = new boolean[1];
		URL classes = Imagem.class.getProtectionDomain().getCodeSource().getLocation();
		// With a null parent, this loader defines its own copy of Imagem from the same location,
		// and every resource it is asked for is an empty stream that records its close.
		ClassLoader carregador = new URLClassLoader(new URL[] {classes}, null) {
			public InputStream getResourceAsStream(String nome) {
				return new ByteArrayInputStream(new byte[0]) {
					public void close() {
						fechado[0] = true;
					}
				};
			}
		};
		// Reflection is needed because this Imagem is a different class from the one the test
		// imports; null is the receiver of the static call.
		Class.forName(Imagem.class.getName(), true, carregador).getMethod("criar", String.class).invoke(null, "imagem.png");
		// The stream must be closed even though its empty content gives no image.
		assertTrue(fechado[0]);
	}

	@Test
	public void criarPeloStream() {
		Imagem imagem = Imagem.criar(getClass().getClassLoader().getResourceAsStream("imagem.png"));
		assertEquals(3, imagem.getIconWidth());
		assertEquals(2, imagem.getIconHeight());
		// This stream fails on its first read; criar is expected to return an IconePerdido instead
		// of throwing.
		InputStream falho = new InputStream() {
			public int read() throws IOException {
				throw new IOException("falha de leitura");
			}
		};
		assertTrue(Imagem.criar(falho) instanceof IconePerdido);
	}
}
