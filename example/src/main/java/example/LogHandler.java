package example;

import org.apache.axis.MessageContext;
import org.apache.axis.handlers.BasicHandler;

/** Prints each request it sees, with its label and a count. */
public class LogHandler extends BasicHandler {
    private String label;

    private int count;

    public void setLabel(String label) {
        this.label = label;
    }

    public synchronized void invoke(MessageContext msgContext) {
        System.out.println("[" + label + "] request " + (++count) + " to " + msgContext.getTargetService());
    }
}
