/*
 * Declares the fields of each entry in both the DECL and the RES numbered lists of D_asyint, so a
 * change here alters both lists. PCK and PCP carry the same NBR field, and VIT and VIP the same
 * WGT.NET field, each under its own key. SUP and SPP share QTY, while SUP has more fields. isEmpty
 * always reports false.
 */
package un.asyint;

import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDocument;

public class DS_DeclApu extends KNumberedSubDocument implements C_asyint 
{
	@Override
	public void define_DataModel()
	{
        // Actual Items
        DataSet pck;
        DataSet prec_pck;
        DataSet tar;
        DataSet hsc;
        DataSet gds;
        DataSet org;
        DataSet vit;
        DataSet wgt;
        DataSet prec_vit;
        DataSet prec_wgt;
        DataSet ide;
        DataSet reg;
        DataSet cuo;
        DataSet apu;
        DataSet sup;
        DataSet prec_sup;
        DataSet val;

        pck = seg(PCK);
          pck.add(NBR);
        prec_pck = seg(PCP);
          prec_pck.add(NBR);
        tar = seg(TAR);
          hsc = tar.seg(HSC);
            hsc.add(NB1);
            hsc.add(NB2);
            hsc.add(NB5);
            hsc.add(ART);
        gds  = seg(GDS);
          org = gds.seg(ORG);
            org.add(CTY);
        vit = seg(VIT);
          wgt = vit.seg(WGT);
            wgt.add(NET);  
        prec_vit = seg(VIP);
          prec_wgt = prec_vit.seg(WGT);
            prec_wgt.add(NET);  
        ide = seg(IDE);
          reg = ide.seg(REG);
            reg.add(SER);
            reg.add(NBR);
            reg.add(DAT);
          cuo = ide.seg(CUO);
            cuo.add(COD);
        apu =  seg(APU);
          apu.add(FLG);
        sup = seg(SUP);
          sup.add(QTY);
          sup.add(QTYI);
        prec_sup = seg(SPP);
          prec_sup.add(QTY);
        val = seg(VAL);
          val.add(CUR);
          val.add(PRC);

        add(ARC);
          // sup still refers to the SUP segment, so COD and QTYN join QTY and QTYI there, even
          // though they are added after the top-level ARC.
          sup.add(COD);
          sup.add(QTYN);
        add(ECC);
        seg(WST).add(QTY);
	}

	
	@Override
	public void define_ClientBusinessRule()
	{

	}

	
	@Override
	public boolean isEmpty()
	{
		return false;
	}

}
