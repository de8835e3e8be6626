/*
 * Defines, once per class load, how an inputs document is written as XML under a product_datasheet
 * root. Three child elements, processing_program, company and inputs, each hold string leaf
 * elements. Each element is bound to the data reached through the ds/de selector path given with
 * it. All callers share the single spec built in the static initializer.
 */
package un.asyint.inputs;

import so.kernel.core.xml.Document2XMLSpec;
import so.kernel.core.xml.Document2XMLSpec.Element;

import un.asyint.datasheet.C_Datasheet;

/**
 * XML mapping that turns a processing program inputs document into product_datasheet.
 */
public class X_Inputs implements C_Datasheet
{    
    /**
     * Built when the class is initialised; every call to getDocumentToXMLSpec returns this same
     * instance rather than a new one.
     */
    private static Document2XMLSpec spec = createSpec();
    
    public static Document2XMLSpec getDocumentToXMLSpec()
    {
        return spec;
    }

    private static Document2XMLSpec createSpec()
    {
        Document2XMLSpec spec=new Document2XMLSpec();
      
        //ROOT
        Element root=spec.createRoot("product_datasheet");
        
        // The processing_program element is bound to the path AUT then PRG. Its two leaves take
        // the COD and DSC fields for the code and the name.
        Element processing_program =spec.createElement(root, "processing_program", Document2XMLSpec.ds("AUT").ds("PRG"));
	spec.setString(spec.createElement(processing_program, "processing_program_code", Document2XMLSpec.de("COD")));                                                 
	spec.setString(spec.createElement(processing_program, "processing_program_name", Document2XMLSpec.de("DSC")));
        
        // The company element is bound to PRG then CMP; its leaves write COD as company_code and
        // NAM as company_name.
        Element company =spec.createElement(root, "company", Document2XMLSpec.ds("PRG").ds("CMP"));
	spec.setString(spec.createElement(company, "company_code", Document2XMLSpec.de("COD")));                                                 
	spec.setString(spec.createElement(company, "company_name", Document2XMLSpec.de("NAM")));
       
        Element entrant =spec.createElement(root, "inputs", Document2XMLSpec.ds("INT"));
	spec.setString(spec.createElement(entrant, "input_tar", Document2XMLSpec.ds("TAR").de("COD")));  
	spec.setString(spec.createElement(entrant, "input_tsc", Document2XMLSpec.ds("TAR").de("SPC")));  
	// Paths may go more than one subset deep: input_dsc is written from the DSC field under TAR,
	// then ADD.
	spec.setString(spec.createElement(entrant, "input_dsc", Document2XMLSpec.ds("TAR").ds("ADD").de("DSC")));  
	spec.setString(spec.createElement(entrant, "input_uow_code", Document2XMLSpec.ds("UOW").de("COD")));  
	spec.setString(spec.createElement(entrant, "input_uow_name", Document2XMLSpec.ds("UOW").de("NAM")));  
        
        return spec;
    }    
    
}
