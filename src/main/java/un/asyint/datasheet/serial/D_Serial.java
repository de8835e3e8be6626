/*
 * Defines the serial document with top-level WDE (a date), TMZ and YEA fields and a SER data set
 * holding INI and CUR, and takes its finder from F_Serial. Its rules require YEA to be present and
 * a valid year, require INI to be present, and run R_Init_Document when the document's GUI
 * initialises.
 */
package un.asyint.datasheet.serial;

import so.kernel.core.DataSet;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.rules.KR_DataMandatory;
import so.kernel.core.rules.KR_ValidYear;

import un.kernel.core.KDocument;

public class D_Serial extends KDocument implements C_Serial {
	
	
	 public D_Serial() {
		 super("asytas");
	 }
	 
	 public void define_DataModel() {
		 
		 add(WDE).setDateType();
		 add(TMZ);
		 add(YEA);
		 DataSet ser =seg(SER);
		 ser.add(INI);
		 ser.add(CUR);
		 
	 }

	 public void define_FinderModel() {
		 define_Finder(F_Serial.finder);		
	 }
	 
	 public void define_CrossImplHTModel() {
			
		}
	 
	 public void define_ClientBusinessRule() {
		 de(YEA).addRule(KR_DataMandatory.sharedInstance(), KernelEventConstants.DATA_VERIFY);
		 ds(SER).de(INI).addRule(KR_DataMandatory.sharedInstance(), KernelEventConstants.DATA_VERIFY);
		 addRule(new R_Init_Document(), KernelEventConstants.GUI_DOCUMENT_INIT);
		 de(YEA).addRule(new KR_ValidYear(), KernelEventConstants.DATA_VERIFY);
		 // CUR takes INI's value each time INI is verified.
		 ds(SER).de(INI).addRule(new R_SetBase() , KernelEventConstants.DATA_VERIFY);
	 }
}
