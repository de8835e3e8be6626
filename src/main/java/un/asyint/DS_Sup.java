package un.asyint;

import so.kernel.core.KNumberedSubDocument;

/**
 * This is the layout of one supplementary unit line (TAR/SUP) of an ITM item.
 */
public class DS_Sup extends KNumberedSubDocument implements C_asyint {

	/**
	 * The item this line belongs to; null for the lines the host makes with the no-argument
	 * constructor.
	 */
	transient DS_Itm	itm;

	public DS_Sup() {
	}

	public DS_Sup(DS_Itm itm) {
		this.itm = itm;
	}

	@Override
	public void define_DataModel() {
		add(COD);
		add(NAM);
		add(QTY);
		add(QTYI);
	}

	/**
	 * A line whose code is missing, blank or whitespace-only counts as empty.
	 */
	@Override
	public boolean isEmpty() {
		return de(COD).getString("").trim().equals("");
	}
}
