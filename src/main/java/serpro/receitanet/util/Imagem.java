/*
 * Builds Swing icons from image bytes read either from a class-loader resource or from a given
 * stream, so the image can sit inside a JAR. Both paths end in lerStream, which copies the whole
 * stream into an array handed to the ImageIcon constructor. criar turns any IOException into an
 * IconePerdido instead of failing.
 */
package serpro.receitanet.util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.ImageIcon;

/**
 * Extensão de
 * {@link javax.swing.ImageIcon javax.swing.ImageIcon} que cria ícones a partir
 * de arquivos de gráficos, mas não necessita que o arquivo esteja presente em
 * um caminho fixo, podendo estar dentro de um JAR.
 */
public class Imagem extends ImageIcon {

	private static final long serialVersionUID = 1L;

	/**
	 * Cria a imagem a partir do nome de um arquivo de imagem. Se esse arquivo
	 * não for encontrado ou não puder ser lido, lança uma exceção.
	 */
	private Imagem(String nome) throws IOException {
		super(carregarImagem(nome));
	}

	private Imagem(InputStream in) throws IOException {
		super(lerStream(in));
	}

	/**
	 * Leaves the icon with no image, for subclasses such as IconePerdido.
	 */
	protected Imagem() {
	}

	/**
	 * Cria uma imagem caso tenha localizado o arquivo e ao contrário retorna
	 * um objeto
	 * {@link serpro.receitanet.util.IconePerdido IconePerdido}.
	 * @param nome o Nome do arquivo de imagem a ser usado como conteúdo para a
	 * imagem a ser gerada.
	 * @return uma imagem gerada, ou um objeto do tipo
	 * {@link serpro.receitanet.util.IconePerdido IconePerdido} caso o recurso
	 * não seja encontrado ou não possa ser lido.
	 */
	public static Imagem criar(String nome) {
		try {
			return new Imagem(nome);
		} catch (IOException e) {
			return new IconePerdido();
		}
	}

	/**
	 * Cria uma imagem caso consiga ler o stream e ao contrário retorna
	 * um objeto
	 * {@link serpro.receitanet.util.IconePerdido IconePerdido}.
	 * @param in o stream de imagem a ser usado como conteúdo para a
	 * imagem a ser gerada.
	 * @return uma imagem gerada, ou um objeto do tipo
	 * {@link serpro.receitanet.util.IconePerdido IconePerdido} caso o stream
	 * não possa ser lido.
	 */
	public static Imagem criar(InputStream in) {
		try {
			return new Imagem(in);
		} catch (IOException e) {
			return new IconePerdido();
		}
	}

	/**
	 * A missing resource gives FileNotFoundException, which criar(String) catches and answers with
	 * IconePerdido.
	 */
	private static byte[] carregarImagem(String nome) throws IOException {
		InputStream in = Imagem.class.getClassLoader().getResourceAsStream(nome);
		if (in == null) {
			throw new FileNotFoundException("Arquivo " + nome +
					" não foi encontrado.");
		}

		try {
			return lerStream(in);
		} finally {
			in.close();
		}
	}

	/**
	 * Reads into a 64 KiB buffer until end of stream; a stream of 65536 bytes or more throws
	 * IllegalArgumentException, which criar does not catch. The result is trimmed to the bytes
	 * actually read.
	 */
	private static byte[] lerStream(InputStream in) throws IOException {
		byte[] imagem = new byte[65536];
		int cblidosTotal = 0;
		int cblidos = 0;
		while ((cblidos = in.read(imagem, cblidosTotal, imagem.length - cblidosTotal)) != -1) {
			cblidosTotal += cblidos;
			if (cblidosTotal == imagem.length) {
				// a imagem está muito grande
				throw new IllegalArgumentException("Imagem é muito grande.");
			}
		}

		byte[] rbImagem = new byte[cblidosTotal];
		System.arraycopy(imagem, 0, rbImagem, 0, cblidosTotal);

		return rbImagem;
	}

}
