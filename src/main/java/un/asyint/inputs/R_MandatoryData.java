/*
 * Checks that the TAR/COD entry of a datasheet is filled in. When the rule fires for an enabled
 * field, it reads that entry from the field's document and attaches a translated "is mandatory"
 * error under DATA_VERIFY if the entry is blank and enabled. Otherwise it clears that entry's
 * DATA_VERIFY messages, so an earlier error goes away once a value is given.
 */
package un.asyint.inputs;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;

import un.asyint.datasheet.C_Datasheet;
import un.asyint.datasheet.D_Datasheet;

public class R_MandatoryData extends Rule implements C_Datasheet
{

    public R_MandatoryData() 
    {
        System.out.println("Start R_MandatoryData");
    }
    @Override
    public void apply(KernelEvent e)
    {
        DataField d= e.getDataField();

        System.out.println(" Rule For Check Mandatory Program ");
        // Nothing is checked, and no message is set or cleared, when the field that raised the
        // event is disabled.
        if(!d.isEnabled()) return;

        // The cast requires the field's document to be a D_Datasheet; any other document type
        // throws a ClassCastException here.
        D_Datasheet datasheet=(D_Datasheet)d.getDocument();
        
        checkInformation(datasheet);
        
    }  
    private void checkInformation(D_Datasheet prog)
    {
        DataField dataDec = prog.ds("TAR").de("COD");
        System.out.println("Tar Cod" + dataDec.getContentString());

        System.out.println("test checkInformation"+dataDec.getString(""));
        // Because the value is trimmed, an entry of only spaces counts as empty. A disabled entry
        // is never reported and goes to the clearing branch.
        if(dataDec.getString("").trim().equals("") && dataDec.isEnabled())
        {
            String human = dataDec.getHumanName();
            System.out.println("ifD_Program checkInformation" + human);

            errorControler(dataDec,human);
        }
        else
        {
            System.out.println("elseD_Program checkInformation");
            dataDec.clearMessages(KernelEventConstants.DATA_VERIFY);
            clearData(dataDec);
        }
    }
    private void errorControler(DataField data, String human)
    {
        System.out.println("errorControler");

        // The message is the field's human name plus the translated text. It is registered under
        // DATA_VERIFY, the same event whose messages the else branch clears.
        setError(data, human + " " +lng("is mandatory"), getList(new MessageDestination[]{data,data}), KernelEventConstants.DATA_VERIFY);
    }

    private void clearData(DataField data)
    {
    }
    /**
     * Looks up a translated message for the key in the "un.asyint" message set.
     */
    private static String lng(String property) {
        return IntlObj.createMessage("un.asyint", property);
    }
}
