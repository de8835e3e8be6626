/*
 * Sets up a D_asyint document when this rule fires. It stamps today's date on the event's data
 * document and locks fields for the Extend Delay operation. It reorders the DECL declarations by
 * article index and then by rank, and fills RES from ITM. It then builds COP_TMP rows that mark
 * each COP row primary or secondary and compute its STO quantity. The order of steps matters: RES
 * must be filled before COP_TMP reads QTY from it, and the rank pass must run before the stable
 * article pass so that rank breaks ties within an article.
 */
package un.asyint;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import so.i18n.IntlObj;
import so.kernel.core.Document;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

/**
 * Rule whose apply reads the event source as the document being initialised and, when present, the
 * event data as a second D_asyint document.
 */
public class R_Init_Document extends Rule implements C_asyint {

	/**
	 * Apart from calling at(1) on ITM, every step sits inside the check that the event data is a
	 * D_asyint.
	 */
	public void apply(KernelEvent e) {
		D_asyint doc = (D_asyint) e.getSource();
		KNumberedSubDataSet itm_sds1 = (KNumberedSubDataSet)doc.ds("ITM");
		itm_sds1.at(1);
		if(e.getData() instanceof D_asyint){
			D_asyint intr = (D_asyint)e.getData();
			// Formatting today's date and parsing the formatter's own output drops the time of
			// day, so WDE gets midnight of the current day in the default time zone.
			DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
			String dateString = formatter.format(new Date());

			try {
				intr.ds("PTY").de("WDE").tryToSetContent(formatter.parse(dateString));
			}
			catch (ParseException e1) {
				e1.printStackTrace();
			}

			// For Extend Delay the document and its normal and keys sets are disabled, and WHS TIM
			// is the one field turned back on.
			if("Extend Delay".equals(doc.getStartedOperation().getName())) {
				doc.setEnabled(false);
				doc.ds("normal").setEnabled(false);
				doc.ds("keys").setEnabled(false);
				doc.ds("WHS").de("TIM").setEnabled(true);
			}


			KNumberedSubDataSet decl = (KNumberedSubDataSet)doc.ds("DECL");
			// DECL_TEMP is a scratch numbered set built with DS_DeclApu that collects rows in
			// sorted order before they are copied back; it is reached again later as emp.
			KNumberedSubDataSet declSorted = decl.numberedItm("DECL_TEMP", new DS_DeclApu());
			int declNotSort;

			// sort declarations by rank
			for(int k =1;k<1000;k++) {
				// Bucket sort: for each k from 1 to 999 the whole list is scanned and matching
				// rows are appended. Rows of equal rank keep their order, and since every rank is
				// clamped into 1 to 999, each row is copied exactly once.
				for (int i = 0; i < decl.countDocuments(); i++) {
					KNumberedSubDocument decl_ = decl.at(i + 1);
					declNotSort = decl_.ds("keys").de("RNK").getInt(0);
					// A rank outside 1 to 999 sorts last, so the declaration is kept.
					if(declNotSort<1 || declNotSort>999) declNotSort=999;
					if(declNotSort==k){
						// Only the normal part of each row is carried into the sorted copy.
						declSorted.at(declSorted.countDocuments()+1).ds("normal").copyFrom(decl_.ds("normal"));
					}
				}
			}

			// fin is read first because countDocuments shrinks as rows go; the loop always deletes
			// row 1 and relies on the rest moving up.
			int fin =decl.countDocuments();
			for(int i=0;i<fin;i++){
				decl.deleteDocument(1);
			}
			// at(i + 1) on the emptied set yields new rows 1 to fin; declSorted holds fin rows
			// because each declaration fell into exactly one bucket.
			for(int i=0;i<fin;i++){
				decl.at(i + 1).ds("normal").copyFrom(declSorted.at(i + 1).ds("normal"));
			}
			// The scratch set is emptied so that the second sort starts from nothing.
			KNumberedSubDataSet emp = (KNumberedSubDataSet)decl.ds("DECL_TEMP");
			fin =emp.countDocuments();
			for(int o=0;o<fin;o++){
				emp.deleteDocument(1);
			}

			// then sort declarations by article index
			for(int k =1;k<1000;k++) {
				// This pass is stable, so the result is ordered by article and, within one
				// article, by rank. Example: (ART 2, RNK 1), (ART 1, RNK 3), (ART 1, RNK 2) end as
				// ART 1 RNK 2, ART 1 RNK 3, ART 2 RNK 1.
				for (int i = 0; i < decl.countDocuments(); i++) {
					KNumberedSubDocument decl_ = decl.at(i + 1);
					declNotSort = decl_.ds("TAR").ds("HSC").de("ART").getInt(0);
					// An article index outside 1 to 999 sorts last, so the declaration is kept.
					if(declNotSort<1 || declNotSort>999) declNotSort=999;
					if(declNotSort==k) {
						emp.at(emp.countDocuments()+1).ds("normal").copyFrom(decl_.ds("normal"));
					}
				}
			}

			fin =decl.countDocuments();
			for(int i=0;i<fin;i++){
				decl.deleteDocument(1);
			}
			// The scratch count equals the DECL count here, for the same one-bucket reason.
			fin =emp.countDocuments();
			for(int i=0;i<fin;i++){
				decl.at(i + 1).ds("normal").copyFrom(emp.at(i + 1).ds("normal"));
			}


			KNumberedSubDataSet itm_sds = (KNumberedSubDataSet)doc.ds("ITM");
			KNumberedSubDataSet res_sds = (KNumberedSubDataSet)doc.ds("RES");

			// RES row i mirrors ITM row i. SUP quantities come from the first tariff supplementary
			// unit when its code is set, then from the WRI unit when its code is set, so WRI wins
			// when both exist.
			for (int i = 0; i < itm_sds.countDocuments(); i++) {

				res_sds.at(i + 1).ds("normal").ds("TAR").copyFrom(itm_sds.at(i + 1).ds("normal").ds("TAR"));
				res_sds.at(i + 1).ds("normal").ds("VIT").copyFrom(itm_sds.at(i + 1).ds("normal").ds("VIT"));
				KNumberedSubDataSet sup_sds = (KNumberedSubDataSet) itm_sds.at(i + 1).ds("normal").ds("TAR").ds("SUP");

				if (!"".equals(sup_sds.at(1).de("COD").getString(""))) {
					res_sds.at(i + 1).ds("normal").ds("SUP").de("QTY").tryToSetContent(sup_sds.at(1).de("QTY").getBigDecimal());
					res_sds.at(i + 1).ds("normal").ds("SUP").de("QTYI").tryToSetContent(sup_sds.at(1).de("QTYI").getBigDecimal());
				}
				if (!"".equals(itm_sds.at(i + 1).ds("normal").ds("WRI").ds("SUP").de("COD").getString(""))) {
					res_sds.at(i + 1).ds("normal").ds("SUP").de("QTY").tryToSetContent(itm_sds.at(i + 1).ds("normal").ds("WRI").ds("SUP").de("QTY").getBigDecimal());
					res_sds.at(i + 1).ds("normal").ds("SUP").de("QTYI").tryToSetContent(itm_sds.at(i + 1).ds("normal").ds("WRI").ds("SUP").de("QTYI").getBigDecimal());
				}
			}

			HashMap<String,BigDecimal> mapIntrMaxCopQty = new HashMap<String,BigDecimal>();
			KNumberedSubDataSet wof_sds = (KNumberedSubDataSet)doc.ds("COP");

			Integer art_idx=-1;
			String prim_cop_ecc;
			String cop_pos;
			BigDecimal maxCopQty=new BigDecimal(0);

			// highest quantity/ratio per article and primary position
			for (int i = 0; i < wof_sds.countDocuments(); i++) {
				KNumberedSubDocument wof_ = wof_sds.at(i + 1);
				// The key joins the article index and the primary ECC as text, so article 3 with
				// ECC A gives 3A; a missing article reads as -1.
				art_idx       = wof_.ds("ITM").de("ART").getInt(-1);
				prim_cop_ecc  = wof_.ds("COP").ds("PRI").de("ECC").getString("");
				cop_pos       = String.valueOf(art_idx)+prim_cop_ecc;
				if(!mapIntrMaxCopQty.containsKey(cop_pos)) {
					maxCopQty = new BigDecimal(0);
					// Each candidate is QTY divided by RAT at five decimals, then rounded to
					// three, so QTY 10 and RAT 3 give 3.333. Starting from zero keeps the stored
					// maximum from going negative, and a zero RAT makes divide throw
					// ArithmeticException.
					maxCopQty = maxCopQty.max(formatDecimal(wof_.ds("COP").de("QTY").getBigDecimal().divide(wof_.ds("COP").de("RAT").getBigDecimal(), 5,RoundingMode.HALF_UP)));
					mapIntrMaxCopQty.put(cop_pos, maxCopQty);
				}else{
					maxCopQty = mapIntrMaxCopQty.get(cop_pos);
					BigDecimal cop_rat = formatDecimal(wof_.ds("COP").de("RAT").getBigDecimal());
					BigDecimal cop_qty = formatDecimal(wof_.ds("COP").de("QTY").getBigDecimal());
					BigDecimal new_cop_qty=formatDecimal(cop_qty.divide(cop_rat,5,RoundingMode.HALF_UP));
					maxCopQty = maxCopQty.max(new_cop_qty);
					mapIntrMaxCopQty.put(cop_pos, maxCopQty);
				}
			}

			BigDecimal maxIntQty=new BigDecimal(0);
			HashMap<Integer,BigDecimal> mapIntrMaxQty = new HashMap<Integer,BigDecimal>();
			for (int i = 0; i < wof_sds.countDocuments(); i++) {
				KNumberedSubDocument wof_ = wof_sds.at(i + 1);
				art_idx       = wof_.ds("ITM").de("ART").getInt(-1);
				if(!mapIntrMaxQty.containsKey(art_idx)) {
					maxIntQty = new BigDecimal(0);
					maxIntQty = maxIntQty.max(formatDecimal(wof_.ds("COP").ds("INT").de("QTY").getBigDecimal()));
					mapIntrMaxQty.put(art_idx,maxIntQty);
				}else{
					maxIntQty = mapIntrMaxQty.get(art_idx);
					maxIntQty = maxIntQty.max(formatDecimal(wof_.ds("COP").ds("INT").de("QTY").getBigDecimal()));
					mapIntrMaxQty.put(art_idx,maxIntQty);
				}
			}


			KNumberedSubDataSet wof_tmp_sds = (KNumberedSubDataSet)doc.ds("COP_TMP");
			String prim_tar;
			Integer last_art_idx=0;
			String last_cop_pos="";
			// Each row is compared only with the previous one, so the primary/secondary split
			// assumes rows with the same article and primary ECC sit next to each other. The first
			// row is always primary, because last_cop_pos starts empty and cop_pos always holds at
			// least the article number.
			for (int i = 0; i < wof_sds.countDocuments(); i++) {
				KNumberedSubDocument wof_ = wof_sds.at(i + 1);
				KNumberedSubDocument wof_tmp_ = wof_tmp_sds.at(i + 1);
				art_idx       = wof_.ds("ITM").de("ART").getInt(-1);
				prim_tar = wof_.ds("COP").ds("PRI").de("ECC").getString("");
				cop_pos		  = String.valueOf(art_idx)+prim_tar;

				if(!cop_pos.equals(last_cop_pos)) {
					// Item columns are filled only for an article's first primary group; later
					// groups of the same article get blanks, so each article's item data shows
					// once.
					if(!art_idx.equals(last_art_idx)) {
						wof_tmp_.ds("ITM").de("ART").tryToSetContent(wof_.ds("ITM").de("ART").getContent());
						wof_tmp_.ds("ITM").de("ECC").tryToSetContent(wof_.ds("ITM").de("ECC").getContent());
						wof_tmp_.ds("ITM").de("NB1").tryToSetContent(wof_.ds("ITM").de("NB1").getContent());
						wof_tmp_.ds("ITM").de("NB2").tryToSetContent(wof_.ds("ITM").de("NB2").getContent());
						wof_tmp_.ds("ITM").de("NB5").tryToSetContent(wof_.ds("ITM").de("NB5").getContent());
						wof_tmp_.ds("ITM").de("SUP").tryToSetContent(wof_.ds("ITM").de("SUP").getContent());
						wof_tmp_.ds("ITM").de("QTYI").tryToSetContent(wof_.ds("ITM").de("QTYI").getContent());
						wof_tmp_.ds("ITM").de("WGTI").tryToSetContent(wof_.ds("ITM").de("WGTI").getContent());
						wof_tmp_.ds("ITM").de("QTYI").tryToSetContent(wof_.ds("ITM").de("QTYI").getContent());
						// The article index doubles as the RES row number, which is why RES must
						// be filled above first.
						wof_tmp_.ds("ITM").de("QTY").tryToSetContent(res_sds.at(art_idx).ds("normal").ds("SUP").de("QTY").getContent());
						last_art_idx=art_idx;
					}else {
						wof_tmp_.ds("ITM").de("ART").tryToSetContent("");
						wof_tmp_.ds("ITM").de("ECC").tryToSetContent("");
						wof_tmp_.ds("ITM").de("NB1").tryToSetContent("");
						wof_tmp_.ds("ITM").de("NB2").tryToSetContent("");
						wof_tmp_.ds("ITM").de("NB5").tryToSetContent("");
						wof_tmp_.ds("ITM").de("SUP").tryToSetContent("");
						wof_tmp_.ds("ITM").de("QTYI").tryToSetContent("");
						wof_tmp_.ds("ITM").de("WGTI").tryToSetContent("");
						wof_tmp_.ds("ITM").de("QTYI").tryToSetContent("");
						wof_tmp_.ds("ITM").de("QTY").tryToSetContent("");
					}
					wof_tmp_.ds("COP").de("TYP").tryToSetContent(lng("Primary"));
					last_cop_pos=cop_pos;
				}else{
					// A row that repeats the previous key is secondary and shows no item columns.
					wof_tmp_.ds("COP").de("TYP").tryToSetContent(lng("Secondary"));
					wof_tmp_.ds("ITM").de("ART").tryToSetContent("");
					wof_tmp_.ds("ITM").de("NB1").tryToSetContent("");
					wof_tmp_.ds("ITM").de("NB2").tryToSetContent("");
					wof_tmp_.ds("ITM").de("NB5").tryToSetContent("");
					wof_tmp_.ds("ITM").de("SUP").tryToSetContent("");
					wof_tmp_.ds("ITM").de("QTYI").tryToSetContent("");
					wof_tmp_.ds("ITM").de("WGTI").tryToSetContent("");
					wof_tmp_.ds("ITM").de("QTYI").tryToSetContent("");
					wof_tmp_.ds("ITM").de("QTY").tryToSetContent("");
					wof_tmp_.ds("ITM").de("ECC").tryToSetContent("");
				}


				wof_tmp_.ds("COP").de("ECC").tryToSetContent(wof_.ds("COP").de("ECC").getContent());
				wof_tmp_.ds("COP").de("NB1").tryToSetContent(wof_.ds("COP").de("NB1").getContent());
				wof_tmp_.ds("COP").de("NB2").tryToSetContent(wof_.ds("COP").de("NB2").getContent());
				wof_tmp_.ds("COP").de("NB5").tryToSetContent(wof_.ds("COP").de("NB5").getContent());
				wof_tmp_.ds("COP").de("QTY").tryToSetContent(wof_.ds("COP").de("QTY").getContent());


				// STO is the gap to the group's best ratio, scaled back by this row's RAT. With
				// (QTY 10, RAT 2) and (QTY 6, RAT 3) in one group the maximum is 5.000, so the
				// second row gets (5.000 - 2.000) × 3 = 9.000 and the first row gets 0.000.
				BigDecimal art_maxCOPQty = mapIntrMaxCopQty.get(cop_pos);
				BigDecimal cop_rat = formatDecimal(wof_.ds("COP").de("RAT").getBigDecimal());
				BigDecimal cop_qty = formatDecimal(wof_.ds("COP").de("QTY").getBigDecimal());
				BigDecimal new_cop_qty=formatDecimal(cop_qty.divide(cop_rat,5,RoundingMode.HALF_UP));
				BigDecimal subQty=formatDecimal(art_maxCOPQty.subtract(new_cop_qty));

				// A negative difference is stored as zero; compareTo ignores scale, so the 0.0
				// constant matches any zero.
				if(subQty.compareTo(zero) == -1){
					wof_tmp_.ds("COP").de("STO").tryToSetContent(zero);
				}else{
					wof_tmp_.ds("COP").de("STO").tryToSetContent(formatDecimal(subQty.multiply(wof_.ds("COP").de("RAT").getBigDecimal())));
				}

				wof_tmp_.ds("COP").ds("INT").de("QTY").tryToSetContent(wof_.ds("COP").ds("INT").de("QTY").getContent());
				wof_tmp_.ds("COP").ds("INT").de("WGT").tryToSetContent(wof_.ds("COP").ds("INT").de("WGT").getContent());
			}

			if("View".equals(doc.getStartedOperation().getName())) {
				doc.donotAskUser(true);
			}
		}

	}
	/**
	 * Scale-one zero used as the floor for STO; it compares equal to 0.000 through compareTo but
	 * not through equals.
	 */
	public static final BigDecimal zero = new BigDecimal("0.0");

	/**
	 * A null input throws NullPointerException, and text that is not a number makes the Double
	 * constructor throw NumberFormatException.
	 */
	public static String formatDouble(String str_in){
		String str_out = null;

		// 1. Remove thousands separators
		char inputArray[] = str_in.toCharArray();
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < inputArray.length; i++) {
			if (inputArray[i] != ',') {
				buffer.append(inputArray[i]);
			}
		}
		double d = new Double(buffer.toString()).doubleValue();
		// 2. Format the value using the client pattern
		String pattern = Document.getClientProperty("AW.CurrencyFormat");
		// The fallback pattern rewrites to ###0.000, so 1,234.5 becomes 1234.500 in a locale that
		// uses a dot as its decimal separator.
		if(pattern==null)
			pattern = "@#,,##0..000";
		// 2.1 Drop '@' and ',' markers, ".." becomes the decimal point
		inputArray = pattern.toCharArray();
		buffer = new StringBuffer();
		for (int i = 0; i < inputArray.length; i++) {
			// A double dot stands for the decimal point; a single dot followed by anything else is
			// kept as it is.
			if (inputArray[i] == '.' && inputArray[i + 1] == '.') {
				buffer.append(inputArray[i + 1]);
				i++;
			}
			else if (inputArray[i] == ',' || inputArray[i] == '@') {
				;
			}
			else {
				buffer.append(inputArray[i]);
			}
		}
		DecimalFormat formatter = new DecimalFormat(buffer.toString());
		str_out = formatter.format(d);
		return str_out;
	}

	/**
	 * Rounds through DecimalFormat, whose default rounding is HALF_EVEN, so 2.3456 gives 2.346 and
	 * 1.0005 gives 1.000; the result has scale three.
	 */
	public static BigDecimal formatBigDecimal(BigDecimal d){

		String pattern = "@#,,##0..000";
		// Drop '@' and ',' markers, ".." becomes the decimal point
		char inputArray[] = pattern.toCharArray();
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < inputArray.length; i++) {
			if (inputArray[i] == '.' && inputArray[i + 1] == '.') {
				buffer.append(inputArray[i + 1]);
				i++;
			}
			else if (inputArray[i] == ',' || inputArray[i] == '@') {
				;
			}
			else {
				buffer.append(inputArray[i]);
			}
		}
		DecimalFormat fmt = new DecimalFormat(buffer.toString());

		String strdouble =String.valueOf(fmt.format(d));

		// The rewritten pattern has no grouping, so any comma here can only be a locale decimal
		// separator, and it is turned into a dot for BigDecimal.
		inputArray = strdouble.toCharArray();
		buffer = new StringBuffer();
		for(int i=0; i<inputArray.length;i++){
			if(inputArray[i]==','){
				buffer.append('.');
			}
			else{
				buffer.append(inputArray[i]);
			}
		}

		BigDecimal dbl = new BigDecimal(buffer.toString());
		return dbl;
	}

	/**
	 * Same three-decimal round trip for a Double with pattern #0.000; 2.5 formats as 2.500 but
	 * parses back as plain 2.5.
	 */
	public static Double formatDouble(Double d){
		String pattern = "#0.000";
		DecimalFormat fmt = new DecimalFormat(pattern);
		String strdouble = fmt.format(d);
		char[] inputArray = strdouble.toCharArray();
		StringBuffer buffer = new StringBuffer();
		for(int i=0; i<inputArray.length;i++){
			if(inputArray[i]==','){
				buffer.append('.');
			}
			else{
				buffer.append(inputArray[i]);
			}
		}
		Double dbl = Double.parseDouble(buffer.toString());
		return dbl;
	}

	/**
	 * Unlike the DecimalFormat helpers, this rounds HALF_UP, so 1.0005 becomes 1.001; the ratios
	 * and quantities compared in apply pass through it, keeping maxima at scale three.
	 */
	private static BigDecimal formatDecimal(BigDecimal d){
		return d.setScale(3, RoundingMode.HALF_UP);
	}

    /**
     * Fetches the message for the given key under the un.asyint name; apply uses it for the
     * Primary and Secondary labels written to COP TYP.
     */
    public static String lng(String property) {
        return IntlObj.createMessage("un.asyint", property);
    }

}
