/*
 * Runnable that walks the current battle unit's messages and, for each one
 * FieldAccessors.isPending accepts, sends an update carrying the message's item id and the value 1
 * to a queue. An exception anywhere in the loop is logged and ends the pass, so the remaining
 * messages are not sent.
 */
package unnamed;

import main.StringConstants;
import main.StringConstants2;

public final class Loader
    implements Runnable
{

    static {
        Static.regClass(57);
        cinitclone();
    }

    public static void cinitclone() {
    }

    Loader() {
    }

    @Override
    public final void run() {
        try {
            BattleUnit battleunit = StringConstants.getBattleUnit();
            for (int i = 0; i < StringConstants2.getMessages(battleunit).length; i++) {
                Message2 message2 = StringConstants2.getMessages(battleunit)[i];
                if (FieldAccessors.isPending(message2))
                    StringConstants2.sendUpdate(FieldAccessors2.queue(), FieldAccessors2.itemId(message2), 1);
            }

        }
        catch (Exception exception) {
            FieldAccessors.logError(exception);
        }
    }

    public static void clears() {
    }

}
