/*
 * Prepares the search of an attached finder before it opens. execute runs only checkTarf, which
 * fills the COM_COD criterion from the commodity code field hs. checkDate limits the BEG and END
 * criteria to a reference date and is public, but it must be called separately. Both act only on a
 * PrepareAttachedFinderEvent and change the FinderInfo it carries.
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

public class R_Init_Finder_Additional_Historized implements RuleInterface, C_Datasheet{
    /**
     * Reference date field for checkDate; an empty one is filled with the server date.
     */
    private DataField df;
    private DataField hs;

    /**
     * This constructor leaves hs null, so checkTarf treats the code as missing.
     */
    public R_Init_Finder_Additional_Historized(DataField df) {
        this.df = df;
    }
    public R_Init_Finder_Additional_Historized(DataField df,DataField hs) {
        this.df = df;
        this.hs=hs;
    }

    public void execute(KernelEvent kernelevent) {
        checkTarf(kernelevent);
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
                      // The server date is written back into df, so later calls see it as set and
                      // reuse it.
                      s_date.initServerDate(pafe.getSource(), pafe);
                      df.tryToSetContent(s_date);
                 }

                 si.getFindItemStructure().setFirstValue(df.getContent());
                 si.getFindItemStructure().setOperation(1);

                 si = fi.getSearchFldInfo(FinderInfo.ds("DAT").de("END"));
                 si.getFindItemStructure().setFirstValue(df.getContent());
                 si.getFindItemStructure().setOperation(3);

                 // The OR alternative is copied from the END criterion after its value is set, so
                 // it keeps the reference date and only its operation changes to 7.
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
                         String hs_cod=hs==null ? null : hs.getContentString();//es el commodity code
                         if(hs_cod==null){System.err.println("you must enter the commidity code line 1F ");
                         }else if(hs_cod!=null && hs_cod.length()<11){
                                 System.err.println("you must enter the commidity code line 2 ");
                         }else{

                         si.getFindItemStructure().setFirstValue(hs.getContent());
                              si.getFindItemStructure().setOperation(3);
                              fi.getSearchFldInfo(FinderInfo.de("COM_COD")).getFindItemStructure().setHidden(true);
                         }

                 // The OR alternative with operation 5 is attached in all three branches; when the
                 // code was accepted, the copy also carries that code.
                 FindItemStructure fis = new FindItemStructure(si.getFindItemStructure());
                 fis.setOperation(5);
                 si.getFindItemStructure().setOrStatement(fis);
        }

    }

}
