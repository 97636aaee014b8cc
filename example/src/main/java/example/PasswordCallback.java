package example;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;

import org.apache.ws.security.WSPasswordCallback;

/** Password callback of the secureHello service: the one user is alice, password secret. */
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
