/*
 * Answers WSS4J password callbacks: each callback is cast to WSPasswordCallback, and only the
 * identifier alice gets the password secret; other identifiers get none.
 */
package cx.ath.kgslab.spring.axis;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;

import org.apache.ws.security.WSPasswordCallback;

/** Gives WSS4J the password of the one known user, alice. */
public class PasswordCallback implements CallbackHandler {
    public void handle(Callback[] callbacks) {
        for (int i = 0; i < callbacks.length; i++) {
            WSPasswordCallback callback = (WSPasswordCallback) callbacks[i];
            if ("alice".equals(callback.getIdentifier())) {
                callback.setPassword("secret");
            }
        }
    }
}
