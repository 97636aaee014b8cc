/*
 * WS-Security receiver handler for Axis. It switches on the inherited debug flag when constructed,
 * takes its options as a Map, and prints a line to standard output before and after handing each
 * invoke to WSDoAllReceiver.
 */
package cx.ath.kgslab.spring.wss.axis.security;

import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Map;

import org.apache.axis.AxisFault;
import org.apache.axis.MessageContext;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.ws.axis.security.WSDoAllReceiver;
import org.apache.ws.security.handler.WSHandler;

public class WSDoAllReceiverSupport extends WSDoAllReceiver{
    /**
     * log はここでログをとるためのものです。
     * デバッグのために利用できます。
     */
    private final static Log log = LogFactory.getLog(WSDoAllReceiverSupport.class);

    /**
     * コンストラクタを表します。
     * 祖先クラス WSHandler の doDebug フィールドを有効にします。
     */
    public WSDoAllReceiverSupport() {
        // doDebug is declared on WSHandler, an ancestor of WSDoAllReceiver, and getDeclaredField
        // only searches the class it is called on.
        try {
            Field field = WSHandler.class.getDeclaredField("doDebug");
            field.setAccessible(true);
            field.setBoolean(this,true);
        } catch (SecurityException e1) {
            // Every reflection failure is only printed, so construction still succeeds with
            // doDebug unchanged.
            e1.printStackTrace();
        } catch (NoSuchFieldException e1) {
            e1.printStackTrace();
        } catch (IllegalArgumentException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        }
    }

    public void setOptionsMap(Map map) {

        // setOptions takes a Hashtable, so the map is copied; Hashtable rejects null keys and
        // values, so a map containing them throws NullPointerException.
        super.setOptions(new Hashtable(map));
    }

    public void invoke(MessageContext msgContext) throws AxisFault {
        System.out.println("[WSDoAllReceiverSupport]invoke");
        // If the superclass throws AxisFault, the closing line is not printed.
        super.invoke(msgContext);
        System.out.println("[WSDoAllReceiverSupport]invoked");
    }
}
