/*
 * Builds, once at class load, the mapping that turns a datasheet document into XML under a
 * product_datasheet root, and hands that same instance to every caller. Each createElement call
 * binds an element to a data path below its parent element's subset; setString or setDouble sets
 * how the value is written. Root-level elements read the TAR and UOW subsets directly. The
 * processing_program, company, entrant and secondary_product elements are bound to the AUT.PRG,
 * PRG.CMP, INT and COP subsets and read their children there.
 */
package un.asyint.datasheet;

import so.kernel.core.xml.Document2XMLSpec;

public class X_Datasheet implements C_Datasheet
{

    /**
     * Set by createSpec during class initialization, so getDocumentToXMLSpec never returns null
     * and all callers share one spec object.
     */
    private static Document2XMLSpec spec=createSpec();

    public static Document2XMLSpec getDocumentToXMLSpec()
    {
          return spec;
    }

    private static Document2XMLSpec createSpec()
    {
          final Document2XMLSpec spec=new Document2XMLSpec();
          final Document2XMLSpec.Element root=spec.createRoot("product_datasheet");
          
          // Children of processing_program resolve under AUT.PRG, so processing_program_code reads
          // AUT.PRG.COD.
          final Document2XMLSpec.Element processing_program=spec.createElement(root, "processing_program",
                      Document2XMLSpec.ds("AUT").ds("PRG"));
	       spec.setString(spec.createElement(processing_program, "processing_program_code", Document2XMLSpec.de("COD")));
	       spec.setString(spec.createElement(processing_program, "processing_program_name", Document2XMLSpec.de("DSC")));
	       
	       // company reads the top-level PRG subset, not the PRG found under AUT.
	       final Document2XMLSpec.Element company=spec.createElement(root, "company",
                      Document2XMLSpec.ds("PRG").ds("CMP"));
	       spec.setString(spec.createElement(company, "company_code", Document2XMLSpec.de("COD")));
	       spec.setString(spec.createElement(company, "company_name", Document2XMLSpec.de("NAM")));
	       
	       // The main product's values hang directly on the root, with no wrapping element.
	       spec.setString(spec.createElement(root, "main_product_tar",
                      Document2XMLSpec.ds("TAR").de("COD")));
	       spec.setString(spec.createElement(root, "main_product_tsc",
                      Document2XMLSpec.ds("TAR").de("SPC")));
	       spec.setString(spec.createElement(root, "main_product_dsc",
                      Document2XMLSpec.ds("TAR").ds("ADD").de("DSC")));
          
	       spec.setString(spec.createElement(root, "main_product_uow_code",
                      Document2XMLSpec.ds("UOW").de("COD")));
	       spec.setString(spec.createElement(root, "main_product_uow_name",
                      Document2XMLSpec.ds("UOW").de("NAM")));
    	       
	       // Inside entrant, the TAR and UOW paths resolve under INT, giving INT.TAR.COD rather
	       // than the root TAR.COD used by main_product_tar.
	       final Document2XMLSpec.Element entrant=spec.createElement(root, "entrant",
                      Document2XMLSpec.ds("INT"));
               spec.setString(spec.createElement(entrant, "entrant_tar", Document2XMLSpec.ds("TAR").de("COD")));
               spec.setString(spec.createElement(entrant, "entrant_tsc", Document2XMLSpec.ds("TAR").de("SPC")));
               spec.setString(spec.createElement(entrant, "entrant_dsc", Document2XMLSpec.ds("TAR").ds("ADD").de("DSC")));
               // UNC and WST use setDouble, so they are written as numbers rather than as text.
               spec.setDouble(spec.createElement(entrant, "entrant_unc", Document2XMLSpec.de("UNC")));
        
               spec.setDouble(spec.createElement(entrant, "entrant_wst", Document2XMLSpec.de("WST")));
               
               spec.setString(spec.createElement(entrant, "entrant_uow_code", Document2XMLSpec.ds("UOW").de("COD")));
               spec.setString(spec.createElement(entrant, "entrant_uow_name", Document2XMLSpec.ds("UOW").de("NAM")));
                     
               // secondary_product repeats the entrant paths under COP but has no WST element.
               final Document2XMLSpec.Element secondary_product=spec.createElement(root, "secondary_product",
            		   Document2XMLSpec.ds("COP"));
               
               spec.setString(spec.createElement(secondary_product, "secondary_product_tar", Document2XMLSpec.ds("TAR").de("COD")));
               spec.setString(spec.createElement(secondary_product, "secondary_product_tsc", Document2XMLSpec.ds("TAR").de("SPC")));
               spec.setString(spec.createElement(secondary_product, "secondary_product_dsc", Document2XMLSpec.ds("TAR").ds("ADD").de("DSC")));
               
               spec.setString(spec.createElement(secondary_product, "secondary_product_uow_code", Document2XMLSpec.ds("UOW").de("COD")));
               spec.setString(spec.createElement(secondary_product, "secondary_product_uow_name", Document2XMLSpec.ds("UOW").de("NAM")));
               spec.setDouble(spec.createElement(secondary_product, "secondary_product_unc", Document2XMLSpec.de("UNC")));
                             
          // The local spec shadows the static field, and this returned object becomes that field's
          // value.
          return spec;
    }
}
