/*
 * Provides finder preparation steps for a caller to run. checkDate restricts the BEG and END
 * criteria to the reference date in df, taking the server date when df is empty. checkTarf, unlike
 * the one in R_Init_Finder_Additional_Historized, never reads a commodity code and only adds an OR
 * alternative to the COM_COD criterion.
 */
package un.asyint.inputs;

import so.kernel.core.DataField;
import so.kernel.core.FindItemStructure;
import so.kernel.core.FinderInfo;
import so.kernel.core.KernelEvent;
import so.kernel.core.RuleInterface;
import so.kernel.core.events.PrepareAttachedFinderEvent;

import un.asyint.datasheet.C_Datasheet;
import un.asyint.datasheet.sharedUtils.ServerDate;

/**
 * Has the same date filter as R_Init_Finder_Additional_Historized, but execute runs neither
 * checkDate nor checkTarf. Callers must invoke them directly.
 */
public class R_Init_Finder_Membership implements RuleInterface, C_Datasheet{
    private DataField df;
    private DataField instanceId;

    public R_Init_Finder_Membership(DataField df) {
        this.df = df;

    }
    public R_Init_Finder_Membership(DataField df,DataField instanceid) {
        this.df = df;
         instanceId = instanceid;

    }

    public void execute(KernelEvent kernelevent) {
    }

    public void checkDate(KernelEvent kernelevent) {
       if (kernelevent instanceof PrepareAttachedFinderEvent) {
                 PrepareAttachedFinderEvent pafe = (PrepareAttachedFinderEvent)kernelevent;
                 FinderInfo fi = pafe.getFinderInfo();
                 FinderInfo.SearchableInfo si;

                 si = fi.getSearchFldInfo(FinderInfo.ds("DAT").de("BEG"));

                 // no reference date set: use the server date
                 if (df.getContent()==null){
                      ServerDate s_date = new ServerDate();
                      s_date.initServerDate(pafe.getSource(), pafe);
                      // Writing the server date into df makes it the reference for this call and
                      // for any later one.
                      df.tryToSetContent(s_date);
                 }

                 si.getFindItemStructure().setFirstValue(df.getContent());
                 si.getFindItemStructure().setOperation(1);

                 si = fi.getSearchFldInfo(FinderInfo.ds("DAT").de("END"));
                 si.getFindItemStructure().setFirstValue(df.getContent());
                 si.getFindItemStructure().setOperation(3);

                 // Copied after END's value and operation are set, so the OR alternative keeps the
                 // reference date and differs only in having operation 7.
                 FindItemStructure fis = new FindItemStructure(si.getFindItemStructure());

                 fis.setOperation(7);
                 si.getFindItemStructure().setOrStatement(fis);
            }
    }
      public void checkTarf(KernelEvent kernelevent) {
        if (kernelevent instanceof PrepareAttachedFinderEvent) {
                  PrepareAttachedFinderEvent pafe = (PrepareAttachedFinderEvent)kernelevent;
                 FinderInfo fi = pafe.getFinderInfo();
                 FinderInfo.SearchableInfo si;
                         si = fi.getSearchFldInfo(FinderInfo.de("COM_COD"));

                 // Nothing is set on COM_COD here, so the copy inherits whatever value and
                 // operation the criterion already had; only its operation becomes 5.
                 FindItemStructure fis = new FindItemStructure(si.getFindItemStructure());
                 fis.setOperation(5);
                 si.getFindItemStructure().setOrStatement(fis);
        }

    }

}
