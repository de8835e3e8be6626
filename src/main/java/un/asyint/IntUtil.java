/*
 * Static helpers built on reference tables reached through KDocument.ref. One checks a currency
 * code against the CUR_COD column of UN_RAT_TAB, one derives a flow code from UN_MOD_TAB, and one
 * resets a field's error status.
 */
package un.asyint;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

import so.kernel.core.DataField;

import un.kernel.core.KDocument;

public class IntUtil {


	// Currency Code
	public static boolean	isCurCodValid(KDocument intr, String curCod) 
	{
		// An empty code counts as valid without any lookup, and a null curCod throws
		// NullPointerException at this call.
		if (curCod.equals("")) return true;
		int index;
		// currency Code ref
		Object codeVector = intr.ref("UN_RAT_TAB").getDataColumnVector("CUR_COD");
		List codeList;
		// The column may arrive as a Vector or as another List. Either way it ends up as a List
		// searched with indexOf, which compares entries by equals.
		if (codeVector instanceof Vector) 
		{
			codeList = Collections.list(((Vector) codeVector).elements());
		} else 
		{
			codeList = (List) codeVector;
		}
		index = codeList.indexOf(curCod);
		if (index == -1) {
			return false;
		}
		return true;
	}

	public static void refreshDataFieldErrorStatus(DataField d) 
	{

		// Only CORRECT is lowered to UNKNOWN; every other status is left as it is.
		if (d.getErrorStatus() == DataField.CORRECT) 
		{
			d.setErrorStatus(DataField.UNKNOWN);
		} 
	}
	
	// Returns 0 for E, 1 for I, -1 otherwise
	public static int getSADFlow(KDocument sad) {
		final String    IDE  = "IDE";	
		final String    SAD  = "SAD";
		final String    TYP  = "TYP";
		final String    PRC  = "PRC";
		final String	MOD_FLW = "MOD_FLW";
		final String	CP1_COD = "CP1_COD";
		final String	MOD_COD = "MOD_COD";
		
		String flow = "";
		List mod_cod = null;
		List mod_gpc = null;
		
		Object o_mod_cod = sad.ref("UN_MOD_TAB").getDataColumnVector(MOD_COD);
		Object o_mod_gpc = sad.ref("UN_MOD_TAB").getDataColumnVector(CP1_COD);

		if (o_mod_cod instanceof Vector) 
		{
			mod_cod = Collections.list(((Vector) o_mod_cod).elements());
			mod_gpc = Collections.list(((Vector) o_mod_gpc).elements());

		} else 
		{
			mod_cod = (List) o_mod_cod;
			mod_gpc = (List) o_mod_gpc;
		}

		String fld_cod = sad.ds(IDE).ds(TYP).de(SAD).getString("");
		String fld_gpc = sad.ds(IDE).ds(TYP).de(PRC).getString("");
		// MOD_COD and CP1_COD are read as parallel columns, with row i of one matching row i of
		// the other. The first row whose pair equals IDE.TYP.SAD and IDE.TYP.PRC decides the
		// result: for example, MOD_FLW "1" in that row gives 1, and no matching row gives -1.
		for (int i = 0; i < mod_cod.size(); i++) {
			String cod = (String) mod_cod.get(i);
			String gpc = (String) mod_gpc.get(i);
			if (cod.equals(fld_cod) && gpc.equals(fld_gpc)) {
				String typ = (String) sad.ref("UN_MOD_TAB").getValueAt(i, MOD_FLW);
				if (typ.equals("0")) {					
					flow = "E";  
					return 0;
				} else if (typ.equals("1")) {
					flow = "I";
					return 1;
				} else {
					flow = "";
					return -1;
				}
			}

		} return -1;
	}

}
