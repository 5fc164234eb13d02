/*
 * Callback contract through which a long task reports progress, switches to indeterminate mode and
 * checks for cancellation.
 */
package serpro.receitanet.util;

public interface IndicadorProgresso {
	boolean foiCancelado();
	void setProgresso(long progresso);
	void setMaximo(long maximo);
	void setModoIndeterminado(String texto);
	void setCancelavel(boolean temBotaoCancelar);
	public void tarefaTerminou();
}
