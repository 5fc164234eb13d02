/*
 * The icon Imagem.criar hands back when the image can't be had: an Imagem with no image.
 */
package serpro.receitanet.util;

/**
 * Ícone sem imagem, devolvido por
 * {@link serpro.receitanet.util.Imagem#criar(String) Imagem.criar} quando o
 * arquivo não é encontrado ou o stream não pode ser lido.
 */
public class IconePerdido extends Imagem {

	private static final long serialVersionUID = 1L;
}
