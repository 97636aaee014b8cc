/*
 * Sender-side counterpart: it passes a Map of options to WSDoAllSender and brackets each invoke
 * with console output.
 */
package cx.ath.kgslab.spring.wss.axis.security;

import java.util.Hashtable;
import java.util.Map;

import org.apache.axis.AxisFault;
import org.apache.axis.MessageContext;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.ws.axis.security.WSDoAllSender;

public class WSDoAllSenderSupport extends WSDoAllSender{

    /**
     * log はここでログをとるためのものです。
     * デバッグのために利用できます。
     */
    private final static Log log = LogFactory.getLog(WSDoAllSenderSupport.class);

    
    /**
     * コンストラクタを表します。
     */
    public WSDoAllSenderSupport() {
        super();
    }

    public void setOptionsMap(Map map) {

        // The copy into a Hashtable throws NullPointerException for any null key or value in map.
        super.setOptions(new Hashtable(map));
    }

    public void invoke(MessageContext msgContext) throws AxisFault {
        System.out.println("[WSDoAllSenderSupport]invoke");
        super.invoke(msgContext);
        // Not reached when super.invoke throws AxisFault.
        System.out.println("[WSDoAllSenderSupport]invoked");
    }
}
