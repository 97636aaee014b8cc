package cx.ath.kgslab.spring.axis;

import java.rmi.RemoteException;

/** Service interface of GreeterImpl, called through the proxy. */
public interface Greeter {
    String hello(String name) throws RemoteException;

    Person birthday(Person person) throws RemoteException;

    String secret() throws RemoteException;
}
