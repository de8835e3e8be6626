/*
 * Declares the fields of each entry in D_asyint's ITM numbered list, building the segments FLG,
 * LBL, PCK, TAR, GDS, LNK, LIC, TXT, TAX, VIT and WRI. Most top-level segments are also kept in
 * transient fields. Two nested numbered lists sit inside each item: SUP under TAR, built from a
 * DS_Sup given this item, and LIN under TAX, built from DS_SADItemTax. newAmt builds the INV block
 * that is attached to VIT.
 */
package un.asyint;

import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDocument;

import un.asyint.sad.DS_SADItemTax;

public class DS_Itm extends KNumberedSubDocument implements C_asyint {

	public boolean	alreadyInRule	= false;

	transient DataSet		pck;
	transient DataSet		tar;
	transient DataSet		att;
	transient DataSet		gds;
	transient DataSet		lnk;
	transient DataSet		lic;
	transient DataSet		txt;
	transient DataSet		tax;
	transient DataSet		vit;
	transient DataSet		lbl;
	transient DataSet		tmp;
	transient DataSet		flg;

	@Override
	public void define_DataModel() {
		flg = seg(FLG);
		flg.add(STA);
		lbl = seg(LBL);
		lbl.add(VMT);
		lbl.add(VMC);
		lbl.add(PRI);
		lbl.add(ADJ);
		pck = seg(PCK);
		pck.add(NBR);
		pck.add(NBRI);
		DataSet mrk = pck.seg(MRK);
		mrk.add(MK1);
		mrk.add(MK2);
		DataSet typ = pck.seg(TYP);
		typ.add(COD);
		typ.add(NAM);
		tar = seg(TAR);
		tar.tmp(DAT);
		DataSet hsc = tar.seg(HSC);
		hsc.add(NB1);
		hsc.add(NB2);
		hsc.add(NB3);
		hsc.add(NB4);
		hsc.add(NB5);
		tar.add(PRF);
		DataSet prc = tar.seg(PRC);
		prc.add(EXT);
		prc.add(NAT);
		tar.add(QUO);
		tar.numberedItm(SUP, new DS_Sup(this));
		tar.add(PRI);
		tar.add(VMT);
		tar.add(VDT);
		tar.add(ATT);
		tar.add(AIC);
		// gds
		gds = seg(GDS);
		DataSet org = gds.seg(ORG);
		org.add(CTY);
		org.add(CRG);
		gds.add(DSC);
		// lnk
		lnk = seg(LNK);
		lnk.add(TPT);
		DataSet prv = lnk.seg(PRV);
		prv.add(WHS);
		// lic
		lic = seg(LIC);
		lic.add(COD);
		DataSet amt = lic.seg(AMT);
		amt.add(VAL);
		amt.add(QTY);
		// txt
		txt = seg(TXT);
		txt.add(FRE);
		txt.add(RSV);
		// tax
		tax = seg(TAX);
		tax.numberedItm(LIN, new DS_SADItemTax());
		// vit
		vit = seg(VIT);
		DataSet wgt = vit.seg(WGT);
		wgt.add(GRS);
		wgt.add(NET);
		wgt.add(GRSI);
		wgt.add(NETI);
		vit.add(CST);
		vit.add(CIF);
		vit.add(ADJ);
		vit.add(STV);
		vit.add(CIFU);
		vit.add(ALP);
		// amount
		vit.addData(newAmt(INV));
		// The AMT.FCX and CUR.COD paths inside INV exist only because newAmt created them, so
		// these two calls depend on the structure newAmt builds.
		vit.ds(INV).ds(AMT).de(FCX).setPasteManually();
		vit.ds(INV).ds(CUR).de(COD).setPasteManually();
        // This WRI.SUP segment is separate from the numbered SUP list under TAR, and the local sup
        // is not kept in a field.
        DataSet sup = seg(WRI).seg(SUP);
          sup.add(COD);
          sup.add(NAM);
          sup.add(QTY);
          sup.add(QTYI);
	}

	DataSet newAmt(String name) {
		DataSet data = new DataSet(name);
		DataSet amt = data.seg(AMT);
		amt.add(NMU);
		amt.add(FCX);
		DataSet cur = data.seg(CUR);
		cur.add(COD);
		cur.add(NAM);
		cur.add(RAT);
		cur.add(REF);
		// The local tmp shadows the field tmp, which this method leaves unset. The literal keys
		// added to TMP equal the RAT and COD constants.
		DataSet tmp = cur.seg(TMP);
		tmp.add("RAT");
		tmp.add("COD");
		return data;
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public void define_ClientBusinessRule() {

	}

	@Override
	public void define_MandatoryDataRule() {
	}

	@Override
	public void define_ReferenceDataRule() {
	}

	@Override
	public void define_AttachedFinderRule() {
	}

	@Override
	public void define_ValuationNoteBusinessRule() {
	}

}
