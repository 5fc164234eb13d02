package serpro.receitanet.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;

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
	public void criarPeloNomeFechaORecurso() {
		final boolean[] fechado = new boolean[1];
		ClassLoader carregador = new ClassLoader(null) {
			public InputStream getResourceAsStream(String nome) {
				return new ByteArrayInputStream(new byte[0]) {
					public void close() {
						fechado[0] = true;
					}
				};
			}
		};
		Imagem.classeImagem = Proxy.newProxyInstance(carregador, new Class[] {Runnable.class}, (p, m, a) -> null).getClass();
		try {
			Imagem.criar("imagem.png");
		} finally {
			Imagem.classeImagem = null;
		}
		assertTrue(fechado[0]);
	}

	@Test
	public void criarPeloStream() {
		Imagem imagem = Imagem.criar(getClass().getClassLoader().getResourceAsStream("imagem.png"));
		assertEquals(3, imagem.getIconWidth());
		assertEquals(2, imagem.getIconHeight());
		InputStream falho = new InputStream() {
			public int read() throws IOException {
				throw new IOException("falha de leitura");
			}
		};
		assertTrue(Imagem.criar(falho) instanceof IconePerdido);
	}
}
