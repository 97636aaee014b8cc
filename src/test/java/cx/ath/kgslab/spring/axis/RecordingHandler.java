package cx.ath.kgslab.spring.axis;

import javax.servlet.http.HttpServletRequest;

import org.apache.axis.MessageContext;
import org.apache.axis.handlers.BasicHandler;
import org.apache.axis.transport.http.HTTPConstants;

/** Counts the requests it sees and keeps the last HTTP Authorization header. */
public class RecordingHandler extends BasicHandler {
    int count;

    String authorization;

    public void invoke(MessageContext msgContext) {
        count++;
        authorization = ((HttpServletRequest) msgContext.getProperty(HTTPConstants.MC_HTTP_SERVLETREQUEST))
                .getHeader("Authorization");
    }
}
