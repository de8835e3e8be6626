/*
 * Holds shared constants that link client-side keys to dotted document field paths: short string
 * fragments, five two-column tables and four module-name strings. Each table row holds a key
 * beginning with "Client.AW." at index 0 and a field path at index 1. Four of the tables have a
 * module-name constant that shares their prefix; generalConfigMap has none. As interface fields,
 * all of them are implicitly public, static and final, so implementing classes can use them
 * unqualified.
 */
package un.asyint.datasheet;

public interface GlobalConfigInterface
{
  /**
   * Equals DOT followed by IM, so it matches the end of keys such as "Client.AW.DecCod.IM" in
   * brokerAsysadConfigMap; no matching ".EX" constant is declared here.
   */
  public static final String DIM = ".IM";
  public static final String P = "P";
  public static final String M = "M";
  /**
   * CLIENT and DOT together form the "Client." start that every key in the tables below shares.
   */
  public static final String CLIENT = "Client";
  public static final String DOT = ".";
  public static final String E = "E";
  /**
   * IM and EX are the two direction suffixes that follow a DOT at the end of every
   * brokerAsysadConfigMap key.
   */
  public static final String IM = "IM";
  public static final String EX = "EX";
  public static final String EMPTY = "";
  /**
   * Three-letter segments written like the parts of the field paths, e.g. IDE in "IDE.MAN", PTY in
   * "PTY.NBR.LDL" and COD in many paths.
   */
  public static final String TYP = "TYP";
  public static final String IDE = "IDE";
  public static final String PRC = "PRC";
  public static final String FLW = "FLW";
  public static final String PTY = "PTY";
  public static final String COD = "COD";
  public static final String CUO = "CUO";
  public static final String SAD = "SAD";
  /**
   * Most rows come in pairs that differ only in the .EX or .IM suffix and give the same path, e.g.
   * "Client.AW.DecCod.EX" and "Client.AW.DecCod.IM" both give "DEC.COD". Some keys exist in one
   * direction only: CmpExpCod, CmpConNam, GenCtyEptCrg and ItmGdsOrgCrg (EX); CmpExpNam,
   * CmpConCod, GenCtyDesCod, GenCtyDesCrg and ItmTarVmt (IM). Keys with the Itm prefix drop it in
   * the path, so "Client.AW.ItmPckNbr.IM" gives "PCK.NBR". No key appears twice.
   */
  public static final String[][] brokerAsysadConfigMap = { {"Client.AW.CmpExpCod.EX", "CMP.EXP.COD" }, {"Client.AW.CmpExpNam.IM", "CMP.EXP.NAM" }, { "Client.AW.CmpConCod.IM", "CMP.CON.COD"}, { "Client.AW.CmpConNam.EX", "CMP.CON.NAM"}, { "Client.AW.DecCod.EX", "DEC.COD"}, {"Client.AW.DecCod.IM", "DEC.COD" }, { "Client.AW.DecNam.EX", "DEC.NAM"}, { "Client.AW.DecNam.IM", "DEC.NAM"}, { "Client.AW.IdeMan.EX", "IDE.MAN"}, {"Client.AW.IdeMan.IM", "IDE.MAN" }, { "Client.AW.PtyNbrLdl.EX", "PTY.NBR.LDL"}, { "Client.AW.PtyNbrLdl.IM", "PTY.NBR.LDL"}, {"Client.AW.PtyNbrPck.EX", "PTY.NBR.PCK" }, {"Client.AW.PtyNbrPck.IM", "PTY.NBR.PCK" }, { "Client.AW.DecRefNbr.EX", "DEC.REF.NBR"}, {"Client.AW.DecRefNbr.IM", "DEC.REF.NBR" }, { "Client.AW.CmpFisCod.EX", "CMP.FIS.COD"}, { "Client.AW.CmpFisCod.IM", "CMP.FIS.COD"}, { "Client.AW.CmpFisNam.EX", "CMP.FIS.NAM"}, { "Client.AW.CmpFisNam.IM", "CMP.FIS.NAM"}, { "Client.AW.GenCtyFlt.EX", "GEN.CTY.FLT"}, { "Client.AW.GenCtyFlt.IM", "GEN.CTY.FLT"}, { "Client.AW.GenCtyTrd.EX", "GEN.CTY.TRD"}, { "Client.AW.GenCtyTrd.IM", "GEN.CTY.TRD"}, { "Client.AW.GenCap.EX", "GEN.CAP"}, { "Client.AW.GenCap.IM", "GEN.CAP"}, { "Client.AW.GenCtyEptCod.EX", "GEN.CTY.EPT.COD"}, { "Client.AW.GenCtyEptCod.IM", "GEN.CTY.EPT.COD"}, { "Client.AW.GenCtyEptCrg.EX", "GEN.CTY.EPT.CRG"}, {"Client.AW.GenCtyDesCod.IM", "GEN.CTY.DES.COD" }, {"Client.AW.GenCtyDesCrg.IM", "GEN.CTY.DES.CRG" }, { "Client.AW.TptMotDpaNam.EX", "TPT.MOT.DPA.NAM"}, { "Client.AW.TptMotDpaNam.IM", "TPT.MOT.DPA.NAM"}, { "Client.AW.TptMotDpaCty.EX", "TPT.MOT.DPA.CTY"}, { "Client.AW.TptMotDpaCty.IM", "TPT.MOT.DPA.CTY"}, {"Client.AW.TptCtf.EX", "TPT.CTF" }, {"Client.AW.TptCtf.IM", "TPT.CTF" }, { "Client.AW.TptMotBrdNam.EX", "TPT.MOT.BRD.NAM"}, { "Client.AW.TptMotBrdNam.IM", "TPT.MOT.BRD.NAM"}, { "Client.AW.TptMotBrdCty.EX", "TPT.MOT.BRD.CTY"}, { "Client.AW.TptMotBrdCty.IM", "TPT.MOT.BRD.CTY"}, { "Client.AW.TptMotBrdCod.EX", "TPT.MOT.BRD.COD"}, { "Client.AW.TptMotBrdCod.IM", "TPT.MOT.BRD.COD"}, { "Client.AW.TptMotInl.EX", "TPT.MOT.INL"}, { "Client.AW.TptMotInl.IM", "TPT.MOT.INL"}, { "Client.AW.TptLopCod.EX", "TPT.LOP.COD"}, { "Client.AW.TptLopCod.IM", "TPT.LOP.COD"}, { "Client.AW.TptCuoCod.EX", "TPT.CUO.COD"}, { "Client.AW.TptCuoCod.IM", "TPT.CUO.COD"},  { "Client.AW.TptLoc.EX", "TPT.LOC"}, { "Client.AW.TptLoc.IM", "TPT.LOC"}, { "Client.AW.TptTodCod.EX", "TPT.TOD.COD"}, { "Client.AW.TptTodCod.IM", "TPT.TOD.COD"}, { "Client.AW.TptTodPlc.EX", "TPT.TOD.PLC"}, { "Client.AW.TptTodPlc.IM", "TPT.TOD.PLC"}, { "Client.AW.TptTodSit.EX", "TPT.TOD.SIT"}, { "Client.AW.TptTodSit.IM", "TPT.TOD.SIT"}, { "Client.AW.VgsInvCurCod.EX", "VGS.INV.CUR.COD"}, { "Client.AW.VgsInvCurCod.IM", "VGS.INV.CUR.COD"}, { "Client.AW.VgsInvAmtFcx.EX", "VGS.INV.AMT.FCX"}, { "Client.AW.VgsInvAmtFcx.IM", "VGS.INV.AMT.FCX"}, {"Client.AW.FinTraNa1.EX", "FIN.TRA.NA1" }, {"Client.AW.FinTraNa1.IM", "FIN.TRA.NA1" }, {"Client.AW.FinTraNa2.EX", "FIN.TRA.NA2" }, {"Client.AW.FinTraNa2.IM", "FIN.TRA.NA2" }, {"Client.AW.FinBnkCod.EX", "FIN.BNK.COD" }, {"Client.AW.FinBnkCod.IM", "FIN.BNK.COD" }, {"Client.AW.FinTopCod.EX", "FIN.TOP.COD" }, {"Client.AW.FinTopCod.IM", "FIN.TOP.COD" }, {"Client.AW.FinBnkBra.EX", "FIN.BNK.BRA" }, {"Client.AW.FinBnkBra.IM", "FIN.BNK.BRA" }, {"Client.AW.FinBnkFre.EX", "FIN.BNK.FRE" }, {"Client.AW.FinBnkFre.IM", "FIN.BNK.FRE"}, { "Client.AW.ItmPckMrkMk1.EX", "PCK.MRK.MK1"}, { "Client.AW.ItmPckMrkMk1.IM", "PCK.MRK.MK1"},{ "Client.AW.ItmPckMrkMk2.EX", "PCK.MRK.MK2"}, { "Client.AW.ItmPckMrkMk2.IM", "PCK.MRK.MK2"},{ "Client.AW.ItmPckNbr.EX", "PCK.NBR"},{ "Client.AW.ItmPckNbr.IM", "PCK.NBR"},{ "Client.AW.ItmPckTypCod.EX", "PCK.TYP.COD"},{ "Client.AW.ItmPckTypCod.IM", "PCK.TYP.COD"}, { "Client.AW.ItmGdsCtnCt1.EX", "GDS.CTN.CT1"},{ "Client.AW.ItmGdsCtnCt1.IM", "GDS.CTN.CT1"}, { "Client.AW.ItmGdsCtnCt2.EX", "GDS.CTN.CT2"},{ "Client.AW.ItmGdsCtnCt2.IM", "GDS.CTN.CT2"},{ "Client.AW.ItmGdsCtnCt3.EX", "GDS.CTN.CT3"},{ "Client.AW.ItmGdsCtnCt3.IM", "GDS.CTN.CT3"},{ "Client.AW.ItmGdsCtnCt4.EX", "GDS.CTN.CT4"},{ "Client.AW.ItmGdsCtnCt4.IM", "GDS.CTN.CT4"},{ "Client.AW.ItmTarHscNb2.EX", "TAR.HSC.NB2"},{ "Client.AW.ItmTarHscNb2.IM", "TAR.HSC.NB2"},{ "Client.AW.ItmTarHscNb3.EX", "TAR.HSC.NB3"},{ "Client.AW.ItmTarHscNb3.IM", "TAR.HSC.NB3"},{ "Client.AW.ItmTarHscNb4.EX", "TAR.HSC.NB4"},{ "Client.AW.ItmTarHscNb4.IM", "TAR.HSC.NB4"},{ "Client.AW.ItmTarHscNb5.EX", "TAR.HSC.NB5"},{ "Client.AW.ItmTarHscNb5.IM", "TAR.HSC.NB5"},{ "Client.AW.ItmGdsDsc.EX", "GDS.DSC"},{ "Client.AW.ItmGdsDsc.IM", "GDS.DSC"},{ "Client.AW.ItmGdsDs3.EX", "GDS.DS3"},{ "Client.AW.ItmGdsDs3.IM", "GDS.DS3"},{"Client.AW.ItmGdsOrgCrg.EX", "GDS.ORG.CRG"}, {"Client.AW.ItmVitWgtGrs.EX", "VIT.WGT.GRS"}, { "Client.AW.ItmVitWgtGrs.IM", "VIT.WGT.GRS"}, { "Client.AW.ItmTarPrf.EX", "TAR.PRF"}, { "Client.AW.ItmTarPrf.IM", "TAR.PRF"}, {"Client.AW.ItmTarPrcNat.EX", "TAR.PRC.NAT"}, { "Client.AW.ItmTarPrcNat.IM", "TAR.PRC.NAT"}, {"Client.AW.ItmVitWgtNet.EX", "VIT.WGT.NET"}, { "Client.AW.ItmVitWgtNet.IM", "VIT.WGT.NET"}, { "Client.AW.ItmTarQuo.EX", "TAR.QUO"}, { "Client.AW.ItmTarQuo.IM", "TAR.QUO"}, {"Client.AW.ItmLnkTpt.EX", "LNK.TPT"}, {"Client.AW.ItmLnkTpt.IM", "LNK.TPT" }, {"Client.AW.ItmTarVmt.IM", "TAR.VMT" }, {"Client.AW.ItmLicCod.EX", "LIC.COD" }, {"Client.AW.ItmLicCod.IM", "LIC.COD" }, {"Client.AW.ItmLicAmtVal.EX", "LIC.AMT.VAL" }, {"Client.AW.ItmLicAmtVal.IM", "LIC.AMT.VAL" }, {"Client.AW.ItmLicAmtQty.EX", "LIC.AMT.QTY" }, {"Client.AW.ItmLicAmtQty.IM", "LIC.AMT.QTY" }, {"Client.AW.ItmTxtFre.EX", "TXT.FRE" }, {"Client.AW.ItmTxtFre.IM", "TXT.FRE" }, {"Client.AW.ItmTxtRsv.EX", "TXT.RSV" }, {"Client.AW.ItmTxtRsv.IM", "TXT.RSV" }, { "Client.AW.FinAcc.EX", "FIN.ACC"}, { "Client.AW.FinAcc.IM", "FIN.ACC"} };
  
  /**
   * Keys here have no direction suffix, and every path starts with GEN.; some paths differ from
   * the key's wording, e.g. ManCarmCod gives "GEN.CAR.COD", ManLds gives "GEN.TON.LDS" and
   * ManTonNet gives "GEN.TON.GRS.NET".
   */
  public static final String[][] asymanGenConfigMap = { { "Client.AW.ManMst", "GEN.MST" }, { "Client.AW.ManTptRegDat", "GEN.TPT.REG.DAT" }, { "Client.AW.ManTptRegNam", "GEN.TPT.REG.NAM" }, { "Client.AW.ManTptPla", "GEN.TPT.PLA" }, { "Client.AW.ManTptNat", "GEN.TPT.NAT.COD" }, { "Client.AW.ManTptNam", "GEN.TPT.NAM" }, { "Client.AW.ManTotGrs", "GEN.TOT.GRS" }, { "Client.AW.ManTotPck", "GEN.TOT.PCK" }, { "Client.AW.ManCarmCod", "GEN.CAR.COD" }, { "Client.AW.ManArrTim", "GEN.ARR.TIM" }, { "Client.AW.ManArrDat", "GEN.ARR.DAT" }, { "Client.AW.ManLds", "GEN.TON.LDS" }, { "Client.AW.ManTonGrs", "GEN.TON.GRS.BRT" }, { "Client.AW.ManTonNet", "GEN.TON.GRS.NET" } };
  
  /**
   * Every key except BolUcr has an MBol prefix, and every path starts with BOL.; some paths add a
   * trailing segment, so MBolSeaMrk gives "BOL.SEA.MK1" and MBolInf gives "BOL.INF.IN1".
   */
  public static final String[][] asymanBolConfigMap = { { "Client.AW.BolUcr", "BOL.UCR" }, { "Client.AW.MBolExpCod", "BOL.EXP.COD" }, { "Client.AW.MBolExpNam", "BOL.EXP.NAM" }, { "Client.AW.MBolExpAdd", "BOL.EXP.ADD" }, { "Client.AW.MBolNotCod", "BOL.NOT.COD" }, { "Client.AW.MBolConCod", "BOL.CON.COD" }, { "Client.AW.MBolMrkDsc", "BOL.MRK.DSC" }, { "Client.AW.MBolCbm", "BOL.CBM" }, { "Client.AW.MBolGdsDsc", "BOL.GDS.DSC" }, { "Client.AW.MBolOpeLocCod", "BOL.OPE.LOC.COD" }, { "Client.AW.MBolOpeLocNam", "BOL.OPE.LOC.NAM" }, { "Client.AW.MBolFrgIndCod", "BOL.FRG.IND.COD" }, { "Client.AW.MBolFrgVal", "BOL.FRG.VAL" }, { "Client.AW.MBolFrgCur", "BOL.FRG.CUR" }, { "Client.AW.MBolCusVal", "BOL.CUS.VAL" }, { "Client.AW.MBolCusCur", "BOL.CUS.CUR" }, { "Client.AW.MBolTptVal", "BOL.TPT.VAL" }, { "Client.AW.MBolTptCur", "BOL.TPT.CUR" }, { "Client.AW.MBolInsVal", "BOL.INS.VAL" }, { "Client.AW.MBolInsCur", "BOL.INS.CUR" }, { "Client.AW.MBolSeaNbr", "BOL.SEA.NBR" }, { "Client.AW.MBolSeaMrk", "BOL.SEA.MK1" }, { "Client.AW.MBolSeaCod", "BOL.SEA.COD" }, { "Client.AW.MBolInf", "BOL.INF.IN1" } };
  
  /**
   * Zero-length tables: a loop over nattrsT1ConfigMap or generalConfigMap runs no iterations, and
   * reading row 0 throws ArrayIndexOutOfBoundsException.
   */
  public static final String[][] nattrsT1ConfigMap = new String[0][];
  public static final String[][] generalConfigMap = new String[0][];
  /**
   * Each module name is a package-style segment and a class-style name separated by one space,
   * e.g. "un.asyman" and "B_Bol" in asymanBolModuleName; the two asyman names share the first part
   * and differ only in the second.
   */
  public static final String brokerAsysadModuleName = "un.asybrk B_asysad";
  public static final String asymanGenModuleName = "un.asyman B_Manifest";
  public static final String asymanBolModuleName = "un.asyman B_Bol";
  public static final String nattrsT1ModuleName = "un.nattrs B_T1";
}
