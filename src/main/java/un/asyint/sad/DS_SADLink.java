/*
 * Defines the linked declaration, keyed by SAD.INSTANCE_ID. It holds identification data
 * (registration, operation type, authorization, office), declarant, party counts, companies,
 * warehouse and language.
 */
package un.asyint.sad;

import static un.asyint.sad.C_SuspenseSAD.*;

import so.kernel.core.DataSet;
import so.kernel.core.KSubDocument;

/**
 * Detail SAD document.
 *
 */
public class DS_SADLink extends KSubDocument {
    private static final long serialVersionUID = 1L;

    @Override
    public void define_DataModel() {
        DataSet d;
        DataSet d1;
        DataSet d2;

        d = getKeys();
        d.seg(SAD).add(INSTANCE_ID);

        d = seg(IDE); //Reference number
        d1 = d.seg(REG); //Registered data
        d1.add(SER);
        d1.add(NBR);
        d1.add(DAT);

        // seg is called on the document, not on d, so DEC and PTY are top-level segments. TYP and
        // AST below still nest under IDE through d.
        d1 = seg(DEC); //Declarant data 
        d1.add(COD);
        d1.add(NAM);

        d1 = seg(PTY); //Party data
        d1.add(WDE);
        d2 = d1.seg(FRM);
        d2.add(NBR);
        d2.add(TOT);

        d2 = d1.seg(NBR);
        d2.add(ITM);
        d2.add(PCK);

        d1 = d.seg(TYP); //Operation type data
        d1.add(SAD);
        d1.add(PRC);
        d1.add(TRS);

        d1 = d.seg(AST); //Authorized regime
        d1.add(SER);
        d1.add(NBR);
        d1.add(DAT).setDateType();

        d = seg(CMP); //Company data
        d1 = d.seg(EXP);
        d1.add(COD);
        d1.add(NAM);
        d1 = d.seg(CON);
        d1.add(COD);
        d1.add(NAM);

        d1 = ds(DEC).seg(REF); //Reference in declarant docs
        d1.add(YER);
        d1.add(NBR);

        // This top-level AST is separate from IDE.AST and holds only RYR.
        seg(AST).add(RYR);

        /*
         * Custom office data
         */
        d1 = ds(IDE).seg(CUO);
        d1.add(NAM);
        d1.add(COD);

        // Warehouse data
        d = seg(WHS);
        d.add(COD);
        d.add(TIM);

        add(LNG);

        // ds finds the CMP segment created above, so GTY is added beside EXP and CON.
        d2 = ds(CMP).seg(GTY);
        d2.add(NAM);

    }

    @Override
    public void define_ReferenceModel() {
    }

    @Override
    public void define_CrossImplHTModel() {
    }

}
