/*
 * Defines the change-of-ownership document: its data model, finder, historized tables and client
 * rules. The model keys on INSTANCE_ID and holds the selection (TYP with SAD or WHS), the current
 * owner under NOW, the new owner, goods lines, reference and delay under CHG, the declarant under
 * DEC, plus status and a candidate owner list. For the request, assess and update operation
 * classes it adds R_Init_Document at document init and date rules on DAT. Middle events sent
 * through this document receive its language elements.
 */
package un.asyint.chgowner;

import so.i18n.IntlObj;
import so.kernel.core.AbstractOperation;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.TransactionEvent;
import so.kernel.core.rules.KR_DataMandatory;

import un.kernel.core.KDocument;
import un.kernel.core.rules.KR_HTSetDateFactory;

public class D_ChangeOwnership extends KDocument {

           private static final long serialVersionUID = 1L;

           public D_ChangeOwnership() {
                      super("Change of Ownership");
           }

           @Override
           public void define_DataModel() {

                      // INSTANCE_ID is the key and the first search and view column in
                      // F_ChangeOwnership.
                      key(C_ChangeOwnership.INSTANCE_ID);

                      DataSet TYP = seg(C_ChangeOwnership.TYP);
                      TYP.add(C_ChangeOwnership.COD);

                      DataField DAT = add(C_ChangeOwnership.DAT);
                      DAT.setDateType();

                      /** ***************** SAD ******************* */
                      DataSet SAD = ds(C_ChangeOwnership.TYP).seg(C_ChangeOwnership.SAD);
                      // Customs office, year, serial and number identify the source declaration
                      // when the selection is by declaration.
                      SAD.add(C_ChangeOwnership.CUO);
                      SAD.add(C_ChangeOwnership.YER);
                      SAD.add(C_ChangeOwnership.SER);
                      SAD.add(C_ChangeOwnership.NBR);

                      /** ***************** WHS ******************* */
                      DataSet WHS = ds(C_ChangeOwnership.TYP).seg(C_ChangeOwnership.WHS);
                      WHS.add(C_ChangeOwnership.COD);

                      /** ***************** NOW ******************* */
                      DataSet NOW = seg(C_ChangeOwnership.NOW);
                      // NOW.CMP.COD is the current owner's company code; VerifyDocumentData
                      // reports an error when it is blank.
                      DataSet NOW_CMP = NOW.seg(C_ChangeOwnership.CMP);
                      NOW_CMP.add(C_ChangeOwnership.COD);

                      DataSet ds = NOW.ds(C_ChangeOwnership.CMP);
                      ds.add(C_ChangeOwnership.NAM);

                      /** ***************** CHG ******************* */
                      DataSet CHG = seg(C_ChangeOwnership.CHG);
                      // CHG.CMP.COD is the company the finder shows and searches as the new owner.
                      DataSet CHG_CMP = CHG.seg(C_ChangeOwnership.CMP);
                      CHG_CMP.add(C_ChangeOwnership.COD);

                      ds = CHG.ds(C_ChangeOwnership.CMP);
                      ds.add(C_ChangeOwnership.NAM);

                      /** ***************** GOODS (Repeating) ******************* */
                      CHG.numberedItm(C_ChangeOwnership.GDS, new DS_Goods());

                      // CHG.REF is offered in the finder as Reference.
                      CHG.add(C_ChangeOwnership.REF);

                      // Delay of the change. R_Init_Document preloads DAY with 14 for a request, and
                      // VerifyDocumentData accepts 1 to 14 when DAY is filled.
                      DataSet DEL = CHG.seg(C_ChangeOwnership.DEL);
                      DEL.add(C_ChangeOwnership.TYP);
                      DEL.add(C_ChangeOwnership.DAT);
                      DEL.add(C_ChangeOwnership.DAY);

                      // The TMP branch mirrors the TYP and DEL.TYP paths with tmp fields in place
                      // of stored ones.
                      DataSet tmp_changes = seg(C_ChangeOwnership.TMP).seg(C_ChangeOwnership.TYP); // Holds temporary values.

                      tmp_changes.tmp(C_ChangeOwnership.SAD);
                      tmp_changes.tmp(C_ChangeOwnership.WHS);

                      /** ***************** Delay ******************* */
                      tmp_changes = ds(C_ChangeOwnership.TMP).seg(C_ChangeOwnership.DEL).seg(C_ChangeOwnership.TYP); // Holds temporary values.

                      tmp_changes.tmp(C_ChangeOwnership.DAT);
                      tmp_changes.tmp(C_ChangeOwnership.DAY);

                      // DEC.COD gets a mandatory rule in define_ClientBusinessRule, and
                      // R_Init_Document may prefill it and disable the DEC segment.
                      DataSet DEC = seg(C_ChangeOwnership.DEC);
                      DEC.add(C_ChangeOwnership.COD);
                      DEC.add(C_ChangeOwnership.NAM);

                      add(C_ChangeOwnership.STS);
                      // USR_OWNER receives a String array of owner ids when a request finds more
                      // than one owner.
                      add(C_ChangeOwnership.USR_OWNER);
           }

           @Override
           public void define_FinderModel() {
                      // Uses the single shared F_ChangeOwnership instance rather than building a
                      // finder per document.
                      setFinderInfo(F_ChangeOwnership.finder);
           }

           @Override
           public void define_CrossImplHTModel() {
                      defineHistorizedTable(C_ChangeOwnership.CUO_TAB, C_ChangeOwnership.CUO_TAB_EVENT);
                      defineHistorizedTable(C_ChangeOwnership.WHS_TAB, C_ChangeOwnership.WHS_TAB_EVENT);
           }

           @Override
           public void define_ClientBusinessRule() {

                      // The declarant code is checked as mandatory for every operation, before and
                      // apart from the operation-specific rules below.
                      ds(C_ChangeOwnership.DEC).de(C_ChangeOwnership.COD).addRule(KR_DataMandatory.sharedInstance(), KernelEventConstants.DATA_VERIFY);

                      // With no started operation, or one outside the three listed classes, only
                      // the mandatory declarant rule is installed.
                      AbstractOperation op = super.getStartedOperation();
                      if (op != null) {
                                 if (op.equals(C_ChangeOwnership.OC_REQUEST) || op.equals(C_ChangeOwnership.OC_ASSESS) || op.equals(C_ChangeOwnership.OC_UPDATE)) {
                                            /** ****************** Init Document ******************* */
                                            R_Init_Document r_init = new R_Init_Document();
                                            // R_Init_Document runs on DOCUMENT_INIT and sets DAT,
                                            // which the two set-date rules below then verify
                                            // against the office and warehouse tables.
                                            addRule(r_init, KernelEventConstants.DOCUMENT_INIT);
                                            /** ****************** Set date UN_CUO_TAB ******************* */
                                            de(C_ChangeOwnership.DAT).addRule(KR_HTSetDateFactory.getSetDateRule(
                                                        this, C_ChangeOwnership.CUO_TAB, new DataField()), KernelEventConstants.DATA_VERIFY);

                                            /** ****************** Set date UN_WHS_TAB ******************* */
                                            de(C_ChangeOwnership.DAT).addRule(KR_HTSetDateFactory.getSetDateRule(
                                                        this, C_ChangeOwnership.WHS_TAB, new DataField()), KernelEventConstants.DATA_VERIFY);
                                 }
                      }
           }

           @Override
           public TransactionEvent applyMiddleEvent(int eventId, DataSet data) {
                      // When the outgoing data set lacks LNG and the document has one, LNG and LCT
                      // are copied in together; the test looks at LNG only. R_Init_Document relies
                      // on this when it sends an empty DataSet with CHK_CMP_PROP.
                      if (data != null && data.de("LNG") == null && de("LNG") != null) {
                                 data.add("LNG").copyFrom(de("LNG"));
                                 data.add("LCT").copyFrom(de("LCT"));
                      }
                      return super.applyMiddleEvent(eventId, data);
           }

           private static String lng(String property) {
                      return IntlObj.createMessage("un.asyint", property);
           }
}
