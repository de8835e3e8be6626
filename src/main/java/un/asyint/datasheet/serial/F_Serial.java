/*
 * Configures the search window shared through the static finder instance that D_Serial registers:
 * window and criteria sizes, searching status, YEA as an integer search field and a result column,
 * row colours and grid lines.
 */
package un.asyint.datasheet.serial;

import java.awt.Color;

import so.i18n.IntlObj;
import so.kernel.core.FinderInfo;

public class F_Serial extends FinderInfo implements C_Serial {
	
	public static final F_Serial finder = new F_Serial();
	protected void define_FinderModel() {
		setDefaultSize(600,450);
		setDefaultCriteriaSize(500,400);
		setStatusSearching(true);
		
		addFinder_SearchFld(de(YEA), lng("Year"), "so.kernel.core.types.Integer"); 		
		addFinder_ViewFld(de(YEA), lng("Year"));
		
		Color darkBlue = new Color( 0, 102, 153);
		Color lightBlue   = new Color( 153, 204, 255 );
		
		// Rows with the Registered status show black text on light blue, and light blue text on
		// dark blue when selected.
		finderResultSetColor(F_Serial.ST_REGISTERED, lightBlue, Color.black);
		finderResultSelectedSetColor(F_Serial.ST_REGISTERED, darkBlue, lightBlue);
		 
		setResultBackground(Color.white);
		setResultGridColor(Color.white);
		
		setShowGrid(false);
		setShowHorizontalLines(false);
	    setShowVerticalLines(true);
	    setRowMargin(1);

	}
	
	private static IntlObj lng(String property) {
		return new IntlObj("un.asyint", property);
	}

}
