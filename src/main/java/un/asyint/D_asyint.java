/*
 * Defines the asyint document: a data model of header segments and six numbered lists, its finder,
 * eight historized reference tables and the rules tied to them. define_CrossImplHTModel registers
 * each table with its event name, once per instance. define_ClientBusinessRule attaches an init
 * rule and, for the same eight tables, a set-date rule that runs when PTY.WDE is verified.
 * define_MultiItemManagementRule wires the add and delete events for the ITM list.
 */
package un.asyint;

import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;

import un.kernel.core.KDocument;
import un.kernel.core.rules.KR_HTSetDateFactory;
import un.kernel.core.rules.KR_NumberedSubDocumentManager;

public class D_asyint  extends KDocument implements C_asyint {

	transient DataSet pty;
	transient DataSet ide;
	transient DataSet cmp;
	transient DataSet dec;

	public D_asyint() {
		super("asyint");
	}

	public static final int				WRK_APT_VAL 	= 0;
	public static final int				WRK_APT_WGT 	= 1;
	public static final int				WRK_NAP_CPT 	= 2;
	
	/**
	 * This flag is set at the end of the first run of define_CrossImplHTModel, so later calls skip
	 * registering the tables again.
	 */
	boolean								historizeModelDefined 	= false;

	@Override
	public void define_DataModel() 
	{
        // ide, dec and pty here are locals that shadow the transient fields of the same names, so
        // this method leaves those fields unset. Only cmp, which is assigned without a type, fills
        // its field.
        DataSet ide = seg(IDE);
        DataSet reg = ide.seg(REG);
        reg.add(SER);
        reg.add(NBR);
        reg.add(DAT);
        DataSet dec = seg(DEC);
        dec.add(COD);
        dec.add(NAM);
        DataSet pty = seg(PTY);
        pty.add(WDE).setDateType();
        DataSet frm = pty.seg(FRM);
        frm.add(NBR);
        frm.add(TOT);
        DataSet nbr = pty.seg(NBR);
        nbr.add(ITM);
        nbr.add(PCK);
        DataSet typ = ide.seg(TYP);
        typ.add(SAD);
        typ.add(PRC);
        typ.add(TRS);
        DataSet ast = ide.seg(AST);
        ast.add(SER);
        ast.add(NBR);
        ast.add(DAT).setDateType();
          cmp = seg(CMP);
          DataSet exp = cmp.seg(EXP);
          exp.add(COD);
          exp.add(NAM);
          DataSet con = cmp.seg(CON);
          con.add(COD);
          con.add(NAM);
          DataSet ref = dec.seg(REF);
          ref.add(YER);
          ref.add(NBR);
          DataSet cuo = ide.seg(CUO);
          cuo.add(NAM);
          cuo.add(COD); 
          DataSet whs = seg(WHS);
          whs.add(COD);
          whs.add(TIM);	
          add(LNG);
          DataSet gty = cmp.seg(GTY);
          gty.add(NAM);
          // DECL and RES share the DS_DeclApu model, and COP and COP_TMP share DS_COP, but each
          // list is given its own new instance.
          numberedItm(ITM, new DS_Itm());
          numberedItm(DECL, new DS_DeclApu());          
          numberedItm(RES, new DS_DeclApu()); 
          numberedItm(COP, new DS_COP());
          numberedItm(COP_TMP, new DS_COP());
          numberedItm(COP_STOCK, new DS_Stock());
	}



	@Override
	public void define_FinderModel()
	{
		// The finder settings come from the static F_asyint.finder.
		setFinderInfo(F_asyint.finder);
	}

	@Override
	public void define_ReferenceModel()
	{
		
	}

	@Override
	public void define_CrossImplHTModel() 
	{
		if (!(historizeModelDefined)) 
		{
	    defineHistorizedTable(PKG_TAB, PKG_TAB_EVENT);
		defineHistorizedTable(CTY_TAB, CTY_TAB_EVENT);
		defineHistorizedTable(PRF_TAB, PRF_TAB_EVENT);
		defineHistorizedTable(CP4_CP3, CP4_CP3_EVENT);
		defineHistorizedTable(CP4_TAB, CP4_TAB_EVENT);
		defineHistorizedTable(QUO_TAB, QUO_TAB_EVENT);
		defineHistorizedTable(WHS_TAB, WHS_TAB_EVENT);
		defineHistorizedTable(UOM_TAB, UOM_TAB_EVENT);
		historizeModelDefined = true;
		}
        

	}

	
	@Override
	public void define_ClientBusinessRule()
	{	
       addRule(new R_Init_Document(), KernelEventConstants.DOCUMENT_INIT);    

       Rule rule;
       // Each table gets its own rule, made with a fresh DataField, and all eight rules go on the
       // same PTY.WDE element, which define_DataModel made a date field. The table list matches
       // the one registered in define_CrossImplHTModel.
       rule = KR_HTSetDateFactory.getSetDateRule(this, PKG_TAB, new DataField());
       ds(PTY).de(WDE).addRule(rule, KernelEventConstants.DATA_VERIFY);
       rule = KR_HTSetDateFactory.getSetDateRule(this, CTY_TAB, new DataField());
       ds(PTY).de(WDE).addRule(rule, KernelEventConstants.DATA_VERIFY);    
       rule = KR_HTSetDateFactory.getSetDateRule(this, PRF_TAB, new DataField());
       ds(PTY).de(WDE).addRule(rule, KernelEventConstants.DATA_VERIFY);  
       rule = KR_HTSetDateFactory.getSetDateRule(this, CP4_CP3, new DataField());
       ds(PTY).de(WDE).addRule(rule, KernelEventConstants.DATA_VERIFY);
       rule = KR_HTSetDateFactory.getSetDateRule(this, CP4_TAB, new DataField());
       ds(PTY).de(WDE).addRule(rule, KernelEventConstants.DATA_VERIFY);
       rule = KR_HTSetDateFactory.getSetDateRule(this, QUO_TAB, new DataField());
       ds(PTY).de(WDE).addRule(rule, KernelEventConstants.DATA_VERIFY);
       rule = KR_HTSetDateFactory.getSetDateRule(this, WHS_TAB, new DataField());
       ds(PTY).de(WDE).addRule(rule, KernelEventConstants.DATA_VERIFY);
       rule = KR_HTSetDateFactory.getSetDateRule(this, UOM_TAB, new DataField());
       ds(PTY).de(WDE).addRule(rule, KernelEventConstants.DATA_VERIFY);
  
	}

	
	@Override
	public void define_MultiItemManagementRule() 
	{
		// The manager is given both the new and the delete event codes for the ITM list, and it is
		// added for ACT_ITM_NEW and for ACT_ITM_DEL.
		KR_NumberedSubDocumentManager rule = new KR_NumberedSubDocumentManager(ds(ITM), D_asyint.ACT_ITM_NEW, D_asyint.ACT_ITM_DEL);
		addRule(rule, D_asyint.ACT_ITM_NEW);
		addRule(rule, D_asyint.ACT_ITM_DEL);
	}

}
